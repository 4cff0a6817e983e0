/*
 * Listener that adds an official-account click callback to the follow-button callback.
 */
package com.solvarel.content.content.common;

import com.solvarel.content.common.FollowButtonClickListener;


public interface OpenOfficialAccountClickListener extends FollowButtonClickListener {
    void onOfficialAccountClick();
}
