/*
 * Shows a logout confirmation screen while the injected UserStateRepository reports a logout in
 * progress; otherwise it closes at once. On a fresh start it records a pending-logout flag in app
 * preferences. Every exit goes through the overridden finish(), which starts LogoutActivity if the
 * logout is still in progress. This applies to the button, to back, and to the early close.
 */
package com.solrevik.button.stories.authorization;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import javax.inject.Inject;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solrevik.button.BaseActivity;
import com.solvarel.di.AppComponent;
import com.solvarel.di.VeonDagger;
import com.solvarel.identity.UserStateRepository;
import com.solvarel.logout.LogoutActivity;
import com.solvarel.veon.BaseApplication;
import com.solvarel.veon.russia.R;
import com.jaldatro.common.logging.Logger;

/**
 * Activity bound to the {@code Account} that is being logged out; starts {@link LogoutActivity} when finished.
 */
public class ConfirmLogoutActivity extends BaseActivity {

  @Inject
  UserStateRepository session;

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // The repository must be injected before it is read on the next line.
    VeonDagger.getInstance(this).get(AppComponent.class).inject(this);

    // When no logout is in progress, the activity closes before any layout is set. finish() then
    // skips LogoutActivity because the same check is false.
    if (!session.isLoggingOut()) {
      Logger.warn("Already logging out");
      finish();
      return;
    }

    //check the restore sate
    if (savedInstanceState == null) {
      // Only written on first creation, not when the activity is recreated from saved state.
      BaseApplication.getPrefs().putBoolean("PENDING_LOGOUT",true);
    }
    setContentView(R.layout.activity_login);
    ButterKnife.bind(this);
  }

  @OnClick
  public void onClickLoginButton() {
    finish();
  }

  @Override
  public void finish() {
    // Re-checked at finish time, so LogoutActivity starts only while the logout is still in
    // progress.
    if (session.isLoggingOut()) {
      startActivity(new Intent(this, LogoutActivity.class));
    }
    super.finish();
  }

  @Override
  public void onBackPressed() {
    super.onBackPressed();
    // Covers the case where super.onBackPressed did not already finish. This keeps the
    // LogoutActivity launch in finish() on the back path.
    if (!isFinishing()) {
      finish();
    }
  }
}
