package com.solrevik.button.stories.call;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solrevik.button.MainActivity;
import com.solrevik.button.stories.call.dialogs.ConfirmationDialogFragment;
import com.solrevik.button.stories.call.dialogs.PermissionSettingsDialogFragment;
import com.solrevik.button.utils.PermissionUtils;
import com.solvarel.components.loaders.VeonOverlayLoader;
import com.solvarel.veon.russia.R;

/**
 * Shows the callee's name with a loader, then hands a phone number to the system telephony app
 * after a short delay and closes. With the CALL_PHONE permission granted it places the call
 * directly. If the permission is denied, a dialog offers app settings, and declining it falls back
 * to opening the dialer with the number filled in. The onResume check, the permission result and
 * the dialog callback all funnel into placeCall. placeCall schedules at most one launch per
 * instance.
 */
public class DialerTransitionActivity extends MainActivity implements ConfirmationDialogFragment.ConfirmationDialogButtonListener {

  /**
   * Ensures the permission prompt is shown at most once per instance. onResume runs again when the
   * system prompt closes and must not re-ask.
   */
  private boolean permissionRequested;

  /** Set once the delayed call intent is posted, so it is posted only once per instance. */
  private boolean callScheduled;

  @BindView(R.id.loader)
  VeonOverlayLoader loader;

  @BindView(R.id.name)
  TextView nameView;

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_dialer_transition);
    // The unbinder is stored in an inherited field.
    butterKnifeUnbinder = ButterKnife.bind(this);

    String name = getIntent().getStringExtra("CALL_NAME");

    nameView.setText(name);
  }

  @Override
  protected void onResume() {
    super.onResume();
    if (android.support.v4.app.ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE)
        == PackageManager.PERMISSION_GRANTED) {
      placeCall(true);
    } else if (!permissionRequested) {
      permissionRequested = true;
      String[] permissions = new String[]{Manifest.permission.CALL_PHONE};
      // Request code 1000 must match the check in onRequestPermissionsResult.
      ActivityCompat.requestPermissions(this, permissions, 1000);
    }
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
    if (requestCode == 1000) {
      // Any denied entry leads to the settings dialog instead of a call.
      if (PermissionUtils.allGranted(grantResults)) {
        placeCall(true);
      } else {
        showPermissionSettingsDialog();
      }
    } else {
      super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
  }

  private void showPermissionSettingsDialog() {
    String title = getString(R.string.no_phone_permission_title);
    String text = getString(R.string.no_phone_permission_text);
    // The value -1 asks for no icon. This activity is the listener, so declining the dialog
    // reaches onDeclined.
    PermissionSettingsDialogFragment settingsDialogFragment = PermissionSettingsDialogFragment.newSettingsDialog(title, text, -1);
    settingsDialogFragment.setListener(this);
    settingsDialogFragment.show(getSupportFragmentManager(), "settings_dialog");
  }

  private void placeCall(boolean toCall) {
    // onResume, the permission result and onDeclined can each reach this point; only the first one
    // schedules a launch.
    if (callScheduled) {
      return;
    }
    callScheduled = true;
    loader.start();
    String phoneNumber = getIntent().getStringExtra("EXTRA_MSISDN");
    // ACTION_CALL dials immediately. ACTION_DIAL only opens the dialer with the number filled in.
    final String action = toCall ? Intent.ACTION_CALL : Intent.ACTION_DIAL;
    // Delayed by 2000 ms so the loader and name stay visible before the telephony app takes over.
    // The activity then finishes itself.
    nameView.postDelayed(new Runnable() {
      @Override
      public void run() {
        startActivity(new Intent(action).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK).setData(Uri.parse("tel:" + phoneNumber)));
        finish();
      }
    }, 2000);
  }

  @Override
  public void onConfirmed(String tag) {

  }

  @Override
  public void onDeclined(String tag) {
    // Declining the settings dialog still lets the user call, through the dialer rather than a
    // direct call.
    placeCall(false);
  }
}
