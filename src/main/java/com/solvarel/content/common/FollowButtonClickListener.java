/*
 * Callback for a follow-button click, carrying one boolean argument.
 */
package com.solvarel.content.common;


public interface FollowButtonClickListener {
    void onFollowButtonClick(boolean z);
}
