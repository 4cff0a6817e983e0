/*
 * Populates the nine injected fields of a ChatFragment, among them its presenter, navigator
 * holder, prefs, audio recording controller and chat id. The constructor or create captures one
 * provider per field. injectMembers hands off to injectChat, which checks for a null fragment and
 * then calls get() on each provider in turn. Values are fetched afresh on every injection, so the
 * fragment receives whatever each provider yields at that moment.
 */
package com.solvarel.chat.details.chat;

import com.solrevik.button.stories.conversation.audio.AudioRecordingController;
import com.solvarel.analytics.core.AnalyticsService;
import com.solvarel.chat.details.chat.mvi.ChatPresenter;
import com.solvarel.common.android.utils.ActionTracker;
import com.solvarel.common.prefs.Prefs;
import com.solvarel.content.repositories.ContentsRepository;
import com.solvarel.content.usecases.contents.FetchContentM4ByIdUseCase;
import com.solvarel.navigation.NavigatorHolder;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChatMembersInjector implements MembersInjector<ChatFragment> {
  private final Provider<ChatPresenter> presenter;

  private final Provider<NavigatorHolder> navigatorHolder;

  private final Provider<Prefs> prefs;

  private final Provider<AudioRecordingController> audioRecordingController;

  private final Provider<ActionTracker> actionTracker;

  private final Provider<Long> chatId;

  private final Provider<AnalyticsService> analytics;

  private final Provider<ContentsRepository> contentRepository;

  private final Provider<FetchContentM4ByIdUseCase> contentUseCase;

  public ChatMembersInjector(
      Provider<ChatPresenter> presenter,
      Provider<NavigatorHolder> navigatorHolder,
      Provider<Prefs> prefs,
      Provider<AudioRecordingController> audioRecordingController,
      Provider<ActionTracker> actionTracker,
      Provider<Long> chatId,
      Provider<AnalyticsService> analytics,
      Provider<ContentsRepository> contentRepository,
      Provider<FetchContentM4ByIdUseCase> contentUseCase) {
    // These asserts run only when assertions are enabled; otherwise a null provider is kept and
    // fails with a NullPointerException only when injectChat calls get() on it.
    assert presenter != null;
    this.presenter = presenter;
    assert navigatorHolder != null;
    this.navigatorHolder = navigatorHolder;
    assert prefs != null;
    this.prefs = prefs;
    assert audioRecordingController != null;
    this.audioRecordingController = audioRecordingController;
    assert actionTracker != null;
    this.actionTracker = actionTracker;
    assert chatId != null;
    this.chatId = chatId;
    assert analytics != null;
    this.analytics = analytics;
    assert contentRepository != null;
    this.contentRepository = contentRepository;
    assert contentUseCase != null;
    this.contentUseCase = contentUseCase;
  }

  /**
   * Every parameter has a distinct Provider type, so passing them out of order fails to compile
   * rather than miswiring fields.
   */
  public static MembersInjector<ChatFragment> create(
      Provider<ChatPresenter> presenter,
      Provider<NavigatorHolder> navigatorHolder,
      Provider<Prefs> prefs,
      Provider<AudioRecordingController> audioRecordingController,
      Provider<ActionTracker> actionTracker,
      Provider<Long> chatId,
      Provider<AnalyticsService> analytics,
      Provider<ContentsRepository> contentRepository,
      Provider<FetchContentM4ByIdUseCase> contentUseCase) {
    return new ChatMembersInjector(
        presenter,
        navigatorHolder,
        prefs,
        audioRecordingController,
        actionTracker,
        chatId,
        analytics,
        contentRepository,
        contentUseCase);
  }

  @Override
  public void injectMembers(ChatFragment instance) {
    injectChat(instance);

  }

  public void injectChat(ChatFragment instance) {
    // Checked before any provider is read, so a null fragment triggers no get() calls.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Assignments follow field declaration order; if one provider throws, the fields before it are
    // already set and the rest keep their previous values.
    instance.presenter = presenter.get();
    instance.navigatorHolder = navigatorHolder.get();
    instance.prefs = prefs.get();
    instance.audioRecordingController = audioRecordingController.get();
    instance.actionTracker = actionTracker.get();
    instance.chatId = chatId.get();
    instance.analytics = analytics.get();
    instance.contentRepository = contentRepository.get();
    instance.contentUseCase = contentUseCase.get();

  }
}
