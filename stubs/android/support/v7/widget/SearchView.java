/*
 * Stand-in for the support library's SearchView, over the framework's android.widget.SearchView
 * (the action view of the search menu item).
 */
package android.support.v7.widget;

import android.content.Context;

public class SearchView extends android.widget.SearchView {

    public SearchView(Context context) {
        super(context);
    }

    public void setOnQueryTextListener(final c_2 listener) {
        super.setOnQueryTextListener(new OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return listener.a(query);
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                return listener.b(newText);
            }
        });
    }

    /** Collapses the search box back to its icon */
    public void b() {
        setIconified(true);
    }

    /** OnQueryTextListener */
    public interface c_2 {
        /** submit */
        boolean a(String query);

        /** text changed */
        boolean b(String newText);
    }
}
