package com.quavivan.ja.mm.ii.adapter;

import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseListAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    protected List<T> items = new ArrayList<>();

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    /**
     * Keeps the passed list itself rather than a copy. The previously held list, unless it is the
     * one passed, is emptied first, so anyone still holding it sees it empty.
     */
    public void setItems(List<T> items) {
        if (this.items != null && this.items != items) this.items.clear();
        this.items = items;
        notifyDataSetChanged();
    }

    public T getItem(int i) {
        return items.get(i);
    }

    public List<T> getItems() {
        return items;
    }

    /**
     * Also true when setItems was given null.
     */
    public boolean isEmpty() {
        return items == null || items.isEmpty();
    }
}
