package com.lorrovia.sdk.ubform.utils.a;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;
import android.view.WindowManager;

/**
 * Keeps a view that shows sensitive data (card or bank pages) out of screenshots, the feedback
 * form's included: once the view is attached, its activity's window is marked secure, and the mark
 * is lifted when the view is detached.
 */
public final class ScreenshotBlocker {

    private ScreenshotBlocker() {
    }

    public static void blockWhileAttached(final View view) {
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                Activity activity = activityOf(v.getContext());
                if (activity != null && activity.getWindow() != null) {
                    activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                Activity activity = activityOf(v.getContext());
                if (activity != null && activity.getWindow() != null) {
                    activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
                }
            }
        });
    }

    private static Activity activityOf(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
