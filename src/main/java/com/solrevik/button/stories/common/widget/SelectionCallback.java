package com.solrevik.button.stories.common.widget;

/**
 * Called with the value that was chosen.
 */
public interface SelectionCallback {

    void onSelected(int value);
}
