package com.solrevik.button;

import android.Manifest;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;

import com.solrevik.button.stories.conversation.utils.CallDialogUtils;
import com.solrevik.button.ui.conversation.StartConversation;
import com.solrevik.button.utils.EventBusHelper;
import com.solvarel.scheduler.Navigator;
import com.solvarel.veon.BaseApplication;
import com.solvarel.voip.preparation.VoipPreparationActivity;

import butterknife.Unbinder;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Base of the app's legacy screens (home, chat, settings, pickers). It holds the screen's
 * navigator, knows whether the screen is resumed or was just brought to the foreground, unbinds
 * the ButterKnife bindings a subclass made and starts VoIP calls from any of them.
 */
public abstract class MainActivity extends AppCompatActivity {

  private static final int MIC_PERMISSION_REQUEST_CODE = 10_200;
  private static final String MIC_PERMISSION_DIALOG_TAG = "MainActivity.MIC_PERMISSION_DIALOG";

  /**
   * Set by subclasses that bind with ButterKnife; released in onDestroy.
   */
  protected Unbinder butterKnifeUnbinder;

  private Navigator navigator;

  private boolean activityResumed;

  private boolean inForeground;

  /**
   * Subclasses set their navigator before super.onCreate, so it is in place for the whole
   * lifecycle.
   */
  protected void setNavigator(Navigator navigator) {
    this.navigator = navigator;
  }

  /**
   * The navigator that opens conversations, calls and the main screen from this activity.
   */
  public Navigator getPresenter() {
    if (navigator == null) {
      // A screen that sets none (new group, user page) opens conversations over its content frame.
      navigator = new Navigator(com.solvarel.veon.russia.R.id.content, this);
    }
    return navigator;
  }

  public boolean isActivityResumed() {
    return activityResumed;
  }

  public boolean isInForeground() {
    return inForeground;
  }

  public void setInForeground(boolean inForeground) {
    this.inForeground = inForeground;
  }

  /**
   * A call needs the microphone. Without the permission it is asked for (or, once refused for
   * good, the rationale dialog is shown) and false is returned.
   */
  public boolean canStartCall() {
    if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO)
        == PackageManager.PERMISSION_GRANTED) {
      return true;
    }
    if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.RECORD_AUDIO)) {
      CallDialogUtils.showMicPermissionDialog(this, MIC_PERMISSION_DIALOG_TAG);
    } else {
      ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.RECORD_AUDIO},
                                        MIC_PERMISSION_REQUEST_CODE);
    }
    return false;
  }

  /**
   * Starts the pre-call checks for a call to the user with this sequence id; the preparation
   * screen goes on to the call itself.
   */
  public void startVoIpCall(String participantSeq) {
    if (participantSeq == null || participantSeq.isEmpty()) {
      return;
    }
    startActivity(VoipPreparationActivity.startWithSeq(this, participantSeq));
  }

  /** A conversation the screen's lists or events ask for opens in the chat screen. */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void on(StartConversation event) {
    if (getPresenter() != null) {
      getPresenter().startConversation(event.getId().longValue(), event.isStarted(), event.getText());
    }
  }

  /** The invite's SMS data (ChooseFriendsFragment's done) opens its preview over the screen's content. */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void on(com.solrevik.button.ui.phone.PhoneObject event) {
    getPresenter().navigate(com.solrevik.button.stories.friends.fragments.PreviewSendInviteFragment.newInstance(event.getValue()));
  }

  /** The invitations sent (the preview's Send) close the preview. */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void on(com.solrevik.button.ui.phone.PhoneVoid event) {
    com.solrevik.button.utils.UiUtils.navigateBack(this);
  }

  /**
   * Each visible screen is counted, so the app goes online (its legacy connection) while one is shown.
   */
  @Override
  protected void onStart() {
    super.onStart();
    ((BaseApplication) getApplication()).getActivityCounter().activityStarted();
  }

  @Override
  protected void onStop() {
    super.onStop();
    ((BaseApplication) getApplication()).getActivityCounter().activityStopped();
  }

  @Override
  protected void onResume() {
    super.onResume();
    activityResumed = true;
    EventBusHelper.register(this);
  }

  @Override
  protected void onPause() {
    activityResumed = false;
    EventBusHelper.unregister(this);
    super.onPause();
  }

  @Override
  protected void onDestroy() {
    if (butterKnifeUnbinder != null) {
      butterKnifeUnbinder.unbind();
      butterKnifeUnbinder = null;
    }
    super.onDestroy();
  }
}
