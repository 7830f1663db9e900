package com.brivafen.auditpro.utils;

import android.content.Context;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import androidx.core.content.FileProvider;

import java.io.File;

public class FileUtils {

    /** The last path segment of url, such as the audit id of a report URL. */
    public static String getFileName(String url) {
        return Uri.parse(url).getLastPathSegment();
    }

    /** A content Uri of the app's FileProvider, which other apps may be granted to read. */
    public static Uri getUri(Context context, String path) {
        return FileProvider.getUriForFile(context, context.getPackageName() + ".provider", new File(path));
    }

    public static String getMimeType(String path) {
        String extension = path.substring(path.lastIndexOf('.') + 1).toLowerCase();
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
    }
}
