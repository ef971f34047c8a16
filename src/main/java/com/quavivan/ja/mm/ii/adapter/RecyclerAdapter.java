/*
 * Wraps another RecyclerView adapter and places fixed header views before its items and fixed
 * footer views after them. Positions run headers first, then the wrapped items shifted by the
 * header count, then footers. Header and footer view types are negative offsets from -1024 and
 * -2048, so onCreateViewHolder can tell them from the wrapped types and find the stored view.
 * Observer and attach calls are forwarded so the wrapped adapter's notifications reach the
 * RecyclerView. setupGridLayout must run after the layout manager is set so that headers and
 * footers span the full width.
 */
package com.quavivan.ja.mm.ii.adapter;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class RecyclerAdapter extends RecyclerView.Adapter {

    public static class FixedViewInfo {
        public View view;
        public int itemType;
    }

    private final RecyclerView.Adapter wrappedAdapter;

    private boolean isStaggered;

    /**
     * These are either the caller's lists, used as given and changed by addFooter and
     * removeFooter, or fresh empty ones.
     */
    private final List<FixedViewInfo> headers;
    private final List<FixedViewInfo> footers;

    private final List<FixedViewInfo> defaultHeaders = new ArrayList<RecyclerAdapter.FixedViewInfo>();
    private final List<FixedViewInfo> defaultFooters = new ArrayList<RecyclerAdapter.FixedViewInfo>();

    public RecyclerAdapter(RecyclerView.Adapter adapter) {
        this(adapter, null, null);
    }

    public RecyclerAdapter(RecyclerView.Adapter adapter, List<FixedViewInfo> headerViewInfo,
                           List<FixedViewInfo> footerViewInfo) {
        wrappedAdapter = adapter;
        if (headerViewInfo == null) {
            this.headers = defaultHeaders;
        } else {
            this.headers = headerViewInfo;
        }
        if (footerViewInfo == null) {
            this.footers = defaultFooters;
        } else {
            this.footers = footerViewInfo;
        }
    }

    /**
     * E.g. with 2 headers, 5 items and 1 footer: positions 0–1 are headers, 2–6 are items and 7 is
     * the footer.
     */
    private boolean isHeaderPosition(int position) {
        return position < headers.size();
    }

    private boolean isFooterPosition(int position) {
        return position >= headers.size() + wrappedAdapter.getItemCount();
    }

    // Header view types start at -1024, footer view types at -2048
    private boolean isHeaderType(int itemViewType) {
        // With 2 headers the header types are -1024 and -1023, and footer types start at -2048.
        // The wrapped adapter must not return types inside these ranges, or they would be taken
        // for fixed views.
        return itemViewType >= -1024 && itemViewType < headers.size() - 1024;
    }

    private boolean isFooterType(int itemViewType) {
        return itemViewType >= -2048 && itemViewType < footers.size() - 2048;
    }

    @Override
    public int getItemCount() {
        return getFooterCount() + getHeaderCount() + wrappedAdapter.getItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (isHeaderPosition(position)) {
            return headers.get(position).itemType;
        }
        if (isFooterPosition(position)) {
            // In the example, position 7 gives footer index 7 - 5 - 2 = 0.
            return footers.get(position - wrappedAdapter.getItemCount() - getHeaderCount()).itemType;
        }
        // Item positions are shifted back by the header count, so position 2 reaches wrapped item
        // 0.
        return wrappedAdapter.getItemViewType(position - getHeaderCount());
    }

    @Override
    public void registerAdapterDataObserver(RecyclerView.AdapterDataObserver observer) {
        super.registerAdapterDataObserver(observer);
        // The same observer is registered on the wrapped adapter so that its own notify calls
        // reach the RecyclerView.
        wrappedAdapter.registerAdapterDataObserver(observer);
    }

    @Override
    public void unregisterAdapterDataObserver(RecyclerView.AdapterDataObserver observer) {
        super.unregisterAdapterDataObserver(observer);
        wrappedAdapter.unregisterAdapterDataObserver(observer);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        wrappedAdapter.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        wrappedAdapter.onDetachedFromRecyclerView(recyclerView);
    }


    /**
     * Header and footer holders already hold their fixed view, so there is nothing to bind for
     * them.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (position < getHeaderCount()) {
            return;
        }
        if (position >= getHeaderCount() + wrappedAdapter.getItemCount()) {
            return;
        }
        wrappedAdapter.onBindViewHolder(holder, position - getHeaderCount());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (isHeaderType(viewType)) {
            // viewType + 1024 recovers the header index, e.g. -1023 gives 1. Headers and footers
            // share the one holder builder.
            FixedViewInfo info = headers.get(Math.abs(viewType + 1024));
            View v = info.view;
            return createFooterViewHolder(v);
        } else if (isFooterType(viewType)) {
            FixedViewInfo info = footers.get(Math.abs(viewType + 2048));
            View v = info.view;
            return createFooterViewHolder(v);
        }
        return wrappedAdapter.onCreateViewHolder(parent, viewType);
    }

    /**
     * Gives the fixed view full width and wrap-content height, and in a staggered grid also spans
     * every column. Only setupGridLayout sets isStaggered, so holders created before that call do
     * not get the full span.
     */
    private RecyclerView.ViewHolder createFooterViewHolder(View v) {
        RecyclerView.LayoutParams params = null;
        if (isStaggered) {
            params = new StaggeredGridLayoutManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            ((StaggeredGridLayoutManager.LayoutParams) params).setFullSpan(true);
        } else {
            params = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        v.setLayoutParams(params);
        return new RecyclerView.ViewHolder(v) {
        };
    }

    /**
     * In a grid, header and footer positions take gridManager.getSpanCount() spans and every other position
     * takes 1.
     */
    public void setupGridLayout(RecyclerView view) {
        if (view.getLayoutManager() instanceof GridLayoutManager) {
            final GridLayoutManager gridManager = (GridLayoutManager) view.getLayoutManager();
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {

                @Override
                public int getSpanSize(int position) {
                    boolean isSpecialPosition = isHeaderPosition(position) || isFooterPosition(position);
                    return isSpecialPosition ? gridManager.getSpanCount() : 1;
                }

            });
        }
        // For staggered grids the full span is set per holder in createFooterViewHolder rather
        // than through a lookup here.
        if (view.getLayoutManager() instanceof StaggeredGridLayoutManager) {
            isStaggered = true;
        }
    }

    /**
     * A new footer's type is -2048 plus its index, e.g. the third footer gets -2046, and the whole
     * list is refreshed.
     */
    public void addFooter(View view) {
        if (view == null) {
            throw new IllegalArgumentException(
                    "the view to add must not be null!");
        }

        FixedViewInfo info = new FixedViewInfo();
        info.view = view;
        info.itemType = footers.size() - 2048;

        footers.add(info);
        notifyDataSetChanged();
    }

    public boolean removeFooter(View v) {
        // Compares views by identity and removes only the first match.
        for (int i = 0; i < footers.size(); i++) {
            FixedViewInfo info = footers.get(i);
            if (info.view == v) {
                footers.remove(i);
                // The footers after it move up, so their view types follow their new index.
                for (int j = i; j < footers.size(); j++) footers.get(j).itemType = j - 2048;
                notifyDataSetChanged();
                return true;
            }
        }
        return false;
    }

    public boolean containsFooter(View view) {
        for (int i = 0; i < footers.size(); i++) {
            FixedViewInfo info = footers.get(i);
            if (info.view == view) {
                return true;
            }
        }
        return false;
    }

    public int getHeaderCount() {
        return headers.size();
    }

    public int getFooterCount() {
        return footers.size();
    }

}
