/*
 * Default item animations, with add and remove animations shortened to 150 ms each.
 */
package com.solrevik.button.stories.common.recyclerview;

import android.support.v7.widget.DefaultItemAnimator;

public class StandardItemAnimator extends DefaultItemAnimator {

    public StandardItemAnimator() {
        super();
        setAddDuration(150L);
        setRemoveDuration(150L);
    }
}
