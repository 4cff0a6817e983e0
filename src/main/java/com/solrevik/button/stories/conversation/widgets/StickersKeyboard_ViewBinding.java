/*
 * Binds the pager and the indicator of StickersKeyboard from a source view by id, and
 * findRequiredViewAsType throws if either is missing or of the wrong type. unbind clears both
 * fields, and a second call throws.
 */
package com.solrevik.button.stories.conversation.widgets;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvarel.veon.russia.R;

public class StickersKeyboard_ViewBinding implements Unbinder {
  private StickersKeyboard target;

  public StickersKeyboard_ViewBinding(StickersKeyboard target, View source) {
    this.target = target;

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.chat_stickers_pager, "field 'mViewPager'", ViewPager.class);
    target.mIndicator = Utils.findRequiredViewAsType(source, R.id.chat_stickers_indicator, "field 'mIndicator'", TabLayout.class);
  }

  @Override
  public void unbind() {
    StickersKeyboard target = this.target;
    // Clearing the target first makes any later unbind call fail.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mIndicator = null;
  }
}
