// Stand-in for ExoPlayer 2.8 (com.google.android.exoplayer2), which no registry serves: only the members the app calls.
package com.google.android.exoplayer2.util;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;

import java.util.Locale;

public final class Util {
    public static final int SDK_INT = Build.VERSION.SDK_INT;

    private Util() {
    }

    public static String getUserAgent(Context context, String applicationName) {
        String versionName;
        try {
            String packageName = context.getPackageName();
            PackageInfo info = context.getPackageManager().getPackageInfo(packageName, 0);
            versionName = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            versionName = "?";
        }
        return applicationName + "/" + versionName + " (Linux;Android " + Build.VERSION.RELEASE
                + ") ExoPlayerLib/2.8.4";
    }

    public static int inferContentType(Uri uri) {
        String path = uri.getPath();
        return path == null ? com.google.android.exoplayer2.C.TYPE_OTHER : inferContentType(path);
    }

    public static int inferContentType(String fileName) {
        fileName = fileName.toLowerCase(Locale.US);
        if (fileName.endsWith(".mpd")) {
            return com.google.android.exoplayer2.C.TYPE_DASH;
        } else if (fileName.endsWith(".m3u8")) {
            return com.google.android.exoplayer2.C.TYPE_HLS;
        } else if (fileName.matches(".*\\.ism(l)?(/manifest(\\(.+\\))?)?")) {
            return com.google.android.exoplayer2.C.TYPE_SS;
        } else {
            return com.google.android.exoplayer2.C.TYPE_OTHER;
        }
    }

    @TargetApi(23)
    public static boolean maybeRequestReadExternalStoragePermission(Activity activity, Uri... uris) {
        if (SDK_INT < 23) {
            return false;
        }
        for (Uri uri : uris) {
            // This stub treats a Uri as a local file only when its scheme is "file". ExoPlayer's
            // own check also counts a Uri with no scheme as a local file, so here such a Uri never
            // triggers the permission request.
            if ("file".equals(uri.getScheme())) {
                if (activity.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {
                    activity.requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 0);
                    return true;
                }
                break;
            }
        }
        return false;
    }
}
