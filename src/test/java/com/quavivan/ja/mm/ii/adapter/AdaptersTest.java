/*
 * items is a stub inner adapter with five rows of view type 7 that records every position it is
 * asked to bind. twoHeadersAndAFooter wraps it in a RecyclerAdapter with two headers of types
 * -1024 and -1023, then adds one footer. In the wrapped adapter, positions 0 and 1 are headers, 2
 * to 6 are items and 7 is the footer. The tests check types, which positions reach the inner
 * adapter, footer replacement and spans under grid and staggered managers. The BaseAdapter tests
 * use empty anonymous subclasses to check setItems and the class-to-type lookup.
 */
package com.quavivan.ja.mm.ii.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** RecyclerAdapter's header and footer positions, view types and grid spans; BaseAdapter's type lookup and items. */
@RunWith(RobolectricTestRunner.class)
public class AdaptersTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final List<Integer> bound = new ArrayList<>();

    /** Five items of view type 7; remembers what it binds. */
    private final RecyclerView.Adapter<RecyclerView.ViewHolder> items = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        @Override
        public int getItemCount() {
            return 5;
        }

        @Override
        public int getItemViewType(int position) {
            return 7;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(new View(context)) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bound.add(position);
        }
    };

    private RecyclerAdapter twoHeadersAndAFooter(View footer) {
        List<RecyclerAdapter.FixedViewInfo> headers = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            RecyclerAdapter.FixedViewInfo info = new RecyclerAdapter.FixedViewInfo();
            info.view = new View(context);
            // Header types are chosen here as -1024 and -1023; the footer's type comes from
            // addFooter.
            info.itemType = -1024 + i;
            headers.add(info);
        }
        RecyclerAdapter adapter = new RecyclerAdapter(items, headers, null);
        adapter.addFooter(footer);
        return adapter;
    }

    @Test
    public void headersItemsAndFootersTakeTheirPositionsAndTypes() {
        View footer = new View(context);
        RecyclerAdapter adapter = twoHeadersAndAFooter(footer);
        // 2 headers + 5 items + 1 footer = 8.
        assertEquals(8, adapter.getItemCount());
        // Position 1 is the second header, so -1024 + 1.
        assertEquals(-1023, adapter.getItemViewType(1));
        // Position 3 is inner item 1, which reports type 7.
        assertEquals(7, adapter.getItemViewType(3));
        // The single footer, at position 7, gets type -2048 from the adapter.
        assertEquals(-2048, adapter.getItemViewType(7));

        // For the footer type the holder wraps the footer view itself, and the view is given
        // RecyclerView layout params.
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder((ViewGroup) null, -2048);
        assertSame(footer, holder.itemView);
        assertTrue(footer.getLayoutParams() instanceof RecyclerView.LayoutParams);
        // Header and footer binds are not forwarded; position 3 reaches the inner adapter as 3 - 2
        // headers = 1, so bound holds just [1].
        adapter.onBindViewHolder(holder, 1);
        adapter.onBindViewHolder(holder, 3);
        adapter.onBindViewHolder(holder, 7);
        assertEquals(Arrays.asList(1), bound);

        assertTrue(adapter.containsFooter(footer));
        View second = new View(context);
        adapter.addFooter(second);
        // After a second footer is added and the first removed, there is still one footer, so the
        // count stays 8 and position 7 maps to the second one.
        assertTrue(adapter.removeFooter(footer));
        assertEquals(8, adapter.getItemCount());
        assertSame(second, adapter.onCreateViewHolder((ViewGroup) null, adapter.getItemViewType(7)).itemView);
    }

    @Test
    public void setItemsKeepsItsOwnListGivenBackAndTakesNull() {
        BaseAdapter<Object, ?> adapter = new BaseAdapter<Object, BaseAdapter.BaseViewHolder<Object>>() {
        };
        // getItems hands back the held list; adding 3 and passing the same list back gives a count
        // of 3, so the list is kept rather than emptied.
        adapter.setItems(new ArrayList<>(Arrays.asList((Object) 1, 2)));
        List<Object> items = adapter.getItems();
        items.add(3);
        adapter.setItems(items);
        assertEquals(3, adapter.getItemCount());

        // null counts as no items, and a later list works normally.
        adapter.setItems(null);
        assertEquals(0, adapter.getItemCount());
        adapter.setItems(new ArrayList<>(Arrays.asList((Object) 4)));
        assertEquals(1, adapter.getItemCount());
    }

    @Test
    public void gridGivesHeadersAndFootersTheWholeRow() {
        // A one-element array lets the anonymous layout manager hand the lookup out, since the
        // override only captures it and installs nothing.
        final GridLayoutManager.SpanSizeLookup[] lookup = new GridLayoutManager.SpanSizeLookup[1];
        RecyclerView view = new RecyclerView(context);
        view.setLayoutManager(new GridLayoutManager(context, 3) {
            @Override
            public void setSpanSizeLookup(GridLayoutManager.SpanSizeLookup spanSizeLookup) {
                lookup[0] = spanSizeLookup;
            }
        });
        twoHeadersAndAFooter(new View(context)).setupGridLayout(view);
        // With 3 spans, header 0 and footer 7 fill the row, while items 2 and 6 take one span
        // each.
        assertEquals(3, lookup[0].getSpanSize(0));
        assertEquals(1, lookup[0].getSpanSize(2));
        assertEquals(1, lookup[0].getSpanSize(6));
        assertEquals(3, lookup[0].getSpanSize(7));
    }

    @Test
    public void staggeredGridGivesFixedViewsFullSpanParams() {
        View footer = new View(context);
        RecyclerAdapter adapter = twoHeadersAndAFooter(footer);
        RecyclerView view = new RecyclerView(context);
        view.setLayoutManager(new StaggeredGridLayoutManager());
        adapter.setupGridLayout(view);
        adapter.onCreateViewHolder((ViewGroup) null, -2048);
        // Under a staggered manager, the footer's holder gets StaggeredGridLayoutManager params
        // instead of RecyclerView ones.
        assertTrue(footer.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams);
    }

    @Test
    public void baseAdapterFindsTheNearestRegisteredClassUpTheChain() {
        BaseAdapter<Object, ?> adapter = new BaseAdapter<Object, BaseAdapter.BaseViewHolder<Object>>() {
        };
        BaseAdapter.ViewHolderFactory<BaseAdapter.BaseViewHolder<Object>> factory = parent -> null;
        // Types are numbered in registration order: Number 0, Integer 1.
        adapter.registerType(Number.class, factory);
        adapter.registerType(Integer.class, factory);
        assertEquals(1, adapter.getTypeForClass(Integer.class));
        // Long is not registered, so its nearest registered superclass, Number, gives 0; String
        // matches nothing and gets Integer.MIN_VALUE.
        assertEquals(0, adapter.getTypeForClass(Long.class));
        assertEquals(Integer.MIN_VALUE, adapter.getTypeForClass(String.class));

        adapter.setItems(new ArrayList<>(Arrays.asList((Object) 5L, "text")));
        // The item 5L is a Long, so its view type is 0, Number's.
        assertEquals(0, adapter.getItemViewType(0));
        try {
            adapter.getItemViewType(1);
            // AssertionError is not a RuntimeException, so it escapes the catch and fails the test
            // if no exception was thrown.
            throw new AssertionError("an unregistered class has no view type");
        } catch (RuntimeException expected) {
            assertTrue(expected.getMessage().contains("String"));
        }
    }
}
