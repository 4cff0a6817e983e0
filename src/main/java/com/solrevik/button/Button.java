/*
 * Hosts the app's home screen and routes every launch, new intent and deep link that reaches it.
 * onCreate hands a Navigator to the base class, injects dependencies and stops early if the login
 * or onboarding gate takes over. Otherwise it sets the layout, handles the launch intent, starts a
 * background content prefetch, checks Firebase for a dynamic link and may request startup
 * permissions. processIntent picks one target in a fixed priority: deep-link scheme, call,
 * conversation, offer, tab, then user profile. While the activity is not yet resumed,
 * pendingSetContent defers both the main fragment and intent processing to onResume. RxJava 1
 * subscriptions and RxJava 2 disposables are each held in a container and released in onDestroy.
 */
package com.solrevik.button;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.PendingDynamicLinkData;
import com.solrevik.button.db.DbScheduler;
import com.solrevik.button.db.model.Contact;
import com.solrevik.button.db.model.ContentOfferItem;
import com.solrevik.button.db.model.OfferChannelItem;
import com.solrevik.button.db.model.User;
import com.solrevik.button.db.model.callhistory.ContactQueries;
import com.solrevik.button.db.model.callhistory.ContentOfferStore;
import com.solrevik.button.db.model.callhistory.UserStore;
import com.solrevik.button.ui.conversation.ConversationRef;
import com.solrevik.button.ui.conversation.Nothing;
import com.solrevik.button.ui.phone.PhoneBlank;
import com.solrevik.button.ui.phone.PhoneIdObject;
import com.solrevik.button.ui.phone.PhoneMarker;
import com.solrevik.button.ui.phone.PhoneString;
import com.solrevik.button.image.ImageUtils;
import com.solrevik.button.main.fragments.MainButtonFragment;
import com.solrevik.button.stories.common.LoggingObserver;
import com.solrevik.button.stories.onboarding.OnboardingGate;
import com.solrevik.button.utils.BadgeManager;
import com.solrevik.button.utils.EmptyRunnable;
import com.solrevik.button.utils.MiscUtils;
import com.solrevik.button.utils.UiUtils;
import com.solvarel.analytics.core.Content;
import com.solvarel.common.NullSafeChecks;
import com.solvarel.common.Preconditions;
import com.solvarel.common.StringUtils;
import com.solvarel.common.analytics.AnalyticsContract;
import com.solvarel.common.analytics.AnalyticsTracker;
import com.solvarel.common.analytics.ApplicationPerformanceTracker;
import com.solvarel.common.android.AndroidResources;
import com.solvarel.common.android.BuildProvider;
import com.solvarel.content.accounts.OfficialAccountActivity;
import com.solvarel.content.content.ContentActivity;
import com.solvarel.content.contentfull.ContentRequestFactory;
import com.solvarel.content.contentfull.FetchOfferUseCase;
import com.solvarel.content.factories.ContentRepository;
import com.solvarel.di.VeonDagger;
import com.solvarel.firebase.remoteconfig.VeonRemoteConfig;
import com.solvarel.identity.IdentityRepository;
import com.solvarel.identity.UserStateRepository;
import com.solvarel.inappcommunication.InAppCommunicationFragment;
import com.solvarel.location.UpdateUserLocationUseCase;
import com.solvarel.logout.LogoutActivity;
import com.solvarel.mgm.MgmComponent;
import com.solvarel.navigation.IntentCommand;
import com.solvarel.repositories.FirstTimeLaunchRepository;
import com.solvarel.results.permissions.PermissionSets;
import com.solvarel.scheduler.Navigator;
import com.solvarel.search.SearchFragment;
import com.solvarel.userprofile.ui.UserProfileFragment;
import com.solvarel.veon.BaseApplication;
import com.solvarel.veon.russia.R;
import com.jaldatro.common.logging.Logger;
import com.jaldatro.common.rx.subscribers.DefaultCompletableSubscriber;
import com.jaldatro.veon.sdk.dagger.scopes.ScopeGroup;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class Button extends MainActivity
  implements MainButtonFragment.Callbacks, LorroviaCampaignsCallbacks, InAppCommunicationFragment.OnFragmentInteractionListener {

  /**
   * Both flags together clear the existing task, so Button becomes its only activity.
   */
  public static IntentCommand createNewTaskRoute(Context context) {
    Intent intent = new Intent(context, Button.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                                                               Intent.FLAG_ACTIVITY_CLEAR_TASK);

    return new IntentCommand(intent, 0, 0);
  }

  /**
   * The home screen as the end of a flow (launch, onboarding, sign-in): it replaces the task.
   */
  public static IntentCommand defaultCommand(Context context) {
    return createNewTaskRoute(context);
  }

  /**
   * processIntent reads EXTRA_COMBINED_USER_ID last: a user profile opens only when no call,
   * conversation, offer or tab extra is present.
   */
  public static Intent createUserIntent(Context context, final long userId) {
    Preconditions.requireNonNull(context, "context");

    Intent intent = new Intent(context, Button.class);
    intent.putExtra("EXTRA_COMBINED_USER_ID", userId);

    return intent;
  }

  private Navigator navigator;

  /**
   * RxJava 1 work tied to this activity's lifetime; unsubscribed in onDestroy, after which
   * anything added is unsubscribed at once.
   */
  private final rx.subscriptions.CompositeSubscription rxSubscriptions = new rx.subscriptions.CompositeSubscription();

  /**
   * Request code used only for the startup permission prompt in requestPermissions.
   */
  private final int permissionRequestCode = 10_100;

  /**
   * True when the launch intent came in before the activity was resumed; while it is set,
   * processIntent ignores intents, and onResume clears it, shows the main fragment and replays
   * getIntent().
   */
  private boolean pendingSetContent;

  @Inject
  UpdateUserLocationUseCase locationTracker;

  @Inject
  IdentityRepository identityManager;

  @Inject
  UserStateRepository authManager;

  @Inject
  FirstTimeLaunchRepository prefsRepository;

  @Inject
  AndroidResources permissionChecker;

  @Inject
  FetchOfferUseCase contentfullProvider;

  @Inject
  ContentRepository contentRepository;

  @Inject
  ContentRequestFactory contentRequestFactory;

  @Inject
  ApplicationPerformanceTracker analyticsTracker;

  /**
   * RxJava 2 location updates, one added per resume and pause, all disposed in onDestroy.
   */
  private final CompositeDisposable disposables = new CompositeDisposable();

  @Override
  protected void onCreate(final Bundle savedInstanceState) {
    // The navigator is created and set before super.onCreate, so it is already in place while the
    // base class's onCreate runs.
    navigator = new Navigator(R.id.content, this);
    setNavigator(navigator);

    super.onCreate(savedInstanceState);
    // The @Inject fields stay null until this call, so the login gate below, which reads
    // authManager, must come after it.
    VeonDagger.getInstance(this).getAppComponent().inject(this);

    overridePendingTransition(0, 0);

    // Stored so that later getIntent() calls, such as the deferred processIntent in onResume, see
    // this intent.
    updateIntent(getIntent());

    // When the gate has started another screen, no layout is set and the intent is not handled;
    // onResume runs the same gate again.
    if (checkLoginAndOnboarding()) {
      return;
    }

    getWindow().setBackgroundDrawable(null);

    setContentView(R.layout.activity_container);
    // Only on first creation: after recreation the fragment manager restores the fragments and the
    // intent is not handled a second time.
    if (savedInstanceState == null) {
      // handleIntent runs showMainOrDefer before processIntent; if that set pendingSetContent,
      // processIntent returns at once and onResume does both later.
      handleIntent(getIntent(), this::showMainOrDefer);
    }

    observeMgm();

    if (savedInstanceState == null) {
      // Fetches the invite-contacts id and then the content request, one after the other, on the
      // io scheduler; results are discarded and only errors go to DefaultCompletableSubscriber.
      // Bridging to RxJava 1 lets it sit in rxSubscriptions.
      rxSubscriptions.add(hu.akarnokd.rxjava.interop.RxJavaInterop.toV1Completable(
        io.reactivex.Completable.concatArray(contentRepository.getInviteContactsId().ignoreElement(),
                           contentRequestFactory.request(false)))
                                                    .subscribeOn(rx.schedulers.Schedulers.io())
                                                    .subscribe(rx.functions.Actions.empty(), new DefaultCompletableSubscriber()::onError));
    }

    // The success listener is bound to this activity; a null result reaches handleDeepLink as a
    // null Uri, which it ignores.
    FirebaseDynamicLinks.getInstance().getDynamicLink(getIntent())
      .addOnSuccessListener(this, this::handleDynamicLink);

    com.lorrovia.sdk.ubform.Lorrovia.getInstance(this).removeCampaigns(getSupportFragmentManager());

    requestPermissions();
  }

  private void showMainOrDefer() {
    // A fragment transaction is committed only while resumed; otherwise the flag hands the work to
    // onResume.
    if (isActivityResumed()) {
      showMainButtonFragment();
    } else {
      pendingSetContent = true;
    }
  }

  private void handleDynamicLink(PendingDynamicLinkData data) {
    handleDeepLink(data != null ? data.getLink() : null);
  }

  private void requestPermissions() {
    List<String> permissions = PermissionSets.PermissionGroups.getStartupPermissions();

    // The prompt appears only on the first launch, and only if some startup permission is missing.
    // The flag is cleared either way, so later launches never prompt from here.
    if (prefsRepository.isFirstTimeLaunch() && !permissionChecker.hasPermissions(permissions)) {
      ActivityCompat.requestPermissions(this, permissions.toArray(new String[permissions.size()]),
                                        permissionRequestCode);
    }

    prefsRepository.setFirstTimeLaunch(false);
  }

  private rx.Subscription storiesSubscription;

  /**
   * Called on every resume. Each call replaces the previous subscription, and the last one ends in
   * onDestroy.
   */
  private void subscribeStories() {
    if (storiesSubscription != null) {
      rxSubscriptions.remove(storiesSubscription);
    }
    storiesSubscription =
      UserStore.observeCurrentUser().subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
               .subscribe(new LoggingObserver() {

                 @Override
                 public void onNext(Object o) {
                   handleNext((User) o);
                 }

                 // Each emitted user is passed to the application's service helper on the main
                 // thread.
                 public void handleNext(final User user) {
                   ((BaseApplication) Button.this.getApplication()).getServiceHelper().onUserChanged(user);
                 }
               });
    rxSubscriptions.add(storiesSubscription);
  }

  private void observeMgm() {
    // Whether the invitation refresh completes or fails, the MGM scope is removed from VeonDagger;
    // a failure is also logged.
    rxSubscriptions.add(
      VeonDagger.getInstance(this).getComponent(MgmComponent.class).getInvitationInteractor()
                .refreshInvitationState().subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(this::restartMgmScope, this::handleMgmError));
  }

  private void restartMgmScope() {
    VeonDagger.getInstance(this).remove(ScopeGroup.getClassFromValue(ScopeGroup.MGM));
  }

  private void handleMgmError(Throwable throwable) {
    VeonDagger.getInstance(this).remove(ScopeGroup.getClassFromValue(ScopeGroup.MGM));
    Logger.warn(throwable);
  }

  /**
   * The class-name tag is how dismissTooltip, onInAppCommFragmentCloseButtonClicked and
   * launchVoIpCall find this fragment later.
   */
  private void showMainButtonFragment() {
    getSupportFragmentManager().beginTransaction()
                               .replace(R.id.content, new MainButtonFragment(),
                                 MainButtonFragment.class.getSimpleName()).commit();
    // Stays true only until the next onPostResume, which resets it.
    setInForeground(true);
  }

  @Override
  public void onBackPressed() {
    Window window = getWindow();
    // Hides the soft keyboard of whatever view has focus before back is handled.
    if (window != null) {
      View view = window.getCurrentFocus();
      if (view != null) {
        UiUtils.toggleKeyboard(view, false);
      }
    }

    // The back press reaches the base class only when MiscUtils reports the content fragment as
    // unlocked; otherwise it is consumed.
    if (MiscUtils.isFragmentUnlocked(this, R.id.content)) {
      super.onBackPressed();
    }
  }

  /**
   * -1 marks a missing id: an intent without extras, or with no EXTRA_CONVERSATION_ID, finishes
   * the activity instead of navigating.
   */
  private void openConversationFromIntent(Intent intent) {
    long conversationId = -1;
    boolean openSearch = false;
    String searchText = null;

    Bundle extras;
    if (intent != null && (extras = intent.getExtras()) != null) {
      conversationId = extras.getLong("EXTRA_CONVERSATION_ID", -1);
      openSearch = extras.getBoolean("EXTRA_OPEN_SEARCH");
      searchText = extras.getString("EXTRA_SEARCH_TEXT");
    }

    if (conversationId == -1) {
      Logger.debug("startConversation: no id", new Object[0]);
      finish();
    } else {
      navigator.openConversation(conversationId, openSearch, searchText);
    }
  }

  @Override
  protected void onStart() {
    super.onStart();
    // Device info is sent on both start and stop, so both state changes are reported.
    ConnectionManager.sendDeviceInfoUpdate(getApplicationContext());
    BadgeManager.getInstance().resetBadge(this);
  }

  @Override
  protected void onStop() {
    super.onStop();
    ConnectionManager.sendDeviceInfoUpdate(getApplicationContext());
  }
  /**
   * Navigation
   */

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void on(Nothing event) {
    // Pops every entry above the first back-stack entry and keeps that entry, then runs the pops
    // synchronously.
    android.support.v4.app.FragmentManager fragmentManager = getSupportFragmentManager();
    fragmentManager.popBackStack(fragmentManager.getBackStackEntryAt(0).getId(), 0);
    fragmentManager.executePendingTransactions();
  }

  /**
   * Runs on a background thread, so the UserStore lookup stays off the main thread; no matching
   * user ends the handler.
   */
  @Subscribe(threadMode = ThreadMode.ASYNC)
  public void on(PhoneString phoneString) {

    User userId = UserStore.findByIdentifier(getApplicationContext(), phoneString.getText());
    if (userId == null) {
      return;
    }

    ContactQueries.observeContactForUser(getApplicationContext(), userId)
                  .subscribeOn(DbScheduler.scheduler).subscribe(new LoggingObserver() {

      @Override
      public void onNext(Object o) {
        handleNext((Contact) o);
      }

      public void handleNext(Contact contact) {
        // Each non-null contact the query emits is posted as a PhoneIdObject carrying its id.
        if (contact != null) {
          org.greenrobot.eventbus.EventBus.getDefault().post(new PhoneIdObject(contact.getId()));
        }
      }
    });
  }

  /**
   * App lifecycle
   */

  @Override
  protected void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    Logger.debug("onNewIntent: %s", intent);
    // Stored with setIntent so the deferred replay in onResume sees the newest intent.
    updateIntent(intent);
    if (checkLoginAndOnboarding()) {
      return;
    }
    // The no-op runnable is passed because the main fragment is already in place.
    handleIntent(intent, EmptyRunnable.INSTANCE);
  }

  private void updateIntent(Intent intent) {
    setIntent(intent);
  }

  /**
   * The runnable runs before anything else, whether or not the intent is null; a null intent stops
   * after it.
   */
  private void handleIntent(Intent intent, Runnable onNothingRunnable) {
    if (intent == null) {
      onNothingRunnable.run();
      Logger.debug("handleIntent: null");
      return;
    } else {
      onNothingRunnable.run();
    }
    processIntent(intent);
  }

  private void processIntent(Intent intent) {
    Logger.debug("handleIntent: %b", pendingSetContent);

    // Intents are dropped while the main fragment is deferred or after fragment state has been
    // saved; only the deferred case is replayed, by onResume.
    if (pendingSetContent || getSupportFragmentManager().isStateSaved()) {
      return;
    }

    String scheme = intent.getScheme();
    Uri uri = intent.getData();
    // A veonapp scheme goes to handleDeepLink alone; extras on such an intent are ignored.
    if (!TextUtils.isEmpty(scheme) && scheme.equals("veonapp")) {

      handleDeepLink(uri);
      return;
    }

    // -1 and 0 stand for absent values in the checks below.
    boolean startCall = intent.getBooleanExtra("EXTRA_START_CALL", false);
    long conversationId = intent.getLongExtra("EXTRA_CONVERSATION_ID", -1);
    long combinedUserId = intent.getLongExtra("EXTRA_COMBINED_USER_ID", -1);
    String offerId = intent.getStringExtra("offerid");
    int navigateToTab = intent.getIntExtra("navigateToTab", 0);

    Logger.debug("handleIntent: %b, %d, %s", startCall, conversationId, offerId);

    // Only one branch runs. For example, an intent with both offerid and navigateToTab opens the
    // offer and the tab is ignored.
    if (startCall) {
      handleButtonUser(intent);
    } else if (conversationId != -1) {
      openConversationFromIntent(intent);
    } else if (offerId != null) {
      final String page = intent.getStringExtra("page");

      // The push-click analytics event is sent asynchronously once the offer and channel load;
      // openOfferOnPage below runs at once without waiting for it.
      ContentOfferStore.observeWithOfferChannel(this, offerId).subscribeOn(rx.schedulers.Schedulers.io())
                       .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                       .subscribe(new LoggingObserver() {

                         @Override
                         public void onNext(Object o) {
                           handleNext((Pair) o);
                         }

                         public void handleNext(final Pair<ContentOfferItem, OfferChannelItem> offerPair) {
                           // The sub-category is the invite-contacts name only when page equals it
                           // exactly, and empty otherwise.
                           final String contentSubCategory =
                             AnalyticsContract.ContentType.INVITE_CONTACTS.getContentTypeName().equals(page)
                             ? AnalyticsContract.ContentType.INVITE_CONTACTS.getContentTypeName() : "";

                           final ContentOfferItem offer = offerPair.first;

                           // An offer missing from the store is still tracked, with empty channel
                           // and category and a text content type.
                           if (offer == null) {
                             Logger.debug("No offer for %s", offerId);
                             AnalyticsTracker.trackContentEvent("PUSH_CLICKED",
                                               "", "",
                                               Content.EventType.STORY,
                                               contentSubCategory,
                                               AnalyticsContract.Category.OFFERS.getCategoryName(),
                                               Content.EventContentType.TEXT, "");
                           } else {
                             Content.EventType type =
                               NullSafeChecks.isAnyOf("story", offer.getThumbnailUrl()) ? Content.EventType.STORY : Content.EventType.OFFER;

                             final OfferChannelItem channel = offerPair.second;
                             AnalyticsTracker.trackContentEvent("PUSH_CLICKED",
                                               channel == null ? "" : channel.getName(),
                                               offer.getCategory(),
                                               type,
                                               contentSubCategory,
                                               AnalyticsContract.Category.OFFERS.getCategoryName(),
                                               ImageUtils.getContentType(offer), "");
                           }
                         }
                       });

      openOfferOnPage(offerId, page);
    } else {
      // The tab is stored on MainButtonFragment before the main screen opens; a non-zero tab takes
      // precedence over the user id.
      if (navigateToTab != 0) {
        MainButtonFragment.setPendingTab(navigateToTab);
        navigator.openMain();
      } else if (combinedUserId != -1) {
        navigator.navigate(UserProfileFragment.newInstance(combinedUserId));
      }
    }
  }

  /**
   * Dispatches on the URI host. For example, host channel with offerid=42 calls
   * openOfferOnPage("42", "channel"), while host channel with only id=7 opens the official account
   * 7. An unknown host with offerid=5, such as chatstream, becomes openOfferOnPage("5",
   * "chatstream"), which selects the chats tab.
   */
  private void handleDeepLink(Uri uri) {
    Logger.warn("Open deeplink: %s", uri);
    String offerId;
    if (uri == null) {
      return;
    }
    final String host = uri.getHost();
    if (StringUtils.isNullOrEmpty(host)) {
      return;
    }

    switch (host) {
      case "channel":
        offerId = uri.getQueryParameter("offerid");
        if (StringUtils.isNullOrEmpty(offerId)) {
          final String id = uri.getQueryParameter("id");
          if (!StringUtils.isNullOrEmpty(id)) {
            startActivity(OfficialAccountActivity.openOAIntent(getApplicationContext(), id));
          }
        } else {
          openOfferOnPage(offerId, host);
        }
        break;
      case "invitecontacts":
        openInviteContacts();
        break;
      case "offer":
      case "story":
        // The offer and story hosts both open the id as a story page; an empty id does nothing.
        final String id = uri.getQueryParameter("id");
        if (!StringUtils.isNullOrEmpty(id)) {
          openContent(id, AnalyticsContract.ContentType.STORY_PAGE.getContentTypeName());
        }
        break;
      default:
        offerId = uri.getQueryParameter("offerid");
        if (StringUtils.isNullOrEmpty(offerId)) {
          Logger.warn("Open deeplink: offerId is empty");
          return;
        }
        openOfferOnPage(offerId, host);
        break;
    }
  }

  private void openInviteContacts() {
    // No observeOn is applied, so both callbacks run on the computation scheduler.
    contentRepository.getInviteContactsId().subscribeOn(io.reactivex.schedulers.Schedulers.computation())
                     .subscribe(this::postInviteContacts, this::onInviteError);
  }

  private void postInviteContacts(Long id) {
    navigator.on(new ConversationRef(id,
                                     AnalyticsContract.ContentType.INVITE_CONTACTS.getContentTypeName()));
  }

  /**
   * The cast picks the PhoneBlank overload of navigator.on when the id lookup fails.
   */
  private void onInviteError(Throwable throwable) {
    navigator.on((PhoneBlank) null);
  }

  private void openOfferOnPage(String offerId, final String page) {
    Logger.debug("openOfferOnPage: %s, %s", offerId, page);

    // Returns only when both are empty; an empty offer id with a page, such as invitecontacts,
    // still continues.
    if (TextUtils.isEmpty(offerId) && TextUtils.isEmpty(page)) {
      Logger.warn("Open offer: invalid params");
      return;
    }

    // A null page becomes "" only for the switch: it falls to the default branch, which passes the
    // original null as the page name.
    switch (page == null ? "" : page) {
      case "channel":
        // Selects the contacts tab for when the main fragment next opens, posts a PhoneMarker,
        // then opens the content.
        MainButtonFragment.setPendingTab(R.id.tab_contacts);
        org.greenrobot.eventbus.EventBus.getDefault().post(new PhoneMarker());
        openContent(offerId, AnalyticsContract.ContentType.CHANNEL.getContentTypeName());
        break;
      case "chatstream":
        MainButtonFragment.setPendingTab(R.id.tab_chats);
        openContent(offerId, AnalyticsContract.ContentType.CHAT_INDEX.getContentTypeName());
        break;
      case "myveon":
        MainButtonFragment.setPendingTab(R.id.tab_my_profile);
        openContent(offerId, AnalyticsContract.ContentType.MY_VEON.getContentTypeName());
        break;
      case "selfcarelist":
      case "selfcaredetails":
        // self-care pages are not opened from here
        break;
      case "invitecontacts":
        openInviteContacts();
        break;
      default:
        openContent(offerId, page);
    }
  }

  private void openContent(String offerId, final String pageName) {
    Logger.debug("openOffer: %s", offerId);
    startActivity(ContentActivity.openContentIntent(getApplicationContext(), offerId, pageName));
  }

  private void handleButtonUser(Intent intent) {
    String phoneId = intent.getStringExtra("EXTRA_BUTTON_USER");
    // A call starts only when the intent carries EXTRA_BUTTON_USER.
    if (phoneId != null) {
      getPresenter().startCall(phoneId);
    }
  }

  @Override
  protected void onResume() {
    super.onResume();

    // Repeated on every resume, so a user logged out while paused is sent to LogoutActivity.
    if (checkLoginAndOnboarding()) {
      return;
    }

    if (pendingSetContent) {
      // The flag must be cleared before processIntent, which returns early while it is true.
      pendingSetContent = false;
      Logger.debug("pendingSetContent");
      showMainButtonFragment();
      processIntent(getIntent());
    }

    subscribeStories();

    if (identityManager.getIdentity() == null) {
      // analyticsTracker.launchFinished is reported only when no identity is stored.
      analyticsTracker.launchFinished();
    }

    Logger.debug("Getting location after coming to foreground.");
    // Location is updated both here and in onPause, so each foreground and background transition
    // triggers one update.
    updateLocation();
  }

  @Override
  protected void onPostResume() {
    super.onPostResume();

    // Ends the foreground window opened by showMainButtonFragment.
    if (isInForeground()) {
      setInForeground(false);
    }
  }

  /**
   * Returns true when the caller must stop: a logged-out user goes to LogoutActivity and this
   * activity finishes; otherwise OnboardingGate decides.
   */
  private boolean checkLoginAndOnboarding() {
    if (!authManager.isLoggedIn()) {
      startActivity(new Intent(this, LogoutActivity.class));
      finish();
      return true;
    }

    return OnboardingGate.startOnboardingIfNeeded(this);
  }

  @Override
  protected void onPause() {

    Logger.debug("Getting location before going to background.");
    updateLocation();
    super.onPause();
  }

  private void updateLocation() {
    // Fire-and-forget: the result is ignored and the subscription is kept only so onDestroy can
    // dispose it.
    disposables.add(locationTracker.execute().subscribeOn(io.reactivex.schedulers.Schedulers.computation()).subscribe());
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Both containers are released after super.onDestroy; any subscription added later is cut off
    // immediately.
    rxSubscriptions.unsubscribe();
    disposables.dispose();
  }

  @Override
  public void onSearchClicked(long chatId) {
    UiUtils.replaceWithFade(getSupportFragmentManager(), R.id.content,
                            SearchFragment.newInstance(chatId), null);
  }

  /**
   * Tooltip
   */

  @Override
  public void dismissTooltip() {
    // Finds the fragment by the tag set in showMainButtonFragment; a missing fragment fails the
    // instanceof check and nothing happens.
    Fragment fragment =
      getSupportFragmentManager().findFragmentByTag(MainButtonFragment.class.getSimpleName());
    if (fragment instanceof MainButtonFragment) {
      ((MainButtonFragment) fragment).dismissTooltip();
    }
  }

  @Override
  public void onShowCampaigns() {
    // The campaign is shown only for the global package, and only when remote config enables
    // in-app feedback.
    if (BuildProvider.isGlobalPackage(this) &&
        VeonRemoteConfig.INSTANCE.getShouldShowInAppFeedback()) {

      com.lorrovia.sdk.ubform.Lorrovia.getInstance(this).showCampaign(this, getString(R.string.config_lorrovia_campaing_id));
    }
  }

  /**
   * The closed banner is the communication feed the main fragment showed.
   */
  @Override
  public void onInAppCommFragmentCloseButtonClicked() {
    Fragment fragment =
      getSupportFragmentManager().findFragmentByTag(MainButtonFragment.class.getSimpleName());
    if (fragment instanceof MainButtonFragment) {
      ((MainButtonFragment) fragment).removeCommunicationFeed();
    }
  }

  /**
   * A user is new until the account created during onboarding has been prepared once.
   */
  public boolean isNewUser() {
    // False while prefsRepository has not yet been injected.
    return prefsRepository != null && prefsRepository.isAccountCreated();
  }

  /**
   * Shown by screens that need the network (the map's value proposition) when there is none.
   */
  public void showNoConnectionError() {
    Toast.makeText(this, R.string.no_internet, Toast.LENGTH_LONG).show();
  }

  /**
   * Does not start a call itself; it only switches the main fragment, when present, to its map
   * tab.
   */
  public void launchVoIpCall() {
    Fragment fragment =
      getSupportFragmentManager().findFragmentByTag(MainButtonFragment.class.getSimpleName());
    if (fragment instanceof MainButtonFragment) {
      ((MainButtonFragment) fragment).showMapTab();
    }
  }
}
