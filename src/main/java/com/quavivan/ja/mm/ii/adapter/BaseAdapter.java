/*
 * A RecyclerView adapter base that picks a view holder by item class. registerType maps a class to
 * a new numeric view type and a holder factory. getItemViewType looks up the item's class and its
 * superclasses in that map and otherwise falls back to getItemType. onCreateViewHolder asks the
 * factory for that type, or createDefaultViewHolder when none are registered, and binding hands
 * each item to its BaseViewHolder.bind. Subclasses either register types or override getItemType
 * and createDefaultViewHolder, whose defaults throw.
 */
package com.quavivan.ja.mm.ii.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;

public abstract class BaseAdapter<T, VH extends BaseAdapter.BaseViewHolder<T>> extends BaseListAdapter<T, RecyclerView.ViewHolder> {
    private final HashMap<Class<?>, Integer> typeToId = new HashMap<>();
    private final HashMap<Integer, ViewHolderFactory> creators = new HashMap<>();

    @Override
    public int getItemViewType(int i) {
        if (typeToId.size() > 0) {
            int a = getTypeForClass(getItem(i).getClass());
            if (a != Integer.MIN_VALUE) {
                return a;
            }
        }
        return getItemType(getItem(i));
    }

    /**
     * Walks up the superclass chain, so a subclass of a registered class gets its parent's type;
     * e.g. with only Number registered, Integer finds Number. Interfaces are not searched.
     * Integer.MIN_VALUE means not found.
     */
    public int getTypeForClass(Class<?> elementClass) {
        if (typeToId.size() > 0) {
            Class<?> cls = elementClass;
            while (cls != Object.class) {
                if (typeToId.containsKey(cls)) {
                    return typeToId.get(cls);
                }
                cls = cls.getSuperclass();
            }
        }
        return Integer.MIN_VALUE;
    }

    public int getItemType(T data) {
        throw new RuntimeException("Cannot parse view type for (" + data.getClass() + ")");
    }

    /**
     * Once any type is registered, every view type must have a factory. An id with none makes get
     * return null and this call throw.
     */
    public VH createViewHolder(ViewGroup parent, int viewType) {
        if (creators.size() > 0) {
            return (VH) creators.get(viewType).create(parent);
        }
        return createDefaultViewHolder(parent);
    }

    public VH createDefaultViewHolder(ViewGroup parent) {
        throw new RuntimeException("onCreateViewHolder(ViewGroup, int) is not implemented.");
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createViewHolder(viewGroup, i);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        bindItem((VH) viewHolder, i);
    }

    public void bindItem(VH holder, int position) {
        holder.bind((T) getItem(position), position);
    }

    /**
     * Ids are handed out as 0, 1, 2… in registration order from the creator count. Registering the
     * same class again points it at the newer id, and the older factory stays under its old id.
     */
    public <F> void registerType(Class<? extends F> cls, ViewHolderFactory<? extends BaseViewHolder<? extends F>> factory) {
        int newId = creators.size();
        typeToId.put(cls, newId);
        creators.put(newId, factory);
    }

    public static abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder {

        public BaseViewHolder(View itemView) {
            super(itemView);
        }

        public abstract void bind(T data, int position);
    }

    public interface ViewHolderFactory<VH extends BaseViewHolder> {
        VH create(ViewGroup parent);
    }
}
