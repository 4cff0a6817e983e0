// Stand-in for simple-stack (com.zhuinden.simplestack), which no registry serves: only the members the app calls.
package com.zhuinden.simplestack.navigator.changehandlers;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.ViewGroup;

/** Fades the previous view out and the new one in. */
public class FadeViewChangeHandler extends AnimatorViewChangeHandler {

    public FadeViewChangeHandler() {
    }

    @Override
    protected Animator createAnimator(ViewGroup container, View previousView, View newView, int direction) {
        AnimatorSet set = new AnimatorSet();
        set.play(ObjectAnimator.ofFloat(previousView, View.ALPHA, 1f, 0f))
                .with(ObjectAnimator.ofFloat(newView, View.ALPHA, 0f, 1f));
        return set;
    }

    @Override
    protected void resetPreviousViewValues(View previousView) {
        previousView.setAlpha(1f);
    }
}
