package com.quavivan.ui.state;

import android.content.Context;

import com.quavivan.ja.mm.ii.R;

/**
 * The overlays a list can show. The ordinal is the overlay's child id in its StateFrameLayout.
 */
public enum ViewState {
    LOADING(R.layout.state_loading),
    EMPTY(R.layout.state_empty),
    LOADING_FAILED(R.layout.state_failed);

    private final int layoutId;

    ViewState(int layoutId) {
        this.layoutId = layoutId;
    }

    /**
     * A new wrapper over this state's layout, which hides the wrapped view while it shows.
     */
    public StateWrapper getWrapper(Context context) {
        return new StateWrapper(context, layoutId);
    }
}
