/*
 * Builds and shows a dialog in the NewDialog style whose content is a spinner, and returns it so
 * the caller can dismiss it when the work is done.
 */
package com.quavivan.ja.mm.ii.dialog;

import android.app.ActionBar;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.ProgressBar;

import com.quavivan.ja.mm.ii.R;

public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context) {
        super(context, R.style.NewDialog);
    }

    public static LoadingDialog showLoading(Context context,
                                            CharSequence title,
                                            CharSequence message,
                                            boolean indeterminate,
                                            boolean cancelable,
                                            DialogInterface.OnCancelListener onCancel) {
        LoadingDialog d = new LoadingDialog(context);
        d.setTitle(title);
        d.setCancelable(cancelable);
        d.setOnCancelListener(onCancel);

        // A ProgressBar with the default style is an indeterminate circular spinner;
        // addContentView adds it at wrap-content size.
        ProgressBar progressBar = new ProgressBar(context);
        ActionBar.LayoutParams params = new ActionBar.LayoutParams(
                ActionBar.LayoutParams.WRAP_CONTENT,
                ActionBar.LayoutParams.WRAP_CONTENT);
        d.addContentView(progressBar, params);

        // The dialog is already visible when the caller gets it back, so the caller only needs to
        // dismiss it.
        d.show();
        return d;
    }
}
