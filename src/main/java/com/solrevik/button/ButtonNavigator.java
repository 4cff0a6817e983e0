/*
 * Builds intents that reopen Button on a conversation, using the extras Button's processIntent
 * reads. The activity is held through a weak reference, so a null or collected activity makes
 * every call do nothing.
 */
package com.solrevik.button;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import java.lang.ref.WeakReference;

public class ButtonNavigator {

  private final WeakReference<Activity> activityRef;

  ButtonNavigator(Activity activity) {
    activityRef = activity == null ? null : new WeakReference<>(activity);
  }

  void ignoreMessage(String messageId) {
  }

  public void openCreatedConversation(long conversationId, boolean showCreatedNotification) {
    Bundle args = new Bundle();
    args.putLong("EXTRA_CONVERSATION_ID", conversationId);
    args.putBoolean("EXTRA_SHOW_CREATED_NOTIFICATION", showCreatedNotification);
    startActivity(Button.class, args);
  }

  /**
   * The search text is added only when non-empty; otherwise Button reads it as null.
   */
  public void openConversationWithSearch(long conversationId, boolean openSearch,
                                         String searchText) {
    Bundle args = new Bundle();
    args.putLong("EXTRA_CONVERSATION_ID", conversationId);
    args.putBoolean("EXTRA_OPEN_SEARCH", openSearch);
    if (!TextUtils.isEmpty(searchText)) {
      args.putString("EXTRA_SEARCH_TEXT", searchText);
    }
    startActivity(Button.class, args);
  }

  private void startActivity(Class<?> cls, Bundle args) {
    Activity activity = getActivity();
    if (activity != null) {
      // replaceExtras makes the bundle the intent's only extras.
      activity.startActivity(new Intent(activity, cls).replaceExtras(args));
    }
  }

  private Activity getActivity() {
    return activityRef == null ? null : activityRef.get();
  }
}
