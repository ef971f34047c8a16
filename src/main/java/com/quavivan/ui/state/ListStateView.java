/*
 * Drives the empty, loading and load-failed overlays of a BaseListFragment's RecyclerView through
 * StateViews, and shows an animated image as an adapter footer while later pages load. The
 * constructor builds that footer spinner once from the host's activity, so the host must already
 * have its activity, RecyclerView and refresh layout. Showing one state first clears the others
 * with StateViews.setStates, which removes overlays by ViewState ordinal. The retry button in the
 * failed overlay calls host.startLoading.
 */
package com.quavivan.ui.state;

import android.graphics.drawable.AnimationDrawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.dinuscxj.refresh.RecyclerRefreshLayout;
import com.quavivan.ja.mm.ii.R;
import com.quavivan.ja.mm.ii.download.BaseListFragment;
import com.quavivan.util.DensityUtils;

public class ListStateView implements StateView {
    protected final BaseListFragment<?> host;
    protected final RecyclerView recyclerView;
    protected final RecyclerRefreshLayout refreshLayout;
    protected final ImageView spinner;  // used as footer

    public ListStateView(BaseListFragment<?> host)
    {
        this.host = host;
        this.recyclerView = host.getRecyclerView();
        this.refreshLayout = host.getRefreshLayout();
        this.spinner = new ImageView(host.getActivity());
        spinner.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        spinner.setImageResource(R.drawable.spinner);
        // Pads 10dp above and below within a 40dp-high row; at density 2.0 that is 20px of padding
        // in an 80px row.
        spinner.setPadding(0, (int)(DensityUtils.dpToPx(host.getActivity(), 10)),
                0, (int)(DensityUtils.dpToPx(host.getActivity(), 10)));
        spinner.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
                (int)(DensityUtils.dpToPx(host.getActivity(), 40))));
    }

    @Override
    public void resetToEmpty()
    {
        hideLoading();
        // Hides the loading overlay before adding the empty one, so the two never show at once;
        // the returned view is not used.
        StateViews.getStateView(recyclerView, ViewState.EMPTY);
    }

    @Override
    public void showLoadingState(boolean first) {
        hideEmpty();
        hideLoadFailed();
        // Only the first load gets the full-screen overlay; later pages rely on the footer
        // spinner.
        if (first) {
            ImageView imageView = (ImageView)StateViews.getStateView(recyclerView, ViewState.LOADING);
            ((AnimationDrawable) imageView.getDrawable()).start();
        }
    }

    @Override
    public void showError(boolean first, Throwable error) {
        String description = error.getMessage();
        if (first)
        {
            View view = StateViews.getStateView(recyclerView, ViewState.LOADING_FAILED);
            View button = view.findViewById(R.id.retry_btn);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    host.startLoading();
                }
            });
            if (!TextUtils.isEmpty(description))
            {
                TextView desView = (TextView) view.findViewById(R.id.description);
                desView.setText(description);
            }
        }
        else
        {
            // Later-page failures keep the loaded list visible and report the message in a toast
            // instead.
            Toast.makeText(spinner.getContext(), description, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void hideEmpty(){
        StateViews.setStates(recyclerView, ViewState.EMPTY);
    }

    @Override
    public void hideLoading(){
        StateViews.setStates(recyclerView, ViewState.LOADING);
    }

    @Override
    public void hideLoadFailed(){
        StateViews.setStates(recyclerView, ViewState.LOADING_FAILED);
    }

    @Override
    public void startSpinner() {
        // Keeps the same spinner view from being added to the adapter as a footer twice.
        if (host.getAdapter().containsFooter(spinner)) {
            return;
        }
        AnimationDrawable spinnerAnimation = (AnimationDrawable) spinner.getDrawable();
        spinnerAnimation.start();
        host.getAdapter().addFooter(spinner);
    }

    @Override
    public void stopSpinner() {
        host.getAdapter().removeFooter(spinner);
    }
}
