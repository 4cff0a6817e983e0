/*
 * Decides whether the app counts as foreground by counting started activities and reports every
 * change to a ConnectionManager. The last activity's stop is delayed by a main-thread message, and
 * a start within that delay cancels it, so switching screens does not look like going to the
 * background.
 */
package com.solrevik.button;

import android.app.ActivityManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.jaldatro.common.logging.Logger;

/** Signals whether an app is in foreground. */
public class ForegroundTracker {

  private final Handler handler = new Handler(Looper.getMainLooper()) {

    @Override public void handleMessage(Message msg) {
      onDelayedStop();
    }
  };

  private static final long STOP_DELAY = 2000;
  /**
   * Used as the delayed message's identifier, not as a time.
   */
  private static final int STOP = 5000;

  private ConnectionManager listener;

  private boolean foregroundOverride;
  private int activityCount;

  public ForegroundTracker(ConnectionManager listener) {
    this.listener = listener;
  }

  public void activityStarted() {
    // A pending stop means the count was never lowered. For example, with a count of 1, stop and
    // then start within 2 s: the message is removed, the count stays 1 and no notification is
    // sent.
    if (handler.hasMessages(STOP)) {
      handler.removeMessages(STOP);
    } else {
      activityCount++;
      notifyListener();
    }
  }

  public void activityStopped() {
    // With other activities still started, the count drops at once; only the last one waits
    // STOP_DELAY.
    if (activityCount > 1) {
      onDelayedStop();
    } else {
      handler.sendEmptyMessageDelayed(STOP, STOP_DELAY);
    }
  }

  private void onDelayedStop() {
    activityCount--;
    notifyListener();
  }

  public void notifyListener() {
    if (listener == null) {
      return;
    }

    // When the count is zero, the process importance reported by ActivityManager decides.
    if (foregroundOverride || isAppInForeground()) {
      listener.onForeground();
    } else {
      listener.onBackground();
    }
  }

  public boolean hasNoActivities() {
    return activityCount == 0;
  }

  public boolean isAppInForeground() {
    if (activityCount > 0) {
      return true;
    }

    ActivityManager.RunningAppProcessInfo myProcess =
      new ActivityManager.RunningAppProcessInfo();
    ActivityManager.getMyMemoryState(myProcess);
    boolean fg = myProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
    Logger.debug("isOnForeground: %b, %d", fg, myProcess.importance);
    return fg;
  }
}
