package com.solrevik.button.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.support.annotation.IdRes;
import android.support.annotation.StringRes;
import android.support.design.widget.Snackbar;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.TextureView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.solvarel.components.toolbars.VeonBaseToolbar;

import java.util.Calendar;

import rx.Subscription;

/**
 * Small helpers for views, the keyboard, fragments and back navigation.
 */
public final class UiUtils {

    private UiUtils() {
    }

    /**
     * Sets the visibility of a view that may be gone already (null).
     */
    public static void setVisibilitySafely(final View view, final int visibility) {
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    /**
     * Whether the view still hangs in a window, so that results for it are still wanted.
     */
    public static boolean isAttachedSafely(final View view) {
        return view != null && view.getWindowToken() != null;
    }

    /**
     * Shows (true) or hides (false) the soft keyboard for the given view.
     */
    public static void toggleKeyboard(final View view, final boolean visible) {
        if (view == null) {
            return;
        }
        final InputMethodManager imm = (InputMethodManager) view.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        if (visible) {
            view.requestFocus();
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        } else {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void setKeyboardVisible(final View view, final boolean visible) {
        toggleKeyboard(view, visible);
    }

    /**
     * True for the Done action of the keyboard and for the Enter key (pressed, not released).
     */
    public static boolean isImeActionDone(final int actionId, final KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            return true;
        }
        return event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
                && event.getAction() == KeyEvent.ACTION_DOWN;
    }

    /**
     * A calendar at the current time, in the default time zone and locale.
     */
    public static Calendar getCalendar() {
        return Calendar.getInstance();
    }

    /**
     * Goes back as the back key would, when the context belongs to an activity.
     */
    public static void navigateBack(final Context context) {
        final Activity activity = findActivity(context);
        if (activity != null) {
            activity.onBackPressed();
        }
    }

    /**
     * The toolbar's navigation button goes back.
     */
    public static void bindBackButton(final Toolbar toolbar) {
        if (toolbar != null) {
            toolbar.setNavigationOnClickListener(v -> navigateBack(v.getContext()));
        }
    }

    /**
     * The left action of the toolbar goes back; unsubscribe when the screen goes away.
     */
    public static Subscription subscribeBackNavigation(final VeonBaseToolbar toolbar) {
        return toolbar.getActions()
                .filter(action -> action == VeonBaseToolbar.ToolbarAction.LEFT)
                .subscribe(action -> navigateBack(toolbar.getContext()), Throwable::printStackTrace);
    }

    /**
     * Finishes the activity; when it is the last one of its task, the app's start screen opens
     * instead of leaving the app.
     */
    public static void finishWithoutActivityIfNeeded(final Activity activity) {
        if (activity.isTaskRoot()) {
            final Intent launch = activity.getPackageManager()
                    .getLaunchIntentForPackage(activity.getPackageName());
            if (launch != null) {
                launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(launch);
            }
        }
        activity.finish();
    }

    public static void replaceWithFade(final FragmentManager fragmentManager, @IdRes final int containerId,
                                       final Fragment fragment, final String tag) {
        fragmentManager.beginTransaction()
                .setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out,
                        android.R.anim.fade_in, android.R.anim.fade_out)
                .replace(containerId, fragment, tag)
                .addToBackStack(tag)
                .commitAllowingStateLoss();
    }

    /**
     * Replaces with a slide and keeps the old fragment on the back stack.
     */
    public static void replaceWithSlide(final FragmentManager fragmentManager, @IdRes final int containerId,
                                        final Fragment fragment, final String tag) {
        fragmentManager.beginTransaction()
                .setCustomAnimations(android.R.anim.slide_in_left, android.R.anim.slide_out_right,
                        android.R.anim.slide_in_left, android.R.anim.slide_out_right)
                .replace(containerId, fragment, tag)
                .addToBackStack(tag)
                .commitAllowingStateLoss();
    }

    /**
     * Shows the dialog unless the activity is going away.
     */
    public static void showDialogFragment(final DialogFragment fragment, final Activity activity,
                                          final FragmentManager fragmentManager, final String tag) {
        if (activity == null || activity.isFinishing() || fragmentManager == null) {
            return;
        }
        fragmentManager.beginTransaction().add(fragment, tag).commitAllowingStateLoss();
    }

    public static void showMessage(final Activity activity, final View rootView, @StringRes final int messageResId) {
        if (activity == null) {
            return;
        }
        showTextMessage(activity, rootView, activity.getString(messageResId));
    }

    /**
     * A snackbar on the root view, or a toast without one.
     */
    public static void showTextMessage(final Activity activity, final View rootView, final String message) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (rootView != null) {
            Snackbar.make(rootView, message, Snackbar.LENGTH_LONG).show();
        } else {
            Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Sizes the frame to the video's aspect ratio and turns the texture by the rotation the
     * decoder did not apply.
     */
    public static void applyAspectRatio(final AspectRatioFrameLayout frame, final TextureView textureView,
                                        final int width, final int height, final int unappliedRotationDegrees) {
        if (width == 0 || height == 0) {
            return;
        }
        final boolean sideways = unappliedRotationDegrees == 90 || unappliedRotationDegrees == 270;
        final float ratio = sideways ? (float) height / width : (float) width / height;
        if (frame != null) {
            frame.setAspectRatio(ratio);
        }
        if (textureView != null) {
            final float viewWidth = textureView.getWidth();
            final float viewHeight = textureView.getHeight();
            final Matrix transform = new Matrix();
            if (unappliedRotationDegrees != 0 && viewWidth > 0 && viewHeight > 0) {
                final float pivotX = viewWidth / 2;
                final float pivotY = viewHeight / 2;
                transform.postRotate(unappliedRotationDegrees, pivotX, pivotY);
                final RectF original = new RectF(0, 0, viewWidth, viewHeight);
                final RectF rotated = new RectF();
                transform.mapRect(rotated, original);
                transform.postScale(viewWidth / rotated.width(), viewHeight / rotated.height(), pivotX, pivotY);
            }
            textureView.setTransform(transform);
        }
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
