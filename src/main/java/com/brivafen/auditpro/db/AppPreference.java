package com.brivafen.auditpro.db;

import android.content.Context;

/**
 * The app's SharedPreferences. The sign-in screen stores the auditor's token under TOKEN_KEY.
 */
public class AppPreference {

    public static final String PREFS_NAME = "AppPreference";
    public static final String TOKEN_KEY = "token";

    public static String getTokenKey(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getString(TOKEN_KEY, "");
    }
}
