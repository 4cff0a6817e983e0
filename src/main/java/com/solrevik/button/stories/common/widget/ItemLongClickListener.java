package com.solrevik.button.stories.common.widget;

/**
 * Called with the position of the item that was long pressed.
 */
public interface ItemLongClickListener {

    void onSelected(int position);
}
