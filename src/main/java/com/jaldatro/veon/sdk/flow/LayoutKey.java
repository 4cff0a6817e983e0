package com.jaldatro.veon.sdk.flow;

import com.jaldatro.veon.sdk.analytics.ScreenInfo;
import com.jaldatro.veon.sdk.dagger.scopes.ScopedKey;
import com.zhuinden.simplestack.a.e;

/**
 * Base navigation key: it carries analytics screen info, a scope group and a layout.
 */
public abstract class LayoutKey implements ScreenInfo, ScopedKey, com.zhuinden.simplestack.a.d {

    /**
     * Animation is on by default.
     */
    private boolean mShouldAnimate = true;

    @Override
    public final e viewChangeHandler() {
        // When animation is off, a new non-animating handler is returned on each call; otherwise
        // the stored one is returned.
        return mShouldAnimate ? mAnimatorViewChangeHandler : new com.zhuinden.simplestack.a.a.c();
    }

    private com.zhuinden.simplestack.a.a.a_2 mAnimatorViewChangeHandler = new com.zhuinden.simplestack.a.a.b_2();

    public com.zhuinden.simplestack.a.a.a_2 getAnimatorViewChangeHandler() {
        return mAnimatorViewChangeHandler;
    }

    public void setAnimatorViewChangeHandler(com.zhuinden.simplestack.a.a.a_2 animatorViewChangeHandler) {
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
