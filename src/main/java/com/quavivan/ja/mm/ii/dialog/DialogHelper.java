package com.quavivan.ja.mm.ii.dialog;

import android.content.Context;
import android.content.DialogInterface;

/**
 * 안드로이드 다이얼로그 창 날리기
 *
 */

public class DialogHelper {

    public void showConfirmDialog(Context context,
                                  DialogInterface.OnClickListener onOkClick,DialogInterface.OnClickListener onNoClick,
                                  String okButtonText,String noButtonText,
                                  String message) {

        android.support.v7.app.b_2.a_2 builder = new android.support.v7.app.b_2.a_2(context);
        builder.b(message);
        builder.a(true);
        builder.a(okButtonText, onOkClick);
        builder.b(noButtonText, onNoClick);
        builder.b().show();
    }

    public void showConfirmDialogWithTitle(Context context,
                                           DialogInterface.OnClickListener onOkClick,DialogInterface.OnClickListener onNoClick,
                                           String okButtonText,String noButtonText,
                                           String message,
                                           String title) {

        android.support.v7.app.b_2.a_2 builder = new android.support.v7.app.b_2.a_2(context);
        builder.a(title);
        builder.b(message);
        builder.a(true);
        builder.a(okButtonText, onOkClick);
        builder.b(noButtonText, onNoClick);
        builder.b().show();
    }


    public void showMessageDialog(Context context,
                                  DialogInterface.OnClickListener onClick,
                                  String okButtonText,
                                  String message) {

        android.support.v7.app.b_2.a_2 builder = new android.support.v7.app.b_2.a_2(context);
        builder.b(message);
        builder.a(false);
        builder.a(okButtonText, onClick);
        builder.b().show();
    }
}
