/*
 * Base for navigation keys, combining screen analytics ids, a scope group and a layout, and
 * deciding how view changes animate. viewChangeHandler returns the stored animator handler, a
 * FadeViewChangeHandler unless replaced, while animation is on. After setShouldAnimate(false) it
 * returns a new no-op handler on each call.
 */
package com.jaldatro.veon.sdk.flow;

import com.jaldatro.veon.sdk.analytics.ScreenInfo;
import com.jaldatro.veon.sdk.dagger.scopes.ScopedKey;
import com.zhuinden.simplestack.navigator.StateKey;
import com.zhuinden.simplestack.navigator.ViewChangeHandler;
import com.zhuinden.simplestack.navigator.changehandlers.AnimatorViewChangeHandler;
import com.zhuinden.simplestack.navigator.changehandlers.FadeViewChangeHandler;
import com.zhuinden.simplestack.navigator.changehandlers.NoOpViewChangeHandler;

public abstract class LayoutKey implements ScreenInfo, ScopedKey, StateKey {

    private boolean mShouldAnimate = true;

    @Override
    public final ViewChangeHandler viewChangeHandler() {
        return mShouldAnimate ? mAnimatorViewChangeHandler : new NoOpViewChangeHandler();
    }

    /**
     * Shared across every animated change of this key; replacing it affects only later changes.
     */
    private AnimatorViewChangeHandler mAnimatorViewChangeHandler = new FadeViewChangeHandler();

    public AnimatorViewChangeHandler getAnimatorViewChangeHandler() {
        return mAnimatorViewChangeHandler;
    }

    public void setAnimatorViewChangeHandler(AnimatorViewChangeHandler animatorViewChangeHandler) {
        mAnimatorViewChangeHandler = animatorViewChangeHandler;
    }

    /**
     * Use this method if you want to disable animation
     */
    public void setShouldAnimate(boolean shouldAnimate) {
        mShouldAnimate = shouldAnimate;
    }

    boolean isShouldAnimate() {
        return mShouldAnimate;
    }

    @Override
    public abstract int layout();
}
