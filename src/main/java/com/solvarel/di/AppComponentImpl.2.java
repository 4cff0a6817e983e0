package com.solvarel.di;

import android.app.Application;
import com.solrevik.button.Button;
import com.solrevik.button.fcm.VeonFirebaseInstanceIDService;
import com.solrevik.button.fcm.VeonFirebaseMessagingService;
import com.solrevik.button.main.fragments.MainButtonFragment;
import com.solrevik.button.main.presenters.main.MainFragmentPresenter;
import com.solrevik.button.stories.authorization.ConfirmLogoutActivity;
import com.solrevik.button.stories.friends.fragments.PreviewSendInviteFragment;
import com.solvarel.chat.interactors.processors.ConversationMessageProcessor;
import com.solvarel.chat.push.ChatPushReceiver;
import com.solvarel.consents.network.ConsentsApi;
import com.solvarel.content.contentfull.ContentfulApi;
import com.solvarel.encrypted.VeonEncryptedDatabase;
import com.solvarel.events.EventsApi;
import com.solvarel.partners.audio.AudioPlaylistLayout;
import com.solvarel.payment.api.OrderApi;
import com.solvarel.payment.api.PaymentApi;
import com.solvarel.payment.api.PaymentOptionsApi;
import com.solvarel.uploader.UploadService;
import com.solvarel.veon.BaseApplication;
import com.solvarel.veon.FirebasePushRawStanzaReceiver;
import com.solvarel.voip.rtc.VoipService;
import java.util.Set;

import javax.inject.Provider;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Root dependency graph for the application. It holds one Provider or MembersInjector per binding.
 * Nested builder classes are inner (non-static) classes, so the child components they create can
 * reach this instance's fields through AppComponentImpl.this.
 */
public final class AppComponentImpl implements AppComponent {
  /**
   * Provider fields are not final because they are assigned in the init helper methods. Java only
   * allows final fields to be assigned directly in a constructor or initializer. Until
   * construction finishes, any of these fields may still be null.
   */
  private Provider<Application> applicationProvider;

  private Provider<com.solvarel.common.dagger.component.EntityBuilder<?>> entityBuilderProvider;

  private final class ContactsComponentBuilder implements com.solvarel.home.contacts.component.CombinedContactsComponent.Builder {
    @Override
    public com.solvarel.common.model.Entity getEntity() {
      // Each call builds a new ContactsComponentImpl, and nothing is cached. A caller that needs
      // one shared contacts component for a scope must keep the returned value itself.
      return build();
    }

    public com.solvarel.home.contacts.component.CombinedContactsComponent build() {
      return new ContactsComponentImpl(this);
    }
  }

  private final class VoipComponentBuilder implements com.solvarel.voip.di.VoipSubcomponent.Builder {
    @Override
    public com.solvarel.common.model.Entity getEntity() {
      // Each call builds a new VoipComponent. Two calls never return the same child, so any state
      // held in the child is not shared between them.
      return build();
    }

    public com.solvarel.voip.di.VoipSubcomponent build() {
      return new VoipComponent(this);
    }
  }

  private final class ChannelsBuilder implements com.solvarel.content.channels.di.ChannelsListComponent.Builder {
    @Override
    public com.solvarel.common.model.Entity getEntity() {
      // Each call builds a new ChannelsListComponentImpl. Callers keep the returned entity if they
      // need the same instance again.
      return build();
    }

    public com.solvarel.content.channels.di.ChannelsListComponent build() {
      return new ChannelsListComponentImpl(this);
    }
  }

  /**
   * Child component whose only job is to inject AudioPlaylistLayout. Its single dependency comes
   * from the parent graph, so it depends on the parent being fully constructed.
   */
  private final class AudioPlaylistComponentImpl implements com.solvarel.partners.audio.AudioPlaylistComponent {
    private dagger.MembersInjector<AudioPlaylistLayout> audioPlaylistLayoutMembersInjector;

    /**
     * Private constructor, so only code in this file can create the child. The builder passed in
     * carries no state that initialize reads.
     */
    private AudioPlaylistComponentImpl(AudioPlaylistComponentBuilder builder) {
      assert builder != null;
      initialize(builder);
    }

    private void initialize(AudioPlaylistComponentBuilder builder) {
      // Reads audioPlayerProvider from the parent at the time this child is built, and keeps that
      // reference. A child built before the parent's init steps have assigned the field would hold
      // null instead.
      audioPlaylistLayoutMembersInjector =
          com.solvarel.partners.audio.AudioPlaylistLayout_MembersInjector.create(AppComponentImpl.this.audioPlayerProvider);
    }

    @Override
    public void inject(AudioPlaylistLayout layout) {
      // Sets the injected members on the given layout and returns nothing. This child keeps no
      // reference to the layout after the call.
      audioPlaylistLayoutMembersInjector.injectMembers(layout);
    }
  }

  private final class AudioPlaylistComponentBuilder implements com.solvarel.partners.audio.AudioPlaylistComponent.Builder {
    @Override
    public com.solvarel.common.model.Entity getEntity() {
      // Each call builds a new AudioPlaylistComponentImpl, and with it a new members injector
      // bound to the parent's current audioPlayerProvider.
      return build();
    }

    @Override
    public com.solvarel.partners.audio.AudioPlaylistComponent build() {
      return new AudioPlaylistComponentImpl(this);
    }
  }

  /**
   * The concrete implementation and the interface it is exposed as have separate fields. The type
   * a dependent is wired to decides which field it reads; the same pattern repeats throughout this
   * class.
   */
  private Provider<com.solvarel.providers.DeviceInfoProviderImpl> deviceInfoProviderImplProvider;

  private Provider<com.solvarel.common.providers.DeviceInfoProvider> deviceInfoProviderProvider;

  private Provider<com.solvarel.common.prefs.reactive.ReactivePreferences> reactivePreferencesProvider;

  private Provider<com.solvarel.xmpp.XmppSession> xmppSessionProvider;

  private Provider<com.solvarel.xmpp.interactors.XmppExecuteOnInitUseCase> xmppSessionOnInitProvider;

  private Provider<com.solvarel.xmpp.XmppChatStateManager> xmppChatStateManagerProvider;

  private Provider<com.solvarel.xmpp.interactors.XmppExecuteOnInitUseCase> chatStateManagerOnInitProvider;

  private Provider<com.solvarel.db.chat.dao.MessageDao> messageDaoProvider;

  private Provider<com.solvarel.chat.interactors.processors.MarkableMessageProcessor> markableMessageProcessorProvider;

  private Provider<com.solvarel.chat.interactors.processors.DeliveredMessageProcessor> deliveredMessageProcessorProvider;

  private Provider<com.solvarel.chat.interactors.processors.DisplayedMessageProcessor> displayedMessageProcessorProvider;

  private Provider<com.solvarel.chat.interactors.processors.ChatStateMessageProcessor> chatStateMessageProcessorProvider;

  private Provider<com.solvarel.chat.interactors.processors.GroupMessageProcessor> groupMessageProcessorProvider;

  private Provider<ConversationMessageProcessor> conversationMessageProcessorProvider;

  private Provider<com.solvarel.chat.interactors.processors.MessageProcessorChain> messageProcessorChainProvider;

  private Provider<com.solvarel.chat.interactors.ChatConversationRepository> chatConversationRepositoryProvider;

  private Provider<com.solvarel.chat.interactors.ChatGroupRepository> chatGroupRepositoryProvider;

  private Provider<com.solvarel.encrypted.passphrase.PassphraseProvider> passphraseProviderProvider;

  private Provider<com.solvarel.chat.interactors.ChatMessageSender> chatMessageSenderProvider;

  private Provider<com.solvarel.xmpp.StanzaStreamService<com.solvarel.xmpp.model.XmppErrorMessage>> errorMessageStreamProvider;

  private Provider<com.solvarel.xmpp.service.XmppErrorMessageService> xmppErrorMessageServiceProvider;

  private Provider<com.solvarel.common.service.InternalService> errorMessageInternalServiceProvider;

  /**
   * Set of internal services. As with every Set binding here, iteration order is not guaranteed by
   * the type, and duplicates by equals collapse into one entry.
   */
  private Provider<Set<com.solvarel.common.service.InternalService>> internalServicesProvider;

  private Provider<com.solvarel.common.instrumentation.ThreadSwitch> threadSwitchProvider;

  private Provider<com.solvarel.common.instrumentation.Instrumentation> threadSwitchInstrumentationProvider;

  private Provider<com.solvarel.instrumentations.AnalyticsInstrumentation> analyticsInstrumentationProvider;

  /**
   * Typed as Instrumentation rather than the concrete class, which lets the same object be a
   * member of the Set<Instrumentation> below. The concrete-typed field above stays available to
   * dependents that need the class itself.
   */
  private Provider<com.solvarel.common.instrumentation.Instrumentation> analyticsInstrumentationBindingProvider;

  private Provider<com.solvarel.instrumentations.CrashInstrumentation> crashInstrumentationProvider;

  private Provider<com.solvarel.common.instrumentation.Instrumentation> crashInstrumentationBindingProvider;

  private Provider<com.solvarel.instrumentations.ConnectionStateInstrumentation> connectionStateInstrumentationProvider;

  private Provider<com.solvarel.common.instrumentation.Instrumentation> connectionStateInstrumentationBindingProvider;

  private Provider<com.solvarel.instrumentations.GlideInstrumentation> glideInstrumentationProvider;

  private Provider<com.solvarel.common.instrumentation.Instrumentation> glideInstrumentationBindingProvider;

  private Provider<com.solvarel.instrumentations.LorroviaInstrumentation> lorroviaInstrumentationProvider;

  private Provider<com.solvarel.common.instrumentation.Instrumentation> lorroviaInstrumentationBindingProvider;

  /**
   * Set that gathers the Instrumentation-typed bindings. Adding an instrumentation needs both a
   * concrete field and an Instrumentation-typed field feeding this set.
   */
  private Provider<Set<com.solvarel.common.instrumentation.Instrumentation>> instrumentationsProvider;

  private Provider<com.solvarel.common.instrumentation.InstrumentationGroup> instrumentationGroupProvider;

  /**
   * Exposes the instrumentation group itself under the Instrumentation type, separate from the set
   * of members it is built from.
   */
  private Provider<com.solvarel.common.instrumentation.Instrumentation> instrumentationGroupBindingProvider;

  private Provider<com.solvarel.db.multimedia.dao.ContentsDao> contentsDaoProvider;

  private Provider<com.solvarel.db.multimedia.dao.OfferPromoDao> offerPromoDaoProvider;

  private Provider<com.solvarel.content.repositories.ContentsRepositoryImpl> contentsRepositoryImplProvider;

  private Provider<com.solvarel.content.repositories.ContentsRepository> contentsRepositoryProvider;

  private Provider<com.solvarel.instrumentations.ContentSyncInstrumentation> contentSyncInstrumentationProvider;

  private Provider<com.solvarel.common.instrumentation.StartupInstrumentation> contentSyncStartupInstrumentationProvider;

  private Provider<com.solvarel.xmpp.XmppCarbonsManager> xmppCarbonsManagerProvider;

  private Provider<com.solvarel.xmpp.interactors.XmppExecuteOnInitUseCase> carbonsManagerOnInitProvider;

  private Provider<com.solvarel.db.chat.dao.ConversationDao> conversationDaoProvider;

  private Provider<com.solvarel.repositories.support.SupportChatStorage> supportChatStorageProvider;

  private Provider<com.solvarel.repositories.support.SupportChatRepositoryImpl> supportChatRepositoryImplProvider;

  private Provider<com.solvarel.repositories.SupportChatRepository> supportChatRepositoryProvider;

  private Provider<com.solvarel.chat.details.support.usecases.cws.CreateCwsConversationIfNeededUseCase> createCwsConversationIfNeededUseCaseProvider;

  private Provider<com.solvarel.xmpp.XmppRosterManager> xmppRosterManagerProvider;

  private Provider<com.solvarel.xmpp.interactors.XmppExecuteOnInitUseCase> rosterManagerOnInitProvider;

  private Provider<com.solvarel.xmpp.interactors.CarbonsInteractor> carbonsInteractorProvider;

  private Provider<com.solvarel.xmpp.interactors.XmppExecuteOnInitUseCase> carbonsInteractorOnInitProvider;

  private Provider<com.solvarel.xmpp.interactors.ChatInteractor> chatInteractorProvider;

  private Provider<com.solvarel.xmpp.interactors.XmppExecuteOnInitUseCase> chatInteractorOnInitProvider;

  private Provider<com.solvarel.xmpp.interactors.DiscoInteractor> discoInteractorProvider;

  private Provider<com.solvarel.xmpp.interactors.XmppExecuteOnInitUseCase> discoInteractorOnInitProvider;

  private Provider<com.solvarel.xmpp.interactors.PingInteractor> pingInteractorProvider;

  private Provider<com.solvarel.xmpp.interactors.XmppExecuteOnInitUseCase> pingInteractorOnInitProvider;

  /**
   * Collected into a Set, so the type gives no ordering guarantee for the on-init use cases, and
   * equal elements collapse into one. Anything that must run in sequence cannot depend on
   * iteration order here.
   */
  private Provider<Set<com.solvarel.xmpp.interactors.XmppExecuteOnInitUseCase>> xmppOnInitUseCasesProvider;

  private Provider<com.solvarel.xmpp.service.XmppMessagingService> xmppMessagingServiceProvider;

  private Provider<com.solvarel.common.service.InternalService> xmppMessagingInternalServiceProvider;

  private Provider<com.solvarel.chat.interactors.MessageUseCase> messageUseCaseProvider;

  private Provider<com.solvarel.chat.notification.display.NotificationDisplay> notificationDisplayProvider;

  private Provider<com.solvarel.chat.badge.UnreadCounterImpl> unreadCounterImplProvider;

  private Provider<com.solvarel.chat.push.ChatPushHandler> chatPushHandlerProvider;

  private Provider<com.solvarel.chat.badge.UnreadCounter> unreadCounterProvider;

  private Provider<com.solvarel.chat.interactors.GroupUseCase> groupUseCaseProvider;

  private Provider<VeonEncryptedDatabase> encryptedDatabaseProvider;

  /**
   * A MembersInjector fills the fields of an object that was created elsewhere, as opposed to a
   * Provider, which creates the object. It is used for classes whose instances are constructed
   * outside this graph.
   */
  private dagger.MembersInjector<MainFragmentPresenter> mainFragmentPresenterMembersInjector;

  private Provider<com.solvarel.home.contacts.bl.invite.ContactsInviteUseCaseImpl> contactsInviteUseCaseImplProvider;

  private Provider<com.solvarel.home.contacts.bl.invite.ContactsInviteUseCase> contactsInviteUseCaseProvider;

  private dagger.MembersInjector<PreviewSendInviteFragment> previewSendInviteFragmentMembersInjector;

  private Provider<Converter.Factory> converterFactoryProvider;

  private Provider<Retrofit> retrofitProvider;

  private Provider<EventsApi> eventsApiProvider;

  private Provider<com.solvarel.common.android.context.AppInfoProvider> appInfoProviderProvider;

  private Provider<com.solvarel.providers.LocationProviderImpl> locationProviderImplProvider;

  private Provider<com.solvarel.providers.LocationProvider> locationProviderProvider;

  private Provider<com.solvarel.location.LocationUpdaterImpl> locationUpdaterImplProvider;

  private Provider<com.solvarel.location.LocationUpdater> locationUpdaterProvider;

  private Provider<okhttp3.u> contentfulOkHttpProvider;

  private Provider<ContentfulApi> contentfulApiProvider;

  private Provider<com.solvarel.content.settings.ContentSettings> contentSettingsProvider;

  private Provider<com.solvarel.content.contentfull.ContentfulEntryMapper> contentfulEntryMapperProvider;

  private Provider<com.solvarel.content.contentfull.ContentfulEntryParser> contentfulEntryParserProvider;

  private Provider<com.solvarel.common.android.utils.ActionTrackerImpl> actionTrackerImplProvider;

  private Provider<com.solvarel.common.android.utils.ActionTracker> actionTrackerProvider;

  private Provider<com.solvarel.content.contentfull.ContentfulSync> contentfulSyncProvider;

  private Provider<com.solvarel.repositories.ProfileSettingsRepository> profileSettingsRepositoryProvider;

  private dagger.MembersInjector<Button> buttonMembersInjector;

  private dagger.MembersInjector<ConfirmLogoutActivity> confirmLogoutActivityMembersInjector;

  private Provider<com.solvarel.content.contentfull.ContentfulAssetSync> contentfulAssetSyncProvider;

  private Provider<com.solvarel.content.contentfull.ContentfulSpaceSync> contentfulSpaceSyncProvider;

  private Provider<com.solvarel.content.contentfull.ContentfulStoriesSync> contentfulStoriesSyncProvider;

  private Provider<com.solvarel.instrumentations.LoggingInstrumentation> loggingInstrumentationProvider;

  private Provider<com.solvarel.common.instrumentation.StartupInstrumentation> loggingStartupInstrumentationProvider;

  private Provider<com.solvarel.instrumentations.ConfigInstrumentation> configInstrumentationProvider;

  private Provider<com.solvarel.common.instrumentation.StartupInstrumentation> configStartupInstrumentationProvider;

  private Provider<com.solvarel.instrumentations.PushInstrumentation> pushInstrumentationProvider;

  private Provider<com.solvarel.common.instrumentation.StartupInstrumentation> pushStartupInstrumentationProvider;

  /**
   * Set of startup instrumentations. Nothing in the Set type fixes their order, so startup work
   * that depends on another must not rely on the order they are iterated.
   */
  private Provider<Set<com.solvarel.common.instrumentation.StartupInstrumentation>> startupInstrumentationsProvider;

  private Provider<com.solvarel.common.instrumentation.InstrumentationManager> instrumentationManagerProvider;

  private Provider<com.solrevik.button.ForegroundTrackerImpl> foregroundTrackerImplProvider;

  private Provider<com.solrevik.button.ForegroundTracker> foregroundTrackerProvider;

  private Provider<com.solvarel.analytics.core.AnalyticsService> analyticsServiceProvider;

  private Provider<com.solvarel.common.analytics.ApplicationPerformanceTracker> applicationPerformanceTrackerProvider;

  /**
   * BaseApplication is created before any graph exists, so its fields can only be filled
   * afterwards through this injector. The fields stay unset until inject runs.
   */
  private dagger.MembersInjector<BaseApplication> baseApplicationMembersInjector;

  private Provider<com.solvarel.common.android.fragment.ScopeFinisher> scopeFinisherProvider;

  private Provider<com.solvarel.home.data.RegisterForContactChangesUseCase> registerForContactChangesUseCaseProvider;

  private Provider<com.solvarel.contacts.ContactsManagerImpl> contactsManagerImplProvider;

  private Provider<com.solvarel.contacts.data.ContactsManager> contactsManagerProvider;

  private Provider<com.solvarel.contacts.data.PhoneNormalizerImpl> phoneNormalizerImplProvider;

  private Provider<com.solvarel.contacts.data.PhoneNormalizer> phoneNormalizerProvider;

  private Provider<com.solvarel.contacts.data.ContactsLoader> contactsLoaderProvider;

  private Provider<com.solvarel.home.HomeInteractor> homeInteractorProvider;

  private Provider<com.solvarel.home.HomePresenter> homePresenterProvider;

  private dagger.MembersInjector<MainButtonFragment> mainButtonFragmentMembersInjector;

  private Provider<com.solvarel.repositories.MessagesStore> messagesStoreProvider;

  private Provider<com.solvarel.repositories.MessagesRepositoryImpl> messagesRepositoryImplProvider;

  private Provider<com.solvarel.repositories.MessagesRepository> messagesRepositoryProvider;

  private Provider<com.solvarel.encrypted.keys.DatabaseKeyProvider> databaseKeyProviderProvider;

  private Provider<com.solvarel.voip.VoipClient> voipClientProvider;

  private dagger.MembersInjector<VoipService> voipServiceMembersInjector;

  private Provider<com.solvarel.xmpp.interactors.FirebaseStanzaUseCase> chatFirebaseStanzaUseCaseProvider;

  private Provider<com.solvarel.voip.cdr.FirebaseCallDetailsRecordUseCase> firebaseCallDetailsRecordUseCaseProvider;

  private Provider<com.solvarel.xmpp.interactors.FirebaseStanzaUseCase> callFirebaseStanzaUseCaseProvider;

  /**
   * Set of Firebase stanza use cases. Chat and call both contribute one element each through their
   * own FirebaseStanzaUseCase-typed fields.
   */
  private Provider<Set<com.solvarel.xmpp.interactors.FirebaseStanzaUseCase>> firebaseStanzaUseCasesProvider;

  private Provider<com.solvarel.xmpp.interactors.FirebaseStanzaDispatcher> firebaseStanzaDispatcherProvider;

  private dagger.MembersInjector<FirebasePushRawStanzaReceiver> firebasePushRawStanzaReceiverMembersInjector;

  private Provider<com.solvarel.chat.push.ReceivedChatPushUseCaseImpl> receivedChatPushUseCaseImplProvider;

  private Provider<com.solvarel.chat.push.ReceivedChatPushUseCase> receivedChatPushUseCaseProvider;

  private dagger.MembersInjector<ChatPushReceiver> chatPushReceiverMembersInjector;

  private Provider<io.reactivex.y> schedulerProvider;

  private dagger.MembersInjector<com.solvarel.scheduler.ScheduledJobService> scheduledJobServiceMembersInjector;

  private dagger.MembersInjector<com.solrevik.button.utils.BadgeManager> badgeManagerMembersInjector;

  private Provider<com.solvarel.partners.audio.AudioPlayer> audioPlayerProvider;

  private Provider<com.solvarel.repositories.MediaRepository> mediaRepositoryProvider;

  private Provider<com.solvarel.content.contentfull.ContentfulFeedSync> contentfulFeedSyncProvider;

  private Provider<com.solvarel.content.usecases.offers.FetchOffersUseCaseImpl> fetchOffersUseCaseImplProvider;

  private Provider<com.solvarel.content.usecases.offers.FetchOffersUseCase> fetchOffersUseCaseProvider;

  private Provider<com.solvarel.content.usecases.offers.SyncOffersUseCaseImpl> syncOffersUseCaseImplProvider;

  private Provider<com.solvarel.content.usecases.offers.SyncOffersUseCase> syncOffersUseCaseProvider;

  private Provider<com.solrevik.button.media.services.MediaScanner> mediaScannerProvider;

  private Provider<com.solvarel.repositories.SqliteOfferRepository> sqliteOfferRepositoryProvider;

  private Provider<com.solvarel.repositories.OfferRepository> offerRepositoryProvider;

  private Provider<com.solvarel.chat.details.chat.viewmodels.ToolbarViewModelConverterImpl> toolbarViewModelConverterProvider;

  private Provider<com.solvarel.content.usecases.contents.LoadContentByIdUseCase> loadContentByIdUseCaseProvider;

  private dagger.MembersInjector<com.solrevik.button.stories.offers.presenter.OfferPresenter> offerPresenterMembersInjector;

  private Provider<com.solvarel.push.PushTokenListener> pushTokenListenerProvider;

  /**
   * Set of push token listeners. The dispatcher below is also exposed as a PushTokenListener
   * through a separate field.
   */
  private Provider<Set<com.solvarel.push.PushTokenListener>> pushTokenListenersProvider;

  private Provider<com.solvarel.push.PushTokenDispatcher> pushTokenDispatcherProvider;

  private Provider<com.solvarel.push.PushTokenListener> pushTokenDispatcherListenerProvider;

  private dagger.MembersInjector<VeonFirebaseInstanceIDService> veonFirebaseInstanceIDServiceMembersInjector;

  private dagger.MembersInjector<VeonFirebaseMessagingService> veonFirebaseMessagingServiceMembersInjector;

  private Provider<com.solvarel.providers.PushTokenProviderImpl> pushTokenProviderImplProvider;

  private Provider<com.solvarel.common.providers.PushTokenProvider> pushTokenProviderProvider;

  private Provider<com.solvarel.providers.FirebaseStatusProviderImpl> firebaseStatusProviderImplProvider;

  private Provider<com.solvarel.providers.FirebaseStatusProvider> firebaseStatusProviderProvider;

  private Provider<com.solvarel.repositories.ChatSettingsRepositoryImpl> chatSettingsRepositoryImplProvider;

  private Provider<com.solvarel.repositories.ChatSettingsRepository> chatSettingsRepositoryProvider;

  private Provider<com.solvarel.chat.details.chat.usecases.SendChatMessageUseCase> sendChatMessageUseCaseProvider;

  private dagger.MembersInjector<com.solrevik.button.stories.friends.activities.selectfriends.SelectFriendsPresenterImpl> selectFriendsPresenterImplMembersInjector;

  private dagger.MembersInjector<com.jaldatro.veon.sdk.bridge.SdkBridge> sdkBridgeMembersInjector;

  private Provider<com.solvarel.db.upload.UploadDao> uploadDaoProvider;

  private Provider<com.solvarel.uploader.UploadRepository> uploadRepositoryProvider;

  private Provider<com.solvarel.uploader.UploadQueue> uploadQueueProvider;

  private Provider<com.solvarel.uploader.SendUploadUseCase> sendUploadUseCaseProvider;

  private Provider<com.solvarel.uploader.SendAvatarUseCase> sendAvatarUseCaseProvider;

  private dagger.MembersInjector<UploadService> uploadServiceMembersInjector;

  private Provider<okhttp3.x> okHttpClientProvider;

  private dagger.MembersInjector<com.solvarel.utils.avatars.JidAvatarFetcher> jidAvatarFetcherMembersInjector;

  private Provider<com.solvarel.contacts.jidseq.LoadJidBySeqUseCase> loadJidBySeqUseCaseProvider;

  private dagger.MembersInjector<com.solvarel.utils.avatars.SeqAvatarFetcher> seqAvatarFetcherMembersInjector;

  private Provider<com.solvarel.identity.token.TokenRepositoryImpl> tokenRepositoryImplProvider;

  private Provider<com.solvarel.content.usecases.feeds.FeedPageParser> feedPageParserProvider;

  private Provider<com.solvarel.content.usecases.feeds.LoadFeedNextPageUseCaseImpl> loadFeedNextPageUseCaseImplProvider;

  private Provider<com.solvarel.content.usecases.feeds.LoadFeedNextPageUseCase> loadFeedNextPageUseCaseProvider;

  private Provider<com.solvarel.content.usecases.feeds.SaveFeedPageUseCaseImpl> saveFeedPageUseCaseImplProvider;

  private Provider<com.solvarel.content.usecases.feeds.SaveFeedPageUseCase> saveFeedPageUseCaseProvider;

  private Provider<com.solvarel.content.usecases.collections.FetchContentCollectionsUseCaseImpl> fetchContentCollectionsUseCaseImplProvider;

  private Provider<com.solvarel.content.usecases.collections.FetchContentCollectionsUseCase> fetchContentCollectionsUseCaseProvider;

  private Provider<com.solvarel.content.usecases.collections.FetchCollectionFeedUseCaseImpl> fetchCollectionFeedUseCaseImplProvider;

  private Provider<com.solvarel.content.usecases.collections.FetchCollectionFeedUseCase> fetchCollectionFeedUseCaseProvider;

  private Provider<com.solvarel.content.usecases.collections.LoadCollectionByIdUseCase> loadCollectionByIdUseCaseProvider;

  private Provider<com.solvarel.content.usecases.collections.SaveCollectionUseCase> saveCollectionUseCaseProvider;

  private Provider<com.solvarel.content.usecases.collections.FetchCollectionByIdUseCaseImpl> fetchCollectionByIdUseCaseImplProvider;

  private Provider<com.solvarel.content.usecases.collections.FetchCollectionByIdUseCase> fetchCollectionByIdUseCaseProvider;

  private Provider<com.solvarel.content.usecases.contents.FetchStaticOfferPromoUseCase> fetchStaticOfferPromoUseCaseProvider;

  private Provider<com.solvarel.content.usecases.contents.SaveContentUseCase> saveContentUseCaseProvider;

  private Provider<com.solvarel.content.usecases.contents.FetchContentM4ByIdUseCaseImpl> fetchContentM4ByIdUseCaseImplProvider;

  private Provider<com.solvarel.content.usecases.contents.FetchContentM4ByIdUseCase> fetchContentM4ByIdUseCaseProvider;

  private Provider<com.solvarel.content.usecases.contents.SaveContentM4UseCase> saveContentM4UseCaseProvider;

  private Provider<com.solvarel.content.usecases.contents.LoadContentM4ByIdUseCase> loadContentM4ByIdUseCaseProvider;

  private Provider<com.solvarel.content.usecases.contents.ContentPrefetcher> contentPrefetcherProvider;

  private Provider<com.solvarel.content.usecases.contents.ApplyForContentOfferUseCaseImpl> applyForContentOfferUseCaseImplProvider;

  private Provider<com.solvarel.content.usecases.contents.ApplyForContentOfferUseCase> applyForContentOfferUseCaseProvider;

  private Provider<com.solvarel.content.repositories.TheFeedRepositoryImpl> theFeedRepositoryImplProvider;

  private Provider<com.solvarel.content.repositories.TheFeedRepository> theFeedRepositoryProvider;

  private Provider<com.solvarel.content.usecases.thefeed.FetchTheFeedUseCaseImpl> fetchTheFeedUseCaseImplProvider;

  private Provider<com.solvarel.content.usecases.thefeed.FetchTheFeedUseCase> fetchTheFeedUseCaseProvider;

  private Provider<com.solvarel.content.usecases.contents.TryFindRedeemModelUseCase> tryFindRedeemModelUseCaseProvider;

  private Provider<com.solvarel.content.usecases.contents.FetchDynamicOfferPromoUseCaseImpl> fetchDynamicOfferPromoUseCaseImplProvider;

  private Provider<com.solvarel.content.usecases.contents.FetchDynamicOfferPromoUseCase> fetchDynamicOfferPromoUseCaseProvider;

  private Provider<com.solvarel.repositories.GroupsRepository> groupsRepositoryProvider;

  private Provider<com.solvarel.repositories.LastMessagesRepository> lastMessagesRepositoryProvider;

  private Provider<com.solvarel.home.chat.bl.HomeChatInteractorImpl> homeChatInteractorImplProvider;

  private Provider<com.solvarel.home.chat.bl.HomeChatInteractor> homeChatInteractorProvider;

  private Provider<com.solvarel.common.time.TimeProvider> timeProviderProvider;

  private Provider<com.solvarel.chat.interactors.GroupController> groupControllerProvider;

  private Provider<com.solvarel.chat.details.support.messages.MessageTransformer> messageTransformerProvider;

  private Provider<com.solvarel.chat.details.support.messages.MessagesTransformer> messagesTransformerProvider;

  private Provider<com.solvarel.chat.interactors.ConversationCreatorUseCase> conversationCreatorUseCaseProvider;

  private Provider<ConsentsApi> consentsApiProvider;

  private Provider<com.solvarel.consents.providers.ConsentsProviderImpl> consentsProviderImplProvider;

  private Provider<com.solvarel.consents.providers.ConsentsProvider> consentsProviderProvider;

  private Provider<com.solvarel.encrypted.storage.ConsentsStorage> consentsStorageProvider;

  private Provider<com.solvarel.consents.ConsentsManagerImpl> consentsManagerImplProvider;

  private Provider<com.solvarel.consents.ConsentsManager> consentsManagerProvider;

  private Provider<com.solvarel.db.multimedia.dao.FeedDao> feedDaoProvider;

  private Provider<com.solvarel.content.repositories.FeedRepositoryImpl> feedRepositoryImplProvider;

  private Provider<com.solvarel.content.repositories.FeedRepository> feedRepositoryProvider;

  private Provider<com.solvarel.content.usecases.feeds.FeedGetterUseCase> feedGetterUseCaseProvider;

  private Provider<com.solvarel.content.usecases.feeds.FeedLoaderUseCase> feedLoaderUseCaseProvider;

  private Provider<com.solvarel.content.repositories.CollectionsRepositoryImpl> collectionsRepositoryImplProvider;

  private Provider<com.solvarel.content.repositories.CollectionsRepository> collectionsRepositoryProvider;

  private Provider<com.solvarel.content.usecases.feeds.LoadFeedPageFromUrlUseCase> loadFeedPageFromUrlUseCaseProvider;

  private Provider<com.solvarel.identity.token.TokenRepository> tokenRepositoryProvider;

  private Provider<com.solvarel.onboarding.discovery.DiscoveryInteractor> discoveryInteractorProvider;

  private Provider<com.solvarel.onboarding.verification.VerificationInteractor> verificationInteractorProvider;

  private Provider<com.solvarel.payment.option.PaymentOptionPresenter> paymentOptionPresenterProvider;

  private Provider<com.solvarel.payment.config.remote.PaymentConfig> paymentConfigProvider;

  private Provider<com.solvarel.payment.creditcard.validate.CvvValidator> cvvValidatorProvider;

  private Provider<com.solvarel.payment.creditcard.validate.NameValidator> nameValidatorProvider;

  private Provider<com.solvarel.payment.creditcard.validate.CardNumberValidator> cardNumberValidatorProvider;

  private Provider<com.solvarel.payment.creditcard.validate.ExpiryDateValidator> expiryDateValidatorProvider;

  private Provider<com.solvarel.payment.creditcard.storage.CardRepositoryImpl> cardRepositoryImplProvider;

  private Provider<com.solvarel.payment.creditcard.storage.CardRepository> cardRepositoryProvider;

  private Provider<PaymentApi> paymentApiProvider;

  private Provider<com.solvarel.payment.model.PaymentResponseMapper> paymentResponseMapperProvider;

  private Provider<com.solvarel.payment.checkout.pay.PatchPaymentUseCase> patchPaymentUseCaseProvider;

  private Provider<com.solvarel.payment.checkout.pay.ObservePaymentUseCase> observePaymentUseCaseProvider;

  private Provider<com.solvarel.payment.checkout.pay.PaymentRepository> paymentRepositoryProvider;

  private Provider<com.solvarel.payment.creditcard.type.CardTypeResolver> cardTypeResolverProvider;

  private Provider<com.solvarel.repositories.ProfileRepositoryImpl> profileRepositoryImplProvider;

  private Provider<com.solvarel.common.android.connectivity.ConnectivityMonitor> connectivityMonitorProvider;

  private Provider<com.solvarel.content.usecases.collections.LoadFollowStateUseCase> loadFollowStateUseCaseProvider;

  private Provider<com.solvarel.content.usecases.collections.SaveFollowStateUseCase> saveFollowStateUseCaseProvider;

  private Provider<com.solvarel.content.usecases.collections.ToggleFollowUseCaseImpl> toggleFollowUseCaseImplProvider;

  private Provider<com.solvarel.content.usecases.collections.ToggleFollowUseCase> toggleFollowUseCaseProvider;

  private Provider<com.solvarel.content.usecases.collections.LoadCollectionContentsUseCase> loadCollectionContentsUseCaseProvider;

  private Provider<com.solvarel.content.usecases.collections.SaveCollectionContentsUseCase> saveCollectionContentsUseCaseProvider;

  private Provider<com.solvarel.content.usecases.collections.FetchCollectionContentsUseCaseImpl> fetchCollectionContentsUseCaseImplProvider;

  private Provider<com.solvarel.content.usecases.collections.FetchCollectionContentsUseCase> fetchCollectionContentsUseCaseProvider;

  private Provider<com.solvarel.content.usecases.collections.RefreshCollectionUseCaseImpl> refreshCollectionUseCaseImplProvider;

  private Provider<com.solvarel.content.usecases.collections.RefreshCollectionUseCase> refreshCollectionUseCaseProvider;

  private Provider<com.solvarel.mgm.MgmConfig> mgmConfigProvider;

  private Provider<com.solvarel.mgm.invite.social.SocialInviteSender> socialInviteSenderProvider;

  private Provider<com.solvarel.mgm.invite.InviteLinkGenerator> inviteLinkGeneratorProvider;

  private Provider<com.solvarel.mgm.MgmRepository> mgmRepositoryProvider;

  private Provider<com.jaldatro.common.store.KeyValueStore> keyValueStoreProvider;

  private Provider<OrderApi> orderApiProvider;

  private Provider<com.solvarel.payment.model.currency.CurrencyFormatter> currencyFormatterProvider;

  private Provider<com.solvarel.payment.email.EmailValidator> emailValidatorProvider;

  private Provider<PaymentOptionsApi> paymentOptionsApiProvider;

  private Provider<com.solvarel.payment.option.PaymentOptionsRepository> paymentOptionsRepositoryProvider;

  private Provider<com.solvarel.content.usecases.offers.OffersStorage> offersStorageProvider;

  /**
   * Field declaration order has no effect. Only the order in which the init steps assign these
   * fields matters, so the interface field may be declared above its implementation.
   */
  private Provider<com.solvarel.content.usecases.offers.OffersStorageImpl> offersStorageImplProvider;

  private Provider<com.solvarel.content.usecases.offers.RedeemOfferUseCaseImpl> redeemOfferUseCaseImplProvider;

  private Provider<com.solvarel.content.usecases.offers.RedeemOfferUseCase> redeemOfferUseCaseProvider;

  private Provider<com.solvarel.content.usecases.contents.ApplyForOfferPromoUseCaseImpl> applyForOfferPromoUseCaseImplProvider;

  private Provider<com.solvarel.content.usecases.contents.ApplyForOfferPromoUseCase> applyForOfferPromoUseCaseProvider;

  private Provider<com.solvarel.encrypted.credentials.CredentialsDao> credentialsDaoProvider;

  private Provider<com.solvarel.identity.IdentityManagerImpl> identityManagerImplProvider;

  private Provider<com.solvarel.identity.IdentityManager> identityManagerProvider;

  private Provider<com.solvarel.xmpp.model.XmppMessageParserFactory> xmppMessageParserFactoryProvider;

  private Provider<com.solvarel.chat.providers.MessageTextProvider> messageTextProviderProvider;

  private Provider<com.solvarel.xmpp.connection.XmppConnectionFactory> xmppConnectionFactoryProvider;

  private Provider<com.solvarel.xmpp.DeliveryReceiptExtensionProvider> deliveryReceiptExtensionProviderProvider;

  private Provider<com.solvarel.xmpp.XmppExtensionProvider> deliveryReceiptExtensionBindingProvider;

  private Provider<com.solvarel.xmpp.ChatStateExtensionProvider> chatStateExtensionProviderProvider;

  private Provider<com.solvarel.xmpp.XmppExtensionProvider> chatStateExtensionBindingProvider;

  private Provider<com.solvarel.xmpp.CarbonExtensionProvider> carbonExtensionProviderProvider;

  private Provider<com.solvarel.xmpp.XmppExtensionProvider> carbonExtensionBindingProvider;

  /**
   * Set of XMPP extension providers. Each one reaches the set through its
   * XmppExtensionProvider-typed binding field, not through its concrete field.
   */
  private Provider<Set<com.solvarel.xmpp.XmppExtensionProvider>> xmppExtensionProvidersProvider;

  private Provider<com.solvarel.xmpp.smack.SmackConnectionFactory> smackConnectionFactoryProvider;

  private Provider<com.solvarel.xmpp.smack.SmackStanzaListener> smackStanzaListenerProvider;

  /**
   * Has the same type as smackStanzaListenerProvider but is a distinct field. Check which of the
   * two a dependent is wired to before swapping them.
   */
  private Provider<com.solvarel.xmpp.smack.SmackStanzaListener> smackStanzaListenerBindingProvider;

  /**
   * The only field assigned directly in the constructor and not through an init step.
   */
  private final com.solvarel.payment.PaymentModule paymentModule;

  /**
   * Each init step assigns a batch of fields, and later steps hand those fields on to the
   * providers they build. The value is read at the moment of the call. If a step reads a field
   * that a later step assigns, it gets null. Keep the calls in this order unless you have checked
   * what every batch reads.
   */
  private AppComponentImpl(AppComponentBuilder builder) {
    // The assert is checked only when assertions are enabled for the runtime. Otherwise a null
    // builder passes through, and each init step receives null.
    assert builder != null;
    initialize(builder);
    initStorage(builder);
    initProviders(builder);
    initChatServices(builder);
    initContentServices(builder);
    initUseCases(builder);
    // paymentModule is final, so Java requires it to be assigned in the constructor body and not
    // in a helper. Because it is assigned after every init step, any init step that read it would
    // see null.
    paymentModule = builder.paymentModule;
  }

  /**
   * The constructor is private, so code outside this class can obtain a component only through a
   * builder returned here. Each call returns a new builder object.
   */
  public static AppComponent.Builder builder() {
    return new AppComponentBuilder();
  }
}
