package com.solvarel.content.content.common;

import com.solvarel.content.common.FollowButtonClickListener;

import kotlin.i;

@i(a = "\0\u0010\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u0002\n\0\bf\u0018\u00002\u00020\u0001J\b\u0010\u0002\u001a\u00020\u0003H&\u00a8\u0006\u0004", b = {"Lcom/solvarel/content/content/common/OpenOfficialAccountClickListener;", "Lcom/solvarel/content/common/FollowButtonClickListener;", "onOfficialAccountClick", "", "app_veonRussiaStoreRelease"})
public interface OpenOfficialAccountClickListener extends FollowButtonClickListener {
    void onOfficialAccountClick();
}
