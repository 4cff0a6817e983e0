/*
 * Callback for footer taps, which EmptyStateAdapter hands to its footer holder.
 */
package com.solrevik.button.stories.common.recyclerview;

public interface FooterClickListener {
    void onFooterClick();
}
