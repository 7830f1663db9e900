package com.brivafen.auditpro.utils;

import android.content.Context;
import android.widget.Toast;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class Utility {

    /**
     * The application context, set by AuditProApp when the app starts, so that toasts need no
     * Context from their callers.
     */
    public static Context context;

    /**
     * Rewrites date from the pattern from to the pattern to; a date that doesn't match from is
     * returned as it is.
     */
    public static String convertDate(String date, String from, String to) {
        try {
            return new SimpleDateFormat(to, Locale.US).format(new SimpleDateFormat(from, Locale.US).parse(date));
        } catch (ParseException e) {
            return date;
        }
    }

    public static void showToast(String message, boolean isLong) {
        Toast.makeText(context, message, isLong ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }
}
