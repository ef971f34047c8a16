/*
 * Wraps AlertDialog.Builder to show either a two-button confirmation, with or without a title, or
 * a single-button message. Each call builds and shows a new dialog at once and returns nothing, so
 * the caller keeps no handle and reacts only through the listeners it passes in.
 */
package com.quavivan.ja.mm.ii.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

/**
 * 안드로이드 다이얼로그 창 날리기
 *
 */

public class DialogHelper {

    /**
     * The ok listener goes on the positive button and the no listener on the negative one. Because
     * the dialog is cancelable, back or an outside touch closes it without calling either
     * listener.
     */
    public void showConfirmDialog(Context context,
                                  DialogInterface.OnClickListener onOkClick,DialogInterface.OnClickListener onNoClick,
                                  String okButtonText,String noButtonText,
                                  String message) {

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(message);
        builder.setCancelable(true);
        builder.setPositiveButton(okButtonText, onOkClick);
        builder.setNegativeButton(noButtonText, onNoClick);
        builder.create().show();
    }

    /**
     * Same as showConfirmDialog, with a title line added above the message.
     */
    public void showConfirmDialogWithTitle(Context context,
                                           DialogInterface.OnClickListener onOkClick,DialogInterface.OnClickListener onNoClick,
                                           String okButtonText,String noButtonText,
                                           String message,
                                           String title) {

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setCancelable(true);
        builder.setPositiveButton(okButtonText, onOkClick);
        builder.setNegativeButton(noButtonText, onNoClick);
        builder.create().show();
    }


    public void showMessageDialog(Context context,
                                  DialogInterface.OnClickListener onClick,
                                  String okButtonText,
                                  String message) {

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(message);
        // Not cancelable, so the dialog can be closed only through its single button.
        builder.setCancelable(false);
        builder.setPositiveButton(okButtonText, onClick);
        builder.create().show();
    }
}
