package com.solrevik.button.stories.friends.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Row of a contacts list. A marked row (a picked contact) shows in the activated state, so its
 * background selector can draw it apart.
 */
public class FriendsItemLayout extends LinearLayout {
    private boolean marked;

    public FriendsItemLayout(Context context) {
        super(context);
    }

    public FriendsItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FriendsItemLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setMarked(boolean marked) {
        this.marked = marked;
        setActivated(marked);
    }

    public boolean isMarked() {
        return marked;
    }
}
