/*
 * Runs startup steps in a fixed order: a UserManager warm-up on API 17 to 22, an audio service
 * lookup, then AppDependencies.init.
 */
package com.solrevik.button.utils;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.UserManager;

import com.jaldatro.common.logging.Logger;

import java.lang.reflect.Method;

/**
 * Some tweaks for multiple initialization operations on startup
 */

public final class StartupUtils {

    public static void initialize(Application application) {
        applyUserManagerWorkaround(application);
        initAudioService(application);
        initDependencies(application);
    }

    private static void applyUserManagerWorkaround(Context context) {
        // initialize UserManager early on API 17 to 22
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1
                && Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
            warmUpUserManager(context);
        }
    }

    private static void warmUpUserManager(Context context) {
        // UserManager.get(Context) is private and reached by reflection; any failure, such as the
        // method not being found at runtime, is logged and startup goes on.
        try {
            @SuppressLint("PrivateApi")
            Method get = UserManager.class.getDeclaredMethod("get", Context.class);
            get.setAccessible(true);
            get.invoke(null, context);
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    private static void initAudioService(Context context) {
        // Pre-initialize the audio service
        context.getSystemService(Context.AUDIO_SERVICE);
    }

    /**
     * Runs last, after both platform warm-ups.
     */
    private static void initDependencies(Application application) {
        AppDependencies.init(application);
    }
}
