package com.solvarel.scheduler;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.solrevik.button.Button;
import com.solrevik.button.MainActivity;
import com.solrevik.button.main.fragments.MainButtonFragment;
import com.solrevik.button.stories.conversation.activities.ChatActivity;
import com.solrevik.button.stories.friends.fragments.ChooseFriendsFragment;
import com.solrevik.button.ui.conversation.ConversationRef;
import com.solrevik.button.ui.phone.PhoneBlank;
import com.solvarel.common.analytics.AnalyticsContract;
import com.solvarel.content.content.ContentActivity;
import com.solvarel.navigation.AndroidNavigator;
import com.solvarel.navigation.FragmentCommand;
import com.solvarel.navigation.GenericCommand;
import com.solvarel.navigation.IntentCommand;
import com.jaldatro.common.logging.Logger;

import java.lang.ref.WeakReference;

import kotlin.Unit;

/**
 * The navigator of a legacy screen (a MainActivity): it puts fragments into the screen's
 * container, opens conversations, content and the main screen, and starts calls.
 * <p>
 * Starts and fragment changes go through an AndroidNavigator, which runs them on the main thread,
 * so they may be asked for from any thread (the invite lookups answer on a background thread).
 * The activity is held weakly; once it is gone every request is a no-op.
 */
public class Navigator {

  /**
   * Tag Button gives the main fragment, so it is found again in the container.
   */
  private static final String MAIN_FRAGMENT_TAG = MainButtonFragment.class.getSimpleName();

  private final int containerId;

  private final WeakReference<MainActivity> activityRef;

  private final AndroidNavigator commands;

  public Navigator(int containerId, MainActivity activity) {
    this.containerId = containerId;
    this.activityRef = new WeakReference<>(activity);
    this.commands = new AndroidNavigator(activity);
  }

  /**
   * Opens the conversation in ChatActivity. The search flag and text go along with the same extras
   * Button reads them from; empty text is left out.
   */
  public void openConversation(long conversationId, boolean openSearch, String searchText) {
    MainActivity activity = activityRef.get();
    if (activity == null) {
      return;
    }
    Intent intent = new Intent(activity, ChatActivity.class);
    intent.putExtra("EXTRA_CONVERSATION_ID", conversationId);
    intent.putExtra("EXTRA_OPEN_SEARCH", openSearch);
    if (searchText != null && !searchText.isEmpty()) {
      intent.putExtra("EXTRA_SEARCH_TEXT", searchText);
    }
    commands.applyCommand(new IntentCommand(intent));
  }

  /**
   * Opens the conversation a StartConversation event names. A started conversation (auto start or
   * a text to send) carries the flag and the text as extras; empty text is left out.
   */
  public void startConversation(long conversationId, boolean started, String text) {
    MainActivity activity = activityRef.get();
    if (activity == null) {
      return;
    }
    Intent intent = new Intent(activity, ChatActivity.class);
    intent.putExtra("EXTRA_CONVERSATION_ID", conversationId);
    intent.putExtra("EXTRA_START_CONVERSATION", started);
    if (text != null && !text.isEmpty()) {
      intent.putExtra(Intent.EXTRA_TEXT, text);
    }
    commands.applyCommand(new IntentCommand(intent));
  }

  /**
   * Opens a conversation just created, flagged so the chat can say it was created.
   */
  public void openConversation(long conversationId, boolean showCreatedNotification) {
    MainActivity activity = activityRef.get();
    if (activity == null) {
      return;
    }
    Intent intent = new Intent(activity, ChatActivity.class);
    intent.putExtra("EXTRA_CONVERSATION_ID", conversationId);
    intent.putExtra("EXTRA_SHOW_CREATED_NOTIFICATION", showCreatedNotification);
    commands.applyCommand(new IntentCommand(intent));
  }

  /**
   * Shows the main screen, whose tab MainButtonFragment picks up on its next resume. In Button the
   * back stack of the container is cleared down to the main fragment (added again if it is
   * missing); any other screen brings Button (single task) to the front.
   */
  public void openMain() {
    if (Looper.myLooper() != Looper.getMainLooper()) {
      // Asked for off the main thread: done again there, through the navigator.
      commands.applyCommand(new GenericCommand(main -> {
        openMain();
        return Unit.INSTANCE;
      }));
      return;
    }
    MainActivity activity = activityRef.get();
    if (activity == null) {
      return;
    }
    if (!(activity instanceof Button)) {
      activity.startActivity(new Intent(activity, Button.class)
                               .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
      return;
    }

    FragmentManager fragmentManager = activity.getSupportFragmentManager();
    if (fragmentManager.isStateSaved()) {
      Logger.debug("openMain: state already saved");
      return;
    }
    // Runs pending transactions (the main fragment may just have been committed) and pops every
    // screen above the main one.
    fragmentManager.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
    if (fragmentManager.findFragmentByTag(MAIN_FRAGMENT_TAG) == null) {
      fragmentManager.beginTransaction()
                     .replace(containerId, new MainButtonFragment(), MAIN_FRAGMENT_TAG)
                     .commit();
    }
  }

  /**
   * Replaces the container's content with the fragment, on the back stack under its class name.
   */
  public void navigate(Fragment fragment) {
    commands.applyCommand(new FragmentCommand(fragment, containerId));
  }

  /**
   * Starts a call to the user with this id (sequence). Without the microphone permission the
   * activity asks for it and nothing is started.
   */
  public void startCall(String phoneId) {
    MainActivity activity = activityRef.get();
    if (activity == null || phoneId == null || phoneId.isEmpty()) {
      return;
    }
    if (activity.canStartCall()) {
      activity.startVoIpCall(phoneId);
    }
  }

  /**
   * Opens the invite content with this id. The ref does not expose its content type name, so the
   * content is opened as the invite-friends content.
   */
  public void on(ConversationRef ref) {
    MainActivity activity = activityRef.get();
    if (activity == null || ref == null || ref.getId() == null) {
      return;
    }
    Intent intent = ContentActivity.openContentIntent(activity, String.valueOf(ref.getId()),
      AnalyticsContract.ContentType.MGM_INVITE_FRIENDS.getContentTypeName());
    commands.applyCommand(new IntentCommand(intent));
  }

  /**
   * Opens the friend picker for invitations (the event carries nothing, and may be null).
   */
  public void on(PhoneBlank event) {
    navigate(new ChooseFriendsFragment());
  }
}
