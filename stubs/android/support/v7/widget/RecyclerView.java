/*
 * Stand-in for the support library's RecyclerView (shrunk inner names), over the framework's
 * ScrollView: it binds and shows every item of its adapter in one scrolling column, rebuilds the
 * column when the adapter tells of a change, and tells its scroll listeners when it scrolls.
 */
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.List;

public class RecyclerView extends ScrollView {
    private final LinearLayout column;
    private final List<n> scrollListeners = new ArrayList<>();
    private final c_2 observer = new c_2() {
        @Override
        public void a() {
            rebuild();
        }
    };
    private i layoutManager;
    private a_2 adapter;

    public RecyclerView(Context context) {
        this(context, null);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFillViewport(true);
        column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        addView(column, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void setLayoutManager(i manager) {
        layoutManager = manager;
        manager.recyclerView = this;
    }

    public i getLayoutManager() {
        return layoutManager;
    }

    public void setAdapter(a_2 newAdapter) {
        if (adapter != null) {
            adapter.b(observer);
            adapter.b(this);
        }
        adapter = newAdapter;
        if (adapter != null) {
            adapter.a(observer);
            adapter.a(this);
        }
        rebuild();
    }

    /** addOnScrollListener */
    public void a(n listener) {
        scrollListeners.add(listener);
    }

    /** removeOnScrollListener */
    public void b(n listener) {
        scrollListeners.remove(listener);
    }

    @SuppressWarnings("unchecked")
    private void rebuild() {
        column.removeAllViews();
        if (adapter == null) return;
        for (int position = 0; position < adapter.a(); position++) {
            x holder = adapter.a(column, adapter.a(position));
            adapter.a(holder, position);
            View item = holder.a;
            ViewGroup.LayoutParams given = item.getLayoutParams();
            j params = given instanceof j ? (j) given : new j(
                    given != null ? given.width : ViewGroup.LayoutParams.MATCH_PARENT,
                    given != null ? given.height : ViewGroup.LayoutParams.WRAP_CONTENT);
            if (given instanceof MarginLayoutParams && given != params) {
                MarginLayoutParams margins = (MarginLayoutParams) given;
                params.setMargins(margins.leftMargin, margins.topMargin, margins.rightMargin, margins.bottomMargin);
            }
            params.position = position;
            if (item.getParent() != null) ((ViewGroup) item.getParent()).removeView(item);
            column.addView(item, params);
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        for (n listener : new ArrayList<>(scrollListeners)) {
            listener.a(this, l - oldl, t - oldt);
        }
    }

    /** Adapter */
    public static abstract class a_2<VH extends x> {
        private final List<c_2> observers = new ArrayList<>();

        /** getItemCount */
        public abstract int a();

        /** getItemViewType */
        public int a(int position) {
            return 0;
        }

        /** onCreateViewHolder */
        public abstract VH a(ViewGroup parent, int viewType);

        /** onBindViewHolder */
        public abstract void a(VH holder, int position);

        /** notifyDataSetChanged */
        public final void c() {
            for (c_2 one : new ArrayList<>(observers)) {
                one.a();
            }
        }

        /** registerAdapterDataObserver */
        public void a(c_2 observer) {
            observers.add(observer);
        }

        /** unregisterAdapterDataObserver */
        public void b(c_2 observer) {
            observers.remove(observer);
        }

        /** onAttachedToRecyclerView */
        public void a(RecyclerView recyclerView) {
        }

        /** onDetachedFromRecyclerView */
        public void b(RecyclerView recyclerView) {
        }
    }

    /** ViewHolder */
    public static abstract class x {
        public final View a;

        public x(View itemView) {
            a = itemView;
        }
    }

    /** AdapterDataObserver */
    public static abstract class c_2 {
        /** onChanged */
        public void a() {
        }
    }

    /** LayoutManager */
    public static abstract class i {
        RecyclerView recyclerView;

        /** getChildCount */
        public int w() {
            return recyclerView == null ? 0 : recyclerView.column.getChildCount();
        }

        /** getItemCount */
        public int G() {
            return recyclerView == null || recyclerView.adapter == null ? 0 : recyclerView.adapter.a();
        }

        /** getChildAt */
        public View i(int index) {
            return recyclerView.column.getChildAt(index);
        }
    }

    /** LayoutParams, with the position of the item it lays out */
    public static class j extends LinearLayout.LayoutParams {
        int position = -1;

        public j(int width, int height) {
            super(width, height);
        }

        /** getViewAdapterPosition */
        public int g() {
            return position;
        }
    }

    public static class LayoutParams extends j {
        public LayoutParams(int width, int height) {
            super(width, height);
        }
    }

    /** OnScrollListener */
    public static abstract class n {
        /** onScrolled */
        public void a(RecyclerView recyclerView, int dx, int dy) {
        }
    }
}
