/*
 * Stand-in for the pull-to-refresh layout around a list: a pull down,
 * while its child can't scroll up, is converted by the drag distance converter; a pull whose
 * converted distance passes the refresh distance calls the refresh listener.
 */
package com.dinuscxj.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class RecyclerRefreshLayout extends FrameLayout {
    private final int touchSlop;
    private final float refreshDistance;
    private OnRefreshListener listener;
    private IDragDistanceConverter converter;
    private boolean refreshing;
    private float startY;
    private float dragged;

    public RecyclerRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        refreshDistance = 64 * context.getResources().getDisplayMetrics().density;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    public void setDragDistanceConverter(IDragDistanceConverter converter) {
        this.converter = converter;
    }

    /**
     * Clearing the flag only lets new pulls through; nothing animates back as in the library.
     */
    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (!isEnabled() || refreshing) return false;
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            startY = event.getY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            return event.getY() - startY > touchSlop && !getChildAt(0).canScrollVertically(-1);
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || refreshing) return false;
        View target = getChildAt(0);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                float distance = Math.max(0, event.getY() - startY);
                dragged = converter == null ? distance : converter.convert(distance, refreshDistance);
                target.setTranslationY(dragged);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The list snaps back at once and no refresh indicator is drawn, whereas the
                // library's layout animates the list to its refreshing position and shows its
                // refresh view.
                target.setTranslationY(0);
                boolean pulled = event.getActionMasked() == MotionEvent.ACTION_UP && dragged >= refreshDistance;
                dragged = 0;
                if (pulled) {
                    refreshing = true;
                    if (listener != null) listener.onRefresh();
                }
                return true;
        }
        return false;
    }

    public interface OnRefreshListener {
        void onRefresh();
    }
}
