package com.quavivan.ui.state;

import android.view.View;
import android.view.ViewGroup;

public class StateViews {

    /**
     * Returns the overlay for the state, creating and attaching it if needed, or null if the view
     * has no parent.
     */
    public static View getStateView(View checkMe, ViewState state) {
        StateWrapper wrapper = state.getWrapper(checkMe.getContext());
        // The ordinal is the child id, so reordering ViewState changes the ids used.
        View targetView = wrapper.wrap(checkMe, state.ordinal());
        return targetView;
    }

    /**
     * Always returns a child not the tag
     * 
     * @return null if not found
     */
    static View findChildById(ViewGroup parent, int id) {
        int size = parent.getChildCount();
        for (int ii = 0; ii < size; ii++) {
            View child = parent.getChildAt(ii);
            if (child.getId() == id) {
                return child;
            }
        }
        return null;
    }

    /**
     * Removes the state view with the given id from the frame around the view
     */
    private static void replaceWithId(View checkMe, int idKeepView) {
        ViewGroup parent = (ViewGroup) checkMe.getParent();
        if (!(parent instanceof StateFrameLayout))
            return;
        View existingContent = findChildById(parent, idKeepView);
        restoreView(checkMe, existingContent);
    }

    /**
     * Removes a state view and restores the original view once no state view is left
     */
    private static void restoreView(View checkMe, View viewKeeped) {
        ViewGroup parent = (ViewGroup) checkMe.getParent();
        if (!(parent instanceof StateFrameLayout))
            return;

        // Delete the view kept
        StateFrameLayout frame = (StateFrameLayout) parent;
        // If no child had the id, this is null and the frame is left as it was apart from
        // visibility.
        frame.removeView(viewKeeped);

        int visible = View.VISIBLE;

        // Hide the view if any remaining state view asks for it
        boolean hideOthers = false;
        for (int ii = 0; ii < frame.getChildCount(); ++ii) {
            // The wrapped view itself carries no StateWrapper tag, so it is skipped by the null
            // check.
            StateWrapper wrapper = (StateWrapper) frame.getChildAt(ii).getTag();
            if (null != wrapper && wrapper.hideOthers) {
                hideOthers = true;
                break;
            }
        }
        checkMe.setVisibility(hideOthers ? View.INVISIBLE : visible);

        // Once only the wrapped view remains, the frame is removed and the view is put back in its
        // place.
        if (frame.getChildCount() == 1) // Only the original view left
        {
            // Replace the entire wrapper with original view
            replaceGroup(frame, checkMe);
        }
    }

    /**
     * Despite its name this removes each given state's overlay; null or empty input is ignored.
     */
    public static void setStates(View targetView, ViewState... stateView) {
        if (null == targetView || null == stateView || 0 == stateView.length) {
            return;
        }
        for (ViewState one : stateView) {
            replaceWithId(targetView, one.ordinal());
        }
    }

    /**
     * Replaces the group in its parent with the given view
     */
    private static void replaceGroup(ViewGroup oldGroup, View newGroup) {
        ViewGroup parent = (ViewGroup) oldGroup.getParent();
        ViewGroup.LayoutParams params = oldGroup.getLayoutParams();
        int position = parent.indexOfChild(oldGroup);
        parent.removeViewAt(position);
        // The view is still inside the old frame, so it must be detached before it can be
        // re-added.
        if (null != newGroup.getParent())
        {
            ViewGroup tmpGroup = (ViewGroup) newGroup.getParent();
            tmpGroup.removeView(newGroup);
        }
        parent.addView(newGroup, position, params);
    }

}
