package com.brivafen.auditpro.utils;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * A progress dialog that can't be cancelled, shown while a request runs.
 */
public class Process {

    private final ProgressDialog dialog;

    public Process(Context context) {
        dialog = new ProgressDialog(context);
        dialog.setMessage("Please wait...");
        dialog.setCancelable(false);
    }

    public void show() {
        dialog.show();
    }

    public void hide() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
