package com.solrevik.button.main.presenters.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.text.TextUtils;

import com.solrevik.button.eventbus.common.BEEventsEnded;
import com.solrevik.button.eventbus.common.BEUsersParsed;
import com.solrevik.button.network.services.contacts.ScanContactsService;
import com.solrevik.button.stories.onboarding.services.OnboardingService;
import com.solrevik.button.stories.onboarding.OnboardingState;
import com.solrevik.button.stories.onboarding.services.OnboardingUserDataService;
import com.solrevik.button.utils.ThreadPools;
import com.solrevik.button.utils.EventBusHelper;
import com.solrevik.button.websocket.AppearanceReadyHandler;
import com.solvarel.common.prefs.Prefs;
import com.solvarel.db.chat.dao.ConversationDao;
import com.solvarel.di.VeonDagger;
import com.solvarel.repositories.MessagesRepository;
import com.jaldatro.common.logging.Logger;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Presenter of the main screen. It is created with the fragment and injected on its first attach;
 * between attach and detach it reports the unread badge and the moment the user's data is ready.
 */
public class MainFragmentPresenter {

  /**
   * The tab pages, in pager order.
   */
  public enum Story {
    CHATS, FEED, MAP, MY_PROFILE
  }

  @Inject
  MessagesRepository messagesRepository;
  @Inject
  ConversationDao conversationDao;
  @Inject
  Prefs prefs;

  private Context context;
  private MainFragmentView view;
  private Story story = Story.CHATS;
  private boolean injected;
  private CompositeDisposable disposables = new CompositeDisposable();

  public void attach(Context context, MainFragmentView view) {
    this.context = context.getApplicationContext();
    if (!injected) {
      VeonDagger.getInstance(context).getAppComponent().inject(this);
      injected = true;
    }
    this.view = view;
    EventBusHelper.register(this);

    disposables = new CompositeDisposable();
    disposables.add(messagesRepository.observeUnreadCounter()
                                      .subscribeOn(Schedulers.io())
                                      .observeOn(AndroidSchedulers.mainThread())
                                      .subscribe(this::onUnreadCount, Logger::warn));
  }

  public void detach() {
    EventBusHelper.unregister(this);
    disposables.dispose();
    view = null;
  }

  public Story getStory() {
    return story;
  }

  /**
   * Tells the view only when the page changes, so the view may call this back for the same page.
   */
  public void setStory(Story story) {
    if (this.story == story) {
      return;
    }
    this.story = story;
    if (view != null) {
      view.onStorySelected(story);
    }
  }

  /**
   * The user counts as prepared once the backend has sent its first events or the user list.
   * Until then the ready handler is asked to mark it, at the latest after its delay.
   */
  public void checkUserReady() {
    startLegacyOnboarding();
    final AppearanceReadyHandler handler = AppearanceReadyHandler.getInstance(context);
    if (handler.isReadyOrUsersReady()) {
      if (view != null) {
        view.hideProgress();
        view.onUserPrepared();
      }
    } else {
      handler.onReadyRequested();
    }
  }

  private LegacyOnboardingFinisher legacyOnboarding;

  /**
   * A signed-in user the legacy server does not know yet (no sequence stored) joins it once: the onboarding service's
   * onbSdk request stores the sequence (100), the user data service's user get stores the main user and adds the
   * system account (20, no data), and the finisher sends the user's initial data; errors are shown.
   */
  private void startLegacyOnboarding() {
    if (legacyOnboarding != null || !TextUtils.isEmpty(prefs.getString("SEQ", null))) {
      return;
    }
    legacyOnboarding = new LegacyOnboardingFinisher(context, ThreadPools.mainHandler, new LegacyOnboardingFinisherCallbacks() {
      @Override
      public void onResult(int resultCode, Bundle resultData) {
        showLegacyError(resultData);
      }

      @Override
      public void onFinished() {
        OnboardingState.getInstance(context).setState(11);
        onReady();
      }
    });
    ResultReceiver receiver = new ResultReceiver(ThreadPools.mainHandler) {
      @Override
      protected void onReceiveResult(int resultCode, Bundle resultData) {
        if (resultCode == 100) {
          context.startService(new Intent(context, OnboardingUserDataService.class).setAction("SIGN_IN_USER_GET")
              .putExtra("RESULT_RECEIVER", this).putExtra("SEQ", prefs.getString("SEQ", null)));
        } else if (resultCode == 20 && resultData == null) {
          legacyOnboarding.finishOnboarding();
        } else {
          showLegacyError(resultData);
        }
      }
    };
    context.startService(new Intent(context, OnboardingService.class).setAction("ONB_SDK_ACTION")
        .putExtra("RESULT_RECEIVER", receiver));
  }

  private void showLegacyError(Bundle resultData) {
    Logger.warn("legacy onboarding: %s", resultData);
    if (view != null) {
      view.showError(resultData == null ? null : resultData.getString("ERROR", resultData.getString("EXTRA_ERROR")));
    }
  }

  /**
   * Forces a scan of the address book; the service marks the contacts as sent once done.
   */
  public void requestContactsScan() {
    if (!ScanContactsService.requestScan(context, true)) {
      Logger.debug("requestContactsScan: already scanning");
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void on(BEEventsEnded event) {
    onReady();
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void on(BEUsersParsed event) {
    onReady();
  }

  private void onReady() {
    if (view != null) {
      view.hideProgress();
      view.onUserPrepared();
    }
  }

  private void onUnreadCount(Integer count) {
    if (view != null) {
      view.showCount(count);
    }
  }
}
