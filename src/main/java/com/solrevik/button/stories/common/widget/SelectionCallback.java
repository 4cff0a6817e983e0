/*
 * Callback that adds a selected integer value to the long-click listener it extends.
 */
package com.solrevik.button.stories.common.widget;

public interface SelectionCallback extends ItemLongClickListener {

    void onSelected(int value);
}
