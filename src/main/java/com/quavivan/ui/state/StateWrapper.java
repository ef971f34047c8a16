/*
 * Owns one state view, either inflated from a layout or passed in, and places it over a target
 * view inside a StateFrameLayout, inserting that frame in the target's place when the target is
 * not already in one. The wrapper sets itself as the state view's tag, which StateViews reads to
 * check hideOthers on the overlays that remain. The id passed to wrap is how a later
 * StateViews.setStates call finds and removes that overlay again.
 */
package com.quavivan.ui.state;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Usually used as tag
 */
public class StateWrapper
{
    public final FrameLayout.LayoutParams contentParams;
    public final View contentView;
    public final boolean hideOthers;
    View currentView;

    public StateWrapper(Context context, int layoutId) {
        this(context, layoutId, true);
    }

    public StateWrapper(Context context, int layoutId, boolean hideOthers) {
        // Inflating against a throwaway FrameLayout without attaching gives the view
        // FrameLayout.LayoutParams from its XML attributes, which the next constructor keeps as
        // contentParams.
        this(
                LayoutInflater.from(context).inflate(layoutId, new FrameLayout(context), false),
                hideOthers);
    }

    public StateWrapper(View contentView, boolean hideOthers) {
        this.hideOthers = hideOthers;
        this.contentView = contentView;
        contentView.setTag(this);  // make it easy to identify
        ViewGroup.LayoutParams params = contentView.getLayoutParams();
        // Any other kind of params, or none, falls back to filling the frame.
        if (params instanceof FrameLayout.LayoutParams) {
            contentParams = (FrameLayout.LayoutParams)params;
        }
        else {
            // provide default
            contentParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        }
    }

    private View attachPlaceholder(View checkMe, ViewGroup parent, int id)
    {
        // Calling wrap again with the same id reuses the overlay already in the frame and brings
        // it to front, so no duplicate is added.
        final View existingContent = StateViews.findChildById(parent, id);
        if (existingContent != null)
        {
            // No need to add another
            existingContent.bringToFront();
            return existingContent;
        }
        contentView.setId(id);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        if (hideOthers)
        {
            // INVISIBLE rather than GONE keeps the target's layout space while the overlay covers
            // it.
            checkMe.setVisibility(View.INVISIBLE);
        }

        // Have frame containing our view
        if (-1 == parent.indexOfChild(checkMe))
        {
            // A newly created frame does not yet contain the target, so it is added here to fill
            // the frame.
            parent.addView(checkMe, params);
        }
        else
        {
            // Sync the params
            checkMe.setLayoutParams(params);
        }
        // Added last so the overlay draws above the target.
        parent.addView(contentView, contentParams);
        return contentView;
    }


    /**
     * Shows the content view over the given view, wrapping it in a frame if needed.
     *
     * @return null if the view has no parent
     */
    public View wrap(View checkMe, int id)
    {
        currentView = checkMe;
        ViewGroup parent = (ViewGroup)checkMe.getParent();
        if (null == parent)
        {
            // A view with no parent cannot be wrapped, so callers receive null here.
            return null;
        }
        if (parent instanceof StateFrameLayout)
        {
            return attachPlaceholder(checkMe, parent, id);
        }
        // insert ourselve
        View placeholder = new StateFrameLayout(checkMe.getContext());
        ViewGroup.LayoutParams params = checkMe.getLayoutParams();
        // Insert ourselve
        int position = parent.indexOfChild(checkMe);
        parent.removeViewAt(position);
        // The frame takes the target's index and layout params, so the surrounding layout does not
        // shift.
        parent.addView(placeholder, position, params);
        Drawable bg = checkMe.getBackground();
        if (null != bg)
        {
            // Copies the target's background so the frame shows the same background behind the
            // overlay.
            placeholder.setBackgroundDrawable(bg);
        }
        return attachPlaceholder(checkMe, (ViewGroup)placeholder, id);
    }
}
