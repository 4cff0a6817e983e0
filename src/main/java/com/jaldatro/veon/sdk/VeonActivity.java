package com.jaldatro.veon.sdk;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.solvarel.common.Preconditions;
import com.solvarel.di.VeonDagger;
import com.solvarel.mgm.invite.sms.search.ContactsSearchKey;
import com.jaldatro.veon.sdk.flow.FlowNavigator;
import com.jaldatro.veon.sdk.flow.LayoutKey;
import com.jaldatro.veon.sdk.flow.SimpleStackActivity;
import com.jaldatro.veon.sdk.onboarding.view.OnboardingView;

import java.util.Collections;

import javax.inject.Inject;

/**
 * The entry point of the veon sdk. You can invoke {@link #start(Fragment, long[], int)} method if
 * you have a screen from where you want to open contacts search screen. Provide Contacts ids list,
 * to show already selected contacts on screen.
 */
public class VeonActivity extends SimpleStackActivity {
  @Inject ContactsIntentParser intentParser;

  /**
   * Starts VEON SDK library activity for a result. The result is delivered to
   * {@link Fragment#onActivityResult(int, int, Intent)} of the given Fragment.
   *
   * @param startContext context to start caller Activity
   * @param selectedContactIds list of currently selected contact ids to be highlighted on screen
   * @param requestCode request code
   */
  public static void start(Fragment startContext, long[] selectedContactIds, int requestCode) {
    Preconditions.requireNonNull(startContext, "context");
    final Intent intent = new Intent(startContext.getActivity(), VeonActivity.class);
    // The extra keys and the value 9 must match ContactsIntentParser. selectedContactIds must be
    // non-null because the parser reads its length.
    intent.putExtra("key_selected_contacts_list", selectedContactIds);
    intent.putExtra("LAYOUT", 9);
    startContext.startActivityForResult(intent, requestCode);
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Injection must come before intentParser is used below.
    VeonDagger.getInstance(this).get(OnboardingView.class).setActivity(this);
    LayoutKey key = intentParser.resolveKey(this.getIntent(), this);
    // Without a LAYOUT extra no key is resolved, and history is left unchanged.
    if (key != null) {
      FlowNavigator.replaceHistory(this, key);
    }
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    // isFinishing is false during configuration recreation, so the component survives rotation and
    // is dropped only on a real exit.
    if (this.isFinishing()) {
      VeonDagger.getInstance(this).remove(OnboardingView.class);
    }
  }

  @Override protected LayoutKey getStartKey() {
    // Default start shows the search with nothing selected.
    return new ContactsSearchKey(Collections.emptyList());
  }
}
