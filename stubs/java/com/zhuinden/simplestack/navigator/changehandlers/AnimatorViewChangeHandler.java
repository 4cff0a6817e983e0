// Stand-in for simple-stack (com.zhuinden.simplestack), which no registry serves: only the members the app calls.
package com.zhuinden.simplestack.navigator.changehandlers;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.zhuinden.simplestack.navigator.ViewChangeHandler;

/**
 * Adds the new view, runs the animator subclasses create, then removes the previous view.
 * Subclasses need a public no-argument constructor (keys restore their handler by class name).
 */
public abstract class AnimatorViewChangeHandler implements ViewChangeHandler {

    @Override
    public final void performViewChange(final ViewGroup container, final View previousView, final View newView,
            int direction, final CompletionCallback completionCallback) {
        container.addView(newView);
        if (previousView == null) {
            completionCallback.onCompleted();
            return;
        }
        Animator animator = createAnimator(container, previousView, newView, direction);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                container.removeView(previousView);
                resetPreviousViewValues(previousView);
                completionCallback.onCompleted();
            }
        });
        animator.start();
    }

    protected abstract Animator createAnimator(ViewGroup container, View previousView, View newView, int direction);

    /** Undoes what the animation did to the previous view, which may be shown again later. */
    protected void resetPreviousViewValues(View previousView) {
    }
}
