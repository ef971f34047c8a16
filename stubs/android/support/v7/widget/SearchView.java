/*
 * Stand-in for the support library's SearchView, over the framework's android.widget.SearchView
 * (the action view of the search menu item), whose members the app calls.
 */
package android.support.v7.widget;

import android.content.Context;

public class SearchView extends android.widget.SearchView {

    public SearchView(Context context) {
        super(context);
    }
}
