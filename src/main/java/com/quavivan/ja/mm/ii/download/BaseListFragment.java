/*
 * Base for fragments that show a RecyclerView, optionally inside a pull-to-refresh layout, fed
 * page by page by a PageLoader subclass. onViewCreated builds the list and adapter, reads the
 * pull-refresh flag from the arguments, wires the refresh layout, creates the loader and status
 * view, then starts the first load. refresh and loadMore set the loading flag before delegating to
 * the loader. The loader fetches data and then calls the base PageLoader methods, whose onLoadDone
 * clears the flag and updates the status view. The scroll listener asks for the next page once the
 * last adapter item is laid out.
 */
package com.quavivan.ja.mm.ii.download;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dinuscxj.refresh.RecyclerRefreshLayout;
import com.quavivan.ja.mm.ii.R;
import com.quavivan.ja.mm.ii.adapter.BaseAdapter;
import com.quavivan.ja.mm.ii.adapter.RecyclerAdapter;
import com.quavivan.ja.mm.ii.config.AppConfig;
import com.quavivan.ja.mm.ii.model.CursorModel;
import com.quavivan.ui.state.ListStateView;
import com.quavivan.ui.state.StateView;

public abstract class BaseListFragment<MODEL extends CursorModel> extends Fragment {

    private StateView statusHelper;
    private RecyclerAdapter adapter;
    private BaseAdapter<MODEL, ?> dataSet;
    private RecyclerView recyclerView;
    private RecyclerRefreshLayout refreshLayout;
    /**
     * These listener objects live as long as the fragment, so each new view gets the same
     * instances; onDestroyView detaches the scroll listener from the old view.
     */
    private final RefreshListener refreshListener = new RefreshListener();
    private final LoadMoreScrollListener scrollListener = new LoadMoreScrollListener();
    private PageLoader loader;
    /**
     * True from when refresh or loadMore hands off to the loader until onLoadDone runs; while it
     * is set, further refresh and load-more requests are dropped.
     */
    private boolean loading;
    private boolean refreshEnabled;

    public BaseListFragment() {
        // Stays false until onViewCreated reads the real value from the arguments.
        this.refreshEnabled = false;
    }

    /**
     * 加载一页的数据
     */
    public abstract class PageLoader {

        /**
         * Subclasses call this after new data is in the data set: an empty set shows the empty
         * state, otherwise the spinner row stays up only if the last item reports more pages.
         */
        public void refresh() {
            onLoadDone();
            if (dataSet.isEmpty()) {
                statusHelper.resetToEmpty();
            } else {
                //是否还有更多数据
                if (hasMore()) {
                    statusHelper.startSpinner();
                } else {
                    statusHelper.stopSpinner();
                }
            }
        }

        public void loadMore() {
            onLoadDone();
        }

        public void showError() {
            onLoadDone();
            // The status view receives whether the list is currently empty, plus a fixed
            // exception; the real cause is not passed on.
            statusHelper.showError(isEmpty(), new Exception("net error"));
        }

        protected void onLoadDone() {
            loading = false;
            if (refreshLayout != null) refreshLayout.setRefreshing(false);
            statusHelper.hideLoadFailed();
            statusHelper.hideEmpty();
            statusHelper.hideLoading();
            // Items are checked first because hasMore reads the last item; with items present and
            // no further pages, the spinner row is removed.
            if (dataSet.getItems() != null
                    && dataSet.getItems().size() > 0
                    && !hasMore()) {
                statusHelper.stopSpinner();
            }
        }

        /**
         * Paging state travels in the data itself: the last item says whether another page exists,
         * so the list must not be empty when this is called.
         */
        protected boolean hasMore() {
            return ((CursorModel) dataSet.getItem(dataSet.getItemCount() - 1)).hasMore();
        }
    }

    private void refresh() {
        // A null loader, the default from createLoader, makes refresh do nothing; a refresh
        // already under way is not restarted.
        if (loader != null && !loading) {
            loading = true;
            loader.refresh();
        }
    }

    private void loadMore() {
        // Besides the loading guard, no request is made once the last item reports that there is
        // nothing more.
        if (loader != null && loader.hasMore() && !loading) {
            loading = true;
            loader.loadMore();
        }
    }

    /**
     * 初始化recycleView
     */
    private void initRecyclerView(View view) {
        //設定RecycleView滑動監聽
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        recyclerView.addOnScrollListener(scrollListener);
        RecyclerView.LayoutManager manager = createLayoutManager();
        // A subclass that returns null keeps whatever layout manager the view already has.
        if (manager != null) recyclerView.setLayoutManager(manager);
        dataSet = createDataSet();
        adapter = new RecyclerAdapter(dataSet);
        recyclerView.setAdapter(adapter);
        adapter.setupGridLayout(recyclerView);
    }

    /**
     * 初始化refresh view
     */
    private void initRefreshLayout(View view) {
        refreshLayout = (RecyclerRefreshLayout) view.findViewById(R.id.refresh_layout);
        // The layout may lack a refresh view, and then nothing is wired up here.
        if (refreshLayout == null) return;
        if (isRefreshEnabled()) {
            refreshLayout.setNestedScrollingEnabled(true);
            refreshLayout.setOnRefreshListener(refreshListener);
        } else {
            // Disabling the layout turns off the pull gesture entirely.
            refreshLayout.setEnabled(false);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.base_refresh_recycler_list_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initRecyclerView(view);
        // This must run before initRefreshLayout, which reads the flag through isRefreshEnabled;
        // the fragment needs arguments, because getArguments is dereferenced directly.
        refreshEnabled = getArguments().getBoolean(AppConfig.allowPullRefreshKey);
        initRefreshLayout(view);
        loader = createLoader();
        // Created after the loader but before startLoading, which uses it right away.
        statusHelper = createStatusHelper();
        startLoading();
    }

    protected PageLoader createLoader() {
        return null;
    }

    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(getActivity());
    }

    protected StateView createStatusHelper() {
        return new ListStateView(this);
    }

    public abstract BaseAdapter createDataSet();

    public RecyclerAdapter getAdapter() {
        return adapter;
    }

    public BaseAdapter<MODEL, ?> getDataSet() {
        return dataSet;
    }

    public RecyclerRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public boolean isRefreshEnabled() {
        return refreshEnabled;
    }

    /**
     * An empty list shows the full loading state, while a list with content shows the
     * pull-to-refresh spinner instead; a refresh is requested in both cases.
     */
    public void startLoading() {
        if (isEmpty()) statusHelper.showLoadingState(true);
        else refreshLayout.setRefreshing(true);
        refresh();
    }

    public boolean isEmpty() {
        return dataSet.getItemCount() <= 0;
    }

    public class RefreshListener implements RecyclerRefreshLayout.OnRefreshListener {
        @Override
        public void onRefresh() {
            refresh();
        }
    }

    public class LoadMoreScrollListener extends RecyclerView.OnScrollListener {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            // With no attached children nothing is laid out yet, so there is no last view to
            // inspect.
            if (layoutManager.getChildCount() > 0) {
                int freeze = layoutManager.getItemCount();
                int last = layoutManager.getChildCount() - 1;
                // target is the adapter position of the last attached child: with 20 items and
                // that child at position 19, target equals freeze - 1 and the next page is
                // requested.
                int target = ((RecyclerView.LayoutParams) layoutManager.getChildAt(last).getLayoutParams()).getViewAdapterPosition();
                if (target == freeze - 1 && !loading && loader != null) {
                    loadMore();
                }
            }
        }
    }


    @Override
    public void onDestroyView() {
        // The listener instance is reused for the next view, so it is removed from the view being
        // destroyed.
        recyclerView.removeOnScrollListener(scrollListener);
        super.onDestroyView();
    }
}
