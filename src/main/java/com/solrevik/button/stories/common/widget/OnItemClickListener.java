/*
 * Callback interface that reports a click on the item at a given position.
 */
package com.solrevik.button.stories.common.widget;

public interface OnItemClickListener extends ItemClickListener {

    void onItemClick(int position);
}
