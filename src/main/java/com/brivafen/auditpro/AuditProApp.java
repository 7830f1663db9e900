/*
 * Puts the application context into Utility's static field once, before any screen starts.
 */
package com.brivafen.auditpro;

import android.app.Application;

import com.brivafen.auditpro.utils.Utility;

public class AuditProApp extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        Utility.context = getApplicationContext();
    }
}
