package com.quavivan.ui.state;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * A place holder for content view and may contains several other state views
 */
public class StateFrameLayout extends FrameLayout
{
    /**
     * Used as a marker type: a parent of this class means the view is already wrapped.
     */
    public StateFrameLayout(Context context) {
        super(context);
    }
}
