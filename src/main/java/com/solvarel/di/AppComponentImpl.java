package com.solvarel.di;

import android.app.Application;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.jaldatro.veon.sdk.VeonActivity;
import com.jaldatro.veon.sdk.dagger.environment.EnvironmentConfig;
import com.jaldatro.veon.sdk.dagger.environment.EnvironmentConfigFlavour;
import com.jaldatro.veon.sdk.onboarding.config.DiscoveryConfig;
import com.jaldatro.veon.sdk.onboarding.discovery.DiscoveryApi;
import com.jaldatro.veon.sdk.onboarding.endpoints.EndpointStore;
import com.jaldatro.veon.sdk.onboarding.view.OnboardingView;
import com.jaldatro.veon.sdk.retrofit.TokenManagementApi;
import com.jaldatro.veon.sdk.retrofit.interceptors.DynamicUrlInterceptor;
import com.jaldatro.veon.sdk.retrofit.interceptors.DynamicUrlInterceptorFactory;
import com.jaldatro.veon.sdk.storage.keyvalue.KeyValueStore;
import com.solrevik.button.Button;
import com.solrevik.button.ButtonMembersInjector;
import com.solrevik.button.ConnectionManagerFactory;
import com.solrevik.button.ForegroundTrackerFactory;
import com.solrevik.button.fcm.VeonFirebaseInstanceIDService;
import com.solrevik.button.fcm.VeonFirebaseInstanceIdServiceInjector;
import com.solrevik.button.fcm.VeonFirebaseMessagingService;
import com.solrevik.button.fcm.VeonFirebaseMessagingServiceInjector;
import com.solrevik.button.main.fragments.MainButtonFragment;
import com.solrevik.button.main.fragments.MainButtonFragment_MembersInjector;
import com.solrevik.button.main.presenters.main.MainFragmentPresenter;
import com.solrevik.button.main.presenters.main.MainFragmentPresenterMembersInjector;
import com.solrevik.button.media.services.MediaScannerFactory;
import com.solrevik.button.stories.authorization.ConfirmLogoutActivity;
import com.solrevik.button.stories.authorization.ConfirmLogoutActivityMembersInjector;
import com.solrevik.button.stories.conversation.fragments.ConversationsListFragment;
import com.solrevik.button.stories.friends.activities.selectfriends.SelectFriendsPresenterImpl_MembersInjector;
import com.solrevik.button.stories.friends.fragments.PreviewSendInviteFragment;
import com.solrevik.button.stories.friends.fragments.PreviewSendInviteFragment_MembersInjector;
import com.solrevik.button.stories.offers.presenter.OfferPresenter_MembersInjector;
import com.solrevik.button.utils.BadgeManagerMembersInjector;
import com.solvarel.about.AboutLayout;
import com.solvarel.about.di.AboutComponent;
import com.solvarel.browser.BrowserComponent;
import com.solvarel.browser.BrowserMembersInjector;
import com.solvarel.browser.VeonBrowserFragment;
import com.solvarel.chat.chatinfo.ChatInfo;
import com.solvarel.chat.details.chat.di.ChatDetailsSubcomponent;
import com.solvarel.chat.details.chat.usecases.ChatUseCaseFactory;
import com.solvarel.chat.details.chat.viewmodels.ToolbarConverterFactory;
import com.solvarel.chat.details.search.di.ChatSearchComponent;
import com.solvarel.chat.details.support.ChatInfoLayout;
import com.solvarel.chat.details.support.ChatInputLayout;
import com.solvarel.chat.details.support.ChatSupportMembersInjector;
import com.solvarel.chat.details.support.ChatWithSupportFragment;
import com.solvarel.chat.details.support.ChatWithSupportRouter;
import com.solvarel.chat.details.support.SupportFormMembersInjector;
import com.solvarel.chat.details.support.SupportPresenterFactory;
import com.solvarel.chat.details.support.ChatMessagesLayout;
import com.solvarel.chat.details.support.SupportScreenMembersInjector;
import com.solvarel.chat.details.support.SupportSettingsMembersInjector;
import com.solvarel.chat.details.support.di.ChatWithSupportComponent;
import com.solvarel.chat.details.support.messages.MessageFactory;
import com.solvarel.chat.details.support.messages.MessageStoreFactory;
import com.solvarel.chat.details.support.mvi.ChatInfoInteractor;
import com.solvarel.chat.details.support.mvi.ChatInfoPresenter;
import com.solvarel.chat.details.support.mvi.ChatInputInteractor;
import com.solvarel.chat.details.support.mvi.ChatInputPresenter;
import com.solvarel.chat.details.support.mvi.ChatMessagesInteractor;
import com.solvarel.chat.details.support.mvi.ChatMessagesPresenter;
import com.solvarel.chat.details.support.mvi.CwsSearchNavigator;
import com.solvarel.chat.details.support.mvi.SendTimeoutTrigger;
import com.solvarel.chat.details.support.mvi.ChatInfoProvider;
import com.solvarel.chat.details.support.mvi.SupportEffectFactory;
import com.solvarel.chat.details.support.mvi.SupportInitialState;
import com.solvarel.chat.details.support.mvi.SupportInitialStateFactory;
import com.solvarel.chat.details.support.mvi.SupportInteractorFactory;
import com.solvarel.chat.details.support.mvi.SupportModelMembersInjector;
import com.solvarel.chat.details.support.mvi.SupportProcessorFactory;
import com.solvarel.chat.details.support.mvi.SupportProcessorMembersInjector;
import com.solvarel.chat.details.support.mvi.SupportReducerFactory;
import com.solvarel.chat.details.support.mvi.SupportStateMembersInjector;
import com.solvarel.chat.details.support.mvi.SupportViewModelFactory;
import com.solvarel.chat.details.support.usecases.cws.ChatBlockUseCaseFactory;
import com.solvarel.chat.details.support.usecases.cws.ChatDetailsLoaderUseCaseFactory;
import com.solvarel.chat.details.support.usecases.cws.ChatMediaUseCaseFactory;
import com.solvarel.chat.details.support.usecases.cws.ChatMessagesUseCaseFactory;
import com.solvarel.chat.details.support.usecases.cws.ChatMuteUseCaseFactory;
import com.solvarel.chat.details.support.usecases.cws.ChatNotificationsUseCaseFactory;
import com.solvarel.chat.details.support.usecases.cws.ChatParticipantsUseCaseFactory;
import com.solvarel.chat.details.support.usecases.cws.CwsCacheDraftMessageUseCase;
import com.solvarel.chat.details.support.usecases.cws.CwsDeleteMessagesUseCase;
import com.solvarel.chat.details.support.usecases.cws.CwsMarkAllMessagesAsReadUseCase;
import com.solvarel.chat.details.support.usecases.cws.CwsResendMessageUseCase;
import com.solvarel.chat.details.support.usecases.cws.CwsSendMultimediaTextUseCase;
import com.solvarel.chat.details.support.usecases.cws.CwsSendQuickResponseReplyUseCase;
import com.solvarel.chat.details.support.usecases.cws.GetChatSettingsUseCaseFactory;
import com.solvarel.chat.details.support.usecases.cws.ObserveChatStateUseCaseFactory;
import com.solvarel.chat.details.usecases.ClearChatMessageNotificationsUseCase;
import com.solvarel.chat.details.usecases.ContextSchedulerUseCaseFactory;
import com.solvarel.chat.details.usecases.SimpleUseCaseFactory;
import com.solvarel.chat.details.usecases.StaticUseCaseFactory;
import com.solvarel.chat.di.context.ContextIdentityFactory;
import com.solvarel.chat.di.repository.RepositoryBoundFactory;
import com.solvarel.chat.interactors.ChatCreationUseCase;
import com.solvarel.chat.interactors.ConversationInteractorFactory;
import com.solvarel.chat.interactors.DbInteractorFactory;
import com.solvarel.chat.interactors.DbRepositoryInteractorFactory;
import com.solvarel.chat.interactors.MessageInteractorFactory;
import com.solvarel.chat.interactors.ProcessorChainFactory;
import com.solvarel.chat.interactors.ProcessorPairInteractorFactory;
import com.solvarel.chat.interactors.ShowLocalNotificationUseCase;
import com.solvarel.chat.interactors.SingleInteractorFactory;
import com.solvarel.chat.interactors.XmppProcessorFactory;
import com.solvarel.chat.interactors.processors.ChatProcessorFactory;
import com.solvarel.chat.interactors.processors.DispatchedMessageProcessor;
import com.solvarel.chat.interactors.processors.ConversationMessageProcessor;
import com.solvarel.chat.interactors.processors.ConversationMessageProcessorFactory;
import com.solvarel.chat.interactors.processors.DeliveredMessageProcessorFactory;
import com.solvarel.chat.interactors.processors.DispatchedMessageProcessorFactory;
import com.solvarel.chat.interactors.processors.DisplayedMessageProcessorFactory;
import com.solvarel.chat.interactors.processors.DeliveredMessageProcessor;
import com.solvarel.chat.interactors.processors.MarkableMessageProcessorFactory;
import com.solvarel.chat.interactors.processors.MarkableMessageProcessor;
import com.solvarel.chat.interactors.processors.PrefsProcessorFactory;
import com.solvarel.chat.interactors.processors.DisplayedMessageProcessor;
import com.solvarel.chat.interactors.processors.PresenceProcessor;
import com.solvarel.chat.keyboards.ChatKeyboardComponent;
import com.solvarel.chat.keyboards.MediaPickerActivity;
import com.solvarel.chat.keyboards.MediaPickerActivityMembersInjector;
import com.solvarel.chat.push.ChatPushReceiver;
import com.solvarel.chat.push.ChatPushReceiverMembersInjector;
import com.solvarel.chat.push.ChatPushServiceFactory;
import com.solvarel.chat.push.PushNotifierFactory;
import com.solvarel.common.TimeProviderFactory;
import com.solvarel.common.analytics.AnalyticsSenderFactory;
import com.solvarel.common.android.BuildProvider;
import com.solvarel.common.android.BuildProviderFactory;
import com.solvarel.common.android.context.ApplicationHolderFactory;
import com.solvarel.common.android.context.ApplicationScopedHelperFactory;
import com.solvarel.common.android.context.ContextBoundServiceFactory;
import com.solvarel.common.android.context.ContextHelperFactory;
import com.solvarel.common.android.context.NetworkConnectionProvider;
import com.solvarel.common.android.prefs.PreferenceStoreFactory;
import com.solvarel.common.android.service.ServiceWrapperFactory;
import com.solvarel.common.android.utils.AndroidUtils;
import com.solvarel.common.android.utils.ContextBoundFactory;
import com.solvarel.common.network.CertificatePinnerConfig;
import com.solvarel.common.data.DatabaseCacheFactory;
import com.solvarel.common.data.source.DataSource;
import com.solvarel.common.di.components.BaseComponent;
import com.solvarel.common.info.ClientInfo;
import com.solvarel.common.instrumentation.AsyncInstrumentation;
import com.solvarel.common.instrumentation.Instrumentation;
import com.solvarel.common.instrumentation.InstrumentationHub;
import com.solvarel.common.instrumentation.InstrumentationHubFactory;
import com.solvarel.common.instrumentation.InstrumentationManagerFactory;
import com.solvarel.common.instrumentation.ServiceHub;
import com.solvarel.common.instrumentation.ServiceHubFactory;
import com.solvarel.common.model.Entity;
import com.solvarel.common.model.EntitySource;
import com.solvarel.common.prefs.Prefs;
import com.solvarel.common.prefs.PrefsStore;
import com.solvarel.common.prefs.reactive.ReactivePrefs;
import com.solvarel.common.prefs.reactive.ReactivePrefsFactory;
import com.solvarel.common.providers.ActivityLifecycleProvider;
import com.solvarel.common.providers.AppBackgroundProvider;
import com.solvarel.common.response.ParserProvider;
import com.solvarel.common.service.BackgroundServiceFactory;
import com.solvarel.common.service.InternalService;
import com.solvarel.common.service.NetworkService;
import com.solvarel.common.storage.PreferenceStore;
import com.solvarel.common.time.Clock;
import com.solvarel.config.AppConfig;
import com.solvarel.consents.ConsentsManager;
import com.solvarel.consents.ConsentsRepositoryFactory;
import com.solvarel.consents.di.ConsentsApiFactory;
import com.solvarel.consents.network.ConsentsApi;
import com.solvarel.consents.providers.ConsentsKeyProviderFactory;
import com.solvarel.consents.settings.SettingsConsentsActivity;
import com.solvarel.contacts.ContactsStoreFactory;
import com.solvarel.contacts.cache.ContactAvatarFactory;
import com.solvarel.contacts.cache.ContactCacheFactory;
import com.solvarel.contacts.cache.SingletonFactory;
import com.solvarel.contacts.data.RepositoryFactory;
import com.solvarel.contacts.data.SyncManagerFactory;
import com.solvarel.contacts.jidseq.ContactPresenceFactory;
import com.solvarel.contacts.jidseq.ContactRosterFactory;
import com.solvarel.contacts.jidseq.ContactSyncFactory;
import com.solvarel.contacts.jidseq.ScheduledStoreFactory;
import com.solvarel.contacts.jidseq.LoadSeqByJidUseCase;
import com.solvarel.contacts.jidseq.JidSeqRepository;
import com.solvarel.content.OfficialAccountsApiFactory;
import com.solvarel.content.accounts.details.di.AccountDetailsComponent;
import com.solvarel.di.ChannelComponent;
import com.solvarel.content.channels.ChannelsListLayout;
import com.solvarel.content.channels.di.ChannelsListComponent;
import com.solvarel.content.collections.allcollections.AllCollectionsRouter;
import com.solvarel.content.collections.allcollections.AllCollectionsFragment;
import com.solvarel.content.collections.allcollections.AllCollectionsMembersInjector;
import com.solvarel.content.collections.allcollections.AllCollectionsPresenterFactory;
import com.solvarel.content.collections.allcollections.AllCollectionsRouter;
import com.solvarel.content.collections.allcollections.di.AllCollectionsSubcomponent;
import com.solvarel.content.collections.allcollections.mvi.AllCollectionsInteractor;
import com.solvarel.content.collections.allcollections.mvi.AllCollectionsMviFactory;
import com.solvarel.content.collections.allcollections.mvi.AllCollectionsMviMembersInjector;
import com.solvarel.content.collections.allcollections.mvi.AllCollectionsPresenter;
import com.solvarel.content.collections.details.ContentCollectionDetailsFragment;
import com.solvarel.content.collections.details.ContentCollectionDetailsRouter;
import com.solvarel.content.collections.details.DetailsMembersInjector;
import com.solvarel.content.collections.details.DetailsPresenter;
import com.solvarel.content.collections.details.DetailsPresenterFactory;
import com.solvarel.content.collections.details.di.ContentCollectionDetailsComponent;
import com.solvarel.content.collections.details.mvi.ContentCollectionDetailsInteractor;
import com.solvarel.content.collections.details.mvi.ContentCollectionDetailsPresenter;
import com.solvarel.content.collections.details.mvi.DetailsMviFactory;
import com.solvarel.content.collections.details.mvi.DetailsMviMembersInjector;
import com.solvarel.content.collections.discoverscreen.DiscoverContentCollectionsFragment;
import com.solvarel.content.collections.discoverscreen.DiscoverContentCollectionsRouter;
import com.solvarel.content.collections.discoverscreen.DiscoverMembersInjector;
import com.solvarel.content.collections.discoverscreen.DiscoverPresenterFactory;
import com.solvarel.content.collections.discoverscreen.DiscoverPresenter;
import com.solvarel.content.collections.discoverscreen.di.DiscoverScreenComponent;
import com.solvarel.content.collections.discoverscreen.mvi.DiscoverContentCollectionsInteractor;
import com.solvarel.content.collections.discoverscreen.mvi.DiscoverContentCollectionsPresenter;
import com.solvarel.content.collections.discoverscreen.mvi.DiscoverMviFactory;
import com.solvarel.content.collections.discoverscreen.mvi.DiscoverMviMembersInjector;
import com.solvarel.content.content.ContentActivity;
import com.solvarel.content.content.ContentActivityMembersInjector;
import com.solvarel.content.content.ContentPresenterFactory;
import com.solvarel.content.content.di.ContentComponent;
import com.solvarel.content.content.mvi.ContentPresenterMembersInjector;
import com.solvarel.content.content.mvi.ContentViewModelFactory;
import com.solvarel.content.content.offer.ContentOfferComponent;
import com.solvarel.content.content.offer.OfferFactory;
import com.solvarel.content.content.offer.OfferFragment;
import com.solvarel.content.content.offer.OfferInteractor;
import com.solvarel.content.content.offer.OfferMembersInjector;
import com.solvarel.content.content.offer.OfferPresenter;
import com.solvarel.content.content.offer.OfferPresenterFactory;
import com.solvarel.content.content.offer.OfferRouter;
import com.solvarel.content.content.offer.OfferRouterImpl;
import com.solvarel.content.content.offer.OfferViewModelFactory;
import com.solvarel.content.content.offerwithpricescreen.di.OfferWithPriceComponent;
import com.solvarel.content.content.story.StoryAnalyticsHolder;
import com.solvarel.content.content.story.StoryAnalyticsFactory;
import com.solvarel.content.content.story.StoryAnalyticsHolderImpl;
import com.solvarel.content.content.story.StoryFragment;
import com.solvarel.content.content.story.StoryFragmentMembersInjector;
import com.solvarel.content.content.story.StoryNavRouter;
import com.solvarel.content.content.story.StoryPresenterMembersInjector;
import com.solvarel.content.content.story.StoryRouter;
import com.solvarel.content.content.story.di.StoryComponent;
import com.solvarel.content.content.story.mvi.StoryInteractor;
import com.solvarel.content.content.story.mvi.StoryMembersInjector;
import com.solvarel.content.content.story.mvi.StoryPresenter;
import com.solvarel.content.content.story.mvi.StoryPresenterFactory;
import com.solvarel.content.contentfull.ContentFullScreenFactory;
import com.solvarel.content.contentfull.ContentfulApi;
import com.solvarel.content.contentfull.ContentfulApiFactory;
import com.solvarel.content.contentfull.ContentfulClientFactory;
import com.solvarel.content.contentfull.ContentfulInteractorMembersInjector;
import com.solvarel.content.contentfull.ContentfulModuleFactory;
import com.solvarel.content.contentfull.ContentfulRepositoryFactory;
import com.solvarel.content.contentfull.ContentfulSyncMembersInjector;
import com.solvarel.content.contentfull.ContentfulUseCaseFactory;
import com.solvarel.content.contentfull.ContentfulViewModelFactory;
import com.solvarel.content.contentfull.HttpClientFactory;
import com.solvarel.content.contentfull.OfficialAccountsPresenterFactory;
import com.solvarel.content.contentfull.ViewStateFactory;
import com.solvarel.content.factories.ContentManagerFactory;
import com.solvarel.content.factories.MgmOfferRepository;
import com.solvarel.content.feed.FeedActivityMembersInjector;
import com.solvarel.content.feed.FeedFragment;
import com.solvarel.content.feed.FeedPresenter;
import com.solvarel.content.feed.FeedPresenterFactory;
import com.solvarel.content.feed.TheFeedRouter;
import com.solvarel.content.feed.di.FeedComponent;
import com.solvarel.content.feed.mvi.FeedMviMembersInjector;
import com.solvarel.content.feed.mvi.FeedMviPresenterFactory;
import com.solvarel.content.feed.mvi.TheFeedInteractor;
import com.solvarel.content.feed.mvi.TheFeedPresenter;
import com.solvarel.content.model.network.OfficialAccountsApi;
import com.solvarel.content.repositories.cache.ContentCache;
import com.solvarel.content.repositories.ContentCacheRepositoryFactory;
import com.solvarel.content.repositories.ContentCollectionsRepository;
import com.solvarel.content.repositories.ContentsRepositoryImpl;
import com.solvarel.content.repositories.ContentFacadeFactory;
import com.solvarel.content.repositories.ContentLocalRepositoryFactory;
import com.solvarel.content.repositories.M4PreviewsRepository;
import com.solvarel.content.repositories.ContentsRepository;
import com.solvarel.content.repositories.adapter.ContentRepositoryAdapter;
import com.solvarel.content.usecases.ContentUseCase;
import com.solvarel.content.usecases.collections.FetchCollectionByIdUseCase;
import com.solvarel.content.usecases.collections.FetchCollectionFeedUseCase;
import com.solvarel.content.usecases.collections.FetchContentCollectionsUseCase;
import com.solvarel.content.usecases.collections.FetchContentCollectionsUseCaseFactory;
import com.solvarel.content.usecases.contents.ContentReaderUseCaseFactory;
import com.solvarel.content.usecases.contents.ContentRepositoryUseCaseFactory;
import com.solvarel.content.usecases.contents.OfficialAccountsFeedUseCaseFactory;
import com.solvarel.content.usecases.feeds.EmptyFeedUseCaseFactory;
import com.solvarel.content.usecases.feeds.FeedCacheUseCaseFactory;
import com.solvarel.content.usecases.feeds.FeedLoaderUseCaseFactory;
import com.solvarel.content.usecases.feeds.FeedMembersUseCaseFactory;
import com.solvarel.content.usecases.feeds.FeedSaveUseCaseFactory;
import com.solvarel.content.usecases.officialaccounts.ContentRepositoryFactoryI;
import com.solvarel.content.usecases.officialaccounts.OfficialAccountUseCaseFactory2;
import com.solvarel.content.usecases.officialaccounts.FollowUseCaseFactory;
import com.solvarel.db.CardDaoFactory;
import com.solvarel.db.CardTokenDaoFactory;
import com.solvarel.db.ChatDaoFactory;
import com.solvarel.db.ChatMessageDaoFactory;
import com.solvarel.db.ContactsDaoFactory;
import com.solvarel.db.ItemDaoFactory;
import com.solvarel.db.SyncEntryDaoFactory;
import com.solvarel.db.UploadDaoFactory;
import com.solvarel.db.VeonDatabase;
import com.solvarel.db.m4.dao.M4PreviewsDao;
import com.solvarel.db.calls.CallEntityDao;
import com.solvarel.db.multimedia.dao.ContentsDao;
import com.solvarel.db.chat.dao.MessageDao;
import com.solvarel.db.contacts.dao.ContactsDao;
import com.solvarel.delete.DeleteActivity;
import com.solvarel.delete.DeleteActivity_MembersInjector;
import com.solvarel.delete.DeleteInteractorImpl;
import com.solvarel.delete.DeleteModule;
import com.solvarel.delete.DeletePresenter_Factory;
import com.solvarel.delete.DeleteProvidesModule;
import com.solvarel.delete.DeleteProvidesModule_ProvideUiHandlerFactory;
import com.solvarel.delete.DeletePresenter;
import com.solvarel.delete.DeleteViewModel_Factory;
import com.solvarel.delete.DeleteWorker_Factory;
import com.solvarel.delete.LocalDeleteUseCaseImpl;
import com.solvarel.delete.LocalDeleteUseCase_Factory;
import com.solvarel.di.ChannelComponent;
import com.solvarel.consents.settings.SettingsConsentsComponent;
import com.solvarel.onboarding.discovery.DiscoveryComponent;
import com.solvarel.onboarding.email2fa.RecoverAccountPromptComponent;
import com.solvarel.onboarding.email2fa.RecoverNoEmailAccountComponent;
import com.solvarel.onboarding.verification.SMSVerificationComponent;
import com.solvarel.email.EmailVerificationRepository;
import com.solvarel.email.addemail.AddEmailEditorFactory;
import com.solvarel.email.addemail.AddEmailFragment;
import com.solvarel.email.addemail.AddEmailHelperFactory;
import com.solvarel.email.addemail.AddEmailInteractor;
import com.solvarel.email.addemail.AddEmailMembersInjector;
import com.solvarel.email.addemail.AddEmailPresenter;
import com.solvarel.email.addemail.AddEmailPresenterFactory;
import com.solvarel.email.addemail.AddEmailRouter;
import com.solvarel.email.addemail.AddEmailRouterImpl;
import com.solvarel.email.addemail.AddEmailScreenComponent;
import com.solvarel.email.api.EmailVerificationApi;
import com.solvarel.email.component.EmailFlowComponent;
import com.solvarel.email.component.EmailVerificationApiFactory;
import com.solvarel.email.component.EmailVerificationModule;
import com.solvarel.email.component.EmailFlowComponentFactory;
import com.solvarel.email.prompt.EmailPromptController;
import com.solvarel.email.prompt.EmailPromptPresenterFactory;
import com.solvarel.email.verify.EmailVerificationFragment;
import com.solvarel.email.verify.EmailVerificationInteractor;
import com.solvarel.email.verify.EmailVerificationPresenter;
import com.solvarel.email.verify.EmailVerificationRouter;
import com.solvarel.email.verify.EmailVerificationRouterImpl;
import com.solvarel.email.verify.EmailVerifyEditorFactory;
import com.solvarel.email.verify.EmailVerifyHelperFactory;
import com.solvarel.email.verify.EmailVerifyMembersInjector;
import com.solvarel.email.verify.EmailVerifyPresenterFactory;
import com.solvarel.email.verify.VerifyEmailScreenComponent;
import com.solvarel.email.verify.factory.EmailVerificationServiceFactory;
import com.solvarel.email.verify.factory.EmailVerifierFactory;
import com.solvarel.email.verify.factory.ProveVerifyEmailUseCase;
import com.solvarel.email.verify.factory.RequestVerifyEmailUseCase;
import com.solvarel.encrypted.ConsentDaoFactory;
import com.solvarel.encrypted.EncryptedDatabaseFactory;
import com.solvarel.encrypted.EndpointDaoFactory;
import com.solvarel.encrypted.IdentityDaoFactory;
import com.solvarel.encrypted.JingleCredentialsDaoFactory;
import com.solvarel.encrypted.KeyStoreFactory;
import com.solvarel.encrypted.TokenDaoFactory;
import com.solvarel.encrypted.VeonEncryptedDatabase;
import com.solvarel.encrypted.cache.EncryptedCache;
import com.solvarel.encrypted.crypto.CryptoManager;
import com.solvarel.encrypted.crypto.Decryptor;
import com.solvarel.encrypted.dao.JingleCredentialsDao;
import com.solvarel.encrypted.endpoint.EndpointDao;
import com.solvarel.encrypted.identity.IdentityDao;
import com.solvarel.encrypted.passphrase.PassphraseProvider;
import com.solvarel.encrypted.storage.EncryptedStorage;
import com.solvarel.encrypted.token.TokenDao;
import com.solvarel.endpoints.EndpointStoreImpl;
import com.solvarel.endpoints.EndpointStoreImplFactory;
import com.solvarel.events.EventsApi;
import com.solvarel.events.di.EventsModule_ProvideEventsApiFactory;
import com.solvarel.firebase.token.FirebaseTokenStore;
import com.solvarel.home.HomePresenterFactory;
import com.solvarel.home.HomeViewModelInjectorFactory;
import com.solvarel.home.chat.bl.BackendReadyCheckerFactory;
import com.solvarel.home.chat.bl.ChatSummaryRouter;
import com.solvarel.home.chat.bl.ChatDetailsPresenterInjectorFactory;
import com.solvarel.home.chat.bl.ChatSummaryRouterImpl;
import com.solvarel.home.chat.bl.usecases.SyncContactsUseCase;
import com.solvarel.home.chat.bl.usecases.SyncContactsUseCaseImpl;
import com.solvarel.home.chat.bl.usecases.SyncContactsUseCaseImplFactory;
import com.solvarel.home.chat.di.HomeChatSubcomponent;
import com.solvarel.home.contacts.CombinedContactsLayout;
import com.solvarel.home.contacts.CombinedContactsLayoutMembersInjector;
import com.solvarel.home.contacts.bl.invite.ContactsInviteFactory;
import com.solvarel.home.contacts.component.CombinedContactsComponent;
import com.solvarel.home.contacts.lists.contacts.blocked.ContactsListMembersInjector;
import com.solvarel.home.contacts.lists.contacts.blocked.FriendsListLayout;
import com.solvarel.home.contacts.logic.CombinedContactsInteractor;
import com.solvarel.home.contacts.logic.CombinedContactsPresenter;
import com.solvarel.home.contacts.logic.CombinedContactsRouter;
import com.solvarel.home.contacts.logic.CombinedContactsRouterImpl;
import com.solvarel.home.contacts.logic.ContactsControllerFactory;
import com.solvarel.home.contacts.logic.ContactsHandlerFactory;
import com.solvarel.home.contacts.logic.ContactsSourceFactory;
import com.solvarel.home.data.HomeDataSourceFactory;
import com.solvarel.home.map.MapComponent;
import com.solvarel.home.map.api.MapApi;
import com.solvarel.home.map.rendering.LayersManager;
import com.solvarel.home.map.view.MapBottomSheetLayout;
import com.solvarel.identity.IdentityApi;
import com.solvarel.identity.IdentityFactory;
import com.solvarel.identity.IdentityProvider;
import com.solvarel.identity.IdentityRepository;
import com.solvarel.identity.IdentityService;
import com.solvarel.identity.token.TokenManager;
import com.solvarel.identity.token.TokenManagerFactory;
import com.solvarel.identity.token.TokenServiceImpl;
import com.solvarel.identity.usecases.DeleteUserApi;
import com.solvarel.identity.usecases.LogoutApi;
import com.solvarel.identity.usecases.RefreshTokenApi;
import com.solvarel.identity.usecases.RefreshTokenUseCaseImpl;
import com.solvarel.identity.usecases.UpdateUserApi;
import com.solvarel.instrumentations.ConnectionStateInstrumentation;
import com.solvarel.instrumentations.ApplicationComponentFactory;
import com.solvarel.instrumentations.LorroviaInstrumentation;
import com.solvarel.instrumentations.ApplicationHandlerFactory;
import com.solvarel.instrumentations.ApplicationInstanceFactory;
import com.solvarel.instrumentations.ApplicationManagerFactory;
import com.solvarel.instrumentations.ApplicationService;
import com.solvarel.instrumentations.ApplicationServiceFactory;
import com.solvarel.instrumentations.ApplicationStoreFactory;
import com.solvarel.instrumentations.GlideInstrumentation;
import com.solvarel.instrumentations.MultiDependencyFactory;
import com.solvarel.launch.LaunchActivity;
import com.solvarel.launch.LaunchActivityMembersInjector;
import com.solvarel.launch.LaunchComponentFactory;
import com.solvarel.launch.LaunchRouter;
import com.solvarel.launch.configuration.ConfigurationFactory;
import com.solvarel.launch.configuration.ConfigurationFragment;
import com.solvarel.launch.configuration.ConfigurationInjectorFactory;
import com.solvarel.launch.configuration.ConfigurationInteractor;
import com.solvarel.launch.configuration.ConfigurationMembersInjector;
import com.solvarel.launch.configuration.ConfigurationPresenter;
import com.solvarel.launch.di.DiscoveryApiFactory;
import com.solvarel.launch.di.LaunchComponent;
import com.solvarel.launch.di.LaunchProvidesModule;
import com.solvarel.launch.forceupdate.ForceUpdateFactory;
import com.solvarel.launch.forceupdate.ForceUpdateFragment;
import com.solvarel.launch.forceupdate.ForceUpdateInjectorFactory;
import com.solvarel.launch.forceupdate.ForceUpdateInteractor;
import com.solvarel.launch.forceupdate.ForceUpdateMembersInjector;
import com.solvarel.launch.forceupdate.ForceUpdatePresenter;
import com.solvarel.launch.normal.LaunchNormalFragment;
import com.solvarel.launch.normal.NormalFactory;
import com.solvarel.launch.normal.NormalInjectorFactory;
import com.solvarel.launch.normal.NormalInteractor;
import com.solvarel.launch.normal.NormalMembersInjector;
import com.solvarel.launch.normal.NormalPresenter;
import com.solvarel.launch.providers.ConsentsRequiredProvider;
import com.solvarel.launch.providers.LaunchTypeProvider;
import com.solvarel.launch.providers.ProvidersPrefsFactory;
import com.solvarel.launch.providers.ProvidersPrefsStoreFactory;
import com.solvarel.launch.providers.ProvidersSimpleFactory;
import com.solvarel.launch.splash.SplashFactory;
import com.solvarel.launch.splash.SplashFragment;
import com.solvarel.launch.splash.SplashInjectorFactory;
import com.solvarel.launch.splash.SplashInteractor;
import com.solvarel.launch.splash.SplashMembersInjector;
import com.solvarel.launch.splash.SplashPresenter;
import com.solvarel.launch.usecases.ConfigFactory;
import com.solvarel.launch.usecases.ConfigHolderFactory;
import com.solvarel.launch.usecases.ConsentsFactory;
import com.solvarel.launch.usecases.IdentityBundleFactory;
import com.solvarel.launch.usecases.IdentityContextFactory;
import com.solvarel.launch.usecases.InstallUseCase;
import com.solvarel.launch.usecases.MigrateIdmUseCase;
import com.solvarel.launch.usecases.NormalUseCase;
import com.solvarel.launch.usecases.SessionFactory;
import com.solvarel.launch.usecases.RefreshEndpointsUseCase;
import com.solvarel.launch.usecases.UpgradeConsentsUseCase;
import com.solvarel.launch.usecases.UpgradeUseCase;
import com.solvarel.launch.usecases.UpgradeUseCaseFactory;
import com.solvarel.listeners.ListenersSetFactory;
import com.solvarel.localization.LocalizedStringProvider;
import com.solvarel.localization.LocalizedStringProvider_Factory;
import com.solvarel.localization.InMemoryCountryRepository_Factory;
import com.solvarel.localization.MarketRegionLocalizedNameRepository;
import com.solvarel.localization.MarketRegionLocalizedNameRepository_Factory;
import com.solvarel.location.UserLocationUseCaseFactory;
import com.solvarel.logout.DatabaseCleaner;
import com.solvarel.logout.LocalLogoutFactory;
import com.solvarel.logout.LocalLogoutUseCase;
import com.solvarel.logout.LocalLogoutUseCaseImpl;
import com.solvarel.logout.LocalLogoutFactory;
import com.solvarel.logout.LogoutActivity;
import com.solvarel.logout.LogoutActivityMembersFactory;
import com.solvarel.logout.LogoutActivityMembersInjector;
import com.solvarel.logout.LogoutComponent;
import com.solvarel.logout.LogoutCoordinator;
import com.solvarel.logout.LogoutInteractor;
import com.solvarel.logout.LogoutInteractorImpl;
import com.solvarel.logout.LogoutMembersFactory;
import com.solvarel.logout.LogoutPresenter;
import com.solvarel.logout.LogoutPresenterFactory;
import com.solvarel.logout.LogoutProvidesModule;
import com.solvarel.logout.LogoutProvidesModule_ProvideUiHandlerFactory;
import com.solvarel.logout.LogoutRouter;
import com.solvarel.logout.LogoutStoreFactory;
import com.solvarel.logout.LogoutUseCase;
import com.solvarel.mgm.MgmComponent;
import com.solvarel.mgm.invite.deeplink.DeepLinkInvitationFactory;
import com.solvarel.mgm.invite.deeplink.SocialDeepLinkComponent;
import com.solvarel.mgm.invite.deeplink.DeepLinkPresenter;
import com.solvarel.mgm.invite.deeplink.DeepLinkPresenterFactory;
import com.solvarel.mgm.invite.deeplink.DeeplinkInteractor;
import com.solvarel.mgm.invite.deeplink.SocialDeepLinkActivity;
import com.solvarel.mgm.invite.deeplink.SocialDeepLinkComponent;
import com.solvarel.mgm.invite.deeplink.SocialDeepLinkMembersInjector;
import com.solvarel.mgm.invite.deeplink.impl.CheckButtonActivityRunningCase;
import com.solvarel.mgm.invite.deeplink.impl.CheckButtonActivityRunningImpl;
import com.solvarel.mgm.invite.deeplink.impl.CheckGoogleApiAvailableCase;
import com.solvarel.mgm.invite.deeplink.impl.DeepLinkContextFactory;
import com.solvarel.mgm.invite.deeplink.impl.GoogleApiAvailabilityChecker;
import com.solvarel.mgm.invite.deeplink.impl.GoogleApiAvailabilityCheckerFactory;
import com.solvarel.mgm.invite.deeplink.impl.MakeGoogleApiAvailableCase;
import com.solvarel.mgm.invite.deeplink.impl.MakeGoogleApiAvailableCaseFactory;
import com.solvarel.mgm.invite.deeplink.impl.RetrieveInvitationCase;
import com.solvarel.mgm.invite.deeplink.impl.UserInvitationCase;
import com.solvarel.mgm.invite.deeplink.impl.UserInvitationFactory;
import com.solvarel.mgm.invite.sms.limit.InvitationLimitComponent;
import com.solvarel.mgm.invite.sms.limit.InvitationLimitComponentFactory;
import com.solvarel.mgm.invite.sms.limit.InvitationLimitLayout;
import com.solvarel.mgm.invite.sms.limit.InvitationLimitMembersInjector;
import com.solvarel.mgm.invite.sms.limit.InvitationLimitPresenter;
import com.solvarel.mgm.invite.sms.limit.LimitPresenter;
import com.solvarel.mgm.invite.sms.limit.LimitPresenterInjectorFactory;
import com.solvarel.mgm.invite.sms.limit.data.InvitationLimitRepository;
import com.solvarel.mgm.invite.sms.limit.data.InvitationLimitRepositoryFactory;
import com.solvarel.mgm.invite.sms.limit.data.InvitationLimitUseCase;
import com.solvarel.mgm.invite.sms.limit.data.InvitationLimitUseCaseFactory;
import com.solvarel.mgm.invite.sms.limit.usecase.FetchLimitFromBackendUseCase;
import com.solvarel.mgm.invite.sms.limit.usecase.FetchLimitUseCaseFactory;
import com.solvarel.mgm.invite.sms.limit.usecase.SetDefaultLimitUseCase;
import com.solvarel.mgm.invite.sms.limit.usecase.SetDefaultLimitUseCaseFactory;
import com.solvarel.mgm.invite.sms.limit.usecase.SetInviteesSelectedUseCase;
import com.solvarel.mgm.invite.sms.limit.usecase.SetInviteesSelectedUseCaseFactory;
import com.solvarel.mgm.invite.sms.search.ContactSearchLayout;
import com.solvarel.mgm.invite.social.InviteSocialBannerLayout;
import com.solvarel.myprofile.MyProfileComponent;
import com.solvarel.navigation.Navigator;
import com.solvarel.onboarding.OnboardingFlow;
import com.solvarel.onboarding.api.OnboardingApi;
import com.solvarel.onboarding.confirmnumber.ConfirmNumberAnalyticsFactory;
import com.solvarel.onboarding.confirmnumber.ConfirmNumberAnalyticsHolder;
import com.solvarel.onboarding.confirmnumber.ConfirmNumberAnalyticsHolderImpl;
import com.solvarel.onboarding.confirmnumber.ConfirmNumberComponent;
import com.solvarel.onboarding.confirmnumber.ConfirmNumberFragment;
import com.solvarel.onboarding.confirmnumber.ConfirmNumberFragmentMembersInjector;
import com.solvarel.onboarding.confirmnumber.ConfirmNumberHelper;
import com.solvarel.onboarding.confirmnumber.ConfirmNumberHelperFactory;
import com.solvarel.onboarding.confirmnumber.ConfirmNumberInteractor;
import com.solvarel.onboarding.confirmnumber.ConfirmNumberPresenter;
import com.solvarel.onboarding.confirmnumber.ConfirmNumberRepositoryFactory;
import com.solvarel.onboarding.confirmnumber.ConfirmNumberRouter;
import com.solvarel.onboarding.confirmnumber.ConfirmNumberUseCaseFactory;
import com.solvarel.onboarding.confirmnumber.ConfirmNumberViewModelFactory;
import com.solvarel.onboarding.confirmnumber.ConsentsApiRepository;
import com.solvarel.onboarding.confirmnumber.ConsentsPresenter;
import com.solvarel.onboarding.confirmnumber.ConsentsUseCaseFactory;
import com.solvarel.onboarding.confirmnumber.GetConsentsUseCase;
import com.solvarel.onboarding.confirmnumber.GetConsentsUseCaseImpl;
import com.solvarel.onboarding.createaccount.CreateAccountComponent;
import com.solvarel.onboarding.createaccount.CreateAccountFragment;
import com.solvarel.onboarding.createaccount.CreateAccountFragmentMembersInjector;
import com.solvarel.onboarding.createaccount.CreateAccountInteractor;
import com.solvarel.onboarding.createaccount.CreateAccountInteractorImpl;
import com.solvarel.onboarding.createaccount.CreateAccountPresenterFactory;
import com.solvarel.onboarding.createaccount.CreateAccountPresenter;
import com.solvarel.onboarding.createaccount.CreateAccountViewModelFactory;
import com.solvarel.onboarding.createaccount.CreateAccountRouter;
import com.solvarel.onboarding.createaccount.CreateAccountRouterImpl;
import com.solvarel.onboarding.createaccount.CreateAccountHelperFactory;
import com.solvarel.onboarding.createaccount.usecases.CreateAccountUseCase;
import com.solvarel.onboarding.createaccount.usecases.CreateAccountUseCaseFactory;
import com.solvarel.onboarding.createaccount.usecases.NameValidator;
import com.solvarel.onboarding.di.OnboardingComponentV2;
import com.solvarel.onboarding.di.OnboardingModule;
import com.solvarel.onboarding.di.OnboardingApiFactory;
import com.solvarel.onboarding.di.OnboardingProviderFactory;
import com.solvarel.onboarding.discovery.DefineMarketRegionUseCase;
import com.solvarel.onboarding.discovery.DefineMarketRegionUseCaseImpl;
import com.solvarel.onboarding.discovery.CountryDetectorFactory;
import com.solvarel.onboarding.discovery.DiscoveryFragment;
import com.solvarel.onboarding.discovery.DiscoveryMembersInjector;
import com.solvarel.onboarding.discovery.DiscoveryInteractor;
import com.solvarel.onboarding.discovery.DiscoveryScreenFactory;
import com.solvarel.onboarding.discovery.DiscoveryRouter;
import com.solvarel.onboarding.discovery.DiscoveryListenerFactory;
import com.solvarel.onboarding.discovery.DiscoveryProvidesModule;
import com.solvarel.onboarding.discovery.DiscoveryPresenter;
import com.solvarel.onboarding.discovery.DiscoveryStateRepository;
import com.solvarel.onboarding.discovery.DiscoveryRouterFactory;
import com.solvarel.onboarding.discovery.DiscoveryProvidesModule;
import com.solvarel.onboarding.discovery.DiscoveryRefreshEndpointsUseCase;
import com.solvarel.onboarding.discovery.DiscoveryRepositoryFactory;
import com.solvarel.onboarding.email2fa.Email2faActivity;
import com.solvarel.onboarding.email2fa.Email2faFlowMembersInjector;
import com.solvarel.onboarding.email2fa.Email2faFragment;
import com.solvarel.onboarding.email2fa.Email2faMembersInjector;
import com.solvarel.onboarding.email2fa.Email2faTracker;
import com.solvarel.onboarding.email2fa.Email2faTrackerMembersInjector;
import com.solvarel.onboarding.email2fa.Email2faVerificationComponent;
import com.solvarel.onboarding.email2fa.Email2faVerificationInteractor;
import com.solvarel.onboarding.email2fa.Email2faPresenterFactory;
import com.solvarel.onboarding.email2fa.Email2faVerificationPresenter;
import com.solvarel.onboarding.email2fa.Email2faViewFactory;
import com.solvarel.onboarding.email2fa.Email2faVerificationRouter;
import com.solvarel.onboarding.email2fa.Email2faVerificationRouterImpl;
import com.solvarel.onboarding.email2fa.Email2faControllerFactory;
import com.solvarel.onboarding.email2fa.verification.RequestEmailOneTimePasswordUseCase;
import com.solvarel.onboarding.email2fa.verification.Email2faInteractorFactory;
import com.solvarel.onboarding.email2fa.verification.Email2faPresenter;
import com.solvarel.onboarding.email2fa.verification.Email2faPresenter;
import com.solvarel.onboarding.email2fa.recover.noaccess.NoAccessComponent;
import com.solvarel.onboarding.email2fa.recover.noaccess.NoAccessToAccountFragment;
import com.solvarel.onboarding.email2fa.recover.noaccess.NoAccessFragmentInjector;
import com.solvarel.onboarding.email2fa.recover.noaccess.NoAccessToAccountInteractor;
import com.solvarel.onboarding.email2fa.recover.noaccess.NoAccessPresenterFactory;
import com.solvarel.onboarding.email2fa.recover.noaccess.NoAccessToAccountPresenter;
import com.solvarel.onboarding.email2fa.recover.noaccess.NoAccessFragmentFactory;
import com.solvarel.onboarding.utils.CountryDetectionService;
import com.solvarel.onboarding.utils.CountryDetectionServiceFactory;
import com.solvarel.onboarding.utils.SessionTimer;
import com.solvarel.onboarding.utils.MsisdnCheckSchedulerFactory;
import com.solvarel.onboarding.utils.MsisdnValidator;
import com.solvarel.onboarding.utils.MsisdnValidatorImpl;
import com.solvarel.onboarding.utils.MsisdnValidatorFactory;
import com.solvarel.onboarding.valueprop.ValuePropositionComponent;
import com.solvarel.onboarding.valueprop.ValuePropositionFragment;
import com.solvarel.onboarding.valueprop.ValuePropositionStepFragmentMembersInjector;
import com.solvarel.onboarding.verification.PostProveSmsUseCase;
import com.solvarel.onboarding.verification.PostProveSmsUseCaseImpl;
import com.solvarel.onboarding.verification.VerificationPresenterFactory;
import com.solvarel.onboarding.verification.PostSendSmsUseCase;
import com.solvarel.onboarding.verification.PostSendSmsUseCaseImpl;
import com.solvarel.onboarding.verification.SmsVerificationFactory;
import com.solvarel.onboarding.verification.SMSVerificationInteractor;
import com.solvarel.onboarding.verification.ProveSmsPresenterFactory;
import com.solvarel.onboarding.verification.SMSVerificationPresenter;
import com.solvarel.onboarding.verification.MembersInjectedPresenterFactory;
import com.solvarel.onboarding.verification.SmsVerificationFragment;
import com.solvarel.onboarding.verification.VerificationFragmentMembersInjector;
import com.solvarel.onboarding.verification.SMSVerificationViewModel;
import com.solvarel.onboarding.verification.ContextAwareViewModelFactory;
import com.solvarel.onboarding.verification.SMSVerificationSessionRepository;
import com.solvarel.onboarding.widget.CountryCodeSheet;
import com.solvarel.partners.audio.AudioPartnerFactory;
import com.solvarel.partners.audio.AudioPlaylistComponent;
import com.solvarel.partners.audio.AudioPlaylistLayout;
import com.solvarel.payment.PaymentComponent;
import com.solvarel.payment.SchedulerFactory;
import com.solvarel.payment.api.OrderApi;
import com.solvarel.payment.api.PaymentApi;
import com.solvarel.payment.api.PaymentOptionsApi;
import com.solvarel.payment.option.CardNumberTruncator;
import com.solvarel.payment.order.OrderPresenterFactory;
import com.solvarel.payment.order.OrderResponseToOrderReceiptMapper;
import com.solvarel.payment.order.history.GetOrdersHistoryUseCase;
import com.solvarel.payment.order.history.ItemDateHelper;
import com.solvarel.payment.order.history.OrderHistoryCoordinatorFactory;
import com.solvarel.payment.order.history.OrderHistoryFactory;
import com.solvarel.payment.order.history.OrderHistoryInjectorFactory;
import com.solvarel.payment.order.history.OrderHistoryListFactory;
import com.solvarel.payment.order.history.OrderHistoryMembersFactory;
import com.solvarel.payment.order.history.OrderHistoryStoreFactory;
import com.solvarel.payment.order.history.OrdersHistoryActivity;
import com.solvarel.payment.order.history.OrdersHistoryActivityInjector;
import com.solvarel.payment.order.history.OrdersHistoryComponent;
import com.solvarel.payment.order.history.OrdersHistoryFactory;
import com.solvarel.payment.order.history.OrdersHistoryInteractor;
import com.solvarel.payment.order.history.OrdersHistoryPresenter;
import com.solvarel.payment.order.history.OrdersHistoryRouter;
import com.solvarel.payment.order.history.OrdersHistoryRouterImpl;
import com.solvarel.payment.order.history.WrapInOrderHistoryItemUseCase;
import com.solvarel.payment.order.history.list.OrdersHistoryListFactory;
import com.solvarel.payment.order.receipt.GetOrderReceiptUseCase;
import com.solvarel.payment.order.receipt.OrderReceiptActivity;
import com.solvarel.payment.order.receipt.OrderReceiptActivityMembersInjector;
import com.solvarel.payment.order.receipt.OrderReceiptComponent;
import com.solvarel.payment.order.receipt.OrderReceiptFormatterFactory;
import com.solvarel.payment.order.receipt.OrderReceiptHelper;
import com.solvarel.payment.order.receipt.OrderReceiptHelperFactory;
import com.solvarel.payment.order.receipt.OrderReceiptInteractor;
import com.solvarel.payment.order.receipt.OrderReceiptInteractorFactory;
import com.solvarel.payment.order.receipt.OrderReceiptPresenter;
import com.solvarel.payment.order.receipt.OrderReceiptPresenterFactory;
import com.solvarel.payment.order.receipt.OrderReceiptRouter;
import com.solvarel.payment.order.receipt.OrderReceiptViewFactory;
import com.solvarel.profile.edit.EditProfileRouter;
import com.solvarel.profile.edit.EditProfileActivity;
import com.solvarel.profile.edit.ProfileEditActivityMembersInjector;
import com.solvarel.profile.edit.ProfileEditHelperFactory;
import com.solvarel.profile.edit.EditProfileInteractor;
import com.solvarel.profile.edit.EditProfilePresenter;
import com.solvarel.profile.edit.ProfileEditPresenterFactory;
import com.solvarel.profile.edit.ProfileEditSubcomponent;
import com.solvarel.profile.edit.ProfileEditViewFactory;
import com.solvarel.profile.edit.logic.EditorFactory;
import com.solvarel.profile.edit.logic.ErrorConverter;
import com.solvarel.profile.edit.logic.ErrorConverterImpl;
import com.solvarel.profile.edit.logic.LegacyUpdateMainUserItemUseCase;
import com.solvarel.profile.edit.logic.NameValidatorFactory;
import com.solvarel.profile.edit.logic.ValidatorFactory;
import com.solvarel.providers.ConnectivityProvider;
import com.solvarel.providers.ConnectivityProviderFactory;
import com.solvarel.providers.ConnectivityProviderImpl;
import com.solvarel.providers.ContextGatewayFactory;
import com.solvarel.providers.ContextProviderFactory;
import com.solvarel.providers.ContextSchedulerServiceFactory;
import com.solvarel.providers.HeadlineMessageProvider;
import com.solvarel.providers.StatelessCoreServiceFactory;
import com.solvarel.providers.StatelessTimeServiceFactory;
import com.solvarel.repositories.ContactRepository;
import com.solvarel.repositories.ContextDbSchedulerFactory;
import com.solvarel.repositories.ContextPrefsFactory;
import com.solvarel.repositories.ContextRepositoryFactory;
import com.solvarel.repositories.SearchRepositoryImplFactory;
import com.solvarel.repositories.ChatRepositoryFactory;
import com.solvarel.repositories.MediaServiceRepositoryFactory;
import com.solvarel.repositories.MainUserRepositoryImpl;
import com.solvarel.repositories.PrefsDatabaseRepositoryFactory;
import com.solvarel.repositories.PrefsDbContextFactory;
import com.solvarel.repositories.MainUserRepository;
import com.solvarel.repositories.RepositoryBundleFactory;
import com.solvarel.repositories.StatelessRepositoryFactory;
import com.solvarel.repositories.TimeZoneRepository;
import com.solvarel.repositories.TimeZoneRepositoryImpl_Factory;
import com.solvarel.repositories.UserRepositoryFactory;
import com.solvarel.repositories.factories.EntityFactory;
import com.solvarel.scheduler.SchedulerMembersInjector;
import com.solvarel.settings.di.SettingsComponent;
import com.solvarel.sharing.multisharing.MultisharingComponent;
import com.solvarel.sharing.search.SharingSearchComponent;
import com.solvarel.sharing.search.SharingSearchLayout;
import com.solvarel.sharing.synccontacts.SyncContactsView;
import com.solvarel.spotlight.AppIndexingUpdateService;
import com.solvarel.spotlight.SearchProvider;
import com.solvarel.uploader.UploadCoordinatorFactory;
import com.solvarel.uploader.UploadHandlerFactory;
import com.solvarel.uploader.UploadNotifierFactory;
import com.solvarel.uploader.UploadRepository;
import com.solvarel.uploader.UploadRequestHolder;
import com.solvarel.uploader.UploadService;
import com.solvarel.uploader.UploadServiceMembersInjector;
import com.solvarel.uploader.UploadSessionFactory;
import com.solvarel.uploader.UploadStoreFactory;
import com.solvarel.uploader.Uploader;
import com.solvarel.uploader.UploaderImpl;
import com.solvarel.uploader.UploadNotifierFactory;
import com.solvarel.utils.avatars.AvatarLoaderMembersInjector;
import com.solvarel.utils.avatars.ContactAvatarMembersInjector;
import com.solvarel.utils.factory.SharedInstanceFactory;
import com.solvarel.vcard.LoadVCardUseCase;
import com.solvarel.veon.BaseApplication;
import com.solvarel.veon.BaseApplicationMembersInjector;
import com.solvarel.veon.FirebasePushRawStanzaReceiver;
import com.solvarel.veon.FirebasePushReceiverMembersInjector;
import com.solvarel.voip.CallControllerFactory;
import com.solvarel.voip.CallControllerFactory2;
import com.solvarel.voip.CallSession;
import com.solvarel.voip.CallSessionFactory2;
import com.solvarel.voip.CallSessionFactory2;
import com.solvarel.voip.ContextArgFactory;
import com.solvarel.voip.ContextServiceFactory;
import com.solvarel.voip.IncomingVoipProvider;
import com.solvarel.voip.IncomingVoipHandler;
import com.solvarel.voip.VoipMessenger;
import com.solvarel.voip.JingleSessionHolder;
import com.solvarel.voip.OngoingCallService;
import com.solvarel.voip.OngoingCallServiceMembersInjector;
import com.solvarel.voip.ProximitySensorProvider;
import com.solvarel.voip.ToneManager;
import com.solvarel.voip.VoipActivity;
import com.solvarel.voip.VoipActivityMembersInjector;
import com.solvarel.voip.VoipManager;
import com.solvarel.voip.VoipManagerFactory;
import com.solvarel.voip.VoipMessenger;
import com.solvarel.voip.VoipMessengerFactory;
import com.solvarel.voip.VoipServiceProvider;
import com.solvarel.voip.VoipNotifierImpl;
import com.solvarel.voip.VoipPresenter;
import com.solvarel.voip.VoipSessionFactory;
import com.solvarel.voip.VoipSingletonFactory;
import com.solvarel.voip.callhistory.CallHistoryFactory;
import com.solvarel.voip.callhistory.CallsRepository;
import com.solvarel.voip.cdr.MissedCallNotifierFactory;
import com.solvarel.voip.cdr.MissedCallPresenterFactory;
import com.solvarel.voip.di.CallComponent;
import com.solvarel.voip.notify.NotificationHelper;
import com.solvarel.voip.notify.NotificationHelperFactory;
import com.solvarel.voip.notify.VoipRouter;
import com.solvarel.voip.preparation.CallPreparationComponent;
import com.solvarel.voip.preparation.PreparationRouter;
import com.solvarel.voip.preparation.VoipPreparationActivity;
import com.solvarel.voip.rtc.AudioManager;
import com.solvarel.voip.rtc.AudioManagerFactory;
import com.solvarel.voip.rtc.AudioSessionFactory;
import com.solvarel.voip.rtc.CallManagerFactory;
import com.solvarel.voip.ProximitySensorProvider;
import com.solvarel.voip.rtc.RtcCallControllerFactory;
import com.solvarel.voip.rtc.RtcCallManager;
import com.solvarel.voip.rtc.ToneManagerImpl;
import com.solvarel.voip.rtc.VoipService;
import com.solvarel.voip.rtc.VoipServiceMembersInjector;
import com.solvarel.xmpp.CallSessionFactory;
import com.solvarel.xmpp.ClientMembersFactory;
import com.solvarel.xmpp.DependencyFactory;
import com.solvarel.xmpp.FetchHistoryUseCase;
import com.solvarel.xmpp.IqHandlerFactory;
import com.solvarel.xmpp.JingleCredentialsLoader;
import com.solvarel.xmpp.LoadJingleCredentialsUseCaseFactory;
import com.solvarel.xmpp.LoadJingleCredentialsUseCaseImpl;
import com.solvarel.xmpp.ManagedXmppFactory;
import com.solvarel.xmpp.MessageHandlerFactory;
import com.solvarel.xmpp.MessageIdGenerator;
import com.solvarel.xmpp.PresenceHandlerFactory;
import com.solvarel.xmpp.ListenForHeadlineMessageUseCase;
import com.solvarel.xmpp.ServiceMembersFactory;
import com.solvarel.xmpp.SmackFilter;
import com.solvarel.xmpp.StanzaStreamService;
import com.solvarel.xmpp.MessageIdGenerator;
import com.solvarel.xmpp.XmppConnection;
import com.solvarel.xmpp.XmppConnectionFactory;
import com.solvarel.xmpp.XmppDisconnectUseCase;
import com.solvarel.xmpp.XmppDisconnectUseCaseImpl;
import com.solvarel.xmpp.XmppIqRequestListener;
import com.solvarel.xmpp.XmppProviderFactory;
import com.solvarel.xmpp.XmppServiceFactory;
import com.solvarel.xmpp.di.ProvideMarkableExtensionProviderFactory;
import com.solvarel.xmpp.di.ProvideDeliveredExtensionProviderFactory;
import com.solvarel.xmpp.di.ProvideDisplayedExtensionProviderFactory;
import com.solvarel.xmpp.di.ProvideDispatchedExtensionProviderFactory;
import com.solvarel.xmpp.di.ProvideBodyExtensionProviderFactory;
import com.solvarel.xmpp.di.ProvideSessionClosedExtensionProviderFactory;
import com.solvarel.xmpp.di.ProvideCapabilitiesExtensionProviderFactory;
import com.solvarel.xmpp.di.ProvideOobExtensionProviderFactory;
import com.solvarel.xmpp.di.ProvideCallDetailRecordExtensionProviderFactory;
import com.solvarel.xmpp.di.ProvideDelayInfoExtensionProviderFactory;
import com.solvarel.xmpp.di.ProvideMamResultExtensionProviderFactory;
import com.solvarel.xmpp.di.ProvideAvatarCredentialsIqFactory;
import com.solvarel.xmpp.di.ProvideHttpStorageCredentialsIqFactory;
import com.solvarel.xmpp.di.ProvideDiscoveryIqFactory;
import com.solvarel.xmpp.di.ProvideLastSeenIqFactory;
import com.solvarel.xmpp.di.ProvideJingleSessionIqFactory;
import com.solvarel.xmpp.di.ProvideVCardIqFactory;
import com.solvarel.xmpp.di.ProvideMamFinIqFactory;
import com.solvarel.xmpp.di.ProvideTurnCredentialsIqFactory;
import com.solvarel.xmpp.di.ProvideConversationIqFactory;
import com.solvarel.xmpp.di.ProvideSmackConnectionFactory;
import com.solvarel.xmpp.di.ProvideSmackIqRequestHandlerAdapterFactory;
import com.solvarel.xmpp.di.ProvideSmackItemFromHandlerFactory;
import com.solvarel.xmpp.di.ProvideSmackItemFromMessageFactory;
import com.solvarel.xmpp.di.ProvideSmackItemFromPresenceFactory;
import com.solvarel.xmpp.di.ProvideIqRequestListenerHolderFactory;
import com.solvarel.xmpp.di.ProvidePresenceListenerHolderFactory;
import com.solvarel.xmpp.di.ProvideMessageListenerHolderFactory;
import com.solvarel.xmpp.di.ProvideSmackRouterFactory;
import com.solvarel.xmpp.interactors.FirebaseStanzaUseCase;
import com.solvarel.xmpp.interactors.HandleXmppMessageUseCase;
import com.solvarel.xmpp.interactors.InteractorQuadFactory;
import com.solvarel.xmpp.interactors.ServiceSchedulerFactory;
import com.solvarel.xmpp.interactors.SessionInteractorFactory;
import com.solvarel.xmpp.interactors.StanzaUseCaseSetFactory;
import com.solvarel.xmpp.interactors.UserAccountRepositoryFactory;
import com.solvarel.xmpp.interactors.XmppExecuteOnInitUseCase;
import com.solvarel.xmpp.jingle.JingleIQRequestUseCase;
import com.solvarel.xmpp.jingle.JingleRequestFactory;
import com.solvarel.xmpp.jingle.JingleRequestHandler;
import com.solvarel.xmpp.model.ExtensionProvider;
import com.solvarel.xmpp.model.XmppErrorMessage;
import com.solvarel.xmpp.model.IqExtensionProvider;
import com.solvarel.xmpp.model.JidFactory;
import com.solvarel.xmpp.model.XmppMessage;
import com.solvarel.xmpp.providers.ConnectionInstanceFactory;
import com.solvarel.xmpp.providers.ConnectionInstanceProvider;
import com.solvarel.xmpp.providers.ConnectionInstanceProviderImpl;
import com.solvarel.xmpp.providers.ConnectionSource;
import com.solvarel.xmpp.providers.MessagingProvider;
import com.solvarel.xmpp.providers.MessagingProviderFactory;
import com.solvarel.xmpp.providers.MessagingProviderImpl;
import com.solvarel.xmpp.providers.ConnectionInstanceProvider;
import com.solvarel.xmpp.service.InteractorServiceFactory;
import com.solvarel.xmpp.service.XmppMessagingService;
import com.solvarel.xmpp.service.XmppMessagingService;
import com.solvarel.xmpp.smack.SmackConnectionFactory2;
import com.solvarel.xmpp.smack.SmackConnectionFactory;
import com.solvarel.xmpp.smack.SmackIqRequestHandlerAdapter;
import com.solvarel.xmpp.smack.SmackIqRequestHandlerHolder;
import com.solvarel.xmpp.smack.SmackJidFactoryFactory;
import com.solvarel.xmpp.smack.SmackMessageIdGenerator;
import com.solvarel.xmpp.smack.SmackMessageIdGeneratorFactory;
import com.solvarel.xmpp.smack.StanzaListenerHolder;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;
import dagger.internal.SetFactory;

import java.util.Map;
import java.util.Set;

import javax.inject.Provider;

import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import com.jaldatro.veon.sdk.bridge.SdkBridgeInjector;

// Application-wide Dagger component: holds the shared providers and the builders of the screen subcomponents.
public final class AppComponentImpl implements AppComponent {

  /**
   * This is an inner, non-static class, so every builder is tied to this AppComponentImpl, and the
   * component it builds reads this instance's providers. It holds no state, and each build() or
   * buildComponent() call creates a new component; nothing is cached.
   */
  private final class SyncContactsComponentBuilder
      implements com.solvarel.sharing.synccontacts.SyncContactsComponent.Builder {
    /**
     * This returns the same new component as build(), typed as ScreenComponent for callers that
     * only know the generic builder type.
     */
    @Override
    public com.solvarel.common.injection.component.ScreenComponent buildComponent() {
      return build();
    }

    public com.solvarel.sharing.synccontacts.SyncContactsComponent build() {
      return new SyncContactsComponentImpl(this);
    }

        @Override
        public com.solvarel.common.model.Entity getEntity() {
            return build();
        }
  }

  private final class SettingsComponentImpl
      implements com.solvarel.settings.di.SettingsComponent {
    private Provider<com.solvarel.settings.SettingsViewModel> settingsRepositoryProvider;
    private Provider<com.solvarel.settings.SettingsInteractor> settingsInteractorProvider;
    private Provider<com.solvarel.settings.SettingsPresenter> settingsPresenterProvider;
    private dagger.MembersInjector<com.solvarel.settings.SettingsActivity> settingsFragmentMembersInjector;
        private Provider<com.solvarel.settings.SettingsViewModel> presenterProvider;
        private Provider<com.solvarel.settings.SettingsInteractor> settingsMediaProvider;
        private Provider<com.solvarel.settings.SettingsPresenter> useCaseFactoryProvider;
        private MembersInjector<com.solvarel.settings.SettingsActivity> membersInjector;

    /**
     * SettingsComponentBuilder has no fields, so the builder passed in brings no configuration.
     * The assert only runs when Java assertions are enabled, so a null builder is not rejected by
     * default.
     */
    private SettingsComponentImpl(SettingsComponentBuilder builder) {
      assert builder != null;
      initialize(builder);
    }

    // Chains repository -> interactor -> presenter and builds the fragment's members injector.
    private void initialize(SettingsComponentBuilder builder) {
      // Order matters here. Each factory keeps the Provider it is given when it is created, so
      // this field must be assigned before the interactor factory below reads it. If it were
      // assigned later, that factory would be handed null.
      settingsRepositoryProvider =
          com.solvarel.settings.SettingsManagerFactory.create(
              MembersInjectors.noOp(), AppComponentImpl.this.navigatorHolder, AppComponentImpl.this.contextProvider);
      // This reads AppComponentImpl.this.settingsStorageProvider as it stands when this component
      // is built, so the outer field has to be assigned by then. com.solvarel.di.ComputationSchedulerFactory.create()
      // runs once per SettingsComponentImpl, because initialize runs once per constructor call.
      settingsInteractorProvider =
          com.solvarel.settings.SettingsFactory.create(
              AppComponentImpl.this.identityRepository,
              settingsRepositoryProvider,
              com.solvarel.di.ComputationSchedulerFactory.create());
      // The no-op members injector means no presenter fields are filled after construction. Its
      // only dependency wired here is the interactor provider.
      settingsPresenterProvider =
          com.solvarel.settings.SettingsMembersFactory.create(
              MembersInjectors.noOp(), settingsInteractorProvider);
      // This must stay last because it captures settingsPresenterProvider, which is still null
      // until the line above runs. Each injection asks that provider for a presenter, and nothing
      // in this component caches the result, so two fragments injected through one component need
      // not share a presenter.
      settingsFragmentMembersInjector =
          com.solvarel.settings.SettingsMembersInjector.create(
              settingsPresenterProvider, AppComponentImpl.this.navigatorHolder);
            // The field names do not match the types: this one holds the router, not a presenter.
            // Go by the declared types when wiring.
            presenterProvider = com.solvarel.settings.SettingsManagerFactory.create(MembersInjectors.noOp(), AppComponentImpl.this.navigatorHolder, context);
            settingsMediaProvider = com.solvarel.settings.SettingsFactory.create(
                AppComponentImpl.this.identityRepositoryProvider, presenterProvider, com.solvarel.di.ComputationSchedulerFactory.create());
            useCaseFactoryProvider = com.solvarel.settings.SettingsMembersFactory.create(
                MembersInjectors.noOp(), settingsMediaProvider);
            membersInjector = com.solvarel.settings.SettingsMembersInjector.create(useCaseFactoryProvider, AppComponentImpl.this.navigatorHolder);
    }

    /**
     * This fills the fragment's injected members from the presenter and app config providers wired
     * above. Call it before the fragment reads those members.
     */
    @Override
    public void inject(com.solvarel.settings.SettingsActivity fragment) {
      settingsFragmentMembersInjector.injectMembers(fragment);
    }

        @Override
        public void injectSettings(com.solvarel.settings.SettingsActivity settings) {
            membersInjector.injectMembers(settings);
        }
  }

  /**
   * This is stateless and creates a new SettingsComponentImpl on every call. That means each call
   * also wires a new repository, interactor and presenter provider chain.
   */
  private final class SettingsComponentBuilder
      implements com.solvarel.settings.di.SettingsComponent.Builder {
    public com.solvarel.settings.di.SettingsComponent buildComponent() {
      return build();
    }

    public com.solvarel.settings.di.SettingsComponent build() {
      return new SettingsComponentImpl(this);
    }

        @Override
        public com.solvarel.common.model.Entity getEntity() {
            return build();
        }

    @Override
    public com.solvarel.common.model.Entity buildBase() {
      return build();
    }
  }

  /**
   * Same pattern: it is stateless and creates a new SearchComponentImpl on every call.
   */
  private final class SearchComponentBuilder
      implements com.solvarel.search.di.SearchComponent.Builder {
    @Override
    public com.solvarel.common.injection.component.ScreenComponent buildComponent() {
      return build();
    }

    public com.solvarel.search.di.SearchComponent build() {
      return new SearchComponentImpl(this);
    }

        @Override
        public com.solvarel.common.model.Entity getEntity() {
            return build();
        }
  }

  /**
   * Same pattern: it is stateless and creates a new PaymentComponentImpl on every call.
   */
  private final class PaymentComponentBuilder implements com.solvarel.payment.PaymentComponent.Builder {
    @Override
    public com.solvarel.common.injection.component.ScreenComponent buildComponent() {
      return build();
    }

    public com.solvarel.payment.PaymentComponent build() {
      return new PaymentComponentImpl(this);
    }
  }

  /**
   * The payment scope: the card form screens and, below it, the options list and checkout scopes.
   * One BraintreeWrapper and one raw card state are kept per PaymentComponentImpl, so the activity
   * that initialises the wrapper and the layouts that tokenize with it share them.
   */
  private final class PaymentComponentImpl implements com.solvarel.payment.PaymentComponent {
    private Provider<com.solvarel.payment.factory.BraintreeWrapper> braintreeWrapperProvider;
    private Provider<com.solvarel.payment.customer.PaymentCustomerRepository> paymentCustomerRepositoryProvider;
    private Provider<com.solvarel.payment.option.PaymentOptionRepository> paymentOptionRepositoryProvider;
    private Provider<com.solvarel.payment.option.chosen.PaymentOptionWrapperResolver> paymentOptionWrapperResolverProvider;
    private Provider<com.solvarel.payment.creditcard.RawCreditCardStateRepository> rawCreditCardStateRepositoryProvider;
    private Provider<com.solvarel.payment.option.create.CreateOptionRouter> createOptionRouterProvider;
    private Provider<com.solvarel.payment.option.create.CreateOptionInteractor> createOptionInteractorProvider;
    private Provider<com.solvarel.payment.option.create.CreateOptionPresenter> createOptionPresenterProvider;
    private Provider<com.solvarel.payment.option.create.form.CardFormInteractor> cardFormInteractorProvider;
    private Provider<com.solvarel.payment.option.create.form.CardFormPresenter> cardFormPresenterProvider;
    private MembersInjector<com.solvarel.payment.option.create.CreateOptionActivity> createOptionActivityMembersInjector;
    private MembersInjector<com.solvarel.payment.option.create.CreateOptionLayout> createOptionLayoutMembersInjector;
    private MembersInjector<com.solvarel.payment.option.create.form.CardFormLayout> cardFormLayoutMembersInjector;

    private PaymentComponentImpl(PaymentComponentBuilder builder) {
      assert builder != null;
      initialize(builder);
    }

    @SuppressWarnings("unchecked")
    private void initialize(PaymentComponentBuilder builder) {
      braintreeWrapperProvider = DoubleCheck.provider(com.solvarel.payment.factory.EmptyInstanceFactory.instance());
      paymentCustomerRepositoryProvider = (Provider) com.solvarel.payment.customer.CustomerRepositoryFactory.create(
          AppComponentImpl.this.paymentOptionsApiProvider);
      paymentOptionRepositoryProvider = (Provider) AppComponentImpl.this.paymentOptionsRepositoryProvider;
      paymentOptionWrapperResolverProvider = com.solvarel.payment.option.chosen.ChosenOptionInteractorFactory.create(
          com.solvarel.payment.creditcard.type.CardTypeFactory.create(),
          com.solvarel.payment.option.SelectedOptionFactory.getInstance());
      rawCreditCardStateRepositoryProvider = DoubleCheck.provider(com.solvarel.payment.creditcard.CardFactory.create());
      createOptionRouterProvider = (Provider) com.solvarel.payment.option.create.CreateOptionSheetFactory.create(
          MembersInjectors.noOp(), AppComponentImpl.this.navigatorHolder, AppComponentImpl.this.contextProvider);
      createOptionInteractorProvider = com.solvarel.payment.option.create.CreateOptionControllerFactory.create(
          paymentCustomerRepositoryProvider, paymentOptionRepositoryProvider, braintreeWrapperProvider,
          com.solvarel.payment.option.create.CreateOptionStateFactory.getInstance(), createOptionRouterProvider,
          com.solvarel.di.IoSchedulerFactory.create());
      createOptionPresenterProvider = com.solvarel.payment.option.create.CreateOptionPresenterFactory.create(
          MembersInjectors.noOp(), createOptionInteractorProvider);
      cardFormInteractorProvider = com.solvarel.payment.option.create.form.CardFormFactory.create(
          rawCreditCardStateRepositoryProvider, AppComponentImpl.this.securityCodeValidatorProvider,
          AppComponentImpl.this.cardholderNameValidatorProvider, AppComponentImpl.this.cardNumberValidatorProvider,
          AppComponentImpl.this.cardTypeDetectorProvider, com.solvarel.payment.creditcard.expiry.ExpiryValidatorFactory.create(),
          AppComponentImpl.this.expiryDateValidatorProvider, createOptionRouterProvider,
          com.solvarel.di.MainSchedulerFactory.create());
      cardFormPresenterProvider = com.solvarel.payment.option.create.form.FormPresenterFactory.create(
          MembersInjectors.noOp(), cardFormInteractorProvider);
      createOptionActivityMembersInjector = com.solvarel.payment.option.create.CreateOptionActivityInjector.create(
          AppComponentImpl.this.navigatorHolder);
      createOptionLayoutMembersInjector = com.solvarel.payment.option.create.CreateOptionLayoutInjector.create(
          createOptionPresenterProvider, braintreeWrapperProvider);
      cardFormLayoutMembersInjector = com.solvarel.payment.option.create.form.CardFormLayoutMembersInjector.create(
          cardFormPresenterProvider, AppComponentImpl.this.expiryDateFormatterProvider);
    }

    @Override
    public void inject(com.solvarel.payment.option.create.CreateOptionActivity activity) {
      createOptionActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(com.solvarel.payment.option.create.CreateOptionLayout layout) {
      createOptionLayoutMembersInjector.injectMembers(layout);
    }

    @Override
    public void inject(com.solvarel.payment.option.create.form.CardFormLayout layout) {
      cardFormLayoutMembersInjector.injectMembers(layout);
    }

    // Each call opens a new checkout scope (its own order, routing state, chosen option and email).
    @Override
    public com.solvarel.payment.checkout.CheckoutComponent.Builder checkoutComponentBuilder() {
      return new CheckoutComponentBuilder();
    }

    // Each call opens a new options list scope (its own selection).
    @Override
    public com.solvarel.payment.option.list.OptionsListComponent.Builder getInstance() {
      return new OptionsListComponentBuilder();
    }

    private final class OptionsListComponentBuilder
        implements com.solvarel.payment.option.list.OptionsListComponent.Builder {
      @Override
      public com.solvarel.payment.option.list.OptionsListComponent build() {
        return new OptionsListComponentImpl(this);
      }
    }

    /**
     * The options list of one screen: the screen and its OptionsListLayout read one selection
     * repository, kept once per OptionsListComponentImpl.
     */
    private final class OptionsListComponentImpl
        implements com.solvarel.payment.option.list.OptionsListComponent {
      private Provider<com.solvarel.payment.option.OptionsListSelectionRepository> selectionRepositoryProvider;
      private Provider<com.solvarel.payment.option.list.OptionsListInteractor> optionsListInteractorProvider;
      private Provider<com.solvarel.payment.option.list.OptionsListPresenter> optionsListPresenterProvider;
      private Provider<com.solvarel.payment.option.select.SelectOptionRouter> selectOptionRouterProvider;
      private Provider<com.solvarel.payment.option.select.SelectPaymentOptionInteractor> selectPaymentOptionInteractorProvider;
      private Provider<com.solvarel.payment.option.select.SelectPaymentOptionPresenter> selectPaymentOptionPresenterProvider;
      private Provider<com.solvarel.payment.settings.PaymentSettingsRouter> paymentSettingsRouterProvider;
      private Provider<com.solvarel.payment.settings.PaymentSettingsInteractor> paymentSettingsInteractorProvider;
      private Provider<com.solvarel.payment.settings.PaymentSettingsPresenter> paymentSettingsPresenterProvider;
      private MembersInjector<com.solvarel.payment.option.select.SelectPaymentOptionActivity> selectPaymentOptionActivityMembersInjector;
      private MembersInjector<com.solvarel.payment.settings.PaymentSettingsActivity> paymentSettingsActivityMembersInjector;
      private MembersInjector<com.solvarel.payment.option.list.OptionsListLayout> optionsListLayoutMembersInjector;

      private OptionsListComponentImpl(OptionsListComponentBuilder builder) {
        assert builder != null;
        initialize(builder);
      }

      @SuppressWarnings("unchecked")
      private void initialize(OptionsListComponentBuilder builder) {
        selectionRepositoryProvider = (Provider) DoubleCheck.provider(com.solvarel.payment.option.OptionDetailFactory.getInstance());
        optionsListInteractorProvider = com.solvarel.payment.option.list.OptionsPresenterFactory.create(
            paymentOptionRepositoryProvider, selectionRepositoryProvider, com.solvarel.di.IoSchedulerFactory.create());
        optionsListPresenterProvider = com.solvarel.payment.option.list.OptionsListPresenterFactory.create(
            MembersInjectors.noOp(), paymentOptionWrapperResolverProvider, optionsListInteractorProvider);
        selectOptionRouterProvider = (Provider) com.solvarel.payment.option.select.SelectOptionMembersFactory.create(
            MembersInjectors.noOp(), AppComponentImpl.this.navigatorHolder, AppComponentImpl.this.contextProvider);
        selectPaymentOptionInteractorProvider = com.solvarel.payment.option.select.SelectPresenterFactory.create(
            selectOptionRouterProvider, selectionRepositoryProvider, com.solvarel.di.MainSchedulerFactory.create());
        selectPaymentOptionPresenterProvider = com.solvarel.payment.option.select.SelectPaymentPresenterFactory.create(
            MembersInjectors.noOp(), selectPaymentOptionInteractorProvider);
        paymentSettingsRouterProvider = (Provider) com.solvarel.payment.settings.PaymentSettingsHelperFactory.create(
            MembersInjectors.noOp(), AppComponentImpl.this.navigatorHolder, AppComponentImpl.this.contextProvider);
        paymentSettingsInteractorProvider = com.solvarel.payment.settings.PaymentSettingsPresenterFactory.create(
            paymentSettingsRouterProvider, com.solvarel.di.MainSchedulerFactory.create());
        paymentSettingsPresenterProvider = com.solvarel.payment.settings.PaymentSettingsViewFactory.create(
            MembersInjectors.noOp(), paymentSettingsInteractorProvider);
        selectPaymentOptionActivityMembersInjector = com.solvarel.payment.option.select.SelectPaymentOptionMembersInjector.create(
            selectPaymentOptionPresenterProvider, AppComponentImpl.this.navigatorHolder);
        paymentSettingsActivityMembersInjector = com.solvarel.payment.settings.PaymentSettingsActivityMembersInjector.create(
            paymentSettingsPresenterProvider, AppComponentImpl.this.navigatorHolder);
        optionsListLayoutMembersInjector = com.solvarel.payment.option.list.OptionsListLayoutMembersInjector.create(
            optionsListPresenterProvider);
      }

      @Override
      public void inject(com.solvarel.payment.option.select.SelectPaymentOptionActivity activity) {
        selectPaymentOptionActivityMembersInjector.injectMembers(activity);
      }

      @Override
      public void inject(com.solvarel.payment.settings.PaymentSettingsActivity activity) {
        paymentSettingsActivityMembersInjector.injectMembers(activity);
      }

      @Override
      public void inject(com.solvarel.payment.option.list.OptionsListLayout layout) {
        optionsListLayoutMembersInjector.injectMembers(layout);
      }
    }

    private final class CheckoutComponentBuilder
        implements com.solvarel.payment.checkout.CheckoutComponent.Builder {
      private com.solvarel.payment.checkout.CheckoutProvidesModule checkoutProvidesModule;

      @Override
      public com.solvarel.payment.checkout.CheckoutComponent build() {
        if (checkoutProvidesModule == null) {
          this.checkoutProvidesModule = new com.solvarel.payment.checkout.CheckoutProvidesModule();
        }
        return new CheckoutComponentImpl(this);
      }
    }

    /**
     * The checkout of one offer. The order, its routing state, the chosen option, the chosen email
     * and the confirmed CVV are kept once per CheckoutComponentImpl, so the activity, its layouts
     * and its fragments, all injected from one instance, see the same checkout.
     */
    private final class CheckoutComponentImpl implements com.solvarel.payment.checkout.CheckoutComponent {
      private Provider<com.solvarel.payment.checkout.ChosenOptionRepository> chosenOptionRepositoryProvider;
      private Provider<com.solvarel.payment.checkout.email.ChosenEmailRepository> chosenEmailRepositoryProvider;
      private Provider<com.solvarel.payment.checkout.ConfirmedCvvRepository> confirmedCvvRepositoryProvider;
      private Provider<com.solvarel.payment.checkout.OrderRoutingStateRepository> orderRoutingStateRepositoryProvider;
      private Provider<com.solvarel.payment.order.OrderRepository> orderRepositoryProvider;
      private Provider<com.solvarel.payment.checkout.GetCurrentOptionUseCase> getCurrentOptionUseCaseProvider;
      private Provider<com.solvarel.payment.checkout.config.GetCurrentEmailUseCase> getCurrentEmailUseCaseProvider;
      private Provider<com.solvarel.payment.model.PaymentResponseMapper> paymentResponseMapperProvider;
      private Provider<com.solvarel.payment.checkout.pay.PaymentRepository> paymentRepositoryProvider;
      private Provider<com.solvarel.payment.checkout.pay.ObservePaymentUseCase> observePaymentUseCaseProvider;
      private Provider<com.solvarel.payment.checkout.pay.PatchPaymentUseCase> patchPaymentUseCaseProvider;
      private Provider<com.solvarel.payment.checkout.ProvidePaymentRequestAttributesUseCase> providePaymentRequestAttributesUseCaseProvider;
      private Provider<com.solvarel.payment.checkout.pay.CvvTokenizer> cvvTokenizerProvider;
      private Provider<com.solvarel.payment.checkout.pay.PayWithNewOptionUseCase> payWithNewOptionUseCaseProvider;
      private Provider<com.solvarel.payment.checkout.pay.PayWithSavedOptionUseCase> payWithSavedOptionUseCaseProvider;
      private Provider<com.solvarel.payment.offer.PayUseCase> payUseCaseProvider;
      private Provider<com.solvarel.payment.offer.ThreeDSecureFinishedUseCase> threeDSecureFinishedUseCaseProvider;
      private Provider<com.solvarel.payment.option.chosen.OfferCheckoutRouter> offerCheckoutRouterProvider;
      private Provider<com.solvarel.payment.offer.OfferCheckoutInteractor> offerCheckoutInteractorProvider;
      private Provider<com.solvarel.payment.offer.OfferCheckoutPresenter> offerCheckoutPresenterProvider;
      private Provider<com.solvarel.payment.checkout.CheckoutInteractor> checkoutInteractorProvider;
      private Provider<com.solvarel.payment.checkout.CheckoutPresenter> checkoutPresenterProvider;
      private Provider<com.solvarel.payment.cvv.CvvConfirmationInteractor> cvvConfirmationInteractorProvider;
      private Provider<com.solvarel.payment.cvv.CvvConfirmationPresenter> cvvConfirmationPresenterProvider;
      private Provider<com.solvarel.payment.email.RequiredEmailInteractor> requiredEmailInteractorProvider;
      private Provider<com.solvarel.payment.email.RequiredEmailPresenter> requiredEmailPresenterProvider;
      private Provider<com.solvarel.payment.option.chosen.ChosenOptionInteractor> chosenOptionInteractorProvider;
      private Provider<com.solvarel.payment.option.chosen.ChosenOptionPresenter> chosenOptionPresenterProvider;
      private Provider<com.solvarel.payment.checkout.CheckoutErrorRouter> checkoutErrorRouterProvider;
      private Provider<com.solvarel.payment.checkout.threeds.ThreeDSecureInteractor> threeDSecureInteractorProvider;
      private Provider<com.solvarel.payment.checkout.threeds.ThreeDSecurePresenter> threeDSecurePresenterProvider;
      private Provider<com.solvarel.payment.email.change.ChangeEmailInteractor> changeEmailInteractorProvider;
      private Provider<com.solvarel.payment.email.change.ChangeEmailPresenter> changeEmailPresenterProvider;
      private MembersInjector<com.solvarel.payment.offer.OfferCheckoutActivity> offerCheckoutActivityMembersInjector;
      private MembersInjector<com.solvarel.payment.checkout.CheckoutLayout> checkoutLayoutMembersInjector;
      private MembersInjector<com.solvarel.payment.cvv.CvvConfirmationLayout> cvvConfirmationLayoutMembersInjector;
      private MembersInjector<com.solvarel.payment.email.RequiredEmailLayout> requiredEmailLayoutMembersInjector;
      private MembersInjector<com.solvarel.payment.option.chosen.ChosenOptionLayout> chosenOptionLayoutMembersInjector;
      private MembersInjector<com.solvarel.payment.checkout.ui.CheckoutFormFragment> checkoutFormFragmentMembersInjector;
      private MembersInjector<com.solvarel.payment.checkout.threeds.ThreeDSecureLayout> threeDSecureLayoutMembersInjector;
      private MembersInjector<com.solvarel.payment.email.change.ChangeEmailLayout> changeEmailLayoutMembersInjector;

      private CheckoutComponentImpl(CheckoutComponentBuilder builder) {
        assert builder != null;
        initialize(builder);
      }

      @SuppressWarnings("unchecked")
      private void initialize(CheckoutComponentBuilder builder) {
        // The checkout's state: one of each per component.
        chosenOptionRepositoryProvider = DoubleCheck.provider(
            com.solvarel.payment.checkout.CheckoutProvidesFactory.create(builder.checkoutProvidesModule));
        chosenEmailRepositoryProvider = DoubleCheck.provider(
            com.solvarel.payment.checkout.ConfigProvidesFactory.create(builder.checkoutProvidesModule));
        confirmedCvvRepositoryProvider = DoubleCheck.provider(
            com.solvarel.payment.checkout.CheckoutRepositoryFactory.create(builder.checkoutProvidesModule));
        orderRoutingStateRepositoryProvider = DoubleCheck.provider(
            com.solvarel.payment.checkout.CheckoutUseCaseProvidesFactory.create(builder.checkoutProvidesModule));
        orderRepositoryProvider = DoubleCheck.provider(
            com.solvarel.payment.checkout.OrderProvidesFactory.create(builder.checkoutProvidesModule));
        getCurrentOptionUseCaseProvider = com.solvarel.payment.checkout.CheckoutOptionFactory.create(
            builder.checkoutProvidesModule, chosenOptionRepositoryProvider, paymentOptionRepositoryProvider);
        getCurrentEmailUseCaseProvider = com.solvarel.payment.checkout.CheckoutConfigFactory.create(
            builder.checkoutProvidesModule, chosenEmailRepositoryProvider, AppComponentImpl.this.identityRepositoryProvider);
        // Paying: the payment API calls and the two ways to pay (a new card or a saved option).
        paymentResponseMapperProvider = com.solvarel.payment.model.PaymentModelFactory.factory(
            AppComponentImpl.this.parserProviderProvider);
        paymentRepositoryProvider = com.solvarel.payment.checkout.pay.PaymentRepositoryFactory.create(
            AppComponentImpl.this.paymentApiProvider, paymentResponseMapperProvider, com.solvarel.di.IoSchedulerFactory.create());
        observePaymentUseCaseProvider = com.solvarel.payment.checkout.pay.ConfirmPaymentFactory.create(
            paymentRepositoryProvider, com.solvarel.payment.checkout.pay.ReactiveUseCaseFactory.instance(),
            com.solvarel.di.IoSchedulerFactory.create());
        patchPaymentUseCaseProvider = com.solvarel.payment.checkout.pay.PaymentFlowFactory.create(
            AppComponentImpl.this.paymentApiProvider, paymentResponseMapperProvider,
            com.solvarel.payment.checkout.pay.ReactiveUseCaseFactory.instance(), com.solvarel.di.IoSchedulerFactory.create());
        providePaymentRequestAttributesUseCaseProvider = (Provider) com.solvarel.payment.checkout.PaymentOrderFactory.create(
            orderRepositoryProvider, getCurrentEmailUseCaseProvider);
        cvvTokenizerProvider = (Provider) com.solvarel.payment.cvv.CvvPresenterFactory.create(
            paymentCustomerRepositoryProvider, braintreeWrapperProvider, com.solvarel.di.MainSchedulerFactory.create());
        payWithNewOptionUseCaseProvider = (Provider) com.solvarel.payment.checkout.pay.PaymentMethodFactory.create(
            observePaymentUseCaseProvider, paymentRepositoryProvider, orderRepositoryProvider,
            providePaymentRequestAttributesUseCaseProvider, com.solvarel.payment.checkout.pay.ReactiveUseCaseFactory.instance());
        payWithSavedOptionUseCaseProvider = (Provider) com.solvarel.payment.checkout.pay.PayFlowFactory.create(
            observePaymentUseCaseProvider, paymentRepositoryProvider, orderRepositoryProvider, confirmedCvvRepositoryProvider,
            cvvTokenizerProvider, providePaymentRequestAttributesUseCaseProvider,
            com.solvarel.payment.checkout.pay.ReactiveUseCaseFactory.instance());
        payUseCaseProvider = com.solvarel.payment.offer.OfferOptionsFactory.factory(
            paymentOptionRepositoryProvider, confirmedCvvRepositoryProvider, getCurrentOptionUseCaseProvider,
            payWithNewOptionUseCaseProvider, payWithSavedOptionUseCaseProvider, orderRoutingStateRepositoryProvider);
        threeDSecureFinishedUseCaseProvider = com.solvarel.payment.offer.OfferPriceFactory.factory(
            paymentOptionRepositoryProvider, patchPaymentUseCaseProvider, observePaymentUseCaseProvider);
        // The activity.
        offerCheckoutRouterProvider = (Provider) com.solvarel.payment.option.chosen.ChosenOptionSheetFactory.create(
            MembersInjectors.noOp(), AppComponentImpl.this.navigatorHolder, AppComponentImpl.this.contextProvider);
        offerCheckoutInteractorProvider = com.solvarel.payment.offer.OfferPresenterFactory.factory(
            orderRepositoryProvider, orderRoutingStateRepositoryProvider,
            com.solvarel.payment.order.OrderFactory.create(AppComponentImpl.this.orderApiProvider, orderRepositoryProvider),
            com.solvarel.payment.checkout.pay.PaymentApiFactory.create(AppComponentImpl.this.paymentApiProvider),
            threeDSecureFinishedUseCaseProvider, payUseCaseProvider, offerCheckoutRouterProvider,
            com.solvarel.di.MainSchedulerFactory.create());
        offerCheckoutPresenterProvider = com.solvarel.payment.offer.OfferViewFactory.factory(
            MembersInjectors.noOp(), offerCheckoutInteractorProvider);
        offerCheckoutActivityMembersInjector = com.solvarel.payment.offer.OfferCheckoutActivityMembersInjector.factory(
            AppComponentImpl.this.navigatorHolder, offerCheckoutPresenterProvider, braintreeWrapperProvider);
        // The checkout layout and its child layouts.
        checkoutInteractorProvider = com.solvarel.payment.checkout.GatewayFactory.create(
            orderRoutingStateRepositoryProvider, confirmedCvvRepositoryProvider, getCurrentOptionUseCaseProvider,
            getCurrentEmailUseCaseProvider, orderRepositoryProvider, com.solvarel.di.IoSchedulerFactory.create());
        checkoutPresenterProvider = com.solvarel.payment.checkout.PresenterMembersInjectorFactory.create(
            MembersInjectors.noOp(), checkoutInteractorProvider);
        checkoutLayoutMembersInjector = com.solvarel.payment.checkout.CheckoutLayoutMembersInjector.create(
            checkoutPresenterProvider, com.solvarel.payment.currency.PaymentModuleFactory.create());
        cvvConfirmationInteractorProvider = com.solvarel.payment.cvv.CvvInteractorFactory.create(
            getCurrentOptionUseCaseProvider, confirmedCvvRepositoryProvider, paymentOptionWrapperResolverProvider,
            AppComponentImpl.this.securityCodeValidatorProvider, com.solvarel.di.MainSchedulerFactory.create());
        cvvConfirmationPresenterProvider = com.solvarel.payment.cvv.CvvPresenterMembersFactory.create(
            MembersInjectors.noOp(), cvvConfirmationInteractorProvider);
        cvvConfirmationLayoutMembersInjector = com.solvarel.payment.cvv.CvvLayoutInjector.create(
            cvvConfirmationPresenterProvider);
        requiredEmailInteractorProvider = com.solvarel.payment.email.EmailPresenterFactory.factory(
            getCurrentEmailUseCaseProvider, orderRepositoryProvider, orderRoutingStateRepositoryProvider,
            com.solvarel.di.MainSchedulerFactory.create());
        requiredEmailPresenterProvider = com.solvarel.payment.email.EmailViewFactory.factory(
            MembersInjectors.noOp(), requiredEmailInteractorProvider);
        requiredEmailLayoutMembersInjector = com.solvarel.payment.email.RequiredEmailLayoutMembersInjector.factory(
            requiredEmailPresenterProvider, AppComponentImpl.this.navigatorHolder);
        chosenOptionInteractorProvider = com.solvarel.payment.option.chosen.ChosenOptionFactory.create(
            getCurrentOptionUseCaseProvider, orderRepositoryProvider, chosenOptionRepositoryProvider,
            orderRoutingStateRepositoryProvider, com.solvarel.di.MainSchedulerFactory.create());
        chosenOptionPresenterProvider = com.solvarel.payment.option.chosen.ChosenOptionViewModelFactory.create(
            MembersInjectors.noOp(), paymentOptionWrapperResolverProvider, chosenOptionInteractorProvider);
        chosenOptionLayoutMembersInjector = com.solvarel.payment.option.chosen.ChosenOptionLayoutInjector.create(
            chosenOptionPresenterProvider);
        // The fragments the activity shows.
        checkoutErrorRouterProvider = (Provider) com.solvarel.payment.checkout.CheckoutMembersInjectorFactory.create(
            MembersInjectors.noOp(), AppComponentImpl.this.navigatorHolder, AppComponentImpl.this.contextProvider,
            AppComponentImpl.this.identityRepositoryProvider);
        checkoutFormFragmentMembersInjector = com.solvarel.payment.checkout.ui.CheckoutViewMembersInjector.create(
            orderRoutingStateRepositoryProvider, checkoutErrorRouterProvider);
        threeDSecureInteractorProvider = com.solvarel.payment.checkout.threeds.ThreeDsPresenterFactory.create(
            orderRoutingStateRepositoryProvider, com.solvarel.payment.checkout.threeds.ThreeDsClientFactory.create(),
            com.solvarel.di.MainSchedulerFactory.create());
        threeDSecurePresenterProvider = com.solvarel.payment.checkout.threeds.ThreeDsInjectorFactory.create(
            MembersInjectors.noOp(), threeDSecureInteractorProvider);
        threeDSecureLayoutMembersInjector = com.solvarel.payment.checkout.threeds.ThreeDsPresenterInjector.create(
            threeDSecurePresenterProvider);
        changeEmailInteractorProvider = com.solvarel.payment.email.change.EmailChangeFactory.factory(
            getCurrentEmailUseCaseProvider, chosenEmailRepositoryProvider, AppComponentImpl.this.emailValidatorProvider,
            orderRoutingStateRepositoryProvider, com.solvarel.di.MainSchedulerFactory.create());
        changeEmailPresenterProvider = com.solvarel.payment.email.change.ChangeEmailViewFactory.factory(
            MembersInjectors.noOp(), changeEmailInteractorProvider);
        changeEmailLayoutMembersInjector = com.solvarel.payment.email.change.ChangeEmailMembersInjector.factory(
            changeEmailPresenterProvider);
      }

      @Override
      public void inject(com.solvarel.payment.offer.OfferCheckoutActivity activity) {
        offerCheckoutActivityMembersInjector.injectMembers(activity);
      }

      @Override
      public void inject(com.solvarel.payment.checkout.CheckoutLayout layout) {
        checkoutLayoutMembersInjector.injectMembers(layout);
      }

      @Override
      public void inject(com.solvarel.payment.cvv.CvvConfirmationLayout layout) {
        cvvConfirmationLayoutMembersInjector.injectMembers(layout);
      }

      @Override
      public void inject(com.solvarel.payment.email.RequiredEmailLayout layout) {
        requiredEmailLayoutMembersInjector.injectMembers(layout);
      }

      @Override
      public void inject(com.solvarel.payment.option.chosen.ChosenOptionLayout layout) {
        chosenOptionLayoutMembersInjector.injectMembers(layout);
      }

      @Override
      public void inject(com.solvarel.payment.checkout.ui.CheckoutFormFragment fragment) {
        checkoutFormFragmentMembersInjector.injectMembers(fragment);
      }

      @Override
      public void inject(com.solvarel.payment.checkout.threeds.ThreeDSecureLayout layout) {
        threeDSecureLayoutMembersInjector.injectMembers(layout);
      }

      @Override
      public void inject(com.solvarel.payment.email.change.ChangeEmailLayout layout) {
        changeEmailLayoutMembersInjector.injectMembers(layout);
      }
    }
  }

  /**
   * Same pattern: it is stateless and creates a new OrderHistoryComponentImpl on every call.
   */
  private final class OrderHistoryComponentBuilder
      implements com.solvarel.payment.order.history.OrdersHistoryComponent.Builder {
    public com.solvarel.payment.order.history.OrdersHistoryComponent buildComponent() {
      return build();
    }

    public com.solvarel.payment.order.history.OrdersHistoryComponent build() {
      return buildOrdersHistory();
    }

    @Override
    public Entity getEntity() {
      return buildOrdersHistory();
    }

    public OrdersHistoryComponent buildOrdersHistory() {
      return new OrdersHistorySubcomponent(this);
    }
  }

  /**
   * Same pattern: it is stateless and creates a new MyProfileComponentImpl on every call.
   */
  private final class MyProfileComponentBuilder
      implements com.solvarel.myprofile.MyProfileComponent.Builder {
    public com.solvarel.myprofile.MyProfileComponent buildComponent() {
      return build();
    }

    public com.solvarel.myprofile.MyProfileComponent build() {
      return new MyProfileComponentImpl(this);
    }

    @Override
    public BaseComponent buildBase() {
      return build();
    }
  }

  /**
   * Same pattern: it is stateless and creates a new MultiSharingComponentImpl on every call.
   */
  private final class MultiSharingComponentBuilder
      implements com.solvarel.sharing.multisharing.MultisharingComponent.Builder {
    @Override
    public com.solvarel.common.injection.component.ScreenComponent buildComponent() {
      return build();
    }

    public com.solvarel.sharing.multisharing.MultisharingComponent build() {
      return new MultisharingComponentImpl(this);
    }

    @Override
    public BaseComponent buildBase() {
      return build();
    }
  }

  /**
   * Everything this component returns comes from the enclosing AppComponentImpl.
   */
  private final class InvitationsComponentImpl implements com.solvarel.mgm.InvitationsComponent {
    /**
     * The builder is only asserted non-null, and only when assertions are enabled. This component
     * keeps no fields of its own.
     */
    private InvitationsComponentImpl(InvitationsComponentBuilder builder) {
      assert builder != null;
    }

    /**
     * This calls the outer provider on every invocation. Whether callers receive the same
     * repository each time depends on how that provider is bound. The cast throws
     * ClassCastException if the provider returns anything that is not an InvitationRepository.
     */
    @Override
    public com.solvarel.mgm.InvitationRepository invitationRepository() {
      return (com.solvarel.mgm.InvitationRepository) AppComponentImpl.this.mgmRepositoryProvider.get();
    }
  }

  private final class InvitationsComponentBuilder implements com.solvarel.mgm.InvitationsComponent.Builder {
    @Override
    public com.solvarel.common.injection.component.ScreenComponent buildComponent() {
      return build();
    }

    @Override
    public com.solvarel.mgm.InvitationsComponent build() {
      return new InvitationsComponentImpl(this);
    }
  }

  private final class MediaPickerComponentImpl
      implements com.solvarel.chat.keyboards.MediaPickerComponent {
    private dagger.MembersInjector<MediaPickerActivity> mediaPickerActivityMembersInjector;
    private MembersInjector<MediaPickerActivity> injector;

    private MediaPickerComponentImpl(MediaPickerComponentBuilder builder) {
      // This check only runs when Java assertions are enabled.
      assert builder != null;
      initialize(builder);
    }

    /**
     * This captures AppComponentImpl.this.mediaPickerDependencyProvider once, at construction. If
     * the outer field is still null here, the injector keeps null even if the field is set later.
     */
    private void initialize(MediaPickerComponentBuilder builder) {
      mediaPickerActivityMembersInjector =
          com.solvarel.chat.keyboards.MediaPickerActivityMembersInjector.create(
              AppComponentImpl.this.analytics);
      this.injector = com.solvarel.chat.keyboards.MediaPickerActivityMembersInjector.create(AppComponentImpl.this.analytics);
    }

    /**
     * Call this before the activity touches its injected dependency; the injector fills the
     * activity from the outer media picker dependency provider.
     */
    @Override
    public void inject(MediaPickerActivity activity) {
      mediaPickerActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void injectMediaPicker(MediaPickerActivity activity) {
      injector.injectMembers(activity);
    }

    private MediaPickerComponentImpl(ChatKeyboardComponentBuilder builder) {
      assert builder != null;
      initialize(builder);
    }

    private void initialize(final ChatKeyboardComponentBuilder builder) {
      // analytics is read from the root component when this runs, so it must already be assigned.
      this.injector = mediaPickerActivityMembersInjector = MediaPickerActivityMembersInjector.create(analytics);
    }
  }

  /**
   * Each call creates a new MediaPickerComponentImpl and, with it, a new members injector.
   */
  private final class MediaPickerComponentBuilder
      implements com.solvarel.chat.keyboards.MediaPickerComponent.Builder {
    public com.solvarel.chat.keyboards.MediaPickerComponent buildComponent() {
      return build();
    }

    public com.solvarel.chat.keyboards.MediaPickerComponent build() {
      return new MediaPickerComponentImpl(this);
    }
  }

  /**
   * Same pattern: it is stateless and creates a new ChannelsListComponentImpl on every call.
   */
  private final class ChannelsComponentBuilder
      implements com.solvarel.content.channels.di.ChannelsListComponent.Builder {
    // Not a member of ChannelsListComponent.Builder: the screen registry builds through build().
    public com.solvarel.content.channels.di.ChannelsListComponent buildComponent() {
      return build();
    }

    public com.solvarel.content.channels.di.ChannelsListComponent build() {
      return new ChannelsListComponentBuilder().build();
    }

    @Override
    public com.solvarel.common.model.Entity buildBase() {
      return build();
    }
  }

  /**
   * Every provider field below is non-final and starts as null. SettingsComponentImpl and
   * MediaPickerComponentImpl copy the outer fields when they are constructed, while
   * InvitationsComponentImpl reads its field on every call. A field therefore has to be assigned
   * before any subcomponent that depends on it is built or used.
   */
  private Provider<org.jivesoftware.smack.StanzaListener> stanzaListenerProvider;
  private Provider<Set<org.jivesoftware.smack.StanzaListener>> stanzaListenersProvider;
  private Provider<com.solvarel.voip.VoipCallController> voipCallServiceImplProvider;
  private Provider<com.solvarel.jingle.StateListener> voipCallServiceProvider;
  private Provider<com.solvarel.voip.JingleSessionHolder> voipSessionStoreImplProvider;
  private Provider<com.solvarel.voip.JingleSessionHolder> voipSessionStoreProvider;
  private Provider<com.solvarel.voip.VoipCallController> voipCallControllerProvider;
  private Provider<AudioManager> audioManagerProvider;
  private Provider<com.solvarel.jingle.RTCProvider> rtcPeerConnectionFactoryProvider;
  private Provider<com.solvarel.jingle.RtcSession> voipMediaHandlerImplProvider;
  private Provider<com.solvarel.jingle.RTCProvider> rtcSessionFactoryProvider;
  private Provider<com.solvarel.jingle.RtcSession> voipMediaHandlerProvider;
  private Provider<com.solvarel.voip.VoipServiceProvider> voipCallNotifierProvider;
  private Provider<com.solvarel.voip.VoipCallController> voipCallController;
  private Provider<com.solvarel.jingle.JingleSessionManager.JingleSessionListener> jingleSessionHandlerProvider;
  private Provider<com.solvarel.xmpp.jingle.JingleIQRequestUseCase> jingleIQRequestUseCase;
  private Provider<com.solvarel.xmpp.XmppConfig> xmppConfig;
  private Provider<SmackIqRequestHandlerHolder> iqRequestHandlerHolderProvider;
  private Provider<Set<SmackIqRequestHandlerHolder>> iqRequestHandlerHoldersProvider;
  /**
   * The ordinal names only tell these providers apart. Counting eighth to eleventh further down,
   * there are eleven single ExtensionProviderInfo providers, declared beside the set-typed
   * extensionInfosProvider.
   */
  private Provider<com.solvarel.xmpp.model.ExtensionProvider> firstExtensionInfoProvider;
  private Provider<com.solvarel.xmpp.model.ExtensionProvider> secondExtensionInfoProvider;
  private Provider<com.solvarel.xmpp.model.ExtensionProvider> thirdExtensionInfoProvider;
  private Provider<com.solvarel.xmpp.model.ExtensionProvider> fourthExtensionInfoProvider;
  private Provider<com.solvarel.xmpp.model.ExtensionProvider> fifthExtensionInfoProvider;
  private Provider<com.solvarel.xmpp.model.ExtensionProvider> sixthExtensionInfoProvider;
  private Provider<com.solvarel.xmpp.model.ExtensionProvider> seventhExtensionInfoProvider;
  private Provider<com.solvarel.encrypted.keys.KeyStoreManager> keyStoreManagerProvider;
  private Provider<com.google.gson.Gson> gsonProvider;
  private Provider<com.solvarel.common.config.CommonConfig> commonConfigProvider;
  private Provider<com.solvarel.xmpp.providers.MessagingProviderImpl> messagingProviderImpl;
  private Provider<com.solvarel.xmpp.providers.MessagingProvider> xmppMessageSenderProvider;
  private Provider<com.solvarel.jingle.RtcSession> rtcStatsCollectorProvider;
  private Provider<com.solvarel.encrypted.crypto.MessageEncryptor> messageEncryptorProvider;
  private Provider<com.solvarel.notifications.NotificationsHelper> notificationsHelperProvider;
  private Provider<com.jaldatro.veon.sdk.onboarding.session.OnboardingSession> onboardingSessionProvider;
  private Provider<com.jaldatro.veon.sdk.account.storage.AccountStorage> accountStorageProvider;
  private Provider<okhttp3.HttpUrl> baseUrlProvider;
  private Provider<ObjectMapper> objectMapperProvider;
  private Provider<Converter.Factory> converterFactoryProvider;
  private Provider<RxJava2CallAdapterFactory> rxJava2CallAdapterFactoryProvider;
  private Provider<RxJavaCallAdapterFactory> rxJavaCallAdapterFactoryProvider;
  private Provider<Long> connectTimeoutProvider;
  private Provider<Long> readTimeoutProvider;
  private Provider<okhttp3.Interceptor> headersInterceptorProvider;
  private Provider<HttpLoggingInterceptor.Logger> loggingConfigurationProvider;
  private Provider<HttpLoggingInterceptor> httpLoggingInterceptorProvider;
  private Provider<TokenManagementApi> tokenManagementApiProvider;
  private Provider<com.jaldatro.veon.sdk.retrofit.TokenRefreshAuthenticator> tokenAuthenticatorProvider;
  private Provider<okhttp3.Authenticator> okHttpAuthenticatorProvider;
  private Provider<com.solvarel.xmpp.model.ExtensionProvider> eighthExtensionInfoProvider;
  private Provider<com.solvarel.xmpp.model.ExtensionProvider> ninthExtensionInfoProvider;
  private Provider<com.solvarel.xmpp.model.ExtensionProvider> tenthExtensionInfoProvider;
  private Provider<com.solvarel.xmpp.model.ExtensionProvider> eleventhExtensionInfoProvider;
  private Provider<Set<com.solvarel.xmpp.model.ExtensionProvider>> extensionInfosProvider;
  /**
   * There are nine single IqProviderInfo providers, first to ninth, declared beside the set-typed
   * iqInfosProvider.
   */
  private Provider<com.solvarel.xmpp.model.IqExtensionProvider> firstIqInfoProvider;
  private Provider<com.solvarel.xmpp.model.IqExtensionProvider> secondIqInfoProvider;
  private Provider<com.solvarel.xmpp.model.IqExtensionProvider> thirdIqInfoProvider;
  private Provider<com.solvarel.xmpp.model.IqExtensionProvider> fourthIqInfoProvider;
  private Provider<com.solvarel.xmpp.model.IqExtensionProvider> fifthIqInfoProvider;
  private Provider<com.solvarel.xmpp.model.IqExtensionProvider> sixthIqInfoProvider;
  private Provider<com.solvarel.xmpp.model.IqExtensionProvider> seventhIqInfoProvider;
  private Provider<com.solvarel.xmpp.model.IqExtensionProvider> eighthIqInfoProvider;
  private Provider<com.solvarel.xmpp.model.IqExtensionProvider> ninthIqInfoProvider;
  private Provider<Set<com.solvarel.xmpp.model.IqExtensionProvider>> iqInfosProvider;
  private Provider<com.jaldatro.veon.sdk.dagger.environment.Environment> environmentProvider;
  private Provider<com.solvarel.common.analytics.AnalyticsTracker> analyticsTrackerProvider;
  private Provider<SmackConnectionFactory> smackConnectionFactoryProvider;
  private Provider<FetchHistoryUseCase> fetchHistoryUseCaseProvider;
  private Provider<com.solvarel.xmpp.model.ExtensionRegistry> xmppProviderRegistryImplProvider;
  private Provider<com.solvarel.xmpp.model.XmppStanzaExtensions> xmppProviderRegistryProvider;
  private Provider<com.solvarel.xmpp.providers.ConnectionInstanceProviderImpl> xmppStanzaProviderImplProvider;
  private Provider<com.solvarel.xmpp.providers.ConnectionInstanceProvider> xmppStanzaProviderProvider;
  private Provider<com.solvarel.xmpp.XmppConnection> smackConnectionManagerProvider;
  private Provider<com.solvarel.xmpp.JingleCredentialsLoader> xmppClientProvider;
  private Provider<com.solvarel.voip.VoipCallController> voipCallStateHandlerProvider;
  private Provider<Application> applicationProvider;
  private Provider<com.solvarel.identity.usecases.UpdateUserUseCase> updateUserUseCaseProvider;
  private Provider<LogoutApi> logoutApiProvider;
  private Provider<com.solvarel.identity.usecases.LogoutUseCaseImpl> logoutUseCaseImplProvider;
  private Provider<com.solvarel.identity.usecases.LogoutUseCase> logoutUseCaseProvider;
  private Provider<DeleteUserApi> deleteUserApiProvider;
  private Provider<com.solvarel.identity.usecases.DeleteUserUseCaseImpl> deleteUserUseCaseImplProvider;
  private Provider<com.solvarel.identity.usecases.DeleteUserUseCase> deleteUserUseCaseProvider;
  private Provider<com.solvarel.db.chat.dao.ConversationDao> chatDaoProvider;
  private Provider<com.solvarel.chat.di.context.ChatContextIdentity> chatRepositoryProvider;
  private Provider<com.solvarel.db.multimedia.dao.ContentsDao> contentDaoProvider;
  private Provider<com.solvarel.db.multimedia.dao.MultimediaMessageDao> collectionDaoProvider;
  private Provider<com.solvarel.db.multimedia.dao.OfferPromoDao> offerDaoProvider;
  private Provider<com.google.gson.Gson> contentGsonProvider;
  /**
   * This field and commonConfigProvider are separate providers of the same CommonConfig type. They
   * need not return the same object, so passing one where the other was used can change which
   * configuration a consumer sees.
   */
  private Provider<com.solvarel.common.config.CommonConfig> contentCommonConfigProvider;
  private Provider<com.solvarel.content.repositories.ContentsRepositoryImpl> contentRepositoryImplProvider;
  private Provider<com.solvarel.content.repositories.legacy.ChannelRepository> contentRepositoryProvider;
  private Provider<com.solvarel.content.usecases.EnsureCollectionsUseCase> ensureCollectionsUseCaseProvider;
  private Provider<com.solvarel.content.repositories.TheFeedRepositoryImpl> feedRepositoryImplProvider;
  private Provider<com.solvarel.content.repositories.TheFeedRepository> feedRepositoryProvider;
  private Provider<com.solvarel.db.contacts.dao.ContactsDao> contactDaoProvider;
  private Provider<com.solvarel.db.vcard.VcardDao> vCardDaoProvider;
  private Provider<LoadVCardUseCase> loadVCardUseCaseProvider;
  private Provider<com.solvarel.contacts.data.ReceiveDiscoveryMessageUseCase> contactsRepositoryProvider;
  private Provider<com.solvarel.chat.details.support.mvi.SupportInitialState> supportPresenterStateHolderProvider;
  private Provider<SQLiteDatabase> sqLiteDatabaseProvider;
  private Provider<com.solvarel.repositories.ConversationRepository> conversationRepositoryProvider;
  private Provider<okhttp3.Interceptor> tokenInterceptorClient;
  private Provider<com.jaldatro.veon.sdk.retrofit.AuthTokenInterceptor> authInterceptor;
  private Provider<okhttp3.Interceptor> tokenInterceptorClient2;
  private Provider<okhttp3.Interceptor> tokenInterceptorClient3;
  private Provider<okhttp3.Interceptor> tokenInterceptorClient4;
  private Provider<okhttp3.Interceptor> networkInterceptor;
  private Provider<okhttp3.OkHttpClient> provideOkHttpClientProvider;
  /**
   * This is a Retrofit provider. The discovery base URL is a separate String provider,
   * provideDiscoveryBaseUrlProvider.
   */
  private Provider<Retrofit> discoveryRetrofit;
  private Provider<com.solvarel.common.android.AndroidResources> androidResources;
  private Provider<com.solvarel.app.AppInfo> appInfo;
  /**
   * Despite its name, this field is typed as PushTokenProvider, and consumers receive only that
   * type.
   */
  private Provider<com.solvarel.firebase.messaging.PushTokenProvider> firebaseMessagingProvider;
  private Provider<com.solvarel.content.config.ContentFullConstants> contentFullConstantsProvider;
  private Provider<com.solvarel.identity.IdentityService> identity;
  private Provider<com.solvarel.identity.IdentityUserProvider> identityUserProvider;
  private Provider<VeonDatabase> provideVeonDatabaseProvider;
  private Provider<com.solvarel.logout.LogoutCoordinator> logoutManagerProvider;
  private Provider<RefreshTokenApi> refreshTokenApiProvider;
  private Provider<com.solvarel.identity.usecases.LoginTokenUseCase> loginTokenUseCaseProvider;
  private Provider<com.solvarel.identity.usecases.RefreshTokenUseCase> refreshTokenUseCaseProvider;
  private Provider<com.solvarel.identity.token.IdentityStore> identityStoreProvider;
  private Provider<com.solvarel.identity.token.TokenRefresher> tokenRefresherProvider;
  private Provider<UpdateUserApi> updateUserApiProvider;
  private Provider<com.solvarel.identity.usecases.UpdateUserUseCaseImpl> updateUserUseCaseImplProvider;
  private Provider<Context> contextProvider;
  /**
   * In the pairs below, each builder provider is typed with the concrete subcomponent Builder.
   * Each factory provider is widened to ScreenComponentBuilder<?>, which is the value type the
   * screen-builder map uses. A pair is not always declared side by side.
   */
  private Provider<com.solvarel.common.injection.component.ScreenComponentBuilder<?>> collectionsFactoryProvider;
  private Provider<com.solvarel.content.collections.details.di.ContentCollectionDetailsComponent.Builder> collectionDetailsBuilderProvider;
  private Provider<com.solvarel.common.injection.component.ScreenComponentBuilder<?>> collectionDetailsFactoryProvider;
  private Provider<com.solvarel.content.content.di.ContentComponent.Builder> contentBuilderProvider;
  private Provider<com.solvarel.common.injection.component.ScreenComponentBuilder<?>> contentFactoryProvider;
  private Provider<com.solvarel.common.injection.component.ScreenComponentBuilder<?>> offerFactoryProvider;
  private Provider<com.solvarel.content.content.story.di.StoryComponent.StoryComponentBuilder> storyBuilderProvider;
  private Provider<com.solvarel.common.injection.component.ScreenComponentBuilder<?>> storyFactoryProvider;
  private Provider<com.solvarel.delete.DeleteModule.Builder> deleteUserBuilderProvider;
  private Provider<com.solvarel.common.injection.component.ScreenComponentBuilder<?>> deleteUserFactoryProvider;
  private Provider<com.solvarel.profile.edit.ProfileEditSubcomponent.Builder> editAccountBuilderProvider;
  private Provider<com.solvarel.common.injection.component.ScreenComponentBuilder<?>> editAccountFactoryProvider;
  /**
   * Despite the mgm prefix, this holds the UpdateEmailComponent builder. It is paired with
   * mgmUpdateEmailFactoryProvider.
   */
  private Provider<com.solvarel.email.component.EmailFlowComponent.Builder> mgmUpdateEmailBuilderProvider;
  private Provider<com.solvarel.common.injection.component.ScreenComponentBuilder<?>> mgmUpdateEmailFactoryProvider;
  private Provider<com.solvarel.content.feed.di.FeedComponent.Builder> feedBuilderProvider;
  private Provider<com.solvarel.common.injection.component.ScreenComponentBuilder<?>> feedFactoryProvider;
  private Provider<com.solvarel.content.collections.discoverscreen.di.DiscoverScreenComponent.Builder> discoverScreenBuilderProvider;
  private Provider<com.solvarel.common.injection.component.ScreenComponentBuilder<?>> discoverScreenFactoryProvider;
  private Provider<com.solvarel.mgm.invite.deeplink.SocialDeepLinkComponent.Builder> deeplinkInvitationBuilderProvider;
  private Provider<com.solvarel.common.injection.component.ScreenComponentBuilder<?>> deeplinkInvitationFactoryProvider;
  private Provider<com.solvarel.mgm.invite.sms.limit.InvitationLimitComponent.Builder> invitationLimitReachedBuilderProvider;
  private Provider<com.solvarel.common.injection.component.ScreenComponentBuilder<?>> invitationLimitReachedFactoryProvider;
  private Provider<com.solvarel.launch.di.LaunchComponent.Builder> launchBuilderProvider;
  private Provider<com.solvarel.common.injection.component.ScreenComponentBuilder<?>> launchFactoryProvider;
  /**
   * The logout builder is declared here, but its factory is logoutFactoryProvider further down.
   * Search and all-collections are split the same way.
   */
  private Provider<com.solvarel.logout.LogoutComponent.Builder> logoutBuilderProvider;
  private Provider<com.solvarel.content.repositories.api.ContentApi> contentApiProvider;
  private Provider<com.solvarel.about.di.AboutComponent.Builder> aboutBuilderProvider;
  private Provider<com.solvarel.common.injection.component.ScreenComponentBuilder<?>> aboutFactoryProvider;
  private Provider<com.solvarel.partners.audio.AudioPlaylistComponent.Builder> audioPlaylistBuilderProvider;
  private Provider<com.solvarel.common.injection.component.ScreenComponentBuilder<?>> audioPlaylistFactoryProvider;
  private Provider<ChannelComponent.Builder> channelBuilderProvider;
  private Provider<com.solvarel.common.injection.component.ScreenComponentBuilder<?>> contentChannelFactoryProvider;
  private Provider<com.solvarel.content.channels.di.ChannelsListComponent.Builder> channelsBuilderProvider;
  private Provider<com.solvarel.common.injection.component.ScreenComponentBuilder<?>> channelsFactoryProvider;
  private Provider<com.solvarel.voip.di.CallComponent.Builder> voipCallBuilderProvider;
  private Provider<com.solvarel.common.injection.component.ScreenComponentBuilder<?>> voipCallFactoryProvider;
  private Provider<com.solvarel.common.injection.component.ScreenComponentBuilder<?>> voipPreparationFactoryProvider;
  private Provider<com.solvarel.common.injection.component.ScreenComponentBuilder<?>> chatFactoryProvider;
  /**
   * Despite its name, this holds a ChatSearchComponent.Builder. Its factory counterpart is
   * chatDetailsBuilderFactoryProvider.
   */
  private Provider<com.solvarel.chat.details.search.di.ChatSearchComponent.Builder> chatGroupDetailsBuilderProvider;
  private Provider<com.solvarel.common.injection.component.ScreenComponentBuilder<?>> chatDetailsBuilderFactoryProvider;
  private Provider<com.solvarel.home.chat.di.HomeChatSubcomponent.Builder> homeChatBuilderProvider;
  private Provider<com.solvarel.common.injection.component.ScreenComponentBuilder<?>> homeChatFactoryProvider;
  private Provider<com.solvarel.chat.details.support.di.ChatWithSupportComponent.Builder> chatSupportBuilderProvider;
  private Provider<com.solvarel.common.injection.component.ScreenComponentBuilder<?>> chatSupportFactoryProvider;
  /**
   * This holds the HomeContactsComponent builder and is paired with homeContactsFactoryProvider.
   */
  private Provider<com.solvarel.home.contacts.component.CombinedContactsComponent.Builder> contactsBuilderProvider;
  private Provider<com.solvarel.common.injection.component.ScreenComponentBuilder<?>> homeContactsFactoryProvider;
  private Provider<com.solvarel.onboarding.confirmnumber.ConfirmNumberComponent.Builder> confirmNumberBuilderProvider;
  private Provider<com.solvarel.common.injection.component.ScreenComponentBuilder<?>> confirmNumberFactoryProvider;
  private Provider<com.solvarel.content.collections.allcollections.di.AllCollectionsSubcomponent.Builder> allCollectionsBuilderProvider;
  private Provider<String> provideDiscoveryBaseUrlProvider;
  private Provider<com.solvarel.common.injection.component.ScreenComponentBuilder<?>> searchFactoryProvider;
  private Provider<com.solvarel.settings.di.SettingsComponent.Builder> settingsBuilderProvider;
  private Provider<com.solvarel.common.injection.component.ScreenComponentBuilder<?>> settingsFactoryProvider;
  private Provider<com.solvarel.consents.settings.SettingsConsentsComponent.Builder> consentsBuilderProvider;
  private Provider<com.solvarel.common.injection.component.ScreenComponentBuilder<?>> consentsFactoryProvider;
  private Provider<com.solvarel.sharing.synccontacts.SyncContactsComponent.Builder> syncContactsBuilderProvider;
  private Provider<com.solvarel.common.injection.component.ScreenComponentBuilder<?>> syncContactsFactoryProvider;
  private Provider<com.solvarel.userprofile.UserProfileComponent.Builder> userProfileBuilderProvider;
  private Provider<com.solvarel.common.injection.component.ScreenComponentBuilder<?>> userProfileFactoryProvider;
  private Provider<com.solvarel.browser.BrowserComponent.Builder> browserBuilderProvider;
  private Provider<com.solvarel.common.injection.component.ScreenComponentBuilder<?>> browserFactoryProvider;
  private Provider<com.solvarel.home.map.MapComponent.Builder> homeMapBuilderProvider;
  private Provider<com.solvarel.common.injection.component.ScreenComponentBuilder<?>> homeMapFactoryProvider;
  /**
   * The map is keyed by the ScreenComponent subclass. Its values are Providers, so no screen
   * builder is obtained until get() is called on a value. Looking up a class with no entry returns
   * null from Map.get, not a builder.
   */
  private Provider<Map<Class<? extends com.solvarel.common.injection.component.ScreenComponent>, Provider<com.solvarel.common.injection.component.ScreenComponentBuilder<?>>>> mapOfClassOfAndProviderOfFactoryProvider;
  private dagger.MembersInjector<com.solvarel.di.VeonDagger> veonDaggerMembersInjector;
  private Provider<com.solvarel.common.android.context.ApplicationHolder> applicationHolderProvider;
  private Provider<com.solvarel.common.providers.ActivityLifecycleProvider> activityLifecycleHolderProvider;
  private Provider<com.solvarel.common.android.context.ApplicationScopedHelper> applicationScopedHelperProvider;
  /**
   * Despite the name, this holds an AppBackgroundProvider. That is a different type from the
   * ActivityLifecycleProvider in activityLifecycleHolderProvider.
   */
  private Provider<com.solvarel.common.providers.AppBackgroundProvider> activityLifecycleHolderProvider2;
  private Provider<com.solvarel.common.service.BackgroundService> backgroundServiceProvider;
  private Provider<com.solvarel.common.android.service.ServiceWrapper> serviceWrapperProvider;
  private Provider<com.solvarel.common.instrumentation.Instrumentation> instrumentationProvider;
  /**
   * This field and appServicesRegistryEntry share the ServiceRegistryEntry type, but they are
   * distinct providers.
   */
  private Provider<com.solvarel.common.service.ServiceRegistryEntry> internalHandlerServiceRegistryEntry;
  private Provider<OfficialAccountsApi> officialAccountsApiProvider;
  private Provider<com.solvarel.content.contentfull.SaveOffersUseCase> saveOffersUseCaseProvider;
  private Provider<BuildProvider> buildProvider;
  private Provider<com.solvarel.common.injection.component.ScreenComponentBuilder<?>> logoutFactoryProvider;
  /**
   * This holds the MediaPickerComponent.Builder type, which MediaPickerComponentBuilder above
   * implements.
   */
  private Provider<com.solvarel.chat.keyboards.MediaPickerComponent.Builder> chatKeyboardBuilderProvider;
  private Provider<com.solvarel.common.injection.component.ScreenComponentBuilder<?>> chatKeyboardFactoryProvider;
  private Provider<com.solvarel.mgm.InvitationsComponent.Builder> invitationsBuilderProvider;
  private Provider<com.solvarel.common.injection.component.ScreenComponentBuilder<?>> invitationsFactoryProvider;
  /**
   * Despite its name, this holds the MultisharingComponent builder that
   * MultiSharingComponentBuilder implements. It is paired with multisharingFactoryProvider.
   */
  private Provider<com.solvarel.sharing.multisharing.MultisharingComponent.Builder> sharingFullMessageBuilderProvider;
  private Provider<com.solvarel.common.injection.component.ScreenComponentBuilder<?>> multisharingFactoryProvider;
  private Provider<com.solvarel.sharing.search.SharingSearchComponent.Builder> sharingSearchBuilderProvider;
  private Provider<com.solvarel.common.injection.component.ScreenComponentBuilder<?>> sharingSearchFactoryProvider;
  private Provider<com.solvarel.myprofile.MyProfileComponent.Builder> myProfileBuilderProvider;
  private Provider<com.solvarel.common.injection.component.ScreenComponentBuilder<?>> myProfileFactoryProvider;
  private Provider<com.solvarel.content.content.offerwithpricescreen.di.OfferWithPriceComponent.Builder> offerWithPriceBuilderProvider;
  private Provider<com.solvarel.common.injection.component.ScreenComponentBuilder<?>> offerWithPriceFactoryProvider;
  private Provider<com.solvarel.content.accounts.details.di.AccountDetailsComponent.Builder> accountDetailsBuilderProvider;
  private Provider<com.solvarel.common.injection.component.ScreenComponentBuilder<?>> accountDetailsFactoryProvider;
  private Provider<com.solvarel.common.injection.component.ScreenComponentBuilder<?>> onboardingFactoryProvider;
  private Provider<com.solvarel.di.OnboardingComponent.Builder> onboardingV2BuilderProvider;
  private Provider<com.solvarel.common.injection.component.ScreenComponentBuilder<?>> onboardingV2FactoryProvider;
  private Provider<com.solvarel.payment.order.receipt.OrderReceiptComponent.Builder> orderReceiptBuilderProvider;
  private Provider<com.solvarel.common.injection.component.ScreenComponentBuilder<?>> orderReceiptFactoryProvider;
  private Provider<com.solvarel.payment.order.history.OrdersHistoryComponent.Builder> orderHistoryBuilderProvider;
  private Provider<com.solvarel.common.injection.component.ScreenComponentBuilder<?>> orderHistoryFactoryProvider;
  private Provider<com.solvarel.payment.PaymentComponent.Builder> paymentBuilderProvider;
  private Provider<com.solvarel.common.injection.component.ScreenComponentBuilder<?>> paymentFactoryProvider;
  private Provider<com.solvarel.search.di.SearchComponent.Builder> searchBuilderProvider;
  private Provider<com.solvarel.common.prefs.SharedPreferencesFacade> sharedPreferencesFacadeProvider;
  /**
   * Five single StanzaInteractor providers are declared before the set-typed
   * stanzaInteractorsProvider: message, call, contacts, presence and profile.
   */
  private Provider<com.solvarel.xmpp.interactors.XmppExecuteOnInitUseCase> messageStanzaInteractorProvider;
  private Provider<com.solvarel.repositories.MessagesRepository> messageRepositoryProvider;
  private Provider<com.solvarel.voip.VoipCallController> voipEventsListenerProvider;
  private Provider<com.solvarel.voip.VoipRepository> callEventsStoreImplProvider;
  private Provider<com.solvarel.voip.VoipRepository> callEventsStoreProvider;
  private Provider<com.solvarel.xmpp.interactors.XmppExecuteOnInitUseCase> callStanzaInteractorProvider;
  private Provider<com.solvarel.contacts.LocalContactsRepository> deviceContactsSourceProvider;
  private Provider<com.solvarel.xmpp.interactors.XmppExecuteOnInitUseCase> contactsStanzaInteractorProvider;
  private Provider<com.solvarel.contacts.cache.ClientInfoRepository> presenceStoreProvider;
  private Provider<com.solvarel.xmpp.interactors.HandleXmppMessageUseCase> presenceUpdaterProvider;
  private Provider<com.solvarel.xmpp.interactors.XmppExecuteOnInitUseCase> presenceStanzaInteractorProvider;
  private Provider<com.solvarel.xmpp.interactors.XmppExecuteOnInitUseCase> xmppPresenceManagerProvider;
  private Provider<com.solvarel.xmpp.interactors.XmppExecuteOnInitUseCase> profileStanzaInteractorProvider;
  private Provider<Set<com.solvarel.xmpp.interactors.XmppExecuteOnInitUseCase>> stanzaInteractorsProvider;
  private Provider<com.solvarel.xmpp.StanzaStreamService<com.solvarel.xmpp.model.XmppMessage>> messageObservableProvider;
  private Provider<XmppConnectionFactory> xmppConnectionFactoryProvider;
  /**
   * This is one of three IncomingStanzaHandler providers, together with
   * contactSyncStanzaHandlerProvider and contactUpdateStanzaHandlerProvider. They share one type,
   * so each consumer depends on which field it is given.
   */
  private Provider<com.solvarel.xmpp.interactors.HandleXmppMessageUseCase> connectionStanzaHandlerProvider;
  private Provider<com.solvarel.db.calls.CallEntityDao> callHistoryDaoProvider;
  private Provider<com.solvarel.voip.callhistory.CallsRepository> callHistoryRepositoryProvider;
  private Provider<com.solvarel.contacts.cache.ClientInfoRepository> presenceRepositoryProvider;
  private Provider<com.solvarel.content.contentfull.ContentfulSyncUseCase> contentfulSyncUseCaseProvider;
  private Provider<com.solvarel.content.contentfull.ContentfulApi> contentfulClientProvider;
  private Provider<com.solvarel.services.ApplicationService> appServicesProvider;
  private Provider<com.solvarel.common.service.ServiceRegistryEntry> appServicesRegistryEntry;
  private Provider<com.solvarel.contacts.jidseq.JidSeqRepository> contactSyncManagerImplProvider;
  private Provider<com.solvarel.contacts.jidseq.JidSeqRepository> contactSyncManagerProvider;
  private Provider<com.solvarel.xmpp.interactors.HandleXmppMessageUseCase> contactSyncStanzaHandlerProvider;
  private Provider<com.solvarel.contacts.jidseq.ReceiveJidToSeqDiscoveryMessageUseCase> contactUpdaterProvider;
  private Provider<com.solvarel.xmpp.interactors.HandleXmppMessageUseCase> contactUpdateStanzaHandlerProvider;

  private Provider<com.solvarel.common.dagger.component.EntityBuilder<?>> entityBuilderProvider;

  /**
   * The concrete implementation and the interface it is exposed as have separate fields. The type
   * a dependent is wired to decides which field it reads; the same pattern repeats throughout this
   * class.
   */

  private Provider<com.solvarel.common.providers.DeviceInfoProvider> deviceInfoProviderProvider;

  private Provider<com.solvarel.common.prefs.reactive.ReactivePreferences> reactivePreferencesProvider;

  private Provider<com.solvarel.xmpp.interactors.XmppExecuteOnInitUseCase> xmppSessionProvider;

  private Provider<com.solvarel.xmpp.interactors.XmppExecuteOnInitUseCase> xmppSessionOnInitProvider;

  private Provider<com.solvarel.xmpp.interactors.XmppExecuteOnInitUseCase> xmppChatStateManagerProvider;

  private Provider<com.solvarel.xmpp.interactors.XmppExecuteOnInitUseCase> chatStateManagerOnInitProvider;

  private Provider<com.solvarel.db.chat.dao.MessageDao> messageDaoProvider;

  private Provider<com.solvarel.chat.interactors.processors.MarkableMessageProcessor> markableMessageProcessorProvider;

  private Provider<com.solvarel.chat.interactors.processors.DeliveredMessageProcessor> deliveredMessageProcessorProvider;

  private Provider<com.solvarel.chat.interactors.processors.DisplayedMessageProcessor> displayedMessageProcessorProvider;

  private Provider<com.solvarel.chat.interactors.processors.ChatStateMessageProcessor> chatStateMessageProcessorProvider;

  private Provider<com.solvarel.chat.interactors.processors.GroupMessageProcessor> groupMessageProcessorProvider;

  private Provider<ConversationMessageProcessor> conversationMessageProcessorProvider;

  private Provider<com.solvarel.chat.interactors.ProcessorChain> messageProcessorChainProvider;

  private Provider<com.solvarel.chat.interactors.ChatConversationRepository> chatConversationRepositoryProvider;

  private Provider<com.solvarel.chat.interactors.ChatGroupRepository> chatGroupRepositoryProvider;

  private Provider<com.solvarel.encrypted.passphrase.PassphraseProvider> passphraseProviderProvider;

  private Provider<com.solvarel.chat.interactors.ChatMessageSender> chatMessageSenderProvider;

  private Provider<com.solvarel.xmpp.StanzaStreamService<com.solvarel.xmpp.model.XmppErrorMessage>> errorMessageStreamProvider;

  private Provider<com.solvarel.xmpp.StanzaStreamService<com.solvarel.xmpp.model.XmppErrorMessage>> xmppErrorMessageServiceProvider;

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

  private Provider<com.solvarel.instrumentations.ApplicationService> crashInstrumentationProvider;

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

  private Provider<com.solvarel.instrumentations.MultiDependency> contentSyncInstrumentationProvider;

  private Provider<com.solvarel.common.instrumentation.StartupInstrumentation> contentSyncStartupInstrumentationProvider;

  private Provider<com.solvarel.xmpp.interactors.XmppExecuteOnInitUseCase> xmppCarbonsManagerProvider;

  private Provider<com.solvarel.xmpp.interactors.XmppExecuteOnInitUseCase> carbonsManagerOnInitProvider;

  private Provider<com.solvarel.db.chat.dao.ConversationDao> conversationDaoProvider;



  private Provider<com.solvarel.repositories.CwsConversationRepository> supportChatRepositoryProvider;

  private Provider<com.solvarel.chat.details.support.usecases.cws.CreateCwsConversationIfNeededUseCase> createCwsConversationIfNeededUseCaseProvider;

  private Provider<com.solvarel.xmpp.interactors.XmppExecuteOnInitUseCase> xmppRosterManagerProvider;

  private Provider<com.solvarel.xmpp.interactors.XmppExecuteOnInitUseCase> rosterManagerOnInitProvider;

  private Provider<com.solvarel.xmpp.interactors.XmppExecuteOnInitUseCase> carbonsInteractorProvider;

  private Provider<com.solvarel.xmpp.interactors.XmppExecuteOnInitUseCase> carbonsInteractorOnInitProvider;

  private Provider<com.solvarel.xmpp.interactors.XmppExecuteOnInitUseCase> chatInteractorProvider;

  private Provider<com.solvarel.xmpp.interactors.XmppExecuteOnInitUseCase> chatInteractorOnInitProvider;

  private Provider<com.solvarel.xmpp.interactors.XmppExecuteOnInitUseCase> discoInteractorProvider;

  private Provider<com.solvarel.xmpp.interactors.XmppExecuteOnInitUseCase> discoInteractorOnInitProvider;

  private Provider<com.solvarel.xmpp.interactors.XmppExecuteOnInitUseCase> pingInteractorProvider;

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

  private Provider<Retrofit> retrofitProvider;

  private Provider<EventsApi> eventsApiProvider;

  private Provider<com.solvarel.common.android.context.AppInfoProvider> appInfoProviderProvider;

  private Provider<com.solvarel.providers.LocationProviderImpl> locationProviderImplProvider;

  private Provider<com.solvarel.providers.LocationProvider> locationProviderProvider;

  private Provider<com.solvarel.location.UpdateUserLocationUseCaseImpl> locationUpdaterImplProvider;

  private Provider<com.solvarel.location.UpdateUserLocationUseCase> locationUpdaterProvider;

  private Provider<okhttp3.Interceptor> contentfulOkHttpProvider;

  private Provider<ContentfulApi> contentfulApiProvider;

  private Provider<com.solvarel.content.settings.ContentSettings> contentSettingsProvider;

  private Provider<com.solvarel.content.contentfull.ContentfulEntryMapper> contentfulEntryMapperProvider;

  private Provider<com.solvarel.content.contentfull.ContentfulEntryParser> contentfulEntryParserProvider;

  private Provider<com.solvarel.common.android.utils.ActionTrackerImpl> actionTrackerImplProvider;

  private Provider<com.solvarel.common.android.utils.ActionTracker> actionTrackerProvider;

  private Provider<com.solvarel.content.contentfull.ContentfulSyncUseCase> contentfulSyncProvider;


  private dagger.MembersInjector<Button> buttonMembersInjector;

  private dagger.MembersInjector<ConfirmLogoutActivity> confirmLogoutActivityMembersInjector;

  private Provider<com.solvarel.content.contentfull.ContentfulAssetSync> contentfulAssetSyncProvider;

  private Provider<com.solvarel.content.contentfull.ContentfulSpaceSync> contentfulSpaceSyncProvider;

  private Provider<com.solvarel.content.contentfull.ContentfulStoriesSync> contentfulStoriesSyncProvider;

  private Provider<com.solvarel.instrumentations.ApplicationStore> loggingInstrumentationProvider;

  private Provider<com.solvarel.common.instrumentation.StartupInstrumentation> loggingStartupInstrumentationProvider;

  private Provider<com.solvarel.instrumentations.ApplicationManager> configInstrumentationProvider;

  private Provider<com.solvarel.common.instrumentation.StartupInstrumentation> configStartupInstrumentationProvider;

  private Provider<com.solvarel.instrumentations.ApplicationInstance> pushInstrumentationProvider;

  private Provider<com.solvarel.common.instrumentation.StartupInstrumentation> pushStartupInstrumentationProvider;

  /**
   * Set of startup instrumentations. Nothing in the Set type fixes their order, so startup work
   * that depends on another must not rely on the order they are iterated.
   */
  private Provider<Set<com.solvarel.common.instrumentation.StartupInstrumentation>> startupInstrumentationsProvider;

  private Provider<com.solvarel.common.instrumentation.InstrumentationManager> instrumentationManagerProvider;

  private Provider<com.solrevik.button.ForegroundTracker> foregroundTrackerImplProvider;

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

  private Provider<com.solvarel.contacts.data.ContactsManager> contactsManagerImplProvider;

  private Provider<com.solvarel.contacts.data.ContactsManager> contactsManagerProvider;

  private Provider<com.solvarel.contacts.data.MsisdnNormalizerImpl> phoneNormalizerImplProvider;

  private Provider<com.solvarel.contacts.data.PhoneNormalizer> phoneNormalizerProvider;

  private Provider<com.solvarel.contacts.ContactsStore> contactsLoaderProvider;

  private Provider<com.solvarel.home.HomeInteractor> homeInteractorProvider;

  private Provider<com.solvarel.home.HomePresenter> homePresenterProvider;

  private dagger.MembersInjector<MainButtonFragment> mainButtonFragmentMembersInjector;


  private Provider<com.solvarel.repositories.MessagesRepositoryImpl> messagesRepositoryImplProvider;

  private Provider<com.solvarel.repositories.MessagesRepository> messagesRepositoryProvider;

  private Provider<com.solvarel.encrypted.keys.DatabaseKeyProvider> databaseKeyProviderProvider;

  private Provider<com.solvarel.voip.VoipMessenger> voipClientProvider;

  private dagger.MembersInjector<VoipService> voipServiceMembersInjector;

  private Provider<com.solvarel.xmpp.interactors.FirebaseStanzaUseCase> chatFirebaseStanzaUseCaseProvider;

  private Provider<com.solvarel.voip.cdr.FirebaseCallDetailsRecordUseCase> firebaseCallDetailsRecordUseCaseProvider;

  private Provider<com.solvarel.xmpp.interactors.FirebaseStanzaUseCase> callFirebaseStanzaUseCaseProvider;

  /**
   * Set of Firebase stanza use cases. Chat and call both contribute one element each through their
   * own FirebaseStanzaUseCase-typed fields.
   */
  private Provider<Set<com.solvarel.xmpp.interactors.FirebaseStanzaUseCase>> firebaseStanzaUseCasesProvider;

  private Provider<com.solvarel.xmpp.interactors.FirebaseStanzaUseCase> firebaseStanzaDispatcherProvider;

  private dagger.MembersInjector<FirebasePushRawStanzaReceiver> firebasePushRawStanzaReceiverMembersInjector;

  private Provider<com.solvarel.chat.push.ReceivedChatPushUseCaseImpl> receivedChatPushUseCaseImplProvider;

  private Provider<com.solvarel.chat.push.ReceivedChatPushUseCase> receivedChatPushUseCaseProvider;

  private dagger.MembersInjector<ChatPushReceiver> chatPushReceiverMembersInjector;

  private Provider<io.reactivex.Scheduler> schedulerProvider;

  private dagger.MembersInjector<com.solvarel.scheduler.ScheduledJobService> scheduledJobServiceMembersInjector;

  private dagger.MembersInjector<com.solrevik.button.utils.BadgeManager> badgeManagerMembersInjector;

  private Provider<com.solvarel.partners.audio.AudioPlayer> audioPlayerProvider;


  private Provider<com.solvarel.content.contentfull.ContentfulFeedSync> contentfulFeedSyncProvider;

  private Provider<com.solvarel.content.usecases.offers.FetchOffersUseCaseImpl> fetchOffersUseCaseImplProvider;

  private Provider<com.solvarel.content.usecases.offers.FetchOffersUseCase> fetchOffersUseCaseProvider;

  private Provider<com.solvarel.content.usecases.offers.SyncOffersUseCaseImpl> syncOffersUseCaseImplProvider;

  private Provider<com.solvarel.content.usecases.offers.SyncOffersUseCase> syncOffersUseCaseProvider;

  private Provider<com.solrevik.button.media.services.MediaScanner> mediaScannerProvider;

  private Provider<com.solvarel.repositories.OfferRepositoryImpl> sqliteOfferRepositoryProvider;

  private Provider<com.solvarel.content.repositories.legacy.OfferRepository> offerRepositoryProvider;

  private Provider<com.solvarel.chat.details.chat.viewmodels.ToolbarViewModelConverterImpl> toolbarViewModelConverterProvider;

  private Provider<com.solvarel.content.usecases.contents.LoadContentByIdUseCase> loadContentByIdUseCaseProvider;

  private dagger.MembersInjector<com.solrevik.button.stories.offers.presenter.OfferPresenter> offerPresenterMembersInjector;

  private Provider<com.solvarel.push.TokenRefreshExternalHandler> pushTokenListenerProvider;

  /**
   * Set of push token listeners. The dispatcher below is also exposed as a PushTokenListener
   * through a separate field.
   */
  private Provider<Set<com.solvarel.push.TokenRefreshExternalHandler>> pushTokenListenersProvider;

  private Provider<com.solvarel.push.CompositeTokenRefreshExternalHandler> pushTokenDispatcherProvider;

  private Provider<com.solvarel.push.TokenRefreshExternalHandler> pushTokenDispatcherListenerProvider;

  private dagger.MembersInjector<VeonFirebaseInstanceIDService> veonFirebaseInstanceIDServiceMembersInjector;

  private dagger.MembersInjector<VeonFirebaseMessagingService> veonFirebaseMessagingServiceMembersInjector;

  private Provider<com.solvarel.providers.PushTokenProviderImpl> pushTokenProviderImplProvider;

  private Provider<com.solvarel.common.providers.PushTokenProvider> pushTokenProviderProvider;





  private Provider<com.solvarel.chat.details.chat.usecases.SendChatMessageUseCase> sendChatMessageUseCaseProvider;

  private dagger.MembersInjector<com.solrevik.button.stories.friends.activities.selectfriends.SelectFriendsPresenterImpl> selectFriendsPresenterImplMembersInjector;

  private dagger.MembersInjector<com.jaldatro.veon.sdk.bridge.SdkBridge> sdkBridgeMembersInjector;

  private Provider<com.solvarel.db.upload.UploadDao> uploadDaoProvider;

  private Provider<com.solvarel.uploader.UploadRepository> uploadRepositoryProvider;

  private Provider<com.solvarel.uploader.UploadRepository> uploadQueueProvider;

  private Provider<com.solvarel.uploader.SendUploadUseCase> sendUploadUseCaseProvider;

  private Provider<com.solvarel.uploader.SendAvatarUseCase> sendAvatarUseCaseProvider;

  private dagger.MembersInjector<UploadService> uploadServiceMembersInjector;

  private Provider<okhttp3.OkHttpClient> okHttpClientProvider;

  private dagger.MembersInjector<com.solvarel.utils.avatars.JidAvatarFetcher> jidAvatarFetcherMembersInjector;

  private Provider<com.solvarel.contacts.jidseq.LoadJidBySeqUseCase> loadJidBySeqUseCaseProvider;

  private dagger.MembersInjector<com.solvarel.utils.avatars.SeqAvatarFetcher> seqAvatarFetcherMembersInjector;

  private Provider<com.solvarel.identity.token.TokenManager> tokenRepositoryImplProvider;

  private Provider<com.solvarel.content.usecases.feeds.FeedPageParser> feedPageParserProvider;

  private Provider<com.solvarel.content.usecases.feeds.LoadFeedNextPageUseCaseImpl> loadFeedNextPageUseCaseImplProvider;

  private Provider<com.solvarel.content.usecases.feeds.LoadFeedNextPageUseCase> loadFeedNextPageUseCaseProvider;

  private Provider<com.solvarel.content.usecases.feeds.SaveFeedPageUseCaseImpl> saveFeedPageUseCaseImplProvider;

  private Provider<com.solvarel.content.usecases.feeds.SaveFeedPageUseCase> saveFeedPageUseCaseProvider;

  private Provider<com.solvarel.content.usecases.collections.FetchContentCollectionsUseCaseImpl> fetchContentCollectionsUseCaseImplProvider;

  private Provider<com.solvarel.content.usecases.collections.FetchContentCollectionsUseCase> fetchContentCollectionsUseCaseProvider;
  private Provider<com.solvarel.content.usecases.collections.FetchDiscoverCollectionsContentUseCase> fetchCollectionsUseCase;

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

  private Provider<com.solvarel.content.usecases.contents.FetchDynamicOfferPromoUseCase> fetchDynamicOfferPromoUseCaseImplProvider;

  private Provider<com.solvarel.content.usecases.contents.FetchDynamicOfferPromoUseCase> fetchDynamicOfferPromoUseCaseProvider;



  private Provider<com.solvarel.home.chat.bl.ChatSummaryInteractor> homeChatInteractorImplProvider;

  private Provider<com.solvarel.home.chat.bl.ChatSummaryInteractor> homeChatInteractorProvider;

  private Provider<com.solvarel.common.TimeProvider> timeProviderProvider;

  private Provider<com.solvarel.chat.interactors.GroupController> groupControllerProvider;

  private Provider<com.solvarel.chat.details.support.messages.MessageTransformer> messageTransformerProvider;

  private Provider<com.solvarel.chat.details.support.messages.MessagesTransformer> messagesTransformerProvider;

  private Provider<com.solvarel.chat.interactors.ChatCreationUseCase> conversationCreatorUseCaseProvider;

  private Provider<ConsentsApi> consentsApiProvider;

  private Provider<com.solvarel.consents.providers.ConsentsKeyProviderImpl> consentsProviderImplProvider;

  private Provider<com.solvarel.consents.providers.ConsentsKeyProvider> consentsProviderProvider;

  private Provider<com.solvarel.encrypted.storage.ConsentsStorage> consentsStorageProvider;

  private Provider<com.solvarel.consents.ConsentsRepository> consentsManagerImplProvider;

  private Provider<com.solvarel.consents.ConsentsManager> consentsManagerProvider;


  private Provider<com.solvarel.content.usecases.feeds.FeedGetterUseCase> feedGetterUseCaseProvider;

  private Provider<com.solvarel.content.usecases.feeds.FeedLoaderUseCase> feedLoaderUseCaseProvider;

  private Provider<com.solvarel.content.repositories.CollectionsRepositoryImpl> collectionsRepositoryImplProvider;

  private Provider<com.solvarel.content.repositories.ContentCollectionsRepository> collectionsRepositoryProvider;

  private Provider<com.solvarel.content.usecases.feeds.LoadFeedPageFromUrlUseCase> loadFeedPageFromUrlUseCaseProvider;

  private Provider<com.solvarel.identity.token.TokenRepository> tokenRepositoryProvider;

  private Provider<com.solvarel.onboarding.discovery.DiscoveryInteractor> discoveryInteractorProvider;

  private Provider<com.solvarel.onboarding.verification.SMSVerificationInteractor> verificationInteractorProvider;

  private Provider<com.solvarel.payment.option.list.OptionsListPresenter> paymentOptionPresenterProvider;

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


  private Provider<com.solvarel.common.android.connectivity.ConnectivityMonitor> connectivityMonitorProvider;

  private Provider<com.solvarel.content.usecases.collections.LoadFollowStateUseCase> loadFollowStateUseCaseProvider;

  private Provider<com.solvarel.content.usecases.collections.SaveFollowStateUseCase> saveFollowStateUseCaseProvider;
  private Provider<com.solvarel.content.usecases.officialaccounts.ToggleFollowOfficialAccountUseCaseImpl> toggleFollowUseCaseImplProvider;
  private Provider<com.solvarel.content.usecases.officialaccounts.ToggleFollowOfficialAccountUseCase> toggleFollowUseCaseProvider;

  private Provider<com.solvarel.content.usecases.collections.LoadCollectionContentsUseCase> loadCollectionContentsUseCaseProvider;

  private Provider<com.solvarel.content.usecases.collections.SaveCollectionContentsUseCase> saveCollectionContentsUseCaseProvider;

  private Provider<com.solvarel.content.usecases.collections.FetchCollectionContentsUseCaseImpl> fetchCollectionContentsUseCaseImplProvider;

  private Provider<com.solvarel.content.usecases.collections.FetchCollectionContentsUseCase> fetchCollectionContentsUseCaseProvider;

  private Provider<com.solvarel.content.usecases.collections.RefreshCollectionUseCaseImpl> refreshCollectionUseCaseImplProvider;

  private Provider<com.solvarel.content.usecases.collections.RefreshCollectionUseCase> refreshCollectionUseCaseProvider;

  private Provider<com.solvarel.mgm.invite.social.InviteParams> inviteParams;

  private Provider<com.solvarel.mgm.invite.social.SocialInviteSender> socialInviteSenderProvider;

  private Provider<com.solvarel.mgm.invite.InvitationLinkSource> inviteLinkGeneratorProvider;

  private Provider<com.solvarel.mgm.MgmRepository> mgmRepositoryProvider;
  private Provider<com.solvarel.mgm.MgmService> mgmManager;
  private Provider<com.solvarel.mgm.InvitationInteractor> invitationInteractor;

  private Provider<KeyValueStore> keyValueStoreProvider;

  private Provider<OrderApi> orderApiProvider;

  private Provider<com.solvarel.payment.model.currency.CurrencyFormatter> currencyFormatterProvider;

  private Provider<com.solvarel.payment.email.EmailValidator> emailValidatorProvider;

  private Provider<PaymentOptionsApi> paymentOptionsApiProvider;

  private Provider<com.solvarel.payment.option.PaymentOptionRepositoryImpl> paymentOptionsRepositoryProvider;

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
  private Provider<com.solvarel.content.usecases.contents.FetchContentByIdUseCase> fetchContentByIdUseCase;

  private Provider<com.solvarel.encrypted.credentials.CredentialsDao> credentialsDaoProvider;

  private Provider<com.solvarel.identity.IdentityRepositoryImpl> identityManagerImplProvider;

  private Provider<com.solvarel.identity.IdentityManager> identityManagerProvider;

  private Provider<com.solvarel.xmpp.smack.switchmaps.StanzaTransformer> stanzaTransformer;

  private Provider<com.solvarel.chat.providers.MessageTextProvider> messageTextProviderProvider;

  private Provider<com.solvarel.xmpp.model.ExtensionProvider> deliveryReceiptExtensionProviderProvider;

  private Provider<com.solvarel.xmpp.model.ExtensionProvider> deliveryReceiptExtensionBindingProvider;

  private Provider<com.solvarel.xmpp.model.ExtensionProvider> chatStateExtensionProviderProvider;

  private Provider<com.solvarel.xmpp.model.ExtensionProvider> chatStateExtensionBindingProvider;

  private Provider<com.solvarel.xmpp.model.ExtensionProvider> carbonExtensionProviderProvider;

  private Provider<com.solvarel.xmpp.model.ExtensionProvider> carbonExtensionBindingProvider;

  /**
   * Set of XMPP extension providers. Each one reaches the set through its
   * XmppExtensionProvider-typed binding field, not through its concrete field.
   */
  private Provider<Set<com.solvarel.xmpp.model.ExtensionProvider>> xmppExtensionProvidersProvider;

  private Provider<com.solvarel.xmpp.smack.SmackPacketListener> smackStanzaListenerProvider;

  /**
   * Has the same type as smackStanzaListenerProvider but is a distinct field. Check which of the
   * two a dependent is wired to before swapping them.
   */
  private Provider<com.solvarel.xmpp.smack.SmackPacketListener> smackStanzaListenerBindingProvider;

  /**
   * The only field assigned directly in the constructor and not through an init step.
   */
  private final com.solvarel.payment.PaymentProvidesModule paymentModule;
  private Provider<StanzaListenerHolder> iqRequestListenerHolderProvider;

  private Provider<Set<StanzaListenerHolder>> stanzaListenerHoldersProvider;

  private Provider<IncomingVoipHandler> incomingVoipHandlerProvider;

  private Provider<IncomingVoipProvider> incomingCallHandlerProvider;

  private Provider<VoipNotifierImpl> voipNotifierImplProvider;

  private Provider<VoipServiceProvider> voipNotifierProvider;

  private Provider<JingleSessionHolder> jingleSessionHolderProvider;

  private Provider<ToneManagerImpl> toneManagerImplProvider;

  private Provider<ToneManager> toneManagerProvider;

  private Provider<ProximitySensorProvider> rtcCallControllerProvider;

  private Provider<ProximitySensorProvider> rtcEngineProvider;

  private Provider<JingleIQRequestUseCase> jingleIqRequestUseCaseProvider;

  private Provider<JingleRequestHandler> jingleRequestHandlerProvider;

  private Provider<XmppIqRequestListener> xmppIqRequestListenerProvider;

  private Provider<SmackIqRequestHandlerAdapter> iqRequestHandlerAdapterProvider;

  private Provider<ExtensionProvider> markableExtensionProviderProvider;

  private Provider<ExtensionProvider> deliveredExtensionProviderProvider;

  private Provider<ExtensionProvider> displayedExtensionProviderProvider;

  private Provider<ExtensionProvider> dispatchedExtensionProviderProvider;

  private Provider<ExtensionProvider> bodyExtensionProviderProvider;

  private Provider<ExtensionProvider> sessionClosedExtensionProviderProvider;

  private Provider<ExtensionProvider> capabilitiesExtensionProviderProvider;

  private Provider<JingleCredentialsDao> jingleCredentialsDaoProvider;

  private Provider<ParserProvider> parserProviderProvider;

  private Provider<LoadJingleCredentialsUseCaseImpl> loadJingleCredentialsUseCaseImplProvider;

  private Provider<JingleCredentialsLoader> jingleCredentialsLoaderProvider;

  private Provider<ConnectivityProviderImpl> connectivityProviderImplProvider;

  private Provider<ConnectivityProvider> connectivityProviderProvider;

  private Provider<RtcCallManager> rtcCallManagerProvider;

  private Provider<EndpointDao> endpointDaoProvider;

  private Provider<EndpointStoreImpl> endpointStoreImplProvider;

  private Provider<EndpointStore> endpointStoreProvider;

  private Provider<okhttp3.HttpUrl> apiUrlProvider;

  private Provider<DynamicUrlInterceptor> dynamicUrlInterceptorProvider;

  private Provider<okhttp3.Interceptor> interceptorProvider;

  private Provider<HttpLoggingInterceptor.Logger> httpLoggerProvider;

  private Provider<ExtensionProvider> oobExtensionProviderProvider;

  private Provider<ExtensionProvider> callDetailRecordExtensionProviderProvider;

  private Provider<ExtensionProvider> delayInfoExtensionProviderProvider;

  private Provider<ExtensionProvider> mamResultExtensionProviderProvider;

  private Provider<Set<ExtensionProvider>> extensionProvidersProvider;

  private Provider<IqExtensionProvider> avatarCredentialsIqProvider;

  private Provider<IqExtensionProvider> httpStorageCredentialsIqProvider;

  private Provider<IqExtensionProvider> discoveryIqProvider;

  private Provider<IqExtensionProvider> lastSeenIqProvider;

  private Provider<IqExtensionProvider> jingleSessionIqProvider;

  private Provider<IqExtensionProvider> vCardIqProvider;

  private Provider<IqExtensionProvider> mamFinIqProvider;

  private Provider<IqExtensionProvider> turnCredentialsIqProvider;

  private Provider<IqExtensionProvider> conversationIqProvider;

  private Provider<Set<IqExtensionProvider>> iqExtensionProvidersProvider;

  private Provider<EnvironmentConfig> environmentConfigProvider;

  private Provider<CertificatePinnerConfig> certificatePinnerConfigProvider;

  private Provider<SmackConnectionFactory> smackConnectionProvider;

  private Provider<XmppConnectionFactory> xmppConnectionProvider;

  private Provider<ConnectionInstanceProviderImpl> connectionInstanceProviderImplProvider;

  private Provider<ConnectionInstanceProvider> connectionInstanceProviderProvider;

  private Provider<MessagingProviderImpl> messagingProviderImplProvider;

  private Provider<MessagingProvider> messagingProviderProvider;

  private Provider<SmackMessageIdGenerator> smackMessageIdGeneratorProvider;

  private Provider<MessageIdGenerator> messageIdGeneratorProvider;

  private Provider<VoipMessenger> voipMessengerProvider;

  private Provider<String> environmentNameProvider;

  private Provider<EntitySource<?>> entitySourceProvider;

  private Provider<Prefs> preferencesProvider;

  private Provider<PassphraseProvider> passphraseProvider;

  private Provider<VeonEncryptedDatabase> veonEncryptedDatabaseProvider;

  private Provider<TokenDao> tokenDaoProvider;

  private Provider<TokenManager> tokenManagerProvider;
  private Provider<com.jaldatro.veon.sdk.storage.keyvalue.KeyValueStore> keyValueStore;

  private Provider<String> baseUrl;

  private Provider<Converter.Factory> converterFactory;

  private Provider<RxJava2CallAdapterFactory> rxJava2AdapterProvider;

  private Provider<RxJavaCallAdapterFactory> rxJava1AdapterProvider;

  private Provider<Long> connectTimeoutInSeconds;

  private Provider<Long> readTimeoutInSeconds;

  private Provider<okhttp3.Interceptor> baseInterceptor;

  private Provider<HttpLoggingInterceptor> httpLoggingInterceptor;

  private Provider<TokenManagementApi> tokenManagementApi;

  private Provider<com.jaldatro.veon.sdk.retrofit.TokenRefreshAuthenticator> tokenRefreshAuthenticator;

  private Provider<okhttp3.Authenticator> authenticator;

  private Provider<com.solvarel.common.network.CertificatePinnerConfig> certificatePinnerConfig;

  private Provider<com.solvarel.xmpp.providers.MessagingProvider> messagingProvider;

  private Provider<com.solvarel.xmpp.MessageIdGenerator> messageIdGenerator;

  private Provider<Application> application;

  private Provider<com.solvarel.identity.usecases.UpdateUserUseCase> updateUserUseCase;

  private Provider<LogoutApi> logoutApi;

  private Provider<com.solvarel.identity.usecases.LogoutUseCaseImpl> logoutUseCaseImpl;

  private Provider<com.solvarel.identity.usecases.LogoutUseCase> logoutUseCase;

  private Provider<DeleteUserApi> deleteUserApi;

  private Provider<com.solvarel.identity.usecases.DeleteUserUseCaseImpl> deleteUserUseCaseImpl;

  private Provider<com.solvarel.identity.usecases.DeleteUserUseCase> deleteUserUseCase;

  private Provider<com.solvarel.db.chat.dao.ConversationDao> chatDao;

  private Provider<com.solvarel.repositories.CwsConversationRepository> chatRepository;

  private Provider<com.solvarel.db.multimedia.dao.BaseDao> contentDao;

  private Provider<com.solvarel.db.m4.dao.M4PreviewsDao> m4PreviewsDao;

  private Provider<com.solvarel.db.keyvalue.KeyValueDao> keyValueDao;

  private Provider<com.google.gson.Gson> gson;

  private Provider<com.solvarel.common.response.ParserProvider> parserProvider;

  private Provider<com.solvarel.content.repositories.M4PreviewRepositoryImpl> m4PreviewRepositoryImpl;

  private Provider<com.solvarel.content.repositories.M4PreviewsRepository> m4PreviewsRepository;

  private Provider<com.solvarel.content.usecases.RetrieveFollowingStateUseCase>
      retrieveFollowingStateUseCase;

  private Provider<com.solvarel.content.repositories.OfficialAccountsRepositoryImpl>
      officialAccountsRepositoryImpl;

  private Provider<com.solvarel.content.repositories.OfficialAccountsRepository>
      officialAccountsRepository;

  private Provider<com.solvarel.db.contacts.dao.ContactsDao> contactsDao;

  private Provider<com.solvarel.db.contacts.dao.JidSeqDao> jidSeqDao;

  private Provider<LoadVCardUseCase> loadVCardUseCase;

  private Provider<com.solvarel.contacts.LoadContactNameUseCase> loadContactNameUseCase;

  private Provider<com.solvarel.chat.details.support.mvi.ChatInfoProvider> chatInfoProvider;

  private Provider<SQLiteDatabase> sqliteDatabase;
  private Provider<com.solvarel.repositories.SearchRepository> searchRepository;

  private Provider<com.solvarel.repositories.ChannelRepositoryImpl> channelRepositoryImpl;

  private Provider<com.jaldatro.veon.sdk.retrofit.AuthTokenInterceptor> authTokenInterceptor;

  private Provider<okhttp3.Interceptor> tokenInterceptor;

  private Provider<com.jaldatro.veon.sdk.retrofit.AppInstallationInterceptor>
      appInstallationInterceptor;

  private Provider<okhttp3.Interceptor> installationInterceptor;

  private Provider<com.jaldatro.veon.sdk.retrofit.AcceptLanguageInterceptor>
      acceptLanguageInterceptor;

  private Provider<okhttp3.Interceptor> languageInterceptor;

  private Provider<com.jaldatro.veon.sdk.retrofit.interceptors.UserAgentInterceptor>
      userAgentInterceptor;

  private Provider<okhttp3.Interceptor> userAgentHeaderInterceptor;

  private Provider<okhttp3.OkHttpClient> okHttpClient;

  private Provider<Retrofit> retrofit;

  private Provider<com.solvarel.navigation.NavigatorHolder> navigatorHolder;

  private Provider<com.solvarel.notifications.NotificationBlocker> notificationBlocker;

  private Provider<com.solvarel.firebase.abtesting.ContactActionsVisibility> contactActionsVisibility;

  private Provider<com.solvarel.content.factories.MgmOfferRepository> mgmOfferRepository;

  private Provider<com.solvarel.identity.UserStateRepositoryImpl> userStateRepositoryImpl;

  private Provider<com.solvarel.identity.UserStateRepository> userStateRepository;

  private Provider<VeonDatabase> veonDatabase;

  private Provider<com.solvarel.logout.DatabaseCleaner> databaseCleaner;

  private Provider<RefreshTokenApi> refreshTokenApi;

  private Provider<com.solvarel.identity.usecases.RefreshTokenUseCaseImpl> refreshTokenUseCaseImpl;

  private Provider<com.solvarel.identity.usecases.RefreshTokenUseCase> refreshTokenUseCase;

  private Provider<com.solvarel.identity.token.TokenServiceImpl> tokenServiceImpl;

  private Provider<com.solvarel.identity.token.TokenService> tokenService;

  private Provider<UpdateUserApi> updateUserApi;

  private Provider<com.solvarel.identity.usecases.UpdateUserUseCaseImpl> updateUserUseCaseImpl;

  private Provider<Context> context;

  // Each screen has two fields: a typed builder provider and the same object cast to
  // ScreenComponentBuilder<?>. Both must refer to the same provider.
  private Provider<com.solvarel.common.injection.component.ScreenComponentBuilder<?>> allCollectionsFactory;

  private Provider<com.solvarel.content.collections.details.di.ContentCollectionDetailsComponent.Builder>
      collectionDetailsProvider;

  private Provider<com.solvarel.common.injection.component.ScreenComponentBuilder<?>> collectionDetailsFactory;

  private Provider<com.solvarel.content.content.di.ContentComponent.Builder> contentDetailsProvider;

  private Provider<com.solvarel.common.injection.component.ScreenComponentBuilder<?>> contentDetailsFactory;

  private Provider<com.solvarel.content.content.offer.ContentOfferComponent.Builder> offerProvider;

  private Provider<com.solvarel.common.injection.component.ScreenComponentBuilder<?>> offerFactory;

  private Provider<com.solvarel.content.content.story.di.StoryComponent.StoryComponentBuilder> storyProvider;

  private Provider<com.solvarel.common.injection.component.ScreenComponentBuilder<?>> storyFactory;

  private Provider<com.solvarel.delete.DeleteModule.Builder> deleteAccountProvider;

  private Provider<com.solvarel.common.injection.component.ScreenComponentBuilder<?>> deleteAccountFactory;

  private Provider<ProfileEditSubcomponent.Builder> profileEditProvider;

  private Provider<com.solvarel.common.injection.component.ScreenComponentBuilder<?>> profileEditFactory;

  private Provider<com.solvarel.email.component.EmailFlowComponent.Builder> emailProvider;

  private Provider<com.solvarel.common.injection.component.ScreenComponentBuilder<?>> emailFactory;
    private Provider<MessagingProvider> providersService;

    private Provider<MessageIdGenerator> xmppClient;

    private Provider<VoipMessenger> voipManager2;

    private Provider<ParserProvider> commonConfig;

    private Provider<ContactsDao> contactDao;

    private Provider<okhttp3.Interceptor> loggingClient;

    private Provider<okhttp3.OkHttpClient> networkClient;

    private Provider<MgmOfferRepository> contentProvider;

    private Provider<DatabaseCleaner> logoutManager;

    private Provider<RefreshTokenUseCaseImpl> loginTokenUseCase;

    private Provider<TokenServiceImpl> identityStore;

    private Provider<EntitySource<?>> allCollectionsFactoryRaw;

    private Provider<EntitySource<?>> collectionDetailsFactoryRaw;

    private Provider<EntitySource<?>> contentDetailsFactoryRaw;

    private Provider<EntitySource<?>> offerFactoryRaw;

    private Provider<EntitySource<?>> storyFactoryRaw;

    private Provider<EntitySource<?>> deleteAccountFactoryRaw;

    private Provider<EntitySource<?>> profileEditFactoryRaw;

    private Provider<EntitySource<?>> emailFactoryRaw;

    private Provider<EntitySource<?>> feedFactoryRaw;

    private Provider<EntitySource<?>> discoverScreenFactoryRaw;

    private Provider<SocialDeepLinkComponent.Builder> deepLinkInviteFactory;

    private Provider<EntitySource<?>> deepLinkInviteFactoryRaw;

    private Provider<InvitationLimitComponent.Builder> invitationLimitFactory;

    private Provider<EntitySource<?>> invitationLimitFactoryRaw;

    private Provider<LaunchComponent.Builder> launchFactory;

    private Provider<EntitySource<?>> launchFactoryRaw;

    private Provider<LogoutComponent.Builder> logoutFactory;

    private Provider<EntitySource<?>> aboutFactoryRaw;

    private Provider<EntitySource<?>> audioPlaylistFactoryRaw;

    private Provider<com.solvarel.common.injection.component.ScreenComponentBuilder<?>> channelFactory;

    private Provider<EntitySource<?>> channelFactoryRaw;

    private Provider<EntitySource<?>> channelsListFactoryRaw;

    private Provider<CallComponent.Builder> voipCallFactory;

    private Provider<EntitySource<?>> voipCallFactoryRaw;

    private Provider<CallPreparationComponent.Builder> voipPreparationFactory;

    private Provider<EntitySource<?>> voipPreparationFactoryRaw;

    private Provider<ChatDetailsSubcomponent.Builder> chatDetailsFactory;

    private Provider<EntitySource<?>> chatDetailsFactoryRaw;

    private Provider<EntitySource<?>> chatSearchFactoryRaw;

    private Provider<EntitySource<?>> homeChatFactoryRaw;

    private Provider<EntitySource<?>> chatWithSupportFactoryRaw;

    private Provider<EntitySource<?>> combinedContactsFactoryRaw;

    private Provider<EntitySource<?>> confirmNumberFactoryRaw;

    private Provider<EntitySource<?>> searchFactoryRaw;

    private Provider<SettingsComponent.Builder> settingsFactory;

    private Provider<EntitySource<?>> settingsFactoryRaw;

    private Provider<SettingsConsentsComponent.Builder> consentsSettingsFactory;

    private Provider<EntitySource<?>> consentsSettingsFactoryRaw;

    private Provider<com.solvarel.sharing.synccontacts.SyncContactsComponent.Builder> syncContactsFactory;

    private Provider<EntitySource<?>> syncContactsFactoryRaw;

    private Provider<com.solvarel.userprofile.UserProfileComponent.Builder> userProfileFactory;

    private Provider<EntitySource<?>> userProfileFactoryRaw;

    private Provider<BrowserComponent.Builder> browserFactory;

    private Provider<EntitySource<?>> browserFactoryRaw;

    private Provider<MapComponent.Builder> homeMapFactory;

    private Provider<EntitySource<?>> homeMapFactoryRaw;

    private Provider<Map<Class<?>, Provider<EntitySource<?>>>> factoryProviders;

    private dagger.MembersInjector<VeonDagger> veonDaggerInjector;

    private Provider<ActivityLifecycleProvider> activityLifecycleProvider;

    private Provider<AppBackgroundProvider> appBackgroundProvider;
  private Provider<com.solvarel.voip.rtc.VoipService> voipService;
  private Provider<RxJava2CallAdapterFactory> rxJava2CallAdapterFactory;
  private Provider<RxJavaCallAdapterFactory> rxJavaCallAdapterFactory;
  private Provider<ConnectionInstanceProvider> connectionInstanceProvider;

    private Provider<com.solvarel.xmpp.providers.MessagingProvider> accountRepository;
  private Provider<MessageIdGenerator> userSession;
  private Provider<MessageDao> chatMessageDao;
  private Provider<M4PreviewsDao> attachmentDao;
  private Provider<com.solvarel.common.response.ParserProvider> preferenceStore;
  private Provider<M4PreviewsRepository> contentRepository;
  private Provider<ContentUseCase> contentUseCase;
  private Provider<ContentCache> contentCache;
  private Provider<ChatInfoProvider> supportChatMvi;
  private Provider<okhttp3.OkHttpClient> httpClient;

  private Provider<String> stringProvider;
  private Provider<FirebaseTokenStore> firebaseTokenStore;
  private Provider<IdentityProvider> identityProvider;
  private Provider<Context> appContext;
  private Provider<ContentRepositoryAdapter> contentRepositoryAdapter;
  private Provider<NetworkService> networkService;
  private Provider<Instrumentation> instrumentationRegistry;
  private Provider<InternalService> serviceRegistry;
  private Provider<DataSource<?>> dataSource;
  private Provider<com.solvarel.common.prefs.Prefs> prefsStore;
  private Provider<HandleXmppMessageUseCase> chatMessageHandler;
  private Provider<HandleXmppMessageUseCase> receiptMessageHandler;
  private Provider<HandleXmppMessageUseCase> presenceMessageHandler;
  private Provider<JidSeqRepository> jidSeqRepository;
  private Provider<HandleXmppMessageUseCase> groupMessageHandler;
  private Provider<HeadlineMessageProvider> headlineMessageProvider;
  private Provider<ListenForHeadlineMessageUseCase> listenForHeadlineMessageUseCase;
  private Provider<HandleXmppMessageUseCase> providersMessageHandler;
  private Provider<Set<HandleXmppMessageUseCase>> xmppInteractorSet;
  private Provider<com.solvarel.xmpp.StanzaStreamService<com.solvarel.xmpp.model.XmppMessage>> xmppSubscriptionQueue;
  private Provider<FetchHistoryUseCase> fetchHistoryUseCase;
  private Provider<XmppExecuteOnInitUseCase> fetchHistoryInteractor;
  private Provider<CallEntityDao> callHistoryDao;
  private Provider<CallsRepository> callHistoryRepository;
  private Provider<LoadSeqByJidUseCase> loadSeqByJidUseCaseProvider;
  private Provider<MainUserRepositoryImpl> repositoryFactory;
  private Provider<MainUserRepository> repositoryProvider;
  private Provider<InternalService> serviceRegistryEntry;
  private Provider<XmppExecuteOnInitUseCase> connectionInitInteractor;
  private Provider<XmppExecuteOnInitUseCase> rosterInitInteractor;
  private Provider<ReactivePrefs> reactivePrefs;
  private Provider<XmppExecuteOnInitUseCase> presenceInitInteractor;
  private Provider<XmppExecuteOnInitUseCase> blockListInitInteractor;
  private Provider<PresenceProcessor> textMessageProcessor;
  private Provider<MarkableMessageProcessor> mediaMessageProcessor;
  private Provider<DeliveredMessageProcessor> locationMessageProcessor;
  private Provider<DispatchedMessageProcessor> contactMessageProcessor;
  private Provider<DisplayedMessageProcessor> stickerMessageProcessor;
  private Provider<ConversationMessageProcessor> conversationProcessor;
  private Provider<ShowLocalNotificationUseCase> showLocalNotificationUseCase;
  private Provider<StanzaStreamService<XmppErrorMessage>> xmppQueue;
  private Provider<XmppMessagingService> xmppServiceCompanion;
  private Provider<InternalService> xmppServiceEntry;
  private Provider<Set<InternalService>> serviceSet;
  private Provider<ServiceHub> serviceBinder;
  private Provider<Instrumentation> instrumentationBinder;
  private Provider<com.solvarel.instrumentations.AnalyticsInstrumentation> analyticsInstrumentation;
  private Provider<? extends Instrumentation> applicationHolderInstrumentation;
  private Provider<ApplicationService> applicationService;
  private Provider<? extends Instrumentation> applicationServiceInstrumentation;
  private Provider<ConnectionStateInstrumentation> connectionStateInstrumentation;
  private Provider<? extends Instrumentation> applicationComponentInstrumentation;
  private Provider<GlideInstrumentation> glideInstrumentation;
  private Provider<? extends Instrumentation> contextServiceInstrumentation;
  private Provider<LorroviaInstrumentation> lorroviaInstrumentation;
  private Provider<? extends Instrumentation> applicationHandlerInstrumentation;
  private Provider<Set<Instrumentation>> instrumentationSet;
  private Provider<InstrumentationHub> instrumentationRegistryFactory;
  private Provider<Instrumentation> instrumentationRegistryEntry;
  private Provider<ContentsDao> chatStorageDao;
  private Provider<ContentsRepositoryImpl> contentRepositoryImpl;
  private Provider<ContentsRepository> contentRepositoryEntry;
  private Provider<? extends AsyncInstrumentation> instrumentationEntry;
  private Provider<com.solvarel.providers.ResourceProvider> resourceProvider;
  private Provider<com.jaldatro.veon.sdk.config.remote.RemoteConfig> remoteConfigProvider;
  private Provider<com.solvarel.providers.ResourceProvider> contentResourceProvider;
  private Provider<com.solvarel.content.repositories.OfficialAccountsRepository> officialAccountsStoreProvider;
  private Provider<com.solvarel.content.repositories.ContentStore> contentStoreProvider;
  private Provider<SQLiteDatabase> databaseProvider;
  private Provider<com.solvarel.common.data.store.Store<?>> storeProvider;
  private Provider<com.solvarel.db.content.dao.ContentItemDao> contentItemDaoProvider;
  private Provider<com.solvarel.db.content.dao.ContentAttachmentDao> contentAttachmentDaoProvider;
  private Provider<com.solvarel.content.repositories.ContentsRepository> contentItemsStoreProvider;
  private Provider<Retrofit> paymentRetrofitProvider;
  private Provider<com.solvarel.content.usecases.feeds.FeedItemsMapper> feedItemsMapperProvider;
  private Provider<com.solvarel.content.usecases.feeds.FeedWidgetsMapper> feedWidgetsMapperProvider;
  private Provider<com.solvarel.content.usecases.officialaccounts.FetchOfficialAccountFeedUseCaseImpl> loadAccountFeedsUseCaseImplProvider;
  private Provider<com.solvarel.content.usecases.officialaccounts.FetchOfficialAccountFeedUseCase> loadAccountFeedsUseCaseProvider;
  private Provider<com.solvarel.content.usecases.officialaccounts.LoadOfficialAccountByIdUseCase> loadOfficialAccountByIdUseCase;
  private Provider<com.solvarel.content.usecases.officialaccounts.SaveOfficialAccountUseCase> saveOfficialAccountUseCase;
  private Provider<com.solvarel.content.usecases.officialaccounts.FetchOfficialAccountByIdUseCaseImpl> fetchOfficialAccountByIdUseCaseImpl;
  private Provider<com.solvarel.content.usecases.officialaccounts.FetchOfficialAccountByIdUseCase> getAccountsUseCaseProvider;
  private Provider<com.solvarel.content.usecases.contents.LoadContentByIdUseCase> fetchContentUseCaseProvider;
  private Provider<com.solvarel.content.usecases.contents.SaveContentUseCase> localContentUseCaseProvider;
  private Provider<com.solvarel.content.usecases.contents.FetchContentByIdUseCaseImpl> getContentUseCaseImplProvider;
  private Provider<com.solvarel.content.usecases.contents.FetchContentByIdUseCase> getContentUseCaseProvider;
  private Provider<com.solvarel.content.usecases.contents.ContentPathResolver> contentPathResolverProvider;
  private Provider<com.solvarel.content.usecases.contents.ContentDownloader> contentDownloaderProvider;
  private Provider<com.solvarel.content.usecases.contents.ContentMimeTypeResolver> contentMimeTypeResolverProvider;
  private Provider<com.solvarel.content.usecases.contents.ContentAttachmentsUseCaseImpl> contentAttachmentsUseCaseImplProvider;
  private Provider<com.solvarel.content.usecases.contents.ContentAttachmentsUseCase> contentAttachmentsUseCaseProvider;
  private Provider<com.solvarel.content.repositories.OfficialAccountsRepositoryImpl> officialAccountsRepositoryImplProvider;
  private Provider<com.solvarel.content.repositories.OfficialAccountsRepository> officialAccountsRepositoryProvider;
  private Provider<com.solvarel.content.usecases.collections.FetchDiscoverCollectionsContentUseCaseImpl> loadDiscoverFeedsUseCaseImplProvider;
  private Provider<com.solvarel.content.usecases.collections.FetchDiscoverCollectionsContentUseCase> loadDiscoverFeedsUseCaseProvider;
  private Provider<com.solvarel.content.repositories.OfficialAccountsRepository> followedAccountsStoreProvider;
  private Provider<com.solvarel.content.usecases.feeds.FeedsMapper> feedsMapperProvider;
  private Provider<com.solvarel.onboarding.discovery.DiscoveryTracker> discoveryTrackerProvider;
  private Provider<com.solvarel.onboarding.verification.VerificationTracker> verificationTrackerProvider;
  private Provider<com.solvarel.payment.option.PaymentOptionsTracker> paymentOptionsTrackerProvider;
  private Provider<com.solvarel.payment.analytics.tracking.PaymentTracker> paymentTrackerProvider;
  private Provider<com.solvarel.payment.creditcard.validate.CvvValidator> securityCodeValidatorProvider;
  private Provider<com.solvarel.payment.creditcard.validate.NameValidator> cardholderNameValidatorProvider;
  private Provider<com.solvarel.payment.creditcard.formatting.CardNumberFormatter> cardNumberFormatterProvider;
  private Provider<com.solvarel.payment.creditcard.expiry.ExpiryDateFormatter> expiryDateFormatterProvider;
  private Provider<com.solvarel.payment.model.PaymentErrorMapper> paymentErrorMapperProvider;
  private Provider<com.solvarel.payment.checkout.pay.CardPaymentInteractor> cardPaymentInteractorProvider;
  private Provider<com.solvarel.payment.checkout.pay.PaymentStatusRepository> paymentStatusRepositoryProvider;
  private Provider<com.solvarel.payment.checkout.pay.PaymentStatusPoller> paymentStatusPollerProvider;
  private Provider<com.solvarel.payment.creditcard.validate.CardTypeMatcher> cardTypeDetectorProvider;
  private Provider<com.solvarel.repositories.CardsRepository> cardsRepositoryProvider;
  private Provider<com.solvarel.common.android.fragment.ScopeFinisher> deviceInfoProvider;
  private Provider<com.solvarel.content.usecases.officialaccounts.FollowRepositoryUseCase> followAccountRemoteUseCaseProvider;
  private Provider<com.solvarel.content.usecases.officialaccounts.SaveFollowOfficialAccountUseCase> followAccountLocalUseCaseProvider;
  private Provider<com.solvarel.content.usecases.officialaccounts.ToggleFollowOfficialAccountUseCaseImpl> followAccountUseCaseImplProvider;
  private Provider<com.solvarel.content.usecases.officialaccounts.ToggleFollowOfficialAccountUseCase> followAccountUseCaseProvider;
  private Provider<com.solvarel.content.usecases.officialaccounts.FollowRepositoryUseCase> unfollowAccountRemoteUseCaseProvider;
  private Provider<com.solvarel.content.usecases.officialaccounts.SaveFollowOfficialAccountUseCase> unfollowAccountLocalUseCaseProvider;
  private Provider<com.solvarel.content.usecases.officialaccounts.ToggleFollowOfficialAccountUseCaseImpl> unfollowAccountUseCaseImplProvider;
  private Provider<com.solvarel.content.usecases.officialaccounts.ToggleFollowOfficialAccountUseCase> unfollowAccountUseCaseProvider;
  private Provider<com.solvarel.mgm.MgmApi> mgmApiProvider;
  private Provider<com.solvarel.mgm.invite.InviteMessageBuilder> inviteMessageBuilderProvider;
  private Provider<com.solvarel.content.usecases.channels.FetchChannelsUseCase> fetchChannelsUseCaseProvider;
  private Provider<com.solvarel.content.usecases.channels.LocalChannelsUseCase> localChannelsUseCaseProvider;

    private Provider<com.solvarel.common.model.EntitySource<?>> messageFactory;
    private Provider<com.solvarel.common.model.EntitySource<?>> ioFactory;

    private Provider<com.solvarel.common.prefs.Prefs> preferences;

    private Provider<VeonEncryptedDatabase> encryptedDatabase;
    private Provider<com.solvarel.encrypted.passphrase.PassphraseProvider> encryptedKeyProvider;
    private Provider<com.solvarel.encrypted.crypto.CryptoProvider> cryptoProvider;
    private Provider<com.solvarel.identity.token.TokenManager> identityStore2;

    private Provider<com.solvarel.analytics.core.AnalyticsService> analytics;

    private Provider<ChannelComponent.Builder> contentChannelBuilder;
    private Provider<com.solvarel.chat.details.chat.di.ChatDetailsSubcomponent.Builder> chatDetailsChatBuilder;
    private Provider<com.solvarel.voip.di.CallComponent.Builder> voipCallBuilder;
    private Provider<com.solvarel.voip.preparation.CallPreparationComponent.Builder> voipPreparationBuilder;

    private Provider<com.solvarel.common.model.EntitySource<?>> componentBuilders;

  private Provider<CardNumberTruncator> cardNumberTruncator;

  private Provider<OrderApi> orderApi;
  private Provider<ClientInfo> clientInfoProvider;

  private Provider<DiscoveryConfig> discoveryConfigProvider;

  private Provider<VoipManager> voipManagerProvider;

  /**
   * Used only for the discovery API in this class. The onboarding API is built from
   * retrofitProvider.
   */
  private Provider<Retrofit> discoveryRetrofitProvider;

  private Provider<com.solvarel.common.android.AndroidResources> androidResourcesProvider;

  private Provider<com.solvarel.common.di.base.EntityFactory<?>> entityFactoryProvider;

  private Provider<EncryptedStorage> encryptedStorageProvider;

  private Provider<com.solvarel.repositories.FirstTimeLaunchRepository> firstTimeLaunchRepository;

  private Provider<CryptoManager> cryptoManagerProvider;

  private Provider<UploadRequestHolder> uploadRepositoryHolderProvider;

  private Provider<IdentityRepository> identityRepositoryProvider;

  private Provider<DiscoveryStateRepository> discoveryPresenterHelperProvider;

  private Provider<SMSVerificationSessionRepository> verificationInfoProvider;

  private Provider<EncryptedCache> encryptedCacheProvider;

  private Provider<IdentityService> identityServiceProvider;

  private Provider<IdentityApi> identityApiProvider;
  private Provider<com.solvarel.firebase.messaging.FirebaseTokenManager> firebaseMessaging;
  private Provider<com.solvarel.content.contentfull.ToggleSubscriptionUseCase> contentfulService;
  private Provider<com.solvarel.content.usecases.officialaccounts.ToggleFollowOfficialAccountUseCase> toggleFollowOfficialAccountUseCase;
  private Provider<com.solvarel.identity.IdentityRepository> identityRepository;
  private Provider<com.solvarel.content.usecases.officialaccounts.FetchOfficialAccountByIdUseCase> contentUpdateUseCase;
  private Provider<com.solvarel.content.usecases.officialaccounts.FetchOfficialAccountFeedUseCase> fetchOfficialAccountFeedUseCase;
  private Provider<ConnectionSource> providersProvider;
  private Provider<VoipManager> voipManager;
  private Provider<TokenManager> tokenManager;
  private Provider<ConsentsManager> consents;
  private Provider<JidFactory> jidFactory;

    private Provider<AndroidUtils> androidUtils;

    private Provider<Decryptor> decryptor;

    private Provider<UploadRepository> uploader;

    private Provider<com.solvarel.identity.IdentityRepository> identityApi;

    private Provider<Clock> clockProvider;

    private Provider<EntitySource<?>> previewPresenterProvider;

  private Provider<Navigator> navigator;

  private Provider<IdentityDao> identityDao;

  private Provider<FetchContentCollectionsUseCase> contentActionEntry;

  private Provider<FetchCollectionByIdUseCase> fetchCollectionByIdUseCase;

  private Provider<FetchCollectionFeedUseCase> fetchCollectionFeedUseCase;

  private Provider<ContentCollectionsRepository> contentRepository3;

  private Provider<com.solvarel.encrypted.dao.JingleCredentialsDao> jingleCredentialsDao;
  private Provider<com.solvarel.chat.details.support.mvi.ChatInfoProvider> supportPresenterState;

  private Provider<com.solvarel.common.data.DatabaseCache> databaseCache;
  private Provider<AudioManager> audioManager;
  private Provider<com.solvarel.xmpp.repositories.UserAccountRepository> userAccountRepository;
  private Provider<com.solvarel.xmpp.smack.StanzaListenerHolder> xmppConnection;
  private Provider<com.solvarel.xmpp.StanzaStreamService<com.solvarel.xmpp.model.XmppMessage>> xmppRoster;
  private Provider<com.solvarel.xmpp.XmppPresencesService> xmppMessenger;

  private Provider<com.solvarel.repositories.ContactRepositoryImpl> contactRepositoryImpl;

  private Provider<com.solvarel.repositories.ChatRepository> chatGroupRepository;

  private Provider<com.solvarel.repositories.ContentCacheRepository> contentCacheRepository;
  private Provider<com.solvarel.home.chat.bl.BackendReadyProvider> backendReadyProvider;
    private Provider<com.solvarel.providers.ResourceProvider> resourceProviderProvider;
    private Provider<com.solvarel.navigation.Navigator> navigatorProvider;
    private Provider<com.solvarel.content.repositories.legacy.ChannelRepository> channelCacheProvider;
    private Provider<BuildProvider> buildProviderProvider;
    private Provider<com.solvarel.common.di.base.ComponentFactory<?>> componentFactoryProvider;
    private Provider<com.solvarel.common.prefs.AppPreferences> appPreferencesProvider;
    private Provider<com.solvarel.content.contentfull.FetchDailyOffersUseCase> contentfullMapperProvider;
    private Provider<com.solvarel.content.contentfull.FetchChannelsUseCase> fetchChannelsUseCase;
    private Provider<com.solvarel.content.contentfull.SaveOffersForChannelUseCase> saveContentfullUseCaseProvider;
    private Provider<com.solvarel.content.contentfull.ToggleSubscriptionUseCase> contentfullSubscriptionUseCaseProvider;
    private Provider<com.solvarel.repositories.MessagesRepository> specialOffersRepositoryProvider;
    private Provider<com.solvarel.encrypted.crypto.EncryptionManager> encryptionManagerProvider;
    private Provider<com.solvarel.content.contentfull.FetchChannelsOnlyUseCase> loadContentfullUseCaseProvider;
    private Provider<com.solvarel.content.usecases.partners.LoadPartnersContentsUseCase> loadPartnersContentsUseCaseProvider;
    private Provider<com.solvarel.identity.session.SessionRepository> sessionRepositoryProvider;
    private Provider<com.solvarel.encrypted.identity.IdentityDao> identityDaoProvider;
    private Provider<com.solvarel.identity.IdentityRepositoryImpl> identityRepositoryImplProvider;
    private Provider jidFactoryProvider;
    private Provider<com.solvarel.xmpp.repositories.UserAccountRepository> userAccountRepositoryProvider;
    private Provider<com.solvarel.xmpp.PresenceHandler> presenceHandlerProvider;
    private Provider<com.solvarel.xmpp.SmackFilter> presenceFilterProvider;
    private Provider<com.solvarel.xmpp.MessageHandler> messageHandlerProvider;
    private Provider<com.solvarel.xmpp.SmackFilter> messageFilterProvider;
    private Provider<com.solvarel.xmpp.StanzaHandler> iqHandlerProvider;
    private Provider<com.solvarel.xmpp.SmackFilter> iqFilterProvider;
    private Provider<Set<SmackFilter>> smackFiltersProvider;
    private Provider<com.solvarel.xmpp.smack.SmackPacketListener> smackPacketListenerProvider;
    private Provider<com.solvarel.xmpp.smack.StanzaListenerHolder> messageListenerHolderProvider;
    private Provider<com.solvarel.xmpp.smack.StanzaListenerHolder> presenceListenerHolderProvider;
    private Provider<com.solvarel.content.repositories.legacy.ChannelRepository> channelRepository;
    private Provider<com.solvarel.about.di.AboutComponent.Builder> aboutProvider;
    private Provider<com.solvarel.common.injection.component.ScreenComponentBuilder<?>> aboutFactory;
    private Provider<com.solvarel.partners.audio.AudioPlaylistComponent.Builder> audioProvider;
    private Provider<com.solvarel.common.injection.component.ScreenComponentBuilder<?>> audioFactory;
    private Provider<ChannelComponent.Builder> channelProvider;
    private Provider<com.solvarel.content.channels.di.ChannelsListComponent.Builder> channelsProvider;
    private Provider<com.solvarel.common.injection.component.ScreenComponentBuilder<?>> channelsFactory;
    private Provider<com.solvarel.voip.di.CallComponent.Builder> voipProvider;
    private Provider<com.solvarel.common.injection.component.ScreenComponentBuilder<?>> voipFactory;
    private Provider<com.solvarel.voip.preparation.CallPreparationComponent.Builder> callPreparationProvider;
    private Provider<com.solvarel.common.injection.component.ScreenComponentBuilder<?>> callPreparationFactory;
    private Provider<com.solvarel.chat.details.chat.di.ChatDetailsSubcomponent.Builder> chatDetailsProvider;
    private Provider<com.solvarel.chat.details.search.di.ChatSearchComponent.Builder> chatSearchProvider;
    private Provider<com.solvarel.common.injection.component.ScreenComponentBuilder<?>> chatSearchFactory;
    private Provider<com.solvarel.common.injection.component.ScreenComponentBuilder<?>> homeChatFactory;
    private Provider<com.solvarel.chat.details.support.di.ChatWithSupportComponent.Builder> supportChatProvider;
    private Provider<com.solvarel.common.injection.component.ScreenComponentBuilder<?>> supportChatFactory;
    private Provider<com.solvarel.home.contacts.component.CombinedContactsComponent.Builder> homeContactsProvider;
    private Provider<com.solvarel.common.injection.component.ScreenComponentBuilder<?>> homeContactsFactory;
    private Provider<com.solvarel.onboarding.confirmnumber.ConfirmNumberComponent.Builder> confirmNumberProvider;
    private Provider<com.solvarel.common.injection.component.ScreenComponentBuilder<?>> confirmNumberFactory;
    private Provider<com.solvarel.content.collections.allcollections.di.AllCollectionsSubcomponent.Builder> allCollectionsProvider;
    private Provider<com.solvarel.content.feed.di.FeedComponent.Builder> feedProvider;
    private Provider<com.solvarel.common.injection.component.ScreenComponentBuilder<?>> feedFactory;
    private Provider<com.solvarel.content.collections.discoverscreen.di.DiscoverScreenComponent.Builder> discoverProvider;
    private Provider<com.solvarel.common.injection.component.ScreenComponentBuilder<?>> discoverFactory;
    private Provider logoutFactoryRaw;
    private Provider<ChatKeyboardComponent.Builder> chatKeyboardFactory;
    private Provider chatKeyboardFactoryRaw;
    private Provider<MgmComponent.Builder> mgmFactory;
    private Provider mgmFactoryRaw;
    private Provider<MultisharingComponent.Builder> multiSharingFactory;
    private Provider multiSharingFactoryRaw;
    private Provider<SharingSearchComponent.Builder> sharingSearchFactory;
    private Provider sharingSearchFactoryRaw;
    private Provider<MyProfileComponent.Builder> myProfileFactory;
    private Provider myProfileFactoryRaw;
    private Provider<OfferWithPriceComponent.Builder> offerWithPriceFactory;
    private Provider offerWithPriceFactoryRaw;
    private Provider<AccountDetailsComponent.Builder> accountDetailsFactory;
    private Provider accountDetailsFactoryRaw;
    private Provider<OnboardingView.ViewProvider> onboardingViewFactory;
    private Provider onboardingViewFactoryRaw;
    private Provider<OnboardingComponentV2.Builder> onboardingFactory;
    private Provider onboardingFactoryRaw;
    private Provider<OrderReceiptComponent.Builder> orderReceiptFactory;
    private Provider orderReceiptFactoryRaw;
    private Provider<OrdersHistoryComponent.Builder> orderHistoryFactory;
    private Provider orderHistoryFactoryRaw;
    private Provider<PaymentComponent.Builder> paymentFactory;
    private Provider paymentFactoryRaw;
    private Provider<com.solvarel.search.di.SearchComponent.Builder> searchFactory;
    private Provider<com.solvarel.common.android.service.ServiceWrapper> serviceWrapper;
    private Provider<com.solvarel.content.model.network.OfficialAccountsApi> officialAccountsApi;
    private Provider<com.solvarel.content.contentfull.SaveOffersUseCase> saveOffersUseCase;
    private Provider<com.solvarel.content.contentfull.FetchOfferUseCase> fetchOfferUseCase;
    private Provider<com.solvarel.content.contentfull.EnsureOfferUseCase> ensureOfferUseCase;
    private Provider<com.solvarel.services.ApplicationService> applicationServiceProvider;
    private Provider<com.solvarel.contacts.cache.ClientInfoRepository> clientInfoRepositoryProvider;
    private Provider<com.solvarel.contacts.cache.HandlePresencesUseCase> handlePresencesUseCase;
    private Provider<com.solvarel.contacts.cache.HandlePresencesUseCase> handlePresencesUseCaseProvider;
    private Provider<com.solvarel.contacts.lastseen.UpdateXmppPresenceUseCase> updatePresenceUseCase;
    private Provider executeOnInitProvider;
    private Provider<com.solvarel.providers.PushTokenProviderImpl> pushTokenProviderImpl;
    private Provider<com.solvarel.common.providers.PushTokenProvider> pushTokenProvider;
    private Provider<com.solvarel.xmpp.RefreshPushTokenUseCase> clientMembersProvider;
    private Provider clientMembersInitProvider;
    private Provider<com.solvarel.xmpp.RefreshPushTokenUseCase> refreshPushTokenUseCase;
    private Provider refreshPushTokenInitProvider;
    private Provider<com.solvarel.db.chat.dao.ConversationDao> messageDao;
    private Provider chatProcessorProvider;
    private Provider dispatchedMessageProcessorProvider;
    private Provider prefsProcessor;
    private Provider<com.solvarel.chat.interactors.SessionProcessor> xmppProcessorProvider;
    private Provider<com.solvarel.chat.interactors.ProcessorChain> processorChainProvider;
    private Provider<com.solvarel.chat.interactors.ProcessorChain> processorChainHolder;
    private Provider<com.solvarel.repositories.UserRepositoryImpl> userRepositoryImplProvider;
    private Provider<com.solvarel.repositories.UserRepository> userRepositoryProvider;
    private Provider missedCallNotifierProvider;
    private Provider<com.solvarel.voip.cdr.CallDetailsRecordUseCase> batchCallDetailsRecordUseCase;
    private Provider<com.solvarel.voip.cdr.CallDetailsRecordUseCase> missedCallPresenterProvider;
    private Provider<com.solvarel.contacts.data.ReceiveDiscoveryMessageUseCase> receiveDiscoveryMessageUseCase;
    private Provider<com.solvarel.db.contacts.dao.ContactsDao> contactsDao2Provider;
    private Provider<com.solvarel.contacts.jidseq.ReceiveJidToSeqDiscoveryMessageUseCase> receiveJidToSeqDiscoveryMessageUseCase;
    private Provider<com.solvarel.contacts.jidseq.ReceiveJidToSeqDiscoveryMessageUseCase> contactRosterProvider;
    private Provider<com.solvarel.providers.HeadlineMessageProviderImpl> headlineMessageProviderImpl;
    private Provider providerHelperProvider;
    private Provider<com.solvarel.xmpp.CallSessionManager> callSession;
    private Provider callSessionInteractor;
    private Provider<com.solvarel.db.chat.dao.DraftMessageDao> chatKeyDao;
    private Provider localRepository;
    private Provider<com.solvarel.repositories.factories.CacheEntity> entityRepository;
    private Provider<com.solvarel.repositories.CwsMessagesRepository> cwsMessagesRepository;
    private Provider<com.solvarel.chat.details.support.usecases.cws.CwsSendMessageUseCase> cwsSendMessageUseCase;
    private Provider<com.solvarel.xmpp.XmppService> xmppService;
    private Provider xmppServiceInteractor;
    private Provider<com.solvarel.xmpp.interactors.ConnectionInitUseCase> connectionInitUseCase;
    private Provider userAccountInteractor;
    private Provider<com.solvarel.xmpp.interactors.SessionInteractor> sessionInteractor;
    private Provider sessionInitInteractor;
    private Provider<com.solvarel.xmpp.interactors.ServiceScheduler> serviceScheduler;
    private Provider serviceSchedulerInteractor;
    private Provider<com.solvarel.xmpp.interactors.InteractorQuad> accountSessionInteractor;
    private Provider accountSessionInitInteractor;
    private Provider<Set<XmppExecuteOnInitUseCase>> initInteractorSet;
    private Provider<com.solvarel.xmpp.service.InteractorService> interactorService;
    private Provider<com.solvarel.xmpp.service.InteractorService> interactorServiceEntry;
    private Provider<com.solvarel.chat.interactors.ReceiveChatErrorMessagesUseCase> receiveChatErrorMessagesUseCase;
    private Provider<com.solvarel.chat.di.repository.MessageTextProviderImpl> repositoryBound;
    private Provider<com.solvarel.chat.di.repository.MessageTextProviderImpl> repositoryBoundEntry;
    private Provider<com.solvarel.chat.providers.ChatMessageNotificationProvider> chatPushService;
    private Provider<com.solvarel.chat.providers.ChatMessageNotificationProvider> chatPushServiceEntry;
    private Provider<com.solvarel.chat.interactors.ConversationInteractor> conversationInteractor;
    private Provider<com.solvarel.instrumentations.MultiDependency> multiDependency;
    private Provider<com.solvarel.instrumentations.ApplicationStore> applicationStore;
    private Provider<com.solvarel.instrumentations.ApplicationStore> applicationStoreInstrumentation;
    private Provider<com.solvarel.instrumentations.ApplicationInstance> applicationInstance;
    private Provider<com.solvarel.instrumentations.ApplicationInstance> applicationInstanceInstrumentation;
    private Provider<com.solvarel.instrumentations.ApplicationManager> applicationManager;
    private Provider<com.solvarel.instrumentations.ApplicationManager> applicationManagerInstrumentation;
    private Provider<Set<AsyncInstrumentation>> instrumentationSetGroup;
    private Provider<com.solvarel.common.instrumentation.AsyncCompositeInstrumentation> instrumentationBinderGroup;
    private Provider<com.solrevik.button.ConnectionManager> connectionManager;
    private Provider<com.solrevik.button.ForegroundTracker> foregroundTracker;
    private Provider<com.solvarel.analytics.core.AnalyticsService> analyticsConfig;
    private Provider<com.solvarel.common.analytics.ApplicationPerformanceTracker> applicationPerformanceTracker;
    private dagger.MembersInjector<com.solvarel.veon.BaseApplication> veonApp;
    private Provider<com.solvarel.home.data.RegisterForContactChangesUseCase> registerForContactChangesUseCase;
    private Provider<com.solvarel.contacts.ContactsStore> contactsSource;
    private Provider contactsSourceEntry;
    private Provider<com.solvarel.contacts.data.MsisdnNormalizerImpl> msisdnNormalizer;
    private Provider contactsAdapterEntry;
    private Provider<com.solvarel.contacts.data.ContactsManager> contactsManager;
    private Provider<com.solvarel.home.HomeInteractor> homePresenter;
    private Provider<com.solvarel.home.HomePresenter> homeFragmentFactory;
    private dagger.MembersInjector<com.solrevik.button.main.fragments.MainButtonFragment> mainFragment;
    private Provider systemClock;
    private Provider<Object> apiRepository;
    private Provider apiRepositoryEntry;
    private dagger.MembersInjector<com.solrevik.button.main.presenters.main.MainFragmentPresenter> mainPresenter;
    private Provider friendsContacts;
    private Provider friendsContactsEntry;
    private dagger.MembersInjector<com.solrevik.button.stories.friends.fragments.PreviewSendInviteFragment> friendsFragment;
    private Provider<retrofit2.Converter.Factory> apiGateway;
    private Provider<retrofit2.Retrofit> jacksonRetrofit;
    private Provider eventBus;
    private Provider<com.solvarel.common.android.context.AppInfoProvider> appInfoProvider;
    private Provider providerFactory;
    private Provider providerEntry;
    private Provider<com.solvarel.location.UpdateUserLocationUseCaseImpl> updateUserLocationUseCase;
    private Provider<com.solvarel.content.usecases.channels.GetChannelsUseCaseImpl> getChannelsUseCaseImplProvider;
    private Provider<com.solvarel.content.usecases.channels.GetChannelsUseCaseImpl> getChannelsUseCaseProvider;
    private Provider<com.solvarel.content.usecases.channels.LoadChannelFeedsUseCaseImpl> loadChannelFeedsUseCaseImplProvider;
    private Provider<com.solvarel.content.usecases.channels.LoadChannelFeedsUseCaseImpl> loadChannelFeedsUseCaseProvider;
    private Provider locationEntry;
    private Provider<okhttp3.Interceptor> contentfulClient;
    private Provider<com.solvarel.content.contentfull.ContentfulApi> contentfulRepository;
    private Provider<com.solvarel.content.contentfull.ContentManager> contentAdapter;
    private Provider<com.solvarel.content.contentfull.SaveChannelUseCase> saveChannelUseCase;
    private Provider<com.solvarel.content.contentfull.SaveDailyOffersUseCase> saveDailyOffersUseCase;
    private Provider<com.solvarel.common.android.utils.ActionTrackerImpl> actionTrackerImpl;
    private Provider utilsEntry;
    private Provider<com.solvarel.content.contentfull.ContentRequestFactory> contentRequestFactory;
    private Provider analyticsRepository;
    private dagger.MembersInjector<com.solrevik.button.Button> buttonPresenter;
    private dagger.MembersInjector<com.solrevik.button.stories.authorization.ConfirmLogoutActivity> authorizationPresenter;
    private Provider<com.solvarel.content.contentfull.SaveOffersForChannelUseCase> saveOffersForChannelUseCase;
    private Provider<com.solvarel.content.contentfull.ToggleSubscriptionUseCase> contentfulOffers;
    private Provider<com.solvarel.content.contentfull.FetchDynamicPromoUseCase> fetchDynamicPromoUseCase;
    private dagger.MembersInjector<com.solrevik.button.stories.offers.presenter.OfferPresenter> offersAdapter;
    private Provider<com.solvarel.listeners.Listener> fcmModule;
    private Provider<Set<com.solvarel.listeners.Listener>> fcmSet;
    private Provider<com.solvarel.listeners.ConfigSource> fcmConfig;
    private Provider<com.solvarel.listeners.Listener> fcmService;
    private dagger.MembersInjector<com.solrevik.button.fcm.VeonFirebaseInstanceIDService> firebaseInstanceIdServiceMembersInjector;
    private dagger.MembersInjector<com.solrevik.button.fcm.VeonFirebaseMessagingService> firebaseMessagingServiceMembersInjector;
    private Provider providersModule;
    private Provider providersEntry;
    private Provider providersSource;
    private Provider providersSourceEntry;
    private Provider<com.solvarel.repositories.ConversationRepositoryImpl> conversationRepositoryImpl;
    private Provider repositoryEntry;
    private Provider<com.solvarel.chat.details.chat.usecases.InviteUseCase> inviteUseCase;
    private Provider<com.solvarel.chat.details.chat.usecases.SendFileMessageUseCase> sendFileMessageUseCase;
    private dagger.MembersInjector<com.solrevik.button.stories.friends.activities.selectfriends.SelectFriendsPresenterImpl> friendsActivity;
    private dagger.MembersInjector<com.jaldatro.veon.sdk.bridge.SdkBridge> sdkConnector;
    private Provider<com.solvarel.db.upload.UploadDao> uploaderDao;
    private Provider<com.solvarel.uploader.UploadRepository> uploaderRepository;
    private Provider uploaderFactory;
    private Provider<com.solvarel.uploader.SendUploadUseCase> sendUploadUseCase;
    private Provider<com.solvarel.uploader.SendAvatarUseCase> sendAvatarUseCase;
    private dagger.MembersInjector<com.solvarel.uploader.UploadService> uploaderManager;
    private Provider<okhttp3.OkHttpClient> avatarHttpClient;
    private dagger.MembersInjector<com.solvarel.utils.avatars.JidAvatarFetcher> avatarProvider;
    private Provider<com.solvarel.contacts.jidseq.LoadJidBySeqUseCase> loadJidBySeqUseCase;
    private dagger.MembersInjector<com.solvarel.utils.avatars.SeqAvatarFetcher> avatarFetcher;
    private Provider<com.solvarel.voip.VoipRepository> voipRepository;
    private dagger.MembersInjector<com.solvarel.voip.rtc.VoipService> rtcSession;
    private Provider xmppChatInteractor;
    private Provider<com.solvarel.voip.cdr.FirebaseCallDetailsRecordUseCase> firebaseCallDetailsRecordUseCase;
    private Provider voipInteractor;
    private Provider<Set<FirebaseStanzaUseCase>> xmppInteractorSet2;
    private Provider<com.solvarel.xmpp.interactors.ReceiveFirebaseStanzaUseCase> receiveFirebaseStanzaUseCase;
    private dagger.MembersInjector<com.solvarel.veon.FirebasePushRawStanzaReceiver> veonCoordinator;
    private Provider<com.solvarel.chat.push.ReceivedChatPushUseCase> pushRegistrar;
    private Provider<com.solvarel.chat.push.ReceivedChatPushUseCase> pushHandler;
    private dagger.MembersInjector<com.solvarel.chat.push.ChatPushReceiver> pushEntry;
    private Provider<io.reactivex.Scheduler> paymentScheduler;
    private dagger.MembersInjector<com.solvarel.scheduler.SchedulerUser> schedulerUserMembersInjector;
    private dagger.MembersInjector<com.solrevik.button.utils.BadgeManager> chatUtils;
    private Provider audioPartner;
    private Provider databaseStore;
    private Provider<com.solvarel.content.contentfull.FetchChannelsOnlyUseCase> contentfulHelper;
    private Provider officialAccountUseCase;
    private Provider followRepositoryUseCase;
    private Provider<com.solvarel.content.usecases.officialaccounts.ToggleFollowOfficialAccountUseCaseImpl> followUseCase;
    private Provider<com.solvarel.content.usecases.officialaccounts.ToggleFollowOfficialAccountUseCaseImpl> contentUseCaseEntry;
    private Provider<com.solrevik.button.media.services.MediaScanner> mediaServices;
    private Provider<Object> mediaServiceRepository;
    private Provider<com.solvarel.repositories.MediaContentRepositoryImpl> mediaContentRepositoryImpl;
    private Provider<com.solvarel.chat.details.chat.viewmodels.ToolbarViewModelConverterImpl> toolbarViewModelConverterImpl;
    private Provider<com.solvarel.content.usecases.contents.LoadContentM4ByIdUseCase> loadContentM4ByIdUseCase;
    private Provider<com.solvarel.content.usecases.contents.SaveContentM4UseCase> contentRepositoryUseCase;
    private Provider<com.solvarel.content.usecases.contents.FetchContentM4ByIdUseCaseImpl> contentReaderUseCase;
    private Provider<com.solvarel.content.usecases.contents.FetchContentM4ByIdUseCaseImpl> contentsUseCaseEntry;
    private Provider databaseRepository;
    private Provider<com.solvarel.repositories.ContactRepositoryImpl> contextPrefsRepository;
    private Provider<com.solvarel.home.chat.bl.BackendReadyProviderImpl> backendReadyProviderImpl;
    private Provider<com.solvarel.chat.interactors.MessageInteractor> messageInteractor;
    private Provider<com.solvarel.chat.details.support.messages.MessageTransformer> messageStore;
    private Provider<com.solvarel.chat.details.support.messages.MessagesTransformer> supportMessages;
    private Provider<com.solvarel.chat.interactors.CreateConversationIfNeededUseCase> createConversationIfNeededUseCase;
    private Provider<com.solvarel.consents.network.ConsentsApi> consentsBase;
    private Provider<com.solvarel.consents.providers.ConsentsKeyProviderImpl> consentsKeyProvider;
    private Provider<com.solvarel.consents.providers.ConsentsKeyProviderImpl> consentsProviderEntry;
    private Provider<com.solvarel.encrypted.consent.ConsentDao> consentDao;
    private Provider<com.solvarel.consents.ConsentsRepository> consentsManager;
    private Provider<com.solvarel.consents.ConsentsRepository> consentsEntry;
    private Provider<com.solvarel.db.multimedia.dao.OfferPromoDao> cardDao;
    private Provider<com.solvarel.repositories.ContentCacheRepository> contentCacheRepositoryEntry;
    private Provider<com.solvarel.content.usecases.feeds.LoadFeedFirstPageUseCaseImpl> emptyFeedUseCase;
    private Provider<com.solvarel.content.usecases.feeds.LoadFeedFirstPageUseCaseImpl> feedsUseCaseEntry;
    private Provider<com.solvarel.content.repositories.KeyValueRepository> contentLocalRepository;
    private Provider<com.solvarel.content.repositories.KeyValueRepository> contentLocalRepositoryEntry;
    private Provider<com.solvarel.content.usecases.feeds.GetFeedNextPageUrlUseCase> feedCacheUseCase;
    private Provider<com.solvarel.content.usecases.feeds.LoadFeedPageFromUrlUseCase> feedMembersUseCase;
    private Provider<com.solvarel.content.usecases.feeds.LoadFeedNextPageUseCaseImpl> feedLoaderUseCase;
    private Provider<com.solvarel.content.usecases.feeds.LoadFeedNextPageUseCaseImpl> feedsUseCaseEntry2;
    private Provider<com.solvarel.content.usecases.feeds.SaveFeedPageUseCaseImpl> feedSaveUseCase;
    private Provider<com.solvarel.content.usecases.feeds.SaveFeedPageUseCaseImpl> feedSaveUseCaseEntry;
    private Provider<com.solvarel.content.usecases.collections.FetchContentCollectionsUseCaseImpl> contentActionUseCase;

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
    initRepositories(builder);
    initProviders(builder);
    initServices(builder);
    initializeContentAndPaymentProviders(builder);
    initFeatures(builder);
    // paymentModule is final, so Java requires it to be assigned in the constructor body and not
    // in a helper. Because it is assigned after every init step, any init step that read it would
    // see null.
    paymentModule = builder.paymentProvidesModule;
  }

  /**
   * The constructor is private, so code outside this class can obtain a component only through a
   * builder returned here. Each call returns a new builder object.
   */
  public static AppComponent.Builder builder() {
    return new AppComponentBuilder();
  }

  // Wires the encrypted storage, identity, XMPP, VoIP and network providers.
  private void initialize(AppComponentBuilder builder) {
    // Every create call below captures the Provider fields passed to it at that moment, not later
    // values. Each field must therefore be assigned before any line that passes it on, or the
    // factory keeps a null provider. Reordering these steps can break wiring that compiles fine.
    // InstanceFactory.create also rejects a null instance, so builder.application must be set.
    this.applicationProvider = InstanceFactory.create(builder.application);
    this.contextProvider = DoubleCheck.provider(ApplicationContextFactory.create(builder.appModule, applicationProvider));
    this.context = contextProvider;
    this.appContext = contextProvider;
    // builder.environmentName must be non-null for the same reason. The preference store below is
    // created from it together with the context.
    this.environmentNameProvider = InstanceFactory.create(builder.environmentName);
    this.preferencesProvider = DoubleCheck.provider(PreferenceStoreFactory.create(contextProvider, environmentNameProvider));
    this.preferences = preferencesProvider;
    this.prefsStore = preferencesProvider;
    this.passphraseProvider = DoubleCheck.provider(KeyStoreFactory.create(builder.encryptedModule, contextProvider));
    // One scoped encrypted database is built from the context, preferences and passphrase. The
    // token, identity, jingle credentials and endpoint DAOs below all take this same provider, so
    // they share one database instance.
    this.veonEncryptedDatabaseProvider = DoubleCheck.provider(EncryptedDatabaseFactory.create(builder.encryptedModule, contextProvider, preferencesProvider, passphraseProvider));
    this.encryptedDatabase = veonEncryptedDatabaseProvider;
    this.tokenDaoProvider = DoubleCheck.provider(TokenDaoFactory.create(builder.encryptedModule, veonEncryptedDatabaseProvider));
    this.tokenManagerProvider = TokenManagerFactory.create(tokenDaoProvider, ComputationSchedulerFactory.create());
    // The raw Provider cast is unchecked: it only works while TokenManager is a TokenRepository,
    // and a mismatch shows up as a ClassCastException on first get(), not at compile time.
    // tokenManagerProvider itself is not wrapped. Only this DoubleCheck makes every
    // TokenRepository consumer share one instance.
    this.tokenRepositoryProvider = DoubleCheck.provider((Provider) tokenManagerProvider);
    this.identityDaoProvider = DoubleCheck.provider(IdentityDaoFactory.create(builder.encryptedModule, veonEncryptedDatabaseProvider));
    this.identityRepositoryImplProvider = DoubleCheck.provider(IdentityFactory.create(identityDaoProvider, ComputationSchedulerFactory.create()));
    this.identityRepositoryProvider = DoubleCheck.provider((Provider) identityRepositoryImplProvider);
    this.identityRepository = identityRepositoryProvider;
    this.identityApi = identityRepository;
    this.jidFactoryProvider = DoubleCheck.provider(SmackJidFactoryFactory.create());
    this.jidFactory = jidFactoryProvider;
    // chatRepositoryProvider needs the identity repository and jid factory assigned above.
    // userAccountRepositoryProvider is the same scoped instance seen through an unchecked cast.
    this.chatRepositoryProvider = DoubleCheck.provider(ContextIdentityFactory.create(contextProvider, identityRepositoryProvider, jidFactoryProvider, tokenRepositoryProvider));
    this.userAccountRepositoryProvider = DoubleCheck.provider((Provider) chatRepositoryProvider);
    this.userAccountRepository = userAccountRepositoryProvider;
    this.presenceHandlerProvider = DoubleCheck.provider(PresenceHandlerFactory.create());
    this.presenceFilterProvider = DoubleCheck.provider(ProvideSmackItemFromPresenceFactory.create(builder.xmppClientModule, presenceHandlerProvider));
    this.messageHandlerProvider = DoubleCheck.provider(MessageHandlerFactory.create());
    this.messageFilterProvider = DoubleCheck.provider(ProvideSmackItemFromMessageFactory.create(builder.xmppClientModule, messageHandlerProvider));
    this.iqHandlerProvider = DoubleCheck.provider(IqHandlerFactory.create());
    this.iqFilterProvider = DoubleCheck.provider(ProvideSmackItemFromHandlerFactory.create(builder.xmppClientModule, iqHandlerProvider));
    // SetFactory.builder(3, 0) sizes the set for three single-element providers and zero
    // collection providers. The first count must match the number of addProvider calls. The
    // SetFactory itself is not scoped, so each get() builds a new set. The elements stay the same
    // objects because each filter provider is a DoubleCheck. A null from any element provider
    // fails the whole set.
    this.smackFiltersProvider = SetFactory.<SmackFilter>builder(3, 0)      .addProvider(presenceFilterProvider)      .addProvider(messageFilterProvider)      .addProvider(iqFilterProvider)      .build();
    this.smackPacketListenerProvider = DoubleCheck.provider(ProvideSmackRouterFactory.create(builder.xmppClientModule, smackFiltersProvider));
    this.messageListenerHolderProvider = DoubleCheck.provider(ProvideMessageListenerHolderFactory.create(builder.xmppClientModule, smackPacketListenerProvider));
    this.presenceListenerHolderProvider = DoubleCheck.provider(ProvidePresenceListenerHolderFactory.create(builder.xmppClientModule, smackPacketListenerProvider));
    this.iqRequestListenerHolderProvider = DoubleCheck.provider(ProvideIqRequestListenerHolderFactory.create(builder.xmppClientModule, smackPacketListenerProvider));
    // The count 3 matches the three StanzaListenerHolder providers added. All three are built from
    // the same scoped SmackPacketListener, so they route into one set of filters.
    this.stanzaListenerHoldersProvider = SetFactory.<StanzaListenerHolder>builder(3, 0)      .addProvider(messageListenerHolderProvider)      .addProvider(presenceListenerHolderProvider)      .addProvider(iqRequestListenerHolderProvider)      .build();
    // These providers, and rtcCallControllerProvider below, are not wrapped in DoubleCheck.
    // Nothing here makes them shared. voipCallControllerProvider is scoped, so it asks each of
    // them once.
    this.incomingVoipHandlerProvider = ContextServiceFactory.create(contextProvider);
    this.incomingCallHandlerProvider = (Provider<IncomingVoipProvider>) (Provider) incomingVoipHandlerProvider;
    this.firstTimeLaunchRepository = DoubleCheck.provider((Provider<com.solvarel.repositories.FirstTimeLaunchRepository>) () -> new com.solvarel.repositories.FirstTimeLaunchRepositoryImpl(contextProvider.get()));
    this.voipNotifierImplProvider = ContextArgFactory.create(contextProvider);
    this.voipNotifierProvider = (Provider<VoipServiceProvider>) (Provider) voipNotifierImplProvider;
    // The scoped JingleSessionHolder is passed both to the call controller and to
    // rtcCallManagerProvider below. Both therefore work on one session holder. Unscoping it would
    // split call state between them.
    this.jingleSessionHolderProvider = DoubleCheck.provider(VoipSessionFactory.create());
    this.audioManagerProvider = DoubleCheck.provider(AudioManagerFactory.create(contextProvider));
    this.audioManager = audioManagerProvider;
    this.toneManagerImplProvider = DoubleCheck.provider(AudioSessionFactory.create(contextProvider, audioManagerProvider));
    this.toneManagerProvider = (Provider<ToneManager>) (Provider) toneManagerImplProvider;
    this.rtcCallControllerProvider = RtcCallControllerFactory.create(contextProvider);
    this.rtcEngineProvider = (Provider<ProximitySensorProvider>) (Provider) rtcCallControllerProvider;
    this.voipCallControllerProvider = DoubleCheck.provider(CallControllerFactory.create(incomingCallHandlerProvider, voipNotifierProvider, jingleSessionHolderProvider, toneManagerProvider, rtcEngineProvider));
    // This aliases the scoped voipCallControllerProvider. The JingleRequestHandler and any direct
    // VoipCallController consumer therefore get the same controller, holding the same
    // JingleSessionHolder, notifier and tone manager.
    this.jingleIqRequestUseCaseProvider = (Provider<JingleIQRequestUseCase>) (Provider) voipCallControllerProvider;
    this.jingleRequestHandlerProvider = JingleRequestFactory.create(jingleIqRequestUseCaseProvider);
    // jingleRequestHandlerProvider is not scoped. Only this wrapper makes XmppIqRequestListener a
    // single instance, so the IQ adapter and holder below always see one listener.
    this.xmppIqRequestListenerProvider = DoubleCheck.provider((Provider) jingleRequestHandlerProvider);
    this.iqRequestHandlerAdapterProvider = DoubleCheck.provider(ProvideSmackIqRequestHandlerAdapterFactory.create(builder.xmppIqModule, xmppIqRequestListenerProvider));
    this.iqRequestHandlerHolderProvider = DoubleCheck.provider(ProvideSmackConnectionFactory.create(builder.xmppIqModule, iqRequestHandlerAdapterProvider));
    // The count 1 matches the single holder added. Adding another IQ holder requires raising the
    // first count to match.
    this.iqRequestHandlerHoldersProvider = SetFactory.<SmackIqRequestHandlerHolder>builder(1, 0)      .addProvider(iqRequestHandlerHolderProvider)      .build();
    this.markableExtensionProviderProvider = DoubleCheck.provider(ProvideMarkableExtensionProviderFactory.create(builder.xmppExtensionModule));
    this.deliveredExtensionProviderProvider = DoubleCheck.provider(ProvideDeliveredExtensionProviderFactory.create(builder.xmppExtensionModule));
    this.displayedExtensionProviderProvider = DoubleCheck.provider(ProvideDisplayedExtensionProviderFactory.create(builder.xmppExtensionModule));
    this.dispatchedExtensionProviderProvider = DoubleCheck.provider(ProvideDispatchedExtensionProviderFactory.create(builder.xmppExtensionModule));
    this.bodyExtensionProviderProvider = DoubleCheck.provider(ProvideBodyExtensionProviderFactory.create(builder.xmppExtensionModule));
    this.sessionClosedExtensionProviderProvider = DoubleCheck.provider(ProvideSessionClosedExtensionProviderFactory.create(builder.xmppExtensionModule));
    this.capabilitiesExtensionProviderProvider = DoubleCheck.provider(ProvideCapabilitiesExtensionProviderFactory.create(builder.xmppExtensionModule));
    this.oobExtensionProviderProvider = DoubleCheck.provider(ProvideOobExtensionProviderFactory.create(builder.xmppExtensionModule));
    this.callDetailRecordExtensionProviderProvider = DoubleCheck.provider(ProvideCallDetailRecordExtensionProviderFactory.create(builder.xmppExtensionModule));
    this.delayInfoExtensionProviderProvider = DoubleCheck.provider(ProvideDelayInfoExtensionProviderFactory.create(builder.xmppExtensionModule));
    this.mamResultExtensionProviderProvider = DoubleCheck.provider(ProvideMamResultExtensionProviderFactory.create(builder.xmppExtensionModule));
    // The count 11 matches the eleven entries markableExtensionProviderProvider to mamResultExtensionProviderProvider. Adding
    // or removing one means changing this count too.
    this.extensionProvidersProvider = SetFactory.<ExtensionProvider>builder(12, 0)      .addProvider(com.solvarel.xmpp.di.ProvideDiscoveryExtensionProviderFactory.create(builder.xmppExtensionModule))      .addProvider(markableExtensionProviderProvider)      .addProvider(deliveredExtensionProviderProvider)      .addProvider(displayedExtensionProviderProvider)      .addProvider(dispatchedExtensionProviderProvider)      .addProvider(bodyExtensionProviderProvider)      .addProvider(sessionClosedExtensionProviderProvider)      .addProvider(capabilitiesExtensionProviderProvider)      .addProvider(oobExtensionProviderProvider)      .addProvider(callDetailRecordExtensionProviderProvider)      .addProvider(delayInfoExtensionProviderProvider)      .addProvider(mamResultExtensionProviderProvider)      .build();
    this.avatarCredentialsIqProvider = DoubleCheck.provider(ProvideAvatarCredentialsIqFactory.create(builder.xmppIqModule));
    this.httpStorageCredentialsIqProvider = DoubleCheck.provider(ProvideHttpStorageCredentialsIqFactory.create(builder.xmppIqModule));
    this.discoveryIqProvider = DoubleCheck.provider(ProvideDiscoveryIqFactory.create(builder.xmppIqModule));
    this.lastSeenIqProvider = DoubleCheck.provider(ProvideLastSeenIqFactory.create(builder.xmppIqModule));
    this.jingleSessionIqProvider = DoubleCheck.provider(ProvideJingleSessionIqFactory.create(builder.xmppIqModule));
    this.vCardIqProvider = DoubleCheck.provider(ProvideVCardIqFactory.create(builder.xmppIqModule));
    this.mamFinIqProvider = DoubleCheck.provider(ProvideMamFinIqFactory.create(builder.xmppIqModule));
    this.turnCredentialsIqProvider = DoubleCheck.provider(ProvideTurnCredentialsIqFactory.create(builder.xmppIqModule));
    this.conversationIqProvider = DoubleCheck.provider(ProvideConversationIqFactory.create(builder.xmppIqModule));
    // The count 9 matches the nine entries avatarCredentialsIqProvider to conversationIqProvider, all taken
    // from xmppIqModule rather than xmppExtensionModule.
    this.iqExtensionProvidersProvider = SetFactory.<IqExtensionProvider>builder(9, 0)      .addProvider(avatarCredentialsIqProvider)      .addProvider(httpStorageCredentialsIqProvider)      .addProvider(discoveryIqProvider)      .addProvider(lastSeenIqProvider)      .addProvider(jingleSessionIqProvider)      .addProvider(vCardIqProvider)      .addProvider(mamFinIqProvider)      .addProvider(turnCredentialsIqProvider)      .addProvider(conversationIqProvider)      .build();
    // InstanceFactory.create throws on null, so builder.environmentConfig must be set.
    // apiUrlProvider and certificatePinnerConfigProvider both read this one instance.
    this.environmentConfigProvider = InstanceFactory.create(builder.environmentConfig);
    this.certificatePinnerConfigProvider = DoubleCheck.provider(ConfigFactory2.create(builder.appModule, environmentConfigProvider));
    this.certificatePinnerConfig = certificatePinnerConfigProvider;
    // smackConnectionProvider is not scoped, but xmppConnectionProvider wraps it once. So in
    // practice all four sets and the pinning config are read when the first XmppConnection is
    // requested. All of their fields must be assigned above this line.
    this.smackConnectionProvider = SmackConnectionFactory2.create(stanzaListenerHoldersProvider, iqRequestHandlerHoldersProvider, extensionProvidersProvider, iqExtensionProvidersProvider, certificatePinnerConfigProvider);
    this.xmppConnectionProvider = DoubleCheck.provider((Provider) smackConnectionProvider);
    this.xmppConnectionFactoryProvider = (Provider) xmppConnectionProvider;
    // connectionInstanceProviderImplProvider is not scoped, but the interface provider on the next
    // line wraps it once. MessagingProvider consumers then share one connection instance provider
    // over the single XmppConnection.
    this.connectionInstanceProviderImplProvider = ConnectionInstanceFactory.create(xmppConnectionFactoryProvider, ComputationSchedulerFactory.create());
    this.connectionInstanceProviderProvider = DoubleCheck.provider((Provider) connectionInstanceProviderImplProvider);
    this.providersProvider = (Provider) connectionInstanceProviderProvider;
    this.messagingProviderImplProvider = MessagingProviderFactory.create(connectionInstanceProviderProvider);
    this.messagingProviderProvider = DoubleCheck.provider((Provider) messagingProviderImplProvider);
    this.messagingProvider = messagingProviderProvider;
    this.providersService = messagingProviderProvider;
    this.accountRepository = messagingProviderProvider;
    this.smackMessageIdGeneratorProvider = DoubleCheck.provider(SmackMessageIdGeneratorFactory.create());
    this.messageIdGeneratorProvider = DoubleCheck.provider((Provider) smackMessageIdGeneratorProvider);
    this.messageIdGenerator = messageIdGeneratorProvider;
    this.userSession = messageIdGeneratorProvider;
    this.xmppClient = messageIdGeneratorProvider;
    // voipMessengerProvider is not scoped. Each injection may get a new VoipMessenger, but all of
    // them share the scoped messaging provider, account repository, id generator, jid factory and
    // preferences.
    this.voipMessengerProvider = VoipMessengerFactory.create(messagingProviderProvider, userAccountRepositoryProvider, messageIdGeneratorProvider, jidFactoryProvider, preferencesProvider);
    this.jingleCredentialsDaoProvider = DoubleCheck.provider(JingleCredentialsDaoFactory.create(builder.encryptedModule, veonEncryptedDatabaseProvider));
    this.gsonProvider = DoubleCheck.provider(GsonFactory.create(builder.appModule));
    this.parserProviderProvider = JsonStoreFactory.create(gsonProvider);
    this.commonConfig = parserProviderProvider;
    this.preferenceStore = parserProviderProvider;
    // This loader shares messagingProviderProvider, userAccountRepositoryProvider,
    // messageIdGeneratorProvider and jidFactoryProvider with the VoIP messenger. It is scoped, so
    // rtcCallManagerProvider receives one instance through the cast below.
    this.loadJingleCredentialsUseCaseImplProvider = DoubleCheck.provider(LoadJingleCredentialsUseCaseFactory.create(jingleCredentialsDaoProvider, TimeProviderFactory.create(), messagingProviderProvider, userAccountRepositoryProvider, messageIdGeneratorProvider, jidFactoryProvider, parserProviderProvider));
    this.jingleCredentialsLoaderProvider = (Provider<JingleCredentialsLoader>) (Provider) loadJingleCredentialsUseCaseImplProvider;
    // A single scoped ConnectivityProviderImpl backs connectivityProviderProvider through the cast
    // below. rtcCallManagerProvider reads it there.
    this.connectivityProviderImplProvider = DoubleCheck.provider(ConnectivityProviderFactory.create(ComputationSchedulerFactory.create()));
    this.connectivityProviderProvider = (Provider<ConnectivityProvider>) (Provider) connectivityProviderImplProvider;
    this.rtcCallManagerProvider = DoubleCheck.provider(CallManagerFactory.create(contextProvider, jingleCredentialsLoaderProvider, jingleSessionHolderProvider, connectivityProviderProvider, TimeProviderFactory.create(), IoSchedulerFactory.create()));
    this.endpointDaoProvider = DoubleCheck.provider(EndpointDaoFactory.create(builder.encryptedModule, veonEncryptedDatabaseProvider));
    // Only the EndpointStore interface is scoped here. dynamicUrlInterceptorProvider reads that
    // wrapper, so the interceptor sees the same store as other EndpointStore consumers.
    this.endpointStoreImplProvider = EndpointStoreImplFactory.create(endpointDaoProvider);
    this.endpointStoreProvider = DoubleCheck.provider((Provider) endpointStoreImplProvider);
    this.keyValueStoreProvider = DoubleCheck.provider(com.solvarel.di.ContextHelperFactory.create(builder.appModule, contextProvider));
    this.keyValueStore = keyValueStoreProvider;
    this.apiUrlProvider = DoubleCheck.provider(OkHttpClientFactory2.create(builder.okHttpModule, environmentConfigProvider));
    this.baseUrlProvider = apiUrlProvider;
    this.objectMapperProvider = DoubleCheck.provider(ObjectMapperProvider.create(builder.retrofitModule));
    this.converterFactoryProvider = DoubleCheck.provider(ObjectMapperConverterFactory.create(builder.retrofitModule, objectMapperProvider));
    this.converterFactory = converterFactoryProvider;
    this.rxJava2CallAdapterFactoryProvider = DoubleCheck.provider(RxJava2AdapterProvider.create(builder.retrofitModule));
    this.rxJava2AdapterProvider = rxJava2CallAdapterFactoryProvider;
    this.rxJava2CallAdapterFactory = rxJava2CallAdapterFactoryProvider;
    this.rxJavaCallAdapterFactoryProvider = DoubleCheck.provider(RxJavaAdapterProvider.create(builder.retrofitModule));
    this.rxJava1AdapterProvider = rxJavaCallAdapterFactoryProvider;
    this.rxJavaCallAdapterFactory = rxJavaCallAdapterFactoryProvider;
    this.connectTimeoutProvider = DoubleCheck.provider(TimeoutFactory.create(builder.okHttpModule));
    this.connectTimeoutInSeconds = connectTimeoutProvider;
    this.readTimeoutProvider = DoubleCheck.provider(LongProviderFactory.create(builder.okHttpModule));
    this.readTimeoutInSeconds = readTimeoutProvider;
    // dynamicUrlInterceptorProvider is not scoped. interceptorProvider wraps it once under the
    // interceptorProvider type through an unchecked cast.
    this.dynamicUrlInterceptorProvider = DynamicUrlInterceptorFactory.create(endpointStoreProvider);
    this.interceptorProvider = DoubleCheck.provider((Provider) dynamicUrlInterceptorProvider);
    this.baseInterceptor = interceptorProvider;
    this.httpLoggerProvider = DoubleCheck.provider(LoggingInterceptorBuilderFactory.create(builder.okHttpModule));
    this.httpLoggingInterceptorProvider = DoubleCheck.provider(LoggingInterceptorFactory.create(builder.okHttpModule, httpLoggerProvider));
    this.httpLoggingInterceptor = httpLoggingInterceptorProvider;
  }

  /** Wires the HTTP stack, identity use cases, local storage and the screen component builders. */
  private void initRepositories(AppComponentBuilder builder) {
    // This API is built first, and it gets no authenticator and no token interceptor.
    // tokenRefreshAuthenticator needs this API, okHttpClient needs the authenticator, and retrofit
    // needs okHttpClient, so taking this API from retrofit would close a dependency cycle. Apart
    // from the shared timeouts and converters, it gets only the base and logging interceptors, not
    // the token, installation, language or user-agent ones.
    tokenManagementApi =
        DoubleCheck.provider(
            com.solvarel.di.TokenManagementApiFactory.create(
                builder.retrofitModule,
                connectTimeoutInSeconds,
                readTimeoutInSeconds,
                baseInterceptor,
                httpLoggingInterceptor,
                baseUrlProvider,
                converterFactory,
                rxJava2AdapterProvider,
                rxJava1AdapterProvider));

    // identityRepository, tokenRepository, keyValueStore, context, baseUrl, the timeouts, the
    // adapters and the other fields read but not written in this method must be set before it
    // runs. Each one is captured by value the moment it is passed.
    tokenRefreshAuthenticator =
        com.jaldatro.veon.sdk.retrofit.TokenRefreshAuthenticatorFactory.create(
            identityRepository, tokenRepositoryProvider, tokenManagementApi);

    // The authenticator factory is unscoped and builds a new instance on every get(). DoubleCheck
    // builds it lazily on the first get() under a lock and then always returns that same instance.
    // The interceptor pairs below follow the same pattern.
    authenticator = DoubleCheck.provider((Provider) tokenRefreshAuthenticator);

    authTokenInterceptor =
        com.jaldatro.veon.sdk.retrofit.AuthTokenInterceptorFactory.create(tokenRepositoryProvider);

    tokenInterceptor = DoubleCheck.provider((Provider) authTokenInterceptor);

    appInstallationInterceptor =
        com.jaldatro.veon.sdk.retrofit.AppInstallationInterceptorFactory.create(keyValueStore);

    installationInterceptor = DoubleCheck.provider((Provider) appInstallationInterceptor);

    acceptLanguageInterceptor =
        com.jaldatro.veon.sdk.retrofit.AcceptLanguageInterceptorFactory.create(context);

    languageInterceptor = DoubleCheck.provider((Provider) acceptLanguageInterceptor);

    userAgentInterceptor =
        com.jaldatro.veon.sdk.retrofit.interceptors.UserAgentInterceptorFactory.create(context);

    userAgentHeaderInterceptor = DoubleCheck.provider((Provider) userAgentInterceptor);

    networkInterceptor =
        DoubleCheck.provider(
            com.solvarel.network.interceptor.NetworkInterceptorFactory.create(
                builder.interceptorModule));

    // Every provider passed to a create call must already be assigned at that point. Java passes
    // the field's current value, so moving an assignment below its first use hands the factory a
    // null provider, and a later assignment does not repair it.
    okHttpClient =
        DoubleCheck.provider(
            com.solvarel.di.OkHttpClientFactory.create(
                builder.okHttpModule,
                connectTimeoutInSeconds,
                readTimeoutInSeconds,
                authenticator,
                tokenInterceptor,
                installationInterceptor,
                baseInterceptor,
                languageInterceptor,
                userAgentHeaderInterceptor,
                networkInterceptor,
                httpLoggingInterceptor,
                certificatePinnerConfig));
    this.okHttpClientProvider = okHttpClient;
    this.networkClient = okHttpClient;
    this.httpClient = okHttpClient;

    // retrofit shares baseUrl, the converter factory and both RxJava call adapters with
    // tokenManagementApi. Only the HTTP client differs between the two.
    retrofit =
        DoubleCheck.provider(
            com.solvarel.di.RetrofitProvider.create(
                builder.retrofitModule,
                baseUrlProvider,
                converterFactory,
                rxJava2AdapterProvider,
                rxJava1AdapterProvider,
                okHttpClient));
    this.discoveryRetrofit = retrofit;
    this.retrofitProvider = retrofit;
    this.paymentRetrofitProvider = retrofit;
    this.discoveryRetrofitProvider = retrofit;

    navigatorHolder = DoubleCheck.provider(com.solvarel.di.NavigatorHolderFactory.create());

    notificationBlocker =
        DoubleCheck.provider(com.solvarel.notifications.NotificationBlockerFactory.create());

    contactActionsVisibility =
        DoubleCheck.provider(com.solvarel.firebase.abtesting.VeonABTestingFactory.create());

    mgmOfferRepository = DoubleCheck.provider(com.solvarel.content.factories.NoArgFactory.create());
    this.contentProvider = mgmOfferRepository;

    // Like the other consumers below, this one takes a fresh ComputationSchedulerFactory.create()
    // result at each call site rather than a shared field.
    userStateRepositoryImpl =
        DoubleCheck.provider(
            com.solvarel.di.IdentityServiceFactory.create(
                builder.identityModule,
                identityRepository,
                tokenRepositoryProvider,
                com.solvarel.di.ComputationSchedulerFactory.create()));

    // UserStateRepositoryFactory receives the scoped userStateRepositoryImpl, so the interface and
    // the implementation resolve to one object.
    userStateRepository =
        DoubleCheck.provider(
            com.solvarel.di.IdentityFactory.create(
                builder.identityModule, userStateRepositoryImpl));

    veonDatabase =
        DoubleCheck.provider(
            com.solvarel.db.VeonDatabaseFactory.create(builder.databaseModule, context));

    // This provider is unscoped, so each get() yields a new cleaner, while all of them share the
    // single veonDatabase instance.
    databaseCleaner = com.solvarel.logout.LogoutStorageFactory.create(veonDatabase, encryptedDatabase);
    this.logoutManager = databaseCleaner;

    // This and every identity API below are created from the single retrofit. Their calls
    // therefore go through okHttpClient with the authenticator and all its interceptors, unlike
    // tokenManagementApi.
    refreshTokenApi =
        DoubleCheck.provider(
            com.solvarel.identity.api.RefreshTokenApiFactory.create(builder.identityApiModule, retrofit));

    // This provider is unscoped, so each get() of refreshTokenUseCase builds a fresh
    // RefreshTokenUseCaseImpl. The same holds for the update, logout and delete user use cases
    // further down.
    refreshTokenUseCaseImpl =
        com.solvarel.identity.usecases.RefreshTokenUseCaseFactory.create(
            refreshTokenApi, tokenRepositoryProvider, com.solvarel.di.IoSchedulerV1Factory.create());

    // Provider is invariant in its type argument, so a provider of the implementation cannot be
    // assigned to a provider of the interface without going through the raw type. Because of
    // erasure there is no runtime check here.
    refreshTokenUseCase =
        (Provider<com.solvarel.identity.usecases.RefreshTokenUseCase>) (Provider) refreshTokenUseCaseImpl;
    this.refreshTokenUseCaseProvider = refreshTokenUseCase;

    tokenServiceImpl =
        com.solvarel.identity.token.TokenServiceFactory.create(tokenRepositoryProvider, refreshTokenUseCase);

    // tokenServiceImpl is unscoped, so only this DoubleCheck wrapper guarantees that one
    // TokenService is shared.
    tokenService = DoubleCheck.provider((Provider) tokenServiceImpl);

    updateUserApi =
        DoubleCheck.provider(
            com.solvarel.identity.api.UpdateUserApiFactory.create(builder.identityApiModule, retrofit));

    updateUserUseCaseImpl =
        com.solvarel.identity.usecases.UpdateUserUseCaseFactory.create(
            updateUserApi, identityRepository);

    updateUserUseCase =
        (Provider<com.solvarel.identity.usecases.UpdateUserUseCase>) (Provider) updateUserUseCaseImpl;
    this.updateUserUseCaseProvider = updateUserUseCase;

    logoutApi =
        DoubleCheck.provider(
            com.solvarel.identity.api.LogoutApiFactory.create(builder.identityApiModule, retrofit));

    logoutUseCaseImpl =
        com.solvarel.identity.usecases.LogoutUseCaseFactory.create(
            logoutApi, tokenRepositoryProvider, encryptedDatabase);

    logoutUseCase =
        (Provider<com.solvarel.identity.usecases.LogoutUseCase>) (Provider) logoutUseCaseImpl;
    logoutUseCaseProvider = logoutUseCase;

    deleteUserApi =
        DoubleCheck.provider(
            com.solvarel.identity.api.DeleteUserApiFactory.create(builder.identityApiModule, retrofit));

    deleteUserUseCaseImpl =
        com.solvarel.identity.usecases.DeleteUserUseCaseFactory.create(
            deleteUserApi, identityRepository, tokenRepositoryProvider);

    deleteUserUseCase =
        (Provider<com.solvarel.identity.usecases.DeleteUserUseCase>) (Provider) deleteUserUseCaseImpl;
    deleteUserUseCaseProvider = deleteUserUseCase;

    chatDao =
        DoubleCheck.provider(
            com.solvarel.db.ChatDaoFactory.create(builder.chatDbModule, veonDatabase));

    chatMessageDao =
        DoubleCheck.provider(
            com.solvarel.db.ChatMessageDaoFactory.create(builder.chatDbModule, veonDatabase));

    chatRepository =
        DoubleCheck.provider(com.solvarel.repositories.CwsConversationRepositoryFactory.create(chatDao));

    contentDao =
        DoubleCheck.provider(
            com.solvarel.db.SyncEntryDaoFactory.create(builder.officialAccountsDbModule, veonDatabase));

    m4PreviewsDao =
        DoubleCheck.provider(
            com.solvarel.db.M4PreviewsDaoFactory.create(builder.m4PreviewsDbModule, veonDatabase));

    keyValueDao =
        DoubleCheck.provider(
            com.solvarel.db.KeyValueDaoFactory.create(builder.otherDbModule, veonDatabase));

    // parserProvider is created after gson because it receives the gson provider.
    gson = DoubleCheck.provider(com.solvarel.m3.GsonProvidesFactory.create(builder.m3Module));

    parserProvider =
        DoubleCheck.provider(com.solvarel.m3.ParserProviderFactory.create(builder.m3Module, gson));

    m4PreviewRepositoryImpl =
        com.solvarel.content.repositories.M4PreviewsRepositoryFactory.create(
            m4PreviewsDao, keyValueDao, com.solvarel.di.ComputationSchedulerFactory.create(), parserProvider);

    m4PreviewsRepository = DoubleCheck.provider((Provider) m4PreviewRepositoryImpl);

    retrieveFollowingStateUseCase =
        DoubleCheck.provider(
            com.solvarel.content.usecases.ObserveFeedUseCaseFactory.newInstance());

    officialAccountsRepositoryImpl =
        com.solvarel.content.repositories.FeedRepositoryFactory.create(
            contentDao,
            m4PreviewsDao,
            m4PreviewsRepository,
            retrieveFollowingStateUseCase,
            parserProvider,
            com.solvarel.di.ComputationSchedulerFactory.create());

    // The implementation is unscoped; this wrapper gives chatInfoProvider and all other users one
    // shared official-accounts repository.
    officialAccountsRepository = DoubleCheck.provider((Provider) officialAccountsRepositoryImpl);

    contactsDao =
        DoubleCheck.provider(
            com.solvarel.db.ContactsDaoFactory.create(builder.contactsDbModule, veonDatabase));
    this.contactDao = contactsDao;

    // jidSeqDao comes from the same contactsDatabaseModule and veonDatabase as contactsDao.
    jidSeqDao =
        DoubleCheck.provider(
            com.solvarel.db.JidSeqDaoFactory.create(builder.contactsDbModule, veonDatabase));

    loadVCardUseCase =
        DoubleCheck.provider(
            com.solvarel.vcard.LoadVCardUseCaseFactory.create(
                DoubleCheck.provider(com.solvarel.db.OrderDaoFactory.create(builder.contactsDbModule, veonDatabase)),
                messagingProvider,
                messageIdGenerator,
                jidFactoryProvider,
                userAccountRepositoryProvider,
                com.solvarel.di.ComputationSchedulerFactory.create()));

    // This provider is unscoped, so each get() builds a new LoadContactNameUseCase. All of them
    // share the single contactsDao and loadVCardUseCase.
    loadContactNameUseCase =
        com.solvarel.contacts.LoadContactNameUseCaseFactory.create(
            contactsDao, loadVCardUseCase, com.solvarel.di.ComputationSchedulerFactory.create());

    // This provider is unscoped, so each get() builds a new ChatInfoProvider over the shared
    // repositories and use case.
    chatInfoProvider =
        com.solvarel.chat.details.support.mvi.SupportDataSourceFactory.create(
            chatRepository,
            officialAccountsRepository,
            loadContactNameUseCase,
            com.solvarel.di.ComputationSchedulerFactory.create());
    this.supportPresenterState = chatInfoProvider;

    // This is a second database handle, built from context alone and separate from veonDatabase.
    // In this method only channelRepositoryImpl uses it.
    sqliteDatabase = DoubleCheck.provider(com.solvarel.di.DatabaseFactory.create(context));
    this.databaseProvider = sqliteDatabase;
    searchRepository = DoubleCheck.provider((Provider) com.solvarel.repositories.SearchRepositoryImplFactory.create(sqliteDatabase, ComputationSchedulerFactory.create()));

    channelRepositoryImpl =
        DoubleCheck.provider(
            com.solvarel.repositories.ChannelRepositoryImplFactory.create(
                sqliteDatabase, com.solvarel.di.ComputationSchedulerFactory.create()));

    // The raw cast lets the scoped implementation provider serve as the interface provider. Both
    // names therefore return the same single instance.
    channelRepository =
        (Provider<com.solvarel.content.repositories.legacy.ChannelRepository>) (Provider)
            channelRepositoryImpl;
    contentRepositoryProvider = channelRepository;
    sqliteOfferRepositoryProvider =
        DoubleCheck.provider(
            com.solvarel.repositories.SqliteOfferRepositoryFactory.create(
                sqliteDatabase, com.solvarel.di.ComputationSchedulerFactory.create()));
    offerRepositoryProvider =
        (Provider<com.solvarel.content.repositories.legacy.OfferRepository>) (Provider)
            sqliteOfferRepositoryProvider;
    contentCache =
        DoubleCheck.provider(
            com.solvarel.content.repositories.cache.OfferContentCacheFactory.create(
                offerRepositoryProvider));

    // Each get() returns a new builder, and these screen providers are never wrapped in
    // DoubleCheck. Two callers therefore never share one builder instance. The same holds for
    // every screen builder below.
    aboutProvider =
        new Factory<com.solvarel.about.di.AboutComponent.Builder>() {
          @Override
          public com.solvarel.about.di.AboutComponent.Builder get() {
            return new AboutComponentBuilder();
          }
        };
    this.aboutFactoryRaw = (Provider) aboutProvider;
    // The raw cast widens the provider to ScreenComponentBuilder<?>. Because of erasure nothing is
    // checked here. A builder whose type is not a ScreenComponentBuilder would fail only where a
    // caller uses the value returned by get().
    aboutFactory =
        (Provider<com.solvarel.common.injection.component.ScreenComponentBuilder<?>>) (Provider) aboutProvider;

    audioProvider =
        new Factory<com.solvarel.partners.audio.AudioPlaylistComponent.Builder>() {
          @Override
          public com.solvarel.partners.audio.AudioPlaylistComponent.Builder get() {
            return new AudioPlaylistComponentBuilder();
          }
        };
    this.audioPlaylistFactoryRaw = (Provider) audioProvider;
    audioFactory =
        (Provider<com.solvarel.common.injection.component.ScreenComponentBuilder<?>>) (Provider) audioProvider;

    channelProvider =
        new Factory<ChannelComponent.Builder>() {
          @Override
          public ChannelComponent.Builder get() {
            return new ChannelComponentBuilder();
          }
        };
    this.channelFactoryRaw = (Provider) channelProvider;
    channelFactory =
        (Provider<com.solvarel.common.injection.component.ScreenComponentBuilder<?>>) (Provider) channelProvider;

    channelsProvider =
        new Factory<com.solvarel.content.channels.di.ChannelsListComponent.Builder>() {
          @Override
          public com.solvarel.content.channels.di.ChannelsListComponent.Builder get() {
            return new ChannelsComponentBuilder();
          }
        };
    this.channelsListFactoryRaw = (Provider) channelsProvider;
    channelsFactory =
        (Provider<com.solvarel.common.injection.component.ScreenComponentBuilder<?>>) (Provider) channelsProvider;

    voipProvider =
        new Factory<com.solvarel.voip.di.CallComponent.Builder>() {
          @Override
          public com.solvarel.voip.di.CallComponent.Builder get() {
            return new VoipComponentBuilder();
          }
        };
    this.voipCallFactoryRaw = (Provider) voipProvider;
    voipFactory =
        (Provider<com.solvarel.common.injection.component.ScreenComponentBuilder<?>>) (Provider) voipProvider;

    callPreparationProvider =
        new Factory<com.solvarel.voip.preparation.CallPreparationComponent.Builder>() {
          @Override
          public com.solvarel.voip.preparation.CallPreparationComponent.Builder get() {
            return new CallPreparationComponentBuilder();
          }
        };
    this.voipPreparationFactoryRaw = (Provider) callPreparationProvider;
    callPreparationFactory =
        (Provider<com.solvarel.common.injection.component.ScreenComponentBuilder<?>>) (Provider)
            callPreparationProvider;

    chatDetailsProvider =
        new Factory<com.solvarel.chat.details.chat.di.ChatDetailsSubcomponent.Builder>() {
          @Override
          public com.solvarel.chat.details.chat.di.ChatDetailsSubcomponent.Builder get() {
            return new ChatDetailsComponentBuilder();
          }
        };
    this.chatDetailsFactoryRaw = (Provider) chatDetailsProvider;
    chatDetailsFactory =
        (Provider<ChatDetailsSubcomponent.Builder>) (Provider)
            chatDetailsProvider;

    chatSearchProvider =
        new Factory<com.solvarel.chat.details.search.di.ChatSearchComponent.Builder>() {
          @Override
          public com.solvarel.chat.details.search.di.ChatSearchComponent.Builder get() {
            return new ChatSearchComponentBuilder();
          }
        };
    this.chatSearchFactoryRaw = (Provider) chatSearchProvider;
    chatSearchFactory =
        (Provider<com.solvarel.common.injection.component.ScreenComponentBuilder<?>>) (Provider)
            chatSearchProvider;

    homeChatBuilderProvider =
        new Factory<com.solvarel.home.chat.di.HomeChatSubcomponent.Builder>() {
          @Override
          public com.solvarel.home.chat.di.HomeChatSubcomponent.Builder get() {
            return new HomeChatComponentBuilder();
          }
        };
    this.homeChatFactoryRaw = (Provider) homeChatBuilderProvider;
    homeChatFactory =
        (Provider<com.solvarel.common.injection.component.ScreenComponentBuilder<?>>) (Provider) homeChatBuilderProvider;

    supportChatProvider =
        new Factory<com.solvarel.chat.details.support.di.ChatWithSupportComponent.Builder>() {
          @Override
          public com.solvarel.chat.details.support.di.ChatWithSupportComponent.Builder get() {
            return new SupportChatComponentBuilder();
          }
        };
    this.chatWithSupportFactoryRaw = (Provider) supportChatProvider;
    supportChatFactory =
        (Provider<com.solvarel.common.injection.component.ScreenComponentBuilder<?>>) (Provider)
            supportChatProvider;

    homeContactsProvider =
        new Factory<com.solvarel.home.contacts.component.CombinedContactsComponent.Builder>() {
          @Override
          public com.solvarel.home.contacts.component.CombinedContactsComponent.Builder get() {
            return new ContactsComponentBuilder();
          }
        };
    this.combinedContactsFactoryRaw = (Provider) homeContactsProvider;
    homeContactsFactory =
        (Provider<com.solvarel.common.injection.component.ScreenComponentBuilder<?>>) (Provider)
            homeContactsProvider;

    confirmNumberProvider =
        new Factory<com.solvarel.onboarding.confirmnumber.ConfirmNumberComponent.Builder>() {
          @Override
          public com.solvarel.onboarding.confirmnumber.ConfirmNumberComponent.Builder get() {
            return new ConfirmNumberComponentBuilder();
          }
        };
    this.confirmNumberFactoryRaw = (Provider) confirmNumberProvider;
    confirmNumberFactory =
        (Provider<com.solvarel.common.injection.component.ScreenComponentBuilder<?>>) (Provider)
            confirmNumberProvider;

    allCollectionsProvider =
        new Factory<
            com.solvarel.content.collections.allcollections.di.AllCollectionsSubcomponent.Builder>() {
          @Override
          public com.solvarel.content.collections.allcollections.di.AllCollectionsSubcomponent.Builder
              get() {
            return new AllCollectionsBuilder();
          }
        };
    this.allCollectionsFactoryRaw = (Provider) allCollectionsProvider;
    allCollectionsFactory =
        (Provider<com.solvarel.common.injection.component.ScreenComponentBuilder<?>>) (Provider)
            allCollectionsProvider;

    collectionDetailsProvider =
        new Factory<
            com.solvarel.content.collections.details.di.ContentCollectionDetailsComponent.Builder>() {
          @Override
          public com.solvarel.content.collections.details.di.ContentCollectionDetailsComponent.Builder
              get() {
            return new CollectionDetailsComponentBuilder();
          }
        };
    this.collectionDetailsFactoryRaw = (Provider) collectionDetailsProvider;
    collectionDetailsFactory =
        (Provider<com.solvarel.common.injection.component.ScreenComponentBuilder<?>>) (Provider)
            collectionDetailsProvider;

    contentDetailsProvider =
        new Factory<com.solvarel.content.content.di.ContentComponent.Builder>() {
          @Override
          public com.solvarel.content.content.di.ContentComponent.Builder get() {
            return new ContentBuilder();
          }
        };
    this.contentDetailsFactoryRaw = (Provider) contentDetailsProvider;
    contentDetailsFactory =
        (Provider<com.solvarel.common.injection.component.ScreenComponentBuilder<?>>) (Provider)
            contentDetailsProvider;

    offerProvider =
        new Factory<com.solvarel.content.content.offer.ContentOfferComponent.Builder>() {
          @Override
          public com.solvarel.content.content.offer.ContentOfferComponent.Builder get() {
            return new OfferBuilder();
          }
        };
    this.offerFactoryRaw = (Provider) offerProvider;
    offerFactory =
        (Provider<com.solvarel.common.injection.component.ScreenComponentBuilder<?>>) (Provider) offerProvider;

    storyProvider =
        new Factory<com.solvarel.content.content.story.di.StoryComponent.StoryComponentBuilder>() {
          @Override
          public com.solvarel.content.content.story.di.StoryComponent.StoryComponentBuilder get() {
            return new StoryBuilder();
          }
        };
    this.storyFactoryRaw = (Provider) storyProvider;
    storyFactory =
        (Provider<com.solvarel.common.injection.component.ScreenComponentBuilder<?>>) (Provider) storyProvider;

    // This provider is named and typed after DeleteModule.Builder, yet it is handled the same way
    // as the component builders. It is exposed as deleteAccountFactory.
    deleteAccountProvider =
        new Factory<com.solvarel.delete.DeleteModule.Builder>() {
          @Override
          public com.solvarel.delete.DeleteModule.Builder get() {
            return new DeleteBuilder();
          }
        };
    this.deleteAccountFactoryRaw = (Provider) deleteAccountProvider;
    deleteAccountFactory =
        (Provider<com.solvarel.common.injection.component.ScreenComponentBuilder<?>>) (Provider)
            deleteAccountProvider;

    profileEditProvider =
        new Factory<ProfileEditSubcomponent.Builder>() {
          @Override
          public ProfileEditSubcomponent.Builder get() {
            return new ProfileEditBuilder();
          }
        };
    this.profileEditFactoryRaw = (Provider) profileEditProvider;
    profileEditFactory =
        (Provider<com.solvarel.common.injection.component.ScreenComponentBuilder<?>>) (Provider)
            profileEditProvider;

    emailProvider =
        new Factory<com.solvarel.email.component.EmailFlowComponent.Builder>() {
          @Override
          public com.solvarel.email.component.EmailFlowComponent.Builder get() {
            return new EmailComponentBuilder();
          }
        };
    this.emailFactoryRaw = (Provider) emailProvider;
    emailFactory =
        (Provider<com.solvarel.common.injection.component.ScreenComponentBuilder<?>>) (Provider) emailProvider;

    feedProvider =
        new Factory<com.solvarel.content.feed.di.FeedComponent.Builder>() {
          @Override
          public com.solvarel.content.feed.di.FeedComponent.Builder get() {
            return new FeedBuilder();
          }
        };
    this.feedFactoryRaw = (Provider) feedProvider;
    feedFactory =
        (Provider<com.solvarel.common.injection.component.ScreenComponentBuilder<?>>) (Provider) feedProvider;

    discoverProvider =
        new Factory<
            com.solvarel.content.collections.discoverscreen.di.DiscoverScreenComponent.Builder>() {
          @Override
          public com.solvarel.content.collections.discoverscreen.di.DiscoverScreenComponent.Builder
              get() {
            return new DiscoverScreenBuilder();
          }
        };
    this.discoverScreenFactoryRaw = (Provider) discoverProvider;
    discoverFactory =
        (Provider<com.solvarel.common.injection.component.ScreenComponentBuilder<?>>) (Provider)
            discoverProvider;
  }

    // Creates the builder factories for the screens, registers them by component class, and wires
    // the service, contacts, XMPP, chat-processor and voip providers from the builder's modules.
    private void initProviders(final AppComponentBuilder builder) {
        // Each provider in this run hands out a fresh builder from create(), so no builder is
        // shared between two get() calls. The application, context, networkClient, gson,
        // veonDatabase, preferences and xmpp fields are read but never set in this method. They
        // must already be assigned, because each create call captures whatever value the field
        // holds at that moment.
        this.deepLinkInviteFactory = new Factory() {
            @Override
            public Object get() {
                // get() only delegates to create(), so both return the same kind of new builder.
                return create();
            }

            public SocialDeepLinkComponent.Builder create() {
                return new DeepLinkInviteFactory();
            }
        };
        // A raw cast of the same object, not a copy. It lets the typed builder provider sit in a
        // Provider<EntitySource<?>> field for the map below. Generics are erased, so nothing
        // checks the element type at runtime.
        this.deepLinkInviteFactoryRaw = (Provider) deepLinkInviteFactory;

        this.invitationLimitFactory = new Factory() {
            @Override
            public Object get() {
                return create();
            }

            public InvitationLimitComponent.Builder create() {
                return new InvitationLimitBuilder();
            }
        };
        this.invitationLimitFactoryRaw = (Provider) invitationLimitFactory;

        this.launchFactory = new Factory() {
            @Override
            public Object get() {
                return create();
            }

            public LaunchComponent.Builder create() {
                return new LaunchBuilder();
            }
        };
        this.launchFactoryRaw = (Provider) launchFactory;

        this.logoutFactory = new Factory() {
            @Override
            public Object get() {
                return create();
            }

            public LogoutComponent.Builder create() {
                return new LogoutBuilder();
            }
        };
        this.logoutFactoryRaw = (Provider) logoutFactory;

        this.chatKeyboardFactory = new Factory() {
            @Override
            public Object get() {
                return create();
            }

            public ChatKeyboardComponent.Builder create() {
                return new ChatKeyboardComponentBuilder();
            }
        };
        this.chatKeyboardFactoryRaw = (Provider) chatKeyboardFactory;

        this.mgmFactory = new Factory() {
            @Override
            public Object get() {
                return create();
            }

            public MgmComponent.Builder create() {
                return new MgmComponentBuilder();
            }
        };
        this.mgmFactoryRaw = (Provider) mgmFactory;

        this.multiSharingFactory = new Factory() {
            @Override
            public Object get() {
                return create();
            }

            public MultisharingComponent.Builder create() {
                return new MultiSharingComponentBuilder();
            }
        };
        this.multiSharingFactoryRaw = (Provider) multiSharingFactory;

        this.sharingSearchFactory = new Factory() {
            @Override
            public Object get() {
                return create();
            }

            public SharingSearchComponent.Builder create() {
                return new SharingSearchComponentBuilder();
            }
        };
        this.sharingSearchFactoryRaw = (Provider) sharingSearchFactory;

        this.myProfileFactory = new Factory() {
            @Override
            public Object get() {
                return create();
            }

            public MyProfileComponent.Builder create() {
                return new MyProfileComponentBuilder();
            }
        };
        this.myProfileFactoryRaw = (Provider) myProfileFactory;

        this.offerWithPriceFactory = new Factory() {
            @Override
            public Object get() {
                return create();
            }

            public OfferWithPriceComponent.Builder create() {
                return new OfferWithPriceComponentBuilder();
            }
        };
        this.offerWithPriceFactoryRaw = (Provider) offerWithPriceFactory;

        this.accountDetailsFactory = new Factory() {
            @Override
            public Object get() {
                return create();
            }

            public AccountDetailsComponent.Builder create() {
                return new AccountDetailsComponentBuilder();
            }
        };
        this.accountDetailsFactoryRaw = (Provider) accountDetailsFactory;

        // This entry differs from its neighbours: create() returns an OnboardingView.ViewProvider,
        // and the map registers it under OnboardingView.class rather than a component class.
        this.onboardingViewFactory = new Factory() {
            @Override
            public Object get() {
                return create();
            }

            public OnboardingView.ViewProvider create() {
                return new OnboardingComponentBuilder();
            }
        };
        this.onboardingViewFactoryRaw = (Provider) onboardingViewFactory;

        this.onboardingFactory = new Factory() {
            @Override
            public Object get() {
                return create();
            }

            public OnboardingComponentV2.Builder create() {
                return new OnboardingFactory();
            }
        };
        this.onboardingFactoryRaw = (Provider) onboardingFactory;

        this.orderReceiptFactory = new Factory() {
            @Override
            public Object get() {
                return create();
            }

            public OrderReceiptComponent.Builder create() {
                return new OrderReceiptBuilder();
            }
        };
        this.orderReceiptFactoryRaw = (Provider) orderReceiptFactory;

        this.orderHistoryFactory = new Factory() {
            @Override
            public Object get() {
                return create();
            }

            public OrdersHistoryComponent.Builder create() {
                return new OrderHistoryComponentBuilder();
            }
        };
        this.orderHistoryFactoryRaw = (Provider) orderHistoryFactory;

        this.paymentFactory = new Factory() {
            @Override
            public Object get() {
                return create();
            }

            public PaymentComponent.Builder create() {
                return new PaymentComponentBuilder();
            }
        };
        this.paymentFactoryRaw = (Provider) paymentFactory;

        this.searchFactory = new Factory() {
            @Override
            public Object get() {
                return create();
            }

            public com.solvarel.search.di.SearchComponent.Builder create() {
                return new SearchComponentBuilder();
            }
        };
        this.searchFactoryRaw = (Provider) searchFactory;

        this.settingsFactory = new Factory() {
            @Override
            public Object get() {
                return create();
            }

            public SettingsComponent.Builder create() {
                return new SettingsComponentBuilder();
            }
        };
        this.settingsFactoryRaw = (Provider) settingsFactory;

        this.consentsSettingsFactory = new Factory() {
            @Override
            public Object get() {
                return create();
            }

            public SettingsConsentsComponent.Builder create() {
                return new SettingsConsentsComponentBuilder();
            }
        };
        this.consentsSettingsFactoryRaw = (Provider) consentsSettingsFactory;

        this.syncContactsFactory = new Factory() {
            @Override
            public Object get() {
                return create();
            }

            public com.solvarel.sharing.synccontacts.SyncContactsComponent.Builder create() {
                return new SyncContactsComponentBuilder();
            }
        };
        this.syncContactsFactoryRaw = (Provider) syncContactsFactory;

        this.userProfileFactory = new Factory() {
            @Override
            public Object get() {
                return create();
            }

            public com.solvarel.userprofile.UserProfileComponent.Builder create() {
                return new UserProfileComponentBuilder();
            }
        };
        this.userProfileFactoryRaw = (Provider) userProfileFactory;

        this.browserFactory = new Factory() {
            @Override
            public Object get() {
                return create();
            }

            public BrowserComponent.Builder create() {
                return new BrowserComponentBuilder();
            }
        };
        this.browserFactoryRaw = (Provider) browserFactory;

        this.homeMapFactory = new Factory() {
            @Override
            public Object get() {
                return create();
            }

            public MapComponent.Builder create() {
                return new MapComponentBuilder();
            }
        };
        this.homeMapFactoryRaw = (Provider) homeMapFactory;

        // Builder factories keyed by the component class they build.
        this.factoryProviders = dagger.internal.MapProviderFactory.<Class<?>, EntitySource<?>>builder(45).put(AboutComponent.class, aboutFactoryRaw).put(AudioPlaylistComponent.class, audioPlaylistFactoryRaw).put(ChannelComponent.class, channelFactoryRaw).put(ChannelsListComponent.class, channelsListFactoryRaw).put(CallComponent.class, voipCallFactoryRaw).put(CallPreparationComponent.class, voipPreparationFactoryRaw).put(ChatDetailsSubcomponent.class, chatDetailsFactoryRaw).put(ChatSearchComponent.class, chatSearchFactoryRaw).put(HomeChatSubcomponent.class, homeChatFactoryRaw).put(ChatWithSupportComponent.class, chatWithSupportFactoryRaw).put(CombinedContactsComponent.class, combinedContactsFactoryRaw).put(ConfirmNumberComponent.class, confirmNumberFactoryRaw).put(AllCollectionsSubcomponent.class, allCollectionsFactoryRaw).put(ContentCollectionDetailsComponent.class, collectionDetailsFactoryRaw).put(ContentComponent.class, contentDetailsFactoryRaw).put(ContentOfferComponent.class, offerFactoryRaw).put(StoryComponent.class, storyFactoryRaw).put(DeleteModule.class, deleteAccountFactoryRaw).put(ProfileEditSubcomponent.class, profileEditFactoryRaw).put(EmailFlowComponent.class, emailFactoryRaw).put(FeedComponent.class, feedFactoryRaw).put(DiscoverScreenComponent.class, discoverScreenFactoryRaw).put(SocialDeepLinkComponent.class, deepLinkInviteFactoryRaw).put(InvitationLimitComponent.class, invitationLimitFactoryRaw).put(LaunchComponent.class, launchFactoryRaw).put(LogoutComponent.class, logoutFactoryRaw).put(ChatKeyboardComponent.class, chatKeyboardFactoryRaw).put(MgmComponent.class, mgmFactoryRaw).put(MultisharingComponent.class, multiSharingFactoryRaw).put(SharingSearchComponent.class, sharingSearchFactoryRaw).put(MyProfileComponent.class, myProfileFactoryRaw).put(OfferWithPriceComponent.class, offerWithPriceFactoryRaw).put(AccountDetailsComponent.class, accountDetailsFactoryRaw).put(OnboardingView.class, onboardingViewFactoryRaw).put(OnboardingComponentV2.class, onboardingFactoryRaw).put(OrderReceiptComponent.class, orderReceiptFactoryRaw).put(OrdersHistoryComponent.class, orderHistoryFactoryRaw).put(PaymentComponent.class, paymentFactoryRaw).put(com.solvarel.search.di.SearchComponent.class, searchFactoryRaw).put(SettingsComponent.class, settingsFactoryRaw).put(com.solvarel.consents.settings.SettingsConsentsComponent.class, consentsSettingsFactoryRaw).put(com.solvarel.sharing.synccontacts.SyncContactsComponent.class, syncContactsFactoryRaw).put(com.solvarel.userprofile.UserProfileComponent.class, userProfileFactoryRaw).put(BrowserComponent.class, browserFactoryRaw).put(MapComponent.class, homeMapFactoryRaw).build();
        // Built after factoryProviders so it receives the finished map and not a null field.
        this.veonDaggerInjector = InjectorFactory.create(factoryProviders);
        this.veonDaggerMembersInjector = veonDaggerInjector;
        this.application = applicationProvider;
        // The next five providers form one chain from application. The holder and helper come
        // first, and each of them feeds the provider built from it. Both of those feed
        // backgroundServiceProvider, so this order has to hold.
        this.applicationHolderProvider =
            ApplicationHolderFactory.create(application);
        this.activityLifecycleProvider = DoubleCheck.provider(
            (Provider) applicationHolderProvider);
        this.applicationScopedHelperProvider =
            ApplicationScopedHelperFactory.create(application);
        this.appBackgroundProvider = DoubleCheck.provider(
            (Provider) applicationScopedHelperProvider);
        this.backgroundServiceProvider = DoubleCheck.provider(
            BackgroundServiceFactory.create(activityLifecycleProvider, appBackgroundProvider));
        // serviceWrapperProvider keeps the unwrapped result, and serviceWrapper holds the same
        // factory passed through DoubleCheck.provider. Both fields stay in use.
        this.serviceWrapperProvider = ServiceWrapperFactory.create(backgroundServiceProvider);
        this.serviceWrapper = DoubleCheck.provider(serviceWrapperProvider);
        // Needs networkClient and gson set beforehand.
        this.officialAccountsApi = DoubleCheck.provider(OfficialAccountsApiFactory.create(networkClient, gson));
        this.officialAccountsApiProvider = officialAccountsApi;
        this.saveOffersUseCase = ContentfulSyncMembersInjector.create(MembersInjectors.noOp(), context, identityRepositoryProvider);
        this.buildProvider = DoubleCheck.provider(BuildProviderFactory.create(context));
        this.buildProviderProvider = buildProvider;
        // Needs officialAccountsApi, saveOffersUseCase and buildProvider, which the three lines
        // above assign.
        this.fetchOfferUseCase =
            OfficialAccountsPresenterFactory.create(officialAccountsApi, commonConfig,
                saveOffersUseCase, identityRepositoryProvider, buildProvider);
        this.ensureOfferUseCase =
            ContentfulViewModelFactory.create(context, fetchOfferUseCase);
        // Takes ensureOfferUseCase, so it has to follow the presenter and view-model
        // factories.
        this.applicationServiceProvider =
            com.solvarel.services.ServiceFactory
                .create(application, ensureOfferUseCase, ComputationSchedulerFactory.create());
        this.serviceRegistryEntry = DoubleCheck.provider((Provider) applicationServiceProvider);
        this.xmppMessenger = (Provider) presenceHandlerProvider;
        this.clientInfoRepositoryProvider = DoubleCheck.provider(SingletonFactory.create());
        // Uses clientInfoRepositoryProvider from the line above, plus the xmppMessenger field set
        // outside this method.
        this.handlePresencesUseCase =
            ContactCacheFactory.create(xmppMessenger, clientInfoRepositoryProvider, TimeProviderFactory.create(), ComputationSchedulerFactory.create());
        this.handlePresencesUseCaseProvider = DoubleCheck.provider(handlePresencesUseCase);
        // Depends on backgroundServiceProvider, which is built near the top of this chain.
        this.updatePresenceUseCase = ContactAvatarFactory.create(providersService, backgroundServiceProvider, ComputationSchedulerFactory.create(), IoSchedulerFactory.create());
        // Same provider, exposed under its interface type.
        this.executeOnInitProvider = (Provider) updatePresenceUseCase;
        this.pushTokenProviderImpl = DoubleCheck.provider(StatelessCoreServiceFactory.create());
        // Reads sessionModule from the builder and needs pushTokenProviderImpl from the
        // line above.
        this.pushTokenProvider = DoubleCheck.provider(ProviderRegistryFactory
            .create(builder.sessionModule, pushTokenProviderImpl));
        this.reactivePrefs = DoubleCheck.provider(ReactivePrefsFactory.create(preferences));
        // reactivePrefs and pushTokenProvider have to be assigned before this line.
        this.clientMembersProvider =
            DoubleCheck.provider(ClientMembersFactory.create(MembersInjectors.noOp(), providersService, pushTokenProvider, userAccountRepository, reactivePrefs, ComputationSchedulerFactory.create(), xmppClient, jidFactory));
        this.xmppClientProvider = jingleCredentialsLoaderProvider;
        // Only the field type changes here; the object stays the same. Callers of either field
        // share whatever clientMembersProvider returns.
        this.clientMembersInitProvider = (Provider) clientMembersProvider;
        // Takes exactly the same arguments as clientMembersProvider but goes through
        // ServiceMembersFactory. Keep the two argument lists in step when one changes.
        this.refreshPushTokenUseCase =
            DoubleCheck.provider(ServiceMembersFactory
                .create(MembersInjectors.noOp(), providersService, pushTokenProvider, userAccountRepository, reactivePrefs, ComputationSchedulerFactory.create(), xmppClient, jidFactory));
        this.refreshPushTokenInitProvider = (Provider) refreshPushTokenUseCase;
        // Reads databaseKeyModule from the builder. Every message processor below takes
        // messageDao, so this line must stay ahead of them.
        this.messageDao = DoubleCheck.provider(ChatDaoFactory
            .create(builder.databaseKeyModule, veonDatabase));
        // Unlike the processors that follow, this one has no MembersInjectors argument and takes
        // commonConfig instead.
        this.chatProcessorProvider = DoubleCheck.provider(ChatProcessorFactory.create(chatMessageDao, userAccountRepository, commonConfig));
        this.markableMessageProcessorProvider = DoubleCheck.provider(MarkableMessageProcessorFactory
            .create(MembersInjectors.noOp(), chatMessageDao, userAccountRepository));
        this.deliveredMessageProcessorProvider = DoubleCheck.provider(DeliveredMessageProcessorFactory
            .create(MembersInjectors.noOp(), chatMessageDao, userAccountRepository));
        this.dispatchedMessageProcessorProvider = DoubleCheck.provider(DispatchedMessageProcessorFactory
            .create(MembersInjectors.noOp(), chatMessageDao, userAccountRepository));
        this.displayedMessageProcessorProvider = DoubleCheck.provider(DisplayedMessageProcessorFactory
            .create(MembersInjectors.noOp(), chatMessageDao, userAccountRepository));
        // This is the only processor that also takes chatDao. It has to come after messageDao,
        // like the others.
        this.conversationMessageProcessorProvider = DoubleCheck.provider(ConversationMessageProcessorFactory.create(chatDao,
            chatMessageDao, userAccountRepository, commonConfig));
        this.conversationProcessor = conversationMessageProcessorProvider;
        // This is the only processor argument to the chain that is not passed through DoubleCheck.provider.
        this.prefsProcessor = PrefsProcessorFactory.create(preferences);
        this.xmppProcessorProvider =
            DoubleCheck.provider(XmppProcessorFactory.create(providersService, userAccountRepository, xmppClient));
        // The eight processors are passed in the order of ProcessorChainFactory.create's
        // parameters, so each one must be assigned before this line.
        this.processorChainProvider = DoubleCheck.provider(ProcessorChainFactory.create(chatProcessorProvider, markableMessageProcessorProvider, deliveredMessageProcessorProvider, dispatchedMessageProcessorProvider, displayedMessageProcessorProvider, conversationMessageProcessorProvider, prefsProcessor, xmppProcessorProvider));
        // This passes processorChainProvider through DoubleCheck.provider a second time.
        this.processorChainHolder = DoubleCheck.provider(processorChainProvider);
        // Needs sqliteDatabase, context and preferences assigned before this line.
        this.userRepositoryImplProvider = DoubleCheck.provider(PrefsDbContextFactory.create(sqliteDatabase, context, ComputationSchedulerFactory.create(), preferences));
        this.userRepositoryProvider = (Provider) userRepositoryImplProvider;
        // Takes the cast userRepositoryProvider, so it must follow the two lines above.
        this.voipManager = VoipManagerFactory.create(context, preferences, userRepositoryProvider);
        this.missedCallNotifierProvider = (Provider) voipManager;
        // Built from voipManager through its cast alias, so both of those must exist first.
        this.batchCallDetailsRecordUseCase = MissedCallPresenterFactory.create(missedCallNotifierProvider);
        this.missedCallPresenterProvider = DoubleCheck.provider(batchCallDetailsRecordUseCase);
        // Reads the contactDao field, not contactsDao2Provider. The two DAO providers come from
        // different sources.
        this.receiveDiscoveryMessageUseCase = RepositoryFactory.create(contactDao);
        this.contactsRepositoryProvider = DoubleCheck.provider(receiveDiscoveryMessageUseCase);
        // Reads contactsDatabaseModule from the builder and needs veonDatabase set beforehand.
        this.contactsDao2Provider = DoubleCheck.provider(ContactsDaoFactory
            .create(builder.contactsDbModule, veonDatabase));
        this.jidSeqRepository = DoubleCheck.provider(ScheduledStoreFactory.create(DoubleCheck.provider(com.solvarel.db.JidSeqDaoFactory.create(builder.contactsDatabaseModule, veonDatabase)), ComputationSchedulerFactory.create()));
        // The end of the chain veonDatabase, contactsDao2Provider, jidSeqRepository, then this
        // roster. Each step needs the one before it.
        this.receiveJidToSeqDiscoveryMessageUseCase = ContactRosterFactory.create(jidSeqRepository, jidFactory);
        this.contactRosterProvider = DoubleCheck.provider(receiveJidToSeqDiscoveryMessageUseCase);
        this.headlineMessageProviderImpl = ContextGatewayFactory.create(context);
        this.providerHelperProvider = (Provider) headlineMessageProviderImpl;
    }

  /**
   * Assigns the provider fields for XMPP, storage, instrumentation and app-level services. Each
   * create call captures the current value of the fields it is given. A field must therefore be
   * assigned before any line that passes it; otherwise the factory keeps null. The unchecked
   * warnings come from the raw (Provider) casts that expose one provider under another type.
   */
  @SuppressWarnings("unchecked")
  private void initServices(final AppComponentBuilder builder) {
    this.headlineMessageProvider = providerHelperProvider;
    // headlineMessageProvider must already be assigned here. The next line wraps this unscoped factory,
    // so every consumer of providersMessageHandler shares one ProvidersMessageHandler.
    this.listenForHeadlineMessageUseCase = DependencyFactory.create(headlineMessageProvider);
    this.providersMessageHandler = DoubleCheck.provider((Provider) listenForHeadlineMessageUseCase);
    // Five individual providers and no collection providers, matching the five addProvider calls.
    // This set provider is not wrapped in DoubleCheck, so every get() builds the set again. Scoped
    // members such as providersMessageHandler still return their single instance each time. The
    // set goes to both ManagedXmppFactory and XmppMessageServiceFactory.
    this.xmppInteractorSet = SetFactory.<HandleXmppMessageUseCase>builder(5, 0).addProvider(processorChainHolder).addProvider(missedCallPresenterProvider).addProvider(contactsRepositoryProvider).addProvider(contactRosterProvider).addProvider(providersMessageHandler).build();
    // The DoubleCheck wrapper gives ManagedXmppFactory and XmppMessageServiceFactory one and the
    // same subscription queue.
    this.xmppSubscriptionQueue = DoubleCheck.provider((Provider) messageHandlerProvider);
    // The noOp members injector means the created object gets no field injection beyond its
    // constructor arguments. There is no DoubleCheck here, so any caching is up to the factory
    // itself.
    this.fetchHistoryUseCase = ManagedXmppFactory.create(MembersInjectors.noOp(), userAccountRepository, accountRepository, chatDao, xmppInteractorSet, xmppSubscriptionQueue, userSession, prefsStore, jidFactory, ComputationSchedulerFactory.create());
    // This is the same provider, exposed as XmppExecuteOnInitUseCase for the init interactor set.
    // The cast is unchecked: the built object must implement that interface, or consumers of the
    // set fail with ClassCastException.
    this.fetchHistoryInteractor = (Provider) fetchHistoryUseCase;
    // Call history DAO from databaseCacheModule over veonDatabase, one instance per component.
    this.callHistoryDao = DoubleCheck.provider(ItemDaoFactory.create(builder.databaseCacheModule, veonDatabase));
    this.callHistoryRepository = CallHistoryFactory.create(callHistoryDao, ComputationSchedulerFactory.create());
    this.loadSeqByJidUseCaseProvider = ContactPresenceFactory.create(jidSeqRepository, accountRepository, userAccountRepository, userSession, jidFactory);
    // Scoped. repositoryProvider aliases this same DoubleCheck, so the call session,
    // RepositoryBundleFactory and ChatUseCaseFactory all share one PrefsDatabaseRepository.
    this.repositoryFactory = DoubleCheck.provider(PrefsDatabaseRepositoryFactory.repositoryFactory(sqliteDatabase, prefsStore, ComputationSchedulerFactory.create()));
    this.repositoryProvider = (Provider) repositoryFactory;
    // Unscoped. callSessionInteractor republishes it as an init interactor.
    this.callSession = CallSessionFactory.create(appContext, jingleSessionHolderProvider, callHistoryRepository, userAccountRepository, jidFactory, userSession, identityApi, loadSeqByJidUseCaseProvider, repositoryProvider, accountRepository);
    this.callSessionInteractor = (Provider) callSession;
    // chatKeyDao comes from databaseKeyModule, while chatMessageDao is assigned elsewhere; the
    // user repository receives both.
    this.chatKeyDao = DoubleCheck.provider(() -> builder.databaseKeyModule.provideDraftMessagesDao(veonDatabase.get()));
    // localRepository is scoped and feeds the entity repository, the user repository and
    // RepositoryBoundFactory, so all three see one instance.
    this.localRepository = DoubleCheck.provider(com.solvarel.repositories.factories.RepositoryFactory.create(parserProviderProvider));
    this.entityRepository = DoubleCheck.provider(EntityFactory.create(localRepository));
    this.cwsMessagesRepository = DoubleCheck.provider(UserRepositoryFactory.create(chatMessageDao, chatKeyDao, chatDao, entityRepository, localRepository, parserProviderProvider));
    this.cwsSendMessageUseCase = ChatMediaUseCaseFactory.newFactory(accountRepository, preferenceStore, jidFactory);
    // xmppService is unscoped; each get() of the init set asks this factory again.
    this.xmppService = XmppServiceFactory.create(accountRepository, cwsMessagesRepository, cwsSendMessageUseCase);
    this.xmppServiceInteractor = (Provider) xmppService;
    this.connectionInstanceProvider = connectionInstanceProviderProvider;
    this.connectionInitUseCase = UserAccountRepositoryFactory.create(userStateRepository, userAccountRepository, connectionInstanceProvider);
    this.userAccountInteractor = (Provider) connectionInitUseCase;
    // The session, service-scheduler and account-session interactors are scoped.
    // fetchHistoryInteractor, callSessionInteractor, xmppServiceInteractor and
    // userAccountInteractor are plain factories.
    this.sessionInteractor = DoubleCheck.provider(SessionInteractorFactory.create(providersService, userAccountRepository, userStateRepository, backgroundServiceProvider, ComputationSchedulerFactory.create()));
    this.sessionInitInteractor = (Provider) sessionInteractor;
    this.serviceScheduler = DoubleCheck.provider(ServiceSchedulerFactory.create(providersService, backgroundServiceProvider, ComputationSchedulerFactory.create()));
    this.serviceSchedulerInteractor = (Provider) serviceScheduler;
    this.accountSessionInteractor = DoubleCheck.provider(InteractorQuadFactory.create(providersService, userStateRepository, backgroundServiceProvider, ComputationSchedulerFactory.create()));
    this.accountSessionInitInteractor = (Provider) accountSessionInteractor;
    // Eleven individual providers, matching the addProvider calls. Every get() of this set asks
    // each provider again: unscoped entries produce new objects and scoped entries repeat their
    // single instance. connectionInitInteractor, rosterInitInteractor, presenceInitInteractor and
    // blockListInitInteractor must be assigned before this line.
    this.connectionInitInteractor = clientMembersInitProvider;
    this.rosterInitInteractor = (Provider) handlePresencesUseCaseProvider;
    this.presenceInitInteractor = executeOnInitProvider;
    this.blockListInitInteractor = refreshPushTokenInitProvider;
    this.initInteractorSet = SetFactory.<XmppExecuteOnInitUseCase>builder(11, 0).addProvider(connectionInitInteractor).addProvider(rosterInitInteractor).addProvider(presenceInitInteractor).addProvider(blockListInitInteractor).addProvider(fetchHistoryInteractor).addProvider(callSessionInteractor).addProvider(xmppServiceInteractor).addProvider(userAccountInteractor).addProvider(sessionInitInteractor).addProvider(serviceSchedulerInteractor).addProvider(accountSessionInitInteractor).build();
    this.interactorService = InteractorServiceFactory.create(initInteractorSet, accountRepository, ComputationSchedulerFactory.create());
    // Scoped, and only this wrapper enters the service set, so the service hub sees a single
    // InteractorService.
    this.interactorServiceEntry = DoubleCheck.provider(interactorService);
    // receiveChatErrorMessagesUseCase is scoped over chatDao and passed to XmppMessageServiceFactory.
    this.receiveChatErrorMessagesUseCase = DoubleCheck.provider(DbRepositoryInteractorFactory.create(chatMessageDao));
    this.repositoryBound = RepositoryBoundFactory.create(localRepository);
    this.repositoryBoundEntry = DoubleCheck.provider(repositoryBound);
    this.supportChatMvi = chatInfoProvider;
    this.chatPushService = ChatPushServiceFactory.create(appContext, prefsStore, supportChatMvi, notificationBlocker);
    // The conversation interactor receives the scoped entries of the repository binding and the
    // push service, not their unscoped factories.
    this.chatPushServiceEntry = DoubleCheck.provider(chatPushService);
    // This factory is unscoped. The scoped SingleInteractor on the next line is built once. The
    // FirebaseStanzaUseCase set in initFeatures casts this plain provider directly and does not
    // pass through that scope.
    this.conversationInteractor = ConversationInteractorFactory.create(chatMessageDao, chatDao, (Provider) repositoryBoundEntry, chatPushServiceEntry, chatProcessorProvider, markableMessageProcessorProvider, deliveredMessageProcessorProvider, dispatchedMessageProcessorProvider, displayedMessageProcessorProvider, conversationProcessor, ComputationSchedulerFactory.create());
    this.showLocalNotificationUseCase = DoubleCheck.provider(SingleInteractorFactory.create(conversationInteractor));
    // As with the subscription queue, the DoubleCheck wrapper gives XmppMessageServiceFactory a
    // single IQ queue instance.
    this.xmppQueue = DoubleCheck.provider(() -> () -> messageHandlerProvider.get().stanzas().ofType(XmppErrorMessage.class).map(java.util.Collections::singletonList));
    this.xmppServiceCompanion = com.solvarel.xmpp.service.XmppServiceFactory.create(xmppInteractorSet, receiveChatErrorMessagesUseCase, showLocalNotificationUseCase, xmppSubscriptionQueue, xmppQueue, ComputationSchedulerFactory.create());
    // Only the scoped wrapper joins the service set, so one XmppMessageService serves the hub.
    this.xmppServiceEntry = DoubleCheck.provider((Provider) xmppServiceCompanion);
    this.serviceRegistry = (Provider) userStateRepositoryImpl;
    // Four individual providers. serviceRegistry and serviceRegistryEntry must be assigned before
    // this line.
    this.serviceSet = SetFactory.<InternalService>builder(5, 0).addProvider((Provider) backgroundServiceProvider).addProvider(serviceRegistry).addProvider(serviceRegistryEntry).addProvider(interactorServiceEntry).addProvider(xmppServiceEntry).build();
    this.serviceBinder = ServiceHubFactory.create(serviceSet);
    // ServiceHub is exposed as Instrumentation through this scoped wrapper. The instrumentation
    // set receives this wrapper, not the raw factory.
    this.instrumentationBinder = DoubleCheck.provider((Provider) serviceBinder);
    // Each application-level instrumentation below is built from the Application provider, or from
    // appContext for ContextService. Each is scoped on its own before joining the set.
    this.analyticsInstrumentation = com.solvarel.instrumentations.ApplicationHolderFactory.create(application);
    this.applicationHolderInstrumentation = DoubleCheck.provider(analyticsInstrumentation);
    this.applicationService = ApplicationServiceFactory.create(application);
    this.applicationServiceInstrumentation = DoubleCheck.provider(applicationService);
    this.connectionStateInstrumentation = ApplicationComponentFactory.create(application);
    this.applicationComponentInstrumentation = DoubleCheck.provider(connectionStateInstrumentation);
    this.glideInstrumentation = com.solvarel.instrumentations.ContextServiceFactory.create(appContext);
    this.contextServiceInstrumentation = DoubleCheck.provider(glideInstrumentation);
    this.lorroviaInstrumentation = ApplicationHandlerFactory.create(application);
    this.applicationHandlerInstrumentation = DoubleCheck.provider(lorroviaInstrumentation);
    // Seven individual providers: instrumentationRegistry, the service hub and the five
    // application instrumentations above.
    this.threadSwitchInstrumentationProvider = DoubleCheck.provider(com.solvarel.common.instrumentation.ThreadSwitchInstrumentation::new);
    this.instrumentationRegistry = threadSwitchInstrumentationProvider;
    this.instrumentationSet = SetFactory.<Instrumentation>builder(7, 0).addProvider(instrumentationRegistry).addProvider(instrumentationBinder).addProvider(applicationHolderInstrumentation).addProvider(applicationServiceInstrumentation).addProvider(applicationComponentInstrumentation).addProvider(contextServiceInstrumentation).addProvider(applicationHandlerInstrumentation).build();
    this.instrumentationRegistryFactory = InstrumentationHubFactory.create(instrumentationSet);
    // Scoped hub. The application members injector receives this entry.
    this.instrumentationRegistryEntry = DoubleCheck.provider((Provider) instrumentationRegistryFactory);
    // chatStorageDao and contentDao both come from databaseSchemaModule over veonDatabase and are
    // scoped. contentDao is handed to both ContentFacadeFactory and MultiDependencyFactory, so
    // they share it.
    this.chatStorageDao = DoubleCheck.provider(CardTokenDaoFactory.create(builder.databaseSchemaModule, veonDatabase));
    this.contentDao = DoubleCheck.provider(SyncEntryDaoFactory.create(builder.databaseSchemaModule, veonDatabase));
    // A third scoped DAO from databaseSchemaModule over veonDatabase, besides chatStorageDao and
    // contentDao.
    this.cardDao = DoubleCheck.provider(CardDaoFactory.create(builder.databaseSchemaModule, veonDatabase));
    this.contentRepositoryImpl = ContentFacadeFactory.create(chatStorageDao, cardDao, m4PreviewsDao, m4PreviewsRepository, officialAccountsRepository, retrieveFollowingStateUseCase, preferenceStore, ComputationSchedulerFactory.create());
    // contentRepositoryEntry is the scoped ContentFacade. ContentRepositoryUseCaseFactory in
    // initFeatures reads it too.
    this.contentRepositoryEntry = DoubleCheck.provider((Provider) contentRepositoryImpl);
    this.contentsRepositoryProvider = contentRepositoryEntry;
    // Receives both an IO scheduler and a computation scheduler.
    this.multiDependency = MultiDependencyFactory.create(appContext, contentRepositoryEntry, DoubleCheck.provider(CardDaoFactory.create(builder.databaseSchemaModule, veonDatabase)), IoSchedulerFactory.create(), ComputationSchedulerFactory.create());
    this.instrumentationEntry = DoubleCheck.provider(multiDependency);
    this.applicationStore = ApplicationStoreFactory.create(application);
    this.applicationStoreInstrumentation = DoubleCheck.provider(applicationStore);
    this.applicationInstance = ApplicationInstanceFactory.create(application);
    this.applicationInstanceInstrumentation = DoubleCheck.provider(applicationInstance);
    this.applicationManager = ApplicationManagerFactory.create(application);
    this.applicationManagerInstrumentation = DoubleCheck.provider(applicationManager);
    // Four AsyncInstrumentation entries. The manager on the next line is scoped, so one instance
    // runs them with a computation scheduler.
    this.instrumentationSetGroup = SetFactory.<AsyncInstrumentation>builder(4, 0).addProvider(instrumentationEntry).addProvider(applicationStoreInstrumentation).addProvider(applicationInstanceInstrumentation).addProvider(applicationManagerInstrumentation).build();
    this.instrumentationBinderGroup = DoubleCheck.provider(InstrumentationManagerFactory.create(instrumentationSetGroup, ComputationSchedulerFactory.create()));
    // The foreground tracker is built from the scoped connection manager. Both are also handed to
    // the application injector, so the same two instances are used there.
    this.connectionManager = DoubleCheck.provider(ConnectionManagerFactory.create(appContext));
    this.foregroundTracker = DoubleCheck.provider(ForegroundTrackerFactory.create(connectionManager));
    // analyticsConfig is unscoped, but applicationPerformanceTracker wraps its result once.
    // ButtonMembersInjector in initFeatures reuses that client.
    this.analyticsConfig = AnalyticsServiceFactory.create(builder.appConfigModule);
    this.analyticsServiceProvider = analyticsConfig;
    this.analytics = analyticsConfig;
    this.applicationPerformanceTracker = DoubleCheck.provider(AnalyticsSenderFactory.create(analyticsConfig));
    // Members injector for the application. It receives the synchronous instrumentation hub and
    // the async manager, both scoped, so repeated injection gets the same objects.
    this.veonApp = BaseApplicationMembersInjector.create(instrumentationRegistryEntry, instrumentationBinderGroup, foregroundTracker, connectionManager, applicationPerformanceTracker);
    this.baseApplicationMembersInjector = veonApp;
    // androidResources is unscoped and feeds the home data source, the contacts sync manager and
    // ButtonMembersInjector.
    this.androidResources = AndroidHelperFactory.create(builder.appModule, appContext);
    this.androidResourcesProvider = androidResources;
    this.registerForContactChangesUseCase = HomeDataSourceFactory.create(androidResources, appContext, prefsStore);
    this.contactsSource = ContactsStoreFactory.create(appContext);
    this.contactsSourceEntry = (Provider) contactsSource;
    this.msisdnNormalizer = com.solvarel.contacts.data.ContextIdentityFactory.create(appContext, identityRepository);
    this.contactsAdapterEntry = (Provider) msisdnNormalizer;
    // The two raw-cast entries expose the contacts store and identity factories under the types
    // SyncManagerFactory expects. Like the factories, they stay unscoped.
    this.contactsManager = SyncManagerFactory.create(contactsDao, contactsSourceEntry, userAccountRepository, accountRepository, contactsAdapterEntry, androidResources, TimeProviderFactory.create(), userSession, jidFactory);
    this.contactsManagerProvider = contactsManager;
    this.homePresenter = HomePresenterFactory.create(registerForContactChangesUseCase, contactsManager, ComputationSchedulerFactory.create(), backgroundServiceProvider, TimeProviderFactory.create());
    // noOp members injector: the view model injector adds nothing beyond its constructor
    // arguments.
    this.homeFragmentFactory = HomeViewModelInjectorFactory.create(MembersInjectors.noOp(), homePresenter);
    this.mainFragment = MainButtonFragment_MembersInjector.create(homeFragmentFactory, identityRepository);
    this.mainButtonFragmentMembersInjector = mainFragment;
    this.systemClock = DoubleCheck.provider(SystemClockFactory.create());
    this.clockProvider = systemClock;
    // Scoped repository bundle with a scoped system clock. apiRepositoryEntry aliases it for the
    // main presenter, ChatUseCaseFactory and BadgeManager injectors.
    this.apiRepository = DoubleCheck.provider(RepositoryBundleFactory.create(appContext, sqliteDatabase, repositoryProvider, ComputationSchedulerFactory.create(), (Provider) com.solvarel.di.RepositoryFactory.create()));
    this.apiRepositoryEntry = (Provider) apiRepository;
    this.messageRepositoryProvider = apiRepositoryEntry;
    this.messagesRepositoryProvider = apiRepositoryEntry;
    this.mainPresenter = MainFragmentPresenterMembersInjector.create(apiRepositoryEntry, contentRepositoryAdapter, firebaseTokenStore, chatDao, prefsStore);
    this.mainFragmentPresenterMembersInjector = mainPresenter;
    this.friendsContacts = ContactsInviteFactory.create(appContext);
    this.friendsContactsEntry = friendsContacts;
    this.friendsFragment = PreviewSendInviteFragment_MembersInjector.create(friendsContactsEntry);
    this.previewSendInviteFragmentMembersInjector = friendsFragment;
    // The converter factory and the Retrofit provider are built once from cacheModule. Retrofit
    // receives both the RxJava 1 and the RxJava 2 call adapter factories. jacksonRetrofit is shared
    // by the events dependency provider and by ConsentsApiFactory in initFeatures.
    this.apiGateway = DoubleCheck.provider(ConverterFactoryProvider.create(builder.cacheModule));
    this.jacksonRetrofit = DoubleCheck.provider(RetrofitProvider.create(builder.cacheModule, apiUrlProvider, apiGateway, rxJava2CallAdapterFactory, rxJavaCallAdapterFactory, httpClient));
    this.eventBus = DoubleCheck.provider(EventsModule_ProvideEventsApiFactory.create(builder.eventsModule, jacksonRetrofit));
    this.appInfoProvider = DoubleCheck.provider(ContextHelperFactory.create(appContext));
    this.appInfoProviderProvider = appInfoProvider;
    // providerEntry aliases this scoped service, and UserLocationUseCaseFactory receives it.
    this.providerFactory = DoubleCheck.provider(ContextSchedulerServiceFactory.serviceFactory(appContext, ComputationSchedulerFactory.create()));
    this.providerEntry = providerFactory;
    this.updateUserLocationUseCase = UserLocationUseCaseFactory.create(reactivePrefs, eventBus, appInfoProvider, providerEntry);
  }

  // Wires the content use cases, member-get-member and payment providers.
  private void initializeContentAndPaymentProviders(AppComponentBuilder builder) {
    // The feed page use cases are built in initFeatures; the delegates are set there.
    this.loadFeedNextPageUseCaseProvider = new dagger.internal.DelegateFactory<>();
    this.saveFeedPageUseCaseProvider = new dagger.internal.DelegateFactory<>();
    // This method reads fields it never assigns, such as identityManagerProvider,
    // feedsMapperProvider, officialAccountsApiProvider and followedAccountsStoreProvider. It may
    // only run after those are set. MembersInjectors.noOp() means nothing is injected into the new
    // instance's fields after its constructor runs.
    loadAccountFeedsUseCaseImplProvider = DoubleCheck.provider((Provider) com.solvarel.content.usecases.officialaccounts.FeedSyncUseCaseFactory.create(
        MembersInjectors.noOp(), officialAccountsApiProvider, (Provider) EmptyFeedUseCaseFactory.create(), loadFeedNextPageUseCaseProvider, saveFeedPageUseCaseProvider,
        identityRepositoryProvider, buildProvider));
    // The interface-typed provider wraps the impl-typed one, so the impl line must come first. The
    // same impl-then-interface pairing repeats below for accounts, content, attachments, the
    // repository, discover, follow, unfollow, toggle and channels.
    loadAccountFeedsUseCaseProvider = DoubleCheck.provider((Provider) loadAccountFeedsUseCaseImplProvider);
    loadOfficialAccountByIdUseCase = DoubleCheck.provider((Provider) com.solvarel.content.usecases.officialaccounts.OfficialAccountFactory.create(
        MembersInjectors.noOp(), officialAccountsApiProvider, identityRepositoryProvider, buildProvider));
    saveOfficialAccountUseCase = DoubleCheck.provider((Provider) com.solvarel.content.usecases.officialaccounts.ContentRepositoryFactoryK.create(officialAccountsRepository));
    // Captures both loadOfficialAccountByIdUseCase and saveOfficialAccountUseCase. Moving either
    // line below this one hands the factory null.
    fetchOfficialAccountByIdUseCaseImpl = DoubleCheck.provider((Provider) com.solvarel.content.usecases.officialaccounts.OfficialAccountUseCaseFactory.create(
        loadOfficialAccountByIdUseCase, saveOfficialAccountUseCase));
    getAccountsUseCaseProvider = DoubleCheck.provider((Provider) fetchOfficialAccountByIdUseCaseImpl);
    fetchContentUseCaseProvider = DoubleCheck.provider((Provider) com.solvarel.content.usecases.contents.OfficialAccountsContentUseCaseFactory.create(
        MembersInjectors.noOp(), officialAccountsApiProvider, identityRepositoryProvider, buildProvider));
    localContentUseCaseProvider = DoubleCheck.provider((Provider) com.solvarel.content.usecases.contents.ContentRepositoryReaderFactory.create(contentRepositoryEntry));
    getContentUseCaseImplProvider = DoubleCheck.provider((Provider) com.solvarel.content.usecases.contents.LoadContentUseCaseFactory.create(
        fetchContentUseCaseProvider, localContentUseCaseProvider));
    getContentUseCaseProvider = DoubleCheck.provider((Provider) getContentUseCaseImplProvider);
    fetchContentByIdUseCase = getContentUseCaseProvider;
    applyForOfferPromoUseCaseProvider = DoubleCheck.provider((Provider) com.solvarel.content.usecases.contents.SyncContentUseCaseFactory.create(chatStorageDao, cardDao, parserProviderProvider, com.solvarel.content.usecases.contents.EmptyContentSyncFactory.create(), com.solvarel.content.usecases.contents.ContentUseCaseInjectorFactory.create(MembersInjectors.noOp(), okHttpClientProvider, parserProviderProvider, identityRepositoryProvider, buildProvider), com.solvarel.content.usecases.contents.EmptyContentUseCaseFactory.create()));
    contentPathResolverProvider = DoubleCheck.provider(com.solvarel.content.usecases.contents.ContentPathResolver_Factory.create());
    identityManagerProvider = (Provider) identityRepositoryImplProvider;
    contentResourceProvider = DoubleCheck.provider((Provider) com.solvarel.providers.ResourceProviderImpl_Factory.create(contextProvider));
    // Uses contentResourceProvider, which is a separate field from resourceProvider although both
    // have type ResourceProvider. The attachments use case below takes the same one.
    contentDownloaderProvider = DoubleCheck.provider(com.solvarel.content.usecases.contents.ContentDownloader_Factory.create(
        MembersInjectors.noOp(), okHttpClientProvider, contentResourceProvider, identityManagerProvider, buildProvider));
    contentMimeTypeResolverProvider = DoubleCheck.provider(com.solvarel.content.usecases.contents.ContentMimeTypeResolver_Factory.create());
    // The path resolver, downloader and MIME type resolver are assigned just above because this
    // factory captures all three.
    contentAttachmentsUseCaseImplProvider = DoubleCheck.provider(com.solvarel.content.usecases.contents.ContentAttachmentsUseCaseImpl_Factory.create(
        contentItemDaoProvider, contentAttachmentDaoProvider, contentResourceProvider, contentPathResolverProvider, contentDownloaderProvider,
        contentMimeTypeResolverProvider));
    contentAttachmentsUseCaseProvider = DoubleCheck.provider((Provider) contentAttachmentsUseCaseImplProvider);
    officialAccountsRepositoryImplProvider = officialAccountsRepositoryImpl;
    officialAccountsRepositoryProvider = officialAccountsRepository;
    loadDiscoverFeedsUseCaseImplProvider = DoubleCheck.provider((Provider) com.solvarel.content.usecases.collections.CollectionsUseCaseFactory.create(
        (Provider) com.solvarel.content.usecases.collections.FetchSuggestedFeedUseCaseFactory.create(MembersInjectors.noOp(), (Provider) com.solvarel.content.usecases.collections.FetchOfficialAccountsUseCaseFactory.create(MembersInjectors.noOp(), officialAccountsApiProvider, identityRepositoryProvider, buildProvider), com.solvarel.content.usecases.collections.SaveSuggestedCollectionsUseCase_Factory.create(m4PreviewsRepository), identityRepositoryProvider, buildProvider),
        (Provider) com.solvarel.content.usecases.collections.FetchSuggestedCollectionsFactory.create(MembersInjectors.noOp(), (Provider) com.solvarel.content.usecases.collections.FetchSuggestedAccountsFactory.create(MembersInjectors.noOp(), officialAccountsApiProvider, identityRepositoryProvider, buildProvider), com.solvarel.content.usecases.collections.SaveSuggestedOfficialAccountsUseCase_Factory.create(m4PreviewsRepository), identityRepositoryProvider, buildProvider)));
    loadDiscoverFeedsUseCaseProvider = DoubleCheck.provider((Provider) loadDiscoverFeedsUseCaseImplProvider);
    // The discover screen reads the discover content use case under this name.
    fetchCollectionsUseCase = loadDiscoverFeedsUseCaseProvider;
    followAccountRemoteUseCaseProvider = DoubleCheck.provider((Provider) com.solvarel.content.usecases.officialaccounts.OfficialAccountUseCaseFactory2.create(
        MembersInjectors.noOp(), officialAccountsApiProvider, identityRepositoryProvider, buildProvider));
    followAccountLocalUseCaseProvider = DoubleCheck.provider((Provider) com.solvarel.content.usecases.officialaccounts.ContentRepositoryFactoryI.create(
        officialAccountsRepository));
    // Captures both the remote and the local follow providers, so both must stay above it. The
    // unfollow chain keeps the same order.
    followAccountUseCaseImplProvider = DoubleCheck.provider((Provider) com.solvarel.content.usecases.officialaccounts.FollowUseCaseFactory.create(
        followAccountRemoteUseCaseProvider, followAccountLocalUseCaseProvider));
    followAccountUseCaseProvider = DoubleCheck.provider((Provider) followAccountUseCaseImplProvider);
    // The follow use cases take the direction as an argument, so unfollowing is served by them too.
    unfollowAccountRemoteUseCaseProvider = DoubleCheck.provider((Provider) com.solvarel.content.usecases.officialaccounts.OfficialAccountUseCaseFactory2.create(
        MembersInjectors.noOp(), officialAccountsApiProvider, identityRepositoryProvider, buildProvider));
    unfollowAccountLocalUseCaseProvider = DoubleCheck.provider((Provider) com.solvarel.content.usecases.officialaccounts.ContentRepositoryFactoryI.create(
        officialAccountsRepository));
    unfollowAccountUseCaseImplProvider = DoubleCheck.provider((Provider) com.solvarel.content.usecases.officialaccounts.FollowUseCaseFactory.create(
        unfollowAccountRemoteUseCaseProvider, unfollowAccountLocalUseCaseProvider));
    unfollowAccountUseCaseProvider = DoubleCheck.provider((Provider) unfollowAccountUseCaseImplProvider);
    // Toggle captures the interface providers of follow and unfollow, not their impl providers, so
    // it comes last in this group.
    toggleFollowUseCaseImplProvider = followAccountUseCaseImplProvider;
    toggleFollowUseCaseProvider = DoubleCheck.provider((Provider) toggleFollowUseCaseImplProvider);
    // The member-get-member API is built on retrofitProvider, not paymentRetrofitProvider; the two
    // Retrofit fields are distinct bindings. builder.mgmModule is read right here, so the builder
    // must carry that module before this method runs.
    mgmApiProvider = com.solvarel.mgm.MgmModule_ProvideMgmApiFactory.create(builder.mgmModule, retrofitProvider);
    socialInviteSenderProvider = com.solvarel.mgm.MgmModule_ProvideSocialInviteSenderFactory.create(builder.mgmModule, remoteConfigProvider);
    inviteMessageBuilderProvider = com.solvarel.mgm.MgmModule_ProvideInviteMessageBuilderFactory.create(builder.mgmModule);
    // Captures the three mgm providers assigned above it, plus a new IoSchedulerFactory instance
    // created on this line.
    mgmRepositoryProvider = com.solvarel.mgm.MgmModule_ProvideMgmRepositoryFactory.create(builder.mgmModule, mgmApiProvider, socialInviteSenderProvider,
        inviteMessageBuilderProvider, com.solvarel.di.IoSchedulerFactory.create());
    keyValueStoreProvider = DoubleCheck.provider(com.solvarel.di.ContextHelperFactory.create(builder.appModule, contextProvider));
    mgmManager = DoubleCheck.provider(com.solvarel.mgm.MgmServiceFactory.create(builder.mgmModule, retrofitProvider));
    invitationInteractor = DoubleCheck.provider(com.solvarel.mgm.InvitationInteractorFactory.create(builder.mgmModule, mgmManager,
        com.solvarel.mgm.SocialStateHolderFactory.create(builder.mgmModule, keyValueStoreProvider), com.solvarel.mgm.LinkCreatorFactory.create(builder.mgmModule), com.solvarel.di.IoSchedulerV1Factory.create()));
    // The order API is built from baseUrlProvider, okHttpClientProvider and the m3-aware gson directly,
    // not from either Retrofit field. Changes to the Retrofit setup therefore do not reach it.
    orderApiProvider = DoubleCheck.provider(com.solvarel.payment.order.OrderApiFactory.create(builder.orderApiProvidesModule, baseUrlProvider,
        okHttpClientProvider, gson));
    this.orderApi = orderApiProvider;
    currencyFormatterProvider = DoubleCheck.provider(com.solvarel.payment.model.currency.CurrencyFactory.factory());
    emailValidatorProvider = DoubleCheck.provider(com.solvarel.payment.email.EmailBuilderFactory.factory());
    // Payment options and the payment API both come from paymentRetrofitProvider via
    // builder.paymentModule.
    paymentOptionsApiProvider = com.solvarel.payment.PaymentOptionsApiFactory.create(builder.paymentProvidesModule, jacksonRetrofit);
    paymentOptionsRepositoryProvider = DoubleCheck.provider(com.solvarel.payment.option.PaymentOptionRepositoryFactory.create(
        paymentOptionsApiProvider, com.solvarel.di.IoSchedulerFactory.create()));
    fetchChannelsUseCaseProvider = DoubleCheck.provider(com.solvarel.content.usecases.channels.FetchChannelsUseCase_Factory.create(
        MembersInjectors.noOp(), officialAccountsApiProvider, identityManagerProvider, buildProvider));
    localChannelsUseCaseProvider = DoubleCheck.provider(com.solvarel.content.usecases.channels.LocalChannelsUseCase_Factory.create(contentStoreProvider));
    getChannelsUseCaseImplProvider = DoubleCheck.provider(com.solvarel.content.usecases.channels.GetChannelsUseCaseImpl_Factory.create(
        fetchChannelsUseCaseProvider, localChannelsUseCaseProvider));
    getChannelsUseCaseProvider = DoubleCheck.provider(getChannelsUseCaseImplProvider);
    feedsMapperProvider = DoubleCheck.provider(com.solvarel.content.usecases.feeds.FeedsMapper_Factory.create());
    feedItemsMapperProvider = DoubleCheck.provider(com.solvarel.content.usecases.feeds.FeedItemsMapper_Factory.create());
    feedWidgetsMapperProvider = DoubleCheck.provider(com.solvarel.content.usecases.feeds.FeedWidgetsMapper_Factory.create());
    loadChannelFeedsUseCaseImplProvider = DoubleCheck.provider(com.solvarel.content.usecases.channels.LoadChannelFeedsUseCaseImpl_Factory.create(
        MembersInjectors.noOp(), officialAccountsApiProvider, feedsMapperProvider, feedItemsMapperProvider, feedWidgetsMapperProvider,
        identityManagerProvider, buildProvider));
    loadChannelFeedsUseCaseProvider = DoubleCheck.provider(loadChannelFeedsUseCaseImplProvider);
    discoveryTrackerProvider = DoubleCheck.provider(com.solvarel.onboarding.discovery.DiscoveryTracker_Factory.create());
    discoveryPresenterHelperProvider = DoubleCheck.provider(com.solvarel.onboarding.discovery.DiscoveryResolverFactory.create());
    verificationTrackerProvider = DoubleCheck.provider(com.solvarel.onboarding.verification.VerificationTracker_Factory.create());
    verificationInfoProvider = DoubleCheck.provider(com.solvarel.onboarding.verification.UseCaseFactory.getInstance());
    paymentOptionsTrackerProvider = DoubleCheck.provider(com.solvarel.payment.option.PaymentOptionsTracker_Factory.create());
    cardNumberTruncator = com.solvarel.payment.option.SelectedOptionFactory.getInstance();
    paymentTrackerProvider = DoubleCheck.provider(com.solvarel.payment.analytics.tracking.PaymentTracker_Factory.create());
    cardNumberValidatorProvider = DoubleCheck.provider(com.solvarel.payment.creditcard.validate.CardNumberFactory.create());
    securityCodeValidatorProvider = DoubleCheck.provider(com.solvarel.payment.creditcard.validate.MatcherFactory.create());
    cardholderNameValidatorProvider = DoubleCheck.provider(com.solvarel.payment.creditcard.validate.CardLengthFactory.create());
    expiryDateValidatorProvider = DoubleCheck.provider(com.solvarel.payment.CreditCardFactory.create(builder.paymentProvidesModule));
    cardNumberFormatterProvider = DoubleCheck.provider(com.solvarel.payment.creditcard.formatting.CardNumberFormatter_Factory.create());
    expiryDateFormatterProvider = DoubleCheck.provider(com.solvarel.payment.creditcard.expiry.ExpiryFactory.create());
    paymentApiProvider = com.solvarel.payment.PaymentApiFactory.create(builder.paymentProvidesModule, jacksonRetrofit);
    resourceProvider = DoubleCheck.provider((Provider) com.solvarel.providers.ResourceProviderImpl_Factory.create(contextProvider));
    // The error mapper takes the general resourceProvider, not contentResourceProvider.
    paymentErrorMapperProvider = com.solvarel.payment.model.PaymentErrorMapper_Factory.create(resourceProvider);
    // Card payment, the status repository and the poller all capture paymentApiProvider and
    // paymentErrorMapperProvider, so those two must be assigned first. Each
    // MainSchedulerFactory.create() and PaymentStatusMapper_Factory.create() call here makes its
    // own factory object.
    cardPaymentInteractorProvider = DoubleCheck.provider(com.solvarel.payment.checkout.pay.CardPaymentInteractor_Factory.create(paymentApiProvider,
        paymentErrorMapperProvider, com.solvarel.payment.checkout.pay.PaymentStatusMapper_Factory.create(), com.solvarel.di.MainSchedulerFactory.create()));
    paymentStatusRepositoryProvider = DoubleCheck.provider(com.solvarel.payment.checkout.pay.PaymentStatusRepository_Factory.create(paymentApiProvider,
        paymentErrorMapperProvider, com.solvarel.di.MainSchedulerFactory.create()));
    // The poller captures paymentStatusRepositoryProvider, so the repository line must precede it.
    paymentStatusPollerProvider = DoubleCheck.provider(com.solvarel.payment.checkout.pay.PaymentStatusPoller_Factory.create(
        paymentStatusRepositoryProvider, com.solvarel.payment.checkout.pay.PaymentStatusMapper_Factory.create(),
        com.solvarel.di.MainSchedulerFactory.create()));
    cardTypeDetectorProvider = DoubleCheck.provider(com.solvarel.payment.creditcard.validate.CardNumberValidatorFactory.create());
    cardsRepositoryProvider = DoubleCheck.provider(com.solvarel.repositories.CardsRepository_Factory.create(databaseProvider,
        com.solvarel.di.MainSchedulerFactory.create()));
    // The map subcomponent's VeonMapFragment injector reads deviceInfoProvider. It must be
    // assigned before any MapComponentImpl is created.
    deviceInfoProvider = DoubleCheck.provider(com.solvarel.di.AndroidUtilsFactory.create(builder.appModule));
  }

  /**
   * Must run after initServices. It reads fields that method assigns, such as updateUserLocationUseCase,
   * conversationInteractor, apiRepositoryEntry, contentRepositoryEntry, jacksonRetrofit,
   * applicationPerformanceTracker and androidResources. Run first, those reads see null, and the factories built here
   * keep it.
   */
  @SuppressWarnings("unchecked")
  private void initFeatures(final AppComponentBuilder builder) {
    // Copies updateUserLocationUseCase's current value, so initServices must already have run.
    this.locationEntry = (Provider) updateUserLocationUseCase;
    this.contentfulClient = HttpClientFactory.create(identityRepositoryProvider);
    // contentfulRepository is unscoped. The content manager, Contentful module, offers repository
    // and Contentful use case each ask it separately.
    this.contentfulRepository = ContentfulApiFactory.create(contentfulClient, objectMapperProvider);
    this.contentAdapter = ContentManagerFactory.create(MembersInjectors.noOp(), appContext, contentfulRepository, tokenService, identityRepositoryProvider, contentProvider, buildProvider);
    this.saveChannelUseCase = ViewStateFactory.create(appContext);
    this.saveDailyOffersUseCase = ContentFullScreenFactory.create(MembersInjectors.noOp(), appContext, identityRepositoryProvider);
    this.actionTrackerImpl = DoubleCheck.provider(ContextBoundFactory.create(appContext));
    this.utilsEntry = (Provider) actionTrackerImpl;
    this.actionTrackerProvider = utilsEntry;
    // Scoped. ButtonMembersInjector and SdkBridgeInjector share this one Contentful module.
    this.contentRequestFactory = DoubleCheck.provider((Provider) ContentfulModuleFactory.create(contentfulRepository, officialAccountsApi, parserProviderProvider, tokenService, ComputationSchedulerFactory.create(), appContext, saveChannelUseCase, saveOffersUseCase, saveDailyOffersUseCase, identityRepositoryProvider, buildProvider, utilsEntry));
    this.analyticsRepository = DoubleCheck.provider(StatelessRepositoryFactory.repositoryFactory());
    this.buttonPresenter = ButtonMembersInjector.create(locationEntry, (Provider) contentAdapter, fetchOfferUseCase, contentRequestFactory, identityApi, userStateRepository, firstTimeLaunchRepository, androidResources, applicationPerformanceTracker);
    this.buttonMembersInjector = buttonPresenter;
    this.authorizationPresenter = ConfirmLogoutActivityMembersInjector.create(userStateRepository);
    this.confirmLogoutActivityMembersInjector = authorizationPresenter;
    this.saveOffersForChannelUseCase = ContentfulInteractorMembersInjector.create(MembersInjectors.noOp(), appContext, identityRepositoryProvider);
    this.contentfulOffers = ContentfulRepositoryFactory.create(contentfulRepository, appContext, officialAccountsApi, tokenService, identityRepositoryProvider, buildProvider, saveOffersForChannelUseCase);
    this.contentfulService = contentfulOffers;
    this.fetchDynamicPromoUseCase = ContentfulClientFactory.create(httpClient, appContext, objectMapperProvider, buildProvider, identityRepositoryProvider);
    this.offersAdapter = OfferPresenter_MembersInjector.create(contentfulOffers, fetchDynamicPromoUseCase);
    this.offerPresenterMembersInjector = offersAdapter;
    this.fcmModule = DoubleCheck.provider(ProviderConfigFactory.create(builder.sessionModule, pushTokenProviderImpl));
    // A set with one individual provider, so ListenersSetFactory receives a Set holding only the
    // session module's listener.
    this.fcmSet = SetFactory.<com.solvarel.listeners.Listener>builder(1, 0).addProvider(fcmModule).build();
    this.fcmConfig = ListenersSetFactory.create(fcmSet);
    // The FCM service is scoped over the listener set and handed to the instance ID service
    // injector.
    this.fcmService = DoubleCheck.provider(com.solvarel.di.ConfigFactory.create(builder.sessionModule, fcmConfig));
    this.firebaseInstanceIdServiceMembersInjector = VeonFirebaseInstanceIdServiceInjector.create(fcmService);
    this.firebaseMessagingServiceMembersInjector = VeonFirebaseMessagingServiceInjector.create(userStateRepository, prefsStore);
    this.providersModule = DoubleCheck.provider(ContextProviderFactory.create(appContext));
    this.providersEntry = providersModule;
    this.providersSource = DoubleCheck.provider(StatelessTimeServiceFactory.serviceFactory());
    this.providersSourceEntry = providersSource;
    this.conversationRepositoryImpl = DoubleCheck.provider(ContextDbSchedulerFactory.create(appContext, sqliteDatabase, ComputationSchedulerFactory.create()));
    this.repositoryEntry = (Provider) conversationRepositoryImpl;
    // Every argument here is an aliased scoped entry, so chat use cases share their providers,
    // time service and repositories.
    this.inviteUseCase = ChatUseCaseFactory.create(providersEntry, providersSourceEntry, repositoryProvider, apiRepositoryEntry, repositoryEntry);
    // The same five dependencies give the multisharing screen its file sender.
    this.sendFileMessageUseCase = com.solvarel.chat.details.chat.usecases.SendFileMessageUseCaseFactory.create(providersEntry, providersSourceEntry, repositoryProvider, apiRepositoryEntry, repositoryEntry);
    this.friendsActivity = SelectFriendsPresenterImpl_MembersInjector.create(inviteUseCase);
    this.selectFriendsPresenterImplMembersInjector = friendsActivity;
    this.sdkConnector = SdkBridgeInjector.create(prefsStore, tokenService, contentAdapter, jingleSessionHolderProvider, identityApi);
    this.sdkBridgeMembersInjector = sdkConnector;
    this.uploaderDao = DoubleCheck.provider(UploadDaoFactory.create(builder.databaseMigrationModule, veonDatabase));
    this.uploaderRepository = UploadHandlerFactory.create(uploaderDao, ComputationSchedulerFactory.create(), appContext, TimeProviderFactory.create());
    this.uploadRepositoryProvider = uploaderRepository;
    this.uploader = uploaderRepository;
    // The upload store is scoped and shared by the upload session and the coordinator.
    // uploaderRepository is a plain factory, so each of them requests its own handler.
    this.uploaderFactory = DoubleCheck.provider(UploadStoreFactory.factory());
    this.uploadRepositoryHolderProvider = uploaderFactory;
    this.sendUploadUseCase = UploadSessionFactory.create(MembersInjectors.noOp(), xmppClientProvider, uploaderRepository, uploaderFactory);
    this.sendAvatarUseCase = UploadCoordinatorFactory.create(MembersInjectors.noOp(), xmppClientProvider, uploaderRepository, uploaderFactory, userAccountRepository);
    this.uploaderManager = UploadServiceMembersInjector.create(sendUploadUseCase, sendAvatarUseCase);
    this.uploadServiceMembersInjector = uploaderManager;
    // One avatar cache built from appDiModule with the read and connect timeouts. Both
    // avatar injectors share it.
    this.avatarHttpClient = DoubleCheck.provider(CacheFactory.create(builder.appDiModule, readTimeoutInSeconds, connectTimeoutInSeconds, appContext));
    this.avatarProvider = AvatarLoaderMembersInjector.create(avatarHttpClient, xmppClientProvider);
    this.jidAvatarFetcherMembersInjector = avatarProvider;
    this.loadJidBySeqUseCase = ContactSyncFactory.create(jidSeqRepository, accountRepository, userAccountRepository, userSession, jidFactory);
    this.loadJidBySeqUseCaseProvider = loadJidBySeqUseCase;
    this.avatarFetcher = ContactAvatarMembersInjector.create(avatarHttpClient, xmppClientProvider, loadJidBySeqUseCase);
    this.seqAvatarFetcherMembersInjector = avatarFetcher;
    // The VoIP singleton is wrapped in DoubleCheck, so the VoIP service injector always gets the
    // same client through this component.
    this.voipRepository = DoubleCheck.provider(VoipSingletonFactory.getInstance());
    this.rtcSession = VoipServiceMembersInjector.create(jidFactory, loadContactNameUseCase, voipRepository);
    this.voipServiceMembersInjector = rtcSession;
    // Republishes the unscoped ConversationInteractor provider from initServices under the
    // FirebaseStanzaUseCase type.
    this.xmppChatInteractor = (Provider) conversationInteractor;
    this.firebaseCallDetailsRecordUseCase = MissedCallNotifierFactory.create(missedCallNotifierProvider);
    this.voipInteractor = (Provider) firebaseCallDetailsRecordUseCase;
    // Two individual providers: the chat interactor and the missed call notifier.
    this.xmppInteractorSet2 = SetFactory.<FirebaseStanzaUseCase>builder(2, 0).addProvider(xmppChatInteractor).addProvider(voipInteractor).build();
    this.receiveFirebaseStanzaUseCase = StanzaUseCaseSetFactory.create(xmppInteractorSet2);
    this.veonCoordinator = FirebasePushReceiverMembersInjector.create(backgroundServiceProvider, jingleIqRequestUseCaseProvider, receiveFirebaseStanzaUseCase);
    this.pushRegistrar = PushNotifierFactory.create(applicationServiceProvider, appContext);
    // Scoped, so every chat push receiver injected by this component shares one PushNotifier.
    this.pushHandler = DoubleCheck.provider(pushRegistrar);
    this.pushEntry = ChatPushReceiverMembersInjector.create(pushHandler);
    this.chatPushReceiverMembersInjector = pushEntry;
    this.paymentScheduler = SchedulerFactory.create(builder.paymentProvidesModule, ComputationSchedulerFactory.create());
    this.schedulerUserMembersInjector = SchedulerMembersInjector.create(paymentScheduler);
    this.chatUtils = BadgeManagerMembersInjector.create(apiRepositoryEntry, chatDao);
    this.badgeManagerMembersInjector = chatUtils;
    this.audioPartner = AudioPartnerFactory.create(builder.audioModule, appContext);
    // One player for the app, so every playlist layout controls the same playback.
    this.audioPlayerProvider = DoubleCheck.provider(audioPartner);
    this.databaseStore = DoubleCheck.provider(ChatRepositoryFactory.create(sqliteDatabase, ComputationSchedulerFactory.create()));
    this.chatGroupRepository = databaseStore;
    this.contentfulHelper = DoubleCheck.provider(ContentfulUseCaseFactory.create(contentfulRepository, tokenService, saveChannelUseCase, identityRepositoryProvider, buildProvider, ComputationSchedulerFactory.create()));
    this.contentfullMapperProvider = com.solvarel.content.contentfull.ContentfulServiceFactory.create(officialAccountsApiProvider, parserProviderProvider, saveDailyOffersUseCase, identityRepositoryProvider, buildProviderProvider);
    this.fetchChannelsUseCase = com.solvarel.content.contentfull.FetchChannelsUseCaseFactory.create(contentfulHelper, contentfullMapperProvider);
    this.officialAccountUseCase = DoubleCheck.provider(OfficialAccountUseCaseFactory2.create(MembersInjectors.noOp(), officialAccountsApi, identityRepositoryProvider, buildProvider));
    // The follow use case combines the scoped official-account use case with a follow repository
    // over contentCache.
    this.followRepositoryUseCase = DoubleCheck.provider(ContentRepositoryFactoryI.create(officialAccountsRepositoryProvider));
    this.followUseCase = DoubleCheck.provider(FollowUseCaseFactory.create(officialAccountUseCase, followRepositoryUseCase));
    this.contentUpdateUseCase = DoubleCheck.provider((Provider) com.solvarel.content.usecases.officialaccounts.OfficialAccountUseCaseFactory.create(com.solvarel.content.usecases.officialaccounts.OfficialAccountFactory.create(MembersInjectors.noOp(), officialAccountsApi, identityRepositoryProvider, buildProvider), com.solvarel.content.usecases.officialaccounts.ContentRepositoryFactoryK.create(officialAccountsRepositoryProvider)));
    this.feedsUseCaseEntry = DoubleCheck.provider(EmptyFeedUseCaseFactory.create());
    this.fetchOfficialAccountFeedUseCase = DoubleCheck.provider((Provider) com.solvarel.content.usecases.officialaccounts.FeedSyncUseCaseFactory.create(MembersInjectors.noOp(), officialAccountsApi, (Provider) feedsUseCaseEntry, loadFeedNextPageUseCaseProvider, saveFeedPageUseCaseProvider, identityRepositoryProvider, buildProvider));
    // DoubleCheck.provider returns an already scoped provider unchanged. contentUseCaseEntry is
    // therefore the same provider as followUseCase, and both give out one instance.
    this.contentUseCaseEntry = DoubleCheck.provider(followUseCase);
    this.mediaServices = DoubleCheck.provider(MediaScannerFactory.create(appContext));
    this.mediaServiceRepository = DoubleCheck.provider((Provider) MediaServiceRepositoryFactory.create(appContext, prefsStore, mediaServices));
    this.mediaContentRepositoryImpl = DoubleCheck.provider(ContextRepositoryFactory.create(appContext));
    this.toolbarViewModelConverterImpl = DoubleCheck.provider(ToolbarConverterFactory.create(appContext, prefsStore));
    this.toolbarViewModelConverterProvider = toolbarViewModelConverterImpl;
    this.loadContentM4ByIdUseCase = DoubleCheck.provider(OfficialAccountsFeedUseCaseFactory.create(MembersInjectors.noOp(), officialAccountsApi, identityRepository, buildProvider));
    this.contentRepositoryUseCase = DoubleCheck.provider(ContentRepositoryUseCaseFactory.create(contentRepositoryEntry));
    this.contentReaderUseCase = DoubleCheck.provider(ContentReaderUseCaseFactory.create(loadContentM4ByIdUseCase, contentRepositoryUseCase));
    // Same rewrapping as the follow entry: contentsUseCaseEntry and contentReaderUseCase are one
    // provider.
    this.contentsUseCaseEntry = DoubleCheck.provider(contentReaderUseCase);
    this.fetchContentM4ByIdUseCaseProvider = (Provider) contentsUseCaseEntry;
    this.databaseRepository = DoubleCheck.provider(SearchRepositoryImplFactory.create(sqliteDatabase, ComputationSchedulerFactory.create()));
    this.contextPrefsRepository = DoubleCheck.provider(ContextPrefsFactory.create(appContext, reactivePrefs));
    this.contactRepositoryImpl = contextPrefsRepository;
    this.backendReadyProviderImpl = BackendReadyCheckerFactory.create(appContext, ComputationSchedulerFactory.create());
    this.backendReadyProvider = DoubleCheck.provider((Provider) backendReadyProviderImpl);
    this.databaseCache = DoubleCheck.provider(DatabaseCacheFactory.create(appContext, sqliteDatabase));
    this.messageInteractor = DoubleCheck.provider(MessageInteractorFactory.create(accountRepository, userAccountRepository, chatDao, userSession, jidFactory));
    this.messageStore = DoubleCheck.provider(MessageStoreFactory.create(prefsStore));
    this.supportMessages = DoubleCheck.provider(MessageFactory.create(messageStore));
    this.messagesTransformerProvider = supportMessages;
    this.createConversationIfNeededUseCase = DoubleCheck.provider(DbInteractorFactory.create(chatDao));
    // The consents API reuses the scoped Retrofit provider built in initServices.
    this.consentsBase = DoubleCheck.provider(ConsentsApiFactory.create(jacksonRetrofit));
    this.consentsKeyProvider = ConsentsKeyProviderFactory.create(appContext);
    this.consentsProviderEntry = DoubleCheck.provider(consentsKeyProvider);
    // consentDao comes from encryptedModule over encryptedDatabase, not from veonDatabase like the
    // other DAOs.
    this.consentDao = DoubleCheck.provider(ConsentDaoFactory.create(builder.encryptedModule, encryptedDatabase));
    this.consentsManager = ConsentsRepositoryFactory.create(consentsBase, ComputationSchedulerFactory.create(), (Provider) consentsProviderEntry, consentDao);
    this.consentsEntry = DoubleCheck.provider(consentsManager);
    this.consents = (Provider) consentsEntry;
    this.consentsManagerProvider = (Provider) consentsEntry;
    this.collectionDaoProvider = DoubleCheck.provider(com.solvarel.db.SyncDaoFactory.create(builder.officialAccountsDbModule, veonDatabase));
    this.attachmentDao = m4PreviewsDao;
    this.contentCacheRepository = ContentCacheRepositoryFactory.create(collectionDaoProvider, attachmentDao, m4PreviewsRepository, preferenceStore, ComputationSchedulerFactory.create());
    this.contentCacheRepositoryEntry = DoubleCheck.provider(contentCacheRepository);
    this.emptyFeedUseCase = DoubleCheck.provider(EmptyFeedUseCaseFactory.create());
    // Rewrapping returns the same provider, so feedsUseCaseEntry yields the empty-feed use case.
    this.feedsUseCaseEntry = DoubleCheck.provider(emptyFeedUseCase);
    this.fetchCollectionFeedUseCase = DoubleCheck.provider((Provider) com.solvarel.content.usecases.collections.FetchCollectionFeedUseCaseFactory.create(MembersInjectors.noOp(), officialAccountsApi, (Provider) feedsUseCaseEntry, loadFeedNextPageUseCaseProvider, saveFeedPageUseCaseProvider, identityRepositoryProvider, buildProvider));
    this.collectionsRepositoryImplProvider = DoubleCheck.provider(() -> new com.solvarel.content.repositories.CollectionsRepositoryImpl(m4PreviewsRepository.get()));
    this.contentRepository3 = (Provider) collectionsRepositoryImplProvider;
    this.fetchCollectionByIdUseCaseImplProvider = com.solvarel.content.usecases.collections.CollectionFeedFactory.create(com.solvarel.content.usecases.collections.FetchOfficialAccountsFactory.create(MembersInjectors.noOp(), officialAccountsApi, identityRepositoryProvider, buildProvider), com.solvarel.content.usecases.collections.CollectionRepositoryProviderFactory.create(contentRepository3));
    this.fetchCollectionByIdUseCase = (Provider) fetchCollectionByIdUseCaseImplProvider;
    this.contentLocalRepository = ContentLocalRepositoryFactory.create(keyValueDao, ComputationSchedulerFactory.create());
    this.contentLocalRepositoryEntry = DoubleCheck.provider(contentLocalRepository);
    // The feed cache reads through the scoped local repository entry over keyValueDao.
    this.feedCacheUseCase = DoubleCheck.provider(FeedCacheUseCaseFactory.create(contentLocalRepositoryEntry));
    this.feedMembersUseCase = DoubleCheck.provider(FeedMembersUseCaseFactory.create(MembersInjectors.noOp(), httpClient, preferenceStore, identityApi, buildProvider));
    this.feedLoaderUseCase = DoubleCheck.provider(FeedLoaderUseCaseFactory.create(feedCacheUseCase, feedMembersUseCase));
    // feedsUseCaseEntry2 is the feed loader, which combines the cache and member-fetching use
    // cases.
    this.feedsUseCaseEntry2 = DoubleCheck.provider(feedLoaderUseCase);
    this.feedSaveUseCase = DoubleCheck.provider(FeedSaveUseCaseFactory.create(m4PreviewsRepository));
    this.feedSaveUseCaseEntry = DoubleCheck.provider(feedSaveUseCase);
    ((dagger.internal.DelegateFactory) loadFeedNextPageUseCaseProvider).setDelegatedProvider(feedsUseCaseEntry2);
    ((dagger.internal.DelegateFactory) saveFeedPageUseCaseProvider).setDelegatedProvider(feedSaveUseCaseEntry);
    this.theFeedRepositoryProvider = DoubleCheck.provider((Provider) com.solvarel.content.repositories.FeedRepositoryProviderFactory.create(m4PreviewsRepository));
    this.fetchTheFeedUseCaseProvider = DoubleCheck.provider((Provider) com.solvarel.content.usecases.thefeed.TheFeedUseCaseFactory.create(MembersInjectors.noOp(), officialAccountsApi, (Provider) feedsUseCaseEntry, loadFeedNextPageUseCaseProvider, saveFeedPageUseCaseProvider, identityRepositoryProvider, buildProvider));
    this.toggleFollowOfficialAccountUseCase = (Provider) followUseCase;
    // Argument order matters: the empty-feed entry comes before the loader entry, then the save
    // entry.
    this.contentActionUseCase = DoubleCheck.provider(FetchContentCollectionsUseCaseFactory.create(MembersInjectors.noOp(), officialAccountsApi, (Provider) feedsUseCaseEntry, (Provider) feedsUseCaseEntry2, (Provider) feedSaveUseCaseEntry, identityApi, buildProvider));
    this.contentActionEntry = DoubleCheck.provider((Provider) contentActionUseCase);
  }

  @Override
  public com.solvarel.common.prefs.Preferences preferences() {
    return preferencesProvider.get();
  }

  @Override
  public com.solvarel.identity.store.TokenStore tokenStore() {
    return (com.solvarel.identity.store.TokenStore) tokenRepositoryProvider.get();
  }

  @Override
  public com.solvarel.identity.IdentityManager identityManager() {
    return identityManagerProvider.get();
  }

  @Override
  public com.solvarel.xmpp.providers.ConnectionInstanceProvider xmppConnectionManager() {
    return connectionInstanceProviderProvider.get();
  }

  @Override
  public com.solvarel.voip.VoipManager voipManager() {
    // voipManager is not scoped, so every call builds a new VoipManager. Callers that
    // need one shared manager must keep the instance they got.
    return voipManager.get();

  }

  @Override
  public com.solvarel.voip.VoipRepository voipRepository() {
    return voipRepository.get();
  }

  @Override
  public com.solvarel.identity.usecases.RefreshTokenUseCase refreshTokenUseCase() {
    return refreshTokenUseCaseProvider.get();
  }

  /**
   * Inject methods fill the fields of an instance the caller already created; they construct
   * nothing themselves.
   */
  @Override
  public void inject(com.solvarel.di.VeonDagger veonDagger) {
    veonDaggerMembersInjector.injectMembers(veonDagger);
  }

  @Override
  public void inject(BaseApplication application) {
    baseApplicationMembersInjector.injectMembers(application);
  }

  @Override
  public void inject(MainButtonFragment fragment) {
    mainButtonFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(MainFragmentPresenter presenter) {
    mainFragmentPresenterMembersInjector.injectMembers(presenter);
  }

  @Override
  public void inject(PreviewSendInviteFragment fragment) {
    previewSendInviteFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(Button button) {
    buttonMembersInjector.injectMembers(button);
  }

  @Override
  public void inject(ConfirmLogoutActivity activity) {
    confirmLogoutActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(com.solrevik.button.stories.offers.presenter.OfferPresenter presenter) {
    offerPresenterMembersInjector.injectMembers(presenter);
  }

  @Override
  public void inject(VeonFirebaseInstanceIDService service) {
    firebaseInstanceIdServiceMembersInjector.injectMembers(service);
  }

  @Override
  public void inject(VeonFirebaseMessagingService service) {
    firebaseMessagingServiceMembersInjector.injectMembers(service);
  }

  @Override
  public void inject(com.solrevik.button.stories.friends.activities.selectfriends.SelectFriendsPresenterImpl presenter) {
    selectFriendsPresenterImplMembersInjector.injectMembers(presenter);
  }

  @Override
  public void inject(com.jaldatro.veon.sdk.bridge.SdkBridge bridge) {
    sdkBridgeMembersInjector.injectMembers(bridge);
  }

  @Override
  public void inject(UploadService service) {
    uploadServiceMembersInjector.injectMembers(service);
  }

  @Override
  public void inject(com.solvarel.utils.avatars.JidAvatarFetcher fetcher) {
    jidAvatarFetcherMembersInjector.injectMembers(fetcher);
  }

  @Override
  public void inject(com.solvarel.utils.avatars.SeqAvatarFetcher fetcher) {
    seqAvatarFetcherMembersInjector.injectMembers(fetcher);
  }

  @Override
  public void inject(VoipService service) {
    voipServiceMembersInjector.injectMembers(service);
  }

  @Override
  public void inject(FirebasePushRawStanzaReceiver receiver) {
    veonCoordinator.injectMembers(receiver);
  }

  @Override
  public void inject(ChatPushReceiver receiver) {
    chatPushReceiverMembersInjector.injectMembers(receiver);
  }

  @Override
  public void inject(com.solvarel.scheduler.SchedulerUser scheduler) {
    schedulerUserMembersInjector.injectMembers(scheduler);
  }

  @Override
  public void inject(com.solrevik.button.utils.BadgeManager badgeManager) {
    badgeManagerMembersInjector.injectMembers(badgeManager);
  }

  @Override
  public com.solvarel.spotlight.AppIndexingComponent plus(com.solvarel.spotlight.AppIndexingModule module) {
    // Returns a new subcomponent holding the given module on each call; nothing is cached here.
    return new AppIndexingComponentImpl(module);
  }

  @Override
  public Prefs getPrefs() {
    return preferencesProvider.get();
  }

  @Override
  public com.solvarel.navigation.Router router() {
    return new com.solvarel.navigation.Router(navigatorHolder.get());
  }

  @Override
  public com.solvarel.identity.token.TokenRepository getTokenRepository() {
    return tokenRepositoryProvider.get();
  }

  @Override
  public IdentityRepository getIdentityComponent() {
    return identityRepositoryProvider.get();
  }

  @Override
  public IdentityRepository getIdentityHolder() {
    return identityRepositoryProvider.get();
  }

  @Override
  public com.solvarel.identity.UserStateRepository userStateRepository() {
    return userStateRepository.get();
  }

  @Override
  public com.solvarel.identity.usecases.UpdateUserUseCase getUpdateUserUseCase() {
    return updateUserUseCase.get();
  }

  @Override
  public com.solvarel.xmpp.repositories.UserAccountRepository userAccountRepository() {
    return userAccountRepositoryProvider.get();
  }

  @Override
  public com.solvarel.voip.rtc.RtcCallController rtcCallController() {
    return new com.solvarel.voip.rtc.RtcCallController(rtcCallManagerProvider.get(), jingleCredentialsLoaderProvider.get(), IoSchedulerFactory.create().get());
  }

  @Override
  public com.solvarel.voip.JingleEventHandler jingleEventHandler() {
    return new com.solvarel.voip.JingleEventHandler(voipMessengerProvider.get(), jingleSessionHolderProvider.get());
  }

  @Override
  public com.solvarel.chat.details.support.mvi.ChatInfoProvider chatInfoProvider() {
    return chatInfoProvider.get();
  }

  @Override
  public MgmOfferRepository rewardOfferRepository() {
    return mgmOfferRepository.get();
  }

  @Override
  public com.solvarel.mgm.MgmAppComponent plus(com.solvarel.mgm.SearchModule module) {
    // A new MGM subcomponent holding the given search module on each call.
    return new InviteComponentImpl(module);
  }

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

    @Override
    public com.solvarel.common.model.Entity buildBase() {
      return build();
    }
  }

    /**
     * Subcomponent builders are inner, not static, classes because the component they create is an
     * inner class that needs this root instance. Only the root builder is static.
     */
    private final class VoipComponentBuilder implements com.solvarel.voip.di.CallComponent.Builder {
        @Override
        public com.solvarel.voip.di.CallComponent buildComponent() {
            return build();
        }

        public com.solvarel.voip.di.CallComponent build() {
            return new VoipComponentImpl(this);
        }

    @Override
    public com.solvarel.common.model.Entity getEntity() {
      // Each call builds a new VoipComponent. Two calls never return the same child, so any state
      // held in the child is not shared between them.
      return build();
    }

    @Override
    public BaseComponent buildBase() {
      return build();
    }
    }

  /**
   * Child component whose only job is to inject AudioPlaylistLayout. Its single dependency comes
   * from the parent graph, so it depends on the parent being fully constructed.
   */
  private final class AudioPlaylistComponentImpl implements com.solvarel.partners.audio.AudioPlaylistComponent {
    private dagger.MembersInjector<AudioPlaylistLayout> audioPlaylistLayoutMembersInjector;
    private MembersInjector<AudioPlaylistLayout> playlistInjector;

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
      this.playlistInjector = com.solvarel.partners.audio.AudioPlaylistLayout_MembersInjector.create(AppComponentImpl.this.audioPartner);
    }

    @Override
    public void inject(AudioPlaylistLayout layout) {
      // Sets the injected members on the given layout and returns nothing. This child keeps no
      // reference to the layout after the call.
      audioPlaylistLayoutMembersInjector.injectMembers(layout);
    }
  }

    private final class AudioPlaylistComponentBuilder
            implements com.solvarel.partners.audio.AudioPlaylistComponent.Builder {
        @Override
        public com.solvarel.partners.audio.AudioPlaylistComponent build() {
            return new AudioPlaylistComponentImpl(this);
        }

    @Override
    public com.solvarel.common.model.Entity getEntity() {
      // Each call builds a new AudioPlaylistComponentImpl, and with it a new members injector
      // bound to the parent's current audioPlayerProvider.
      return build();
    }

    @Override
    public BaseComponent buildBase() {
      return build();
    }
    }

  /**
   * Map subcomponent. As an inner class it reads the outer component's providers through
   * AppComponentImpl.this. Its initialize copies those values into factories, so outer fields such
   * as navigatorProvider, deviceInfoProvider, officialAccountDetailsRouterImpl and analyticsProvider must be
   * set before a MapComponentImpl is constructed.
   */
  private final class MapComponentImpl implements com.solvarel.home.map.MapComponent {
    private dagger.MembersInjector<com.solvarel.home.map.valueprop.VeonMapValuePropLaunchingFragment> launchingValuePropFragmentMembersInjector;
    private dagger.MembersInjector<com.solvarel.home.map.VeonMapNotConnectedFragment> notConnectedFragmentMembersInjector;
    private Provider<com.solvarel.home.map.usecases.FetchOfficialAccountProductsUseCase> fetchOfficialAccountProductsUseCase;
    private Provider<com.solvarel.home.map.view.MapController> mapController;
    private Provider<com.solvarel.home.map.view.MapBottomSheetLayoutRouter> bottomSheetNavigatorProvider;
    private Provider<com.solvarel.home.map.view.MapBottomSheetLayoutInteractor> mapBottomSheetInteractorProvider;
    private Provider<com.solvarel.home.map.view.MapBottomSheetLayoutPresenter> mapBottomSheetPresenterProvider;
    private dagger.MembersInjector<MapBottomSheetLayout> mapBottomSheetLayoutMembersInjector;
    private Provider<com.solvarel.home.map.VeonMapFragmentResolverImpl> mapScreenPresenterImplProvider;
    private Provider<com.solvarel.home.map.MapFragmentResolver> mapScreenPresenterProvider;
    private dagger.MembersInjector<com.solvarel.home.map.MapScreen> mapScreenMembersInjector;
    private Provider<MapApi> mapApiProvider;
    private Provider<com.solvarel.home.map.data.MapRepository> mapRepositoryProvider;
    private Provider<com.solvarel.common.android.context.NetworkConnectionProvider> deviceLocationProvider;
    private Provider<com.solvarel.home.map.usecases.CheckShareLocationStatusUseCase> checkShareLocationStatusUseCase;
    private Provider<com.solvarel.home.map.LaunchingMarketsProvider> launchingMarketsProvider;
    private Provider<com.solvarel.home.map.usecases.ShareLocationUseCase> shareLocationUseCase;
    private Provider<com.solvarel.home.map.usecases.UnShareLocationUseCase> unShareLocationUseCase;
    private Provider<com.solvarel.home.map.data.MapDataRepositoryImpl> remoteMapDataSourceImplProvider;
    private Provider<com.solvarel.home.map.data.MapDataRepository> remoteMapDataSourceProvider;
    private Provider<com.solvarel.common.response.GsonParserProvider> gsonParserProvider;
    private Provider<com.solvarel.home.map.usecases.FriendsAroundMeUseCase> friendsAroundMeUseCase;
    private Provider<com.solvarel.home.map.usecases.GetOfficialAccountsListUseCase> getOfficialAccountsListUseCase;
    private Provider<com.solvarel.home.map.VeonMapRouter> mapSettingsProvider;
    private Provider<com.solvarel.home.map.MapInteractor> mapInteractorProvider;
    private Provider<com.solvarel.home.map.VeonMapPresenter> mapPresenterProvider;
    private Provider<com.solvarel.home.map.marker.MarkerGeneratorImpl> markerGeneratorImpl;
    private Provider<com.solvarel.home.map.marker.MarkerGenerator> markerGenerator;
    private Provider<LayersManager> layersManagerProvider;
    private dagger.MembersInjector<com.solvarel.home.map.VeonMapFragment> veonMapFragmentMembersInjector;
    private Provider<com.solvarel.home.map.valueprop.VeonMapValuePropNonLaunchingInteractor> nonLaunchingValuePropInteractorProvider;
    private Provider<com.solvarel.home.map.valueprop.VeonMapValuePropNonLaunchingPresenter> nonLaunchingValuePropPresenterProvider;
    private dagger.MembersInjector<com.solvarel.home.map.valueprop.VeonMapValuePropNonLaunchingFragment> nonLaunchingValuePropFragmentMembersInjector;
    private Provider<com.solvarel.home.map.valueprop.VeonMapValuePropLaunchingInteractor> launchingValuePropInteractorProvider;
    private Provider<com.solvarel.home.map.valueprop.VeonMapValuePropLaunchingPresenter> launchingValuePropPresenterProvider;

    private MapComponentImpl(MapComponentBuilder builder) {
      // This check runs only when assertions are enabled. Otherwise a null builder passes through.
      assert builder != null;
      initialize(builder);
    }

    private void initialize(MapComponentBuilder builder) {
      // mapApiProvider comes first because the repository, the remote data source and the
      // bottom-sheet use case all capture it.
      mapApiProvider = DoubleCheck.provider(com.solvarel.home.map.MapApiFactory.create(AppComponentImpl.this.baseUrlProvider,
          AppComponentImpl.this.okHttpClientProvider, AppComponentImpl.this.gsonProvider));
      mapRepositoryProvider = DoubleCheck.provider(com.solvarel.home.map.MapRepositoryFactory.create(
          AppComponentImpl.this.preferencesProvider, mapApiProvider));
      // Must be assigned before the map-data, stores, coverage, markers, points and bottom-sheet
      // use cases, the map screen presenter and three injectors, all of which capture it.
      deviceLocationProvider = com.solvarel.common.android.context.NetworkConnectionProvider_Factory.create(AppComponentImpl.this.contextProvider);
      checkShareLocationStatusUseCase = DoubleCheck.provider(com.solvarel.home.map.usecases.GetMapUseCaseFactory.newInstance(mapRepositoryProvider,
          deviceLocationProvider));
      launchingMarketsProvider = com.solvarel.home.map.MapPresenterFactory.create(AppComponentImpl.this.parserProviderProvider,
          AppComponentImpl.this.identityRepositoryProvider);
      shareLocationUseCase = DoubleCheck.provider(com.solvarel.home.map.usecases.MarkerUseCaseFactory.newInstance(mapRepositoryProvider,
          deviceLocationProvider));
      unShareLocationUseCase = DoubleCheck.provider(com.solvarel.home.map.usecases.LayerUseCaseFactory.newInstance(mapRepositoryProvider,
          deviceLocationProvider));
      remoteMapDataSourceImplProvider = com.solvarel.home.map.data.MapRepositoryFactory.newInstance(mapApiProvider);
      remoteMapDataSourceProvider = DoubleCheck.provider((Provider) remoteMapDataSourceImplProvider);
      // The icon renderer is shared by the markers use case, LayersManager and the VeonMapFragment
      // injector, so it must precede all three.
      gsonParserProvider = com.solvarel.common.response.JsonSerializerFactory.create(AppComponentImpl.this.gsonProvider);
      friendsAroundMeUseCase = DoubleCheck.provider(com.solvarel.home.map.usecases.ContactsUseCaseFactory.newInstance(remoteMapDataSourceProvider,
          deviceLocationProvider, AppComponentImpl.this.loadContactNameUseCase, gsonParserProvider));
      getOfficialAccountsListUseCase = DoubleCheck.provider(com.solvarel.home.map.usecases.ValuePropUseCaseFactory.newInstance(remoteMapDataSourceProvider,
          deviceLocationProvider));
      // mapSettingsProvider must precede mapInteractorProvider and both value-prop interactors,
      // which capture it.
      mapSettingsProvider = DoubleCheck.provider(com.solvarel.home.map.MapSettingsFactory.create(AppComponentImpl.this.navigatorHolder,
          AppComponentImpl.this.contextProvider));
      // The interactor captures seventeen providers. Every map-local one is assigned above this
      // line; the rest are read from AppComponentImpl.this.
      mapInteractorProvider = DoubleCheck.provider(com.solvarel.home.map.MapInteractorFactory.create(checkShareLocationStatusUseCase,
          AppComponentImpl.this.identityRepositoryProvider, mapRepositoryProvider, AppComponentImpl.this.backgroundServiceProvider,
          AppComponentImpl.this.providerEntry, launchingMarketsProvider, AppComponentImpl.this.preferencesProvider,
          shareLocationUseCase, unShareLocationUseCase, friendsAroundMeUseCase, AppComponentImpl.this.loadSeqByJidUseCaseProvider,
          getOfficialAccountsListUseCase, AppComponentImpl.this.loadContactNameUseCase, AppComponentImpl.this.locationEntry,
          com.solvarel.di.MainSchedulerFactory.create(), mapSettingsProvider, AppComponentImpl.this.jidFactory));
      mapPresenterProvider = DoubleCheck.provider(com.solvarel.home.map.MapLayerControllerFactory.create(MembersInjectors.noOp(), mapInteractorProvider));
      markerGeneratorImpl = com.solvarel.home.map.marker.IconCreatorFactory.newInstance(AppComponentImpl.this.contextProvider);
      markerGenerator = DoubleCheck.provider((Provider) markerGeneratorImpl);
      // LayersManager captures markerGenerator and gsonParserProvider, so those come
      // first. It must itself precede the VeonMapFragment injector.
      layersManagerProvider = com.solvarel.home.map.rendering.LayersManagerFactory.newInstance(AppComponentImpl.this.contextProvider, markerGenerator,
          gsonParserProvider);
      // The fragment injector captures ten providers, including mapPresenterProvider and
      // layersManagerProvider, so it comes after both.
      veonMapFragmentMembersInjector = com.solvarel.home.map.MapFeatureMembersInjector.create(AppComponentImpl.this.navigatorHolder,
          mapPresenterProvider, AppComponentImpl.this.deviceInfoProvider, AppComponentImpl.this.providerEntry, mapRepositoryProvider,
          launchingMarketsProvider, gsonParserProvider, layersManagerProvider, deviceLocationProvider, AppComponentImpl.this.analytics);
      // The non-launching value-prop interactor takes both the stores and coverage use cases. The
      // launching one below takes only coverage.
      nonLaunchingValuePropInteractorProvider = DoubleCheck.provider(com.solvarel.home.map.valueprop.ValuePropViewModelFactory.newInstance(
          com.solvarel.di.MainSchedulerFactory.create(), shareLocationUseCase, unShareLocationUseCase,
          AppComponentImpl.this.providerEntry, mapRepositoryProvider, mapSettingsProvider));
      nonLaunchingValuePropPresenterProvider = DoubleCheck.provider(com.solvarel.home.map.valueprop.ValuePropActivityMembersFactory.newInstance(
          MembersInjectors.noOp(), nonLaunchingValuePropInteractorProvider));
      nonLaunchingValuePropFragmentMembersInjector = com.solvarel.home.map.valueprop.MarkerMembersInjector.newInstance(
          nonLaunchingValuePropPresenterProvider, AppComponentImpl.this.navigatorHolder, deviceLocationProvider);
      launchingValuePropInteractorProvider = DoubleCheck.provider(com.solvarel.home.map.valueprop.ValuePropPresenterFactory.newInstance(
          com.solvarel.di.MainSchedulerFactory.create(), AppComponentImpl.this.providerEntry, mapRepositoryProvider,
          unShareLocationUseCase, mapSettingsProvider));
      launchingValuePropPresenterProvider = DoubleCheck.provider(com.solvarel.home.map.valueprop.ValuePropMembersFactory.newInstance(
          MembersInjectors.noOp(), launchingValuePropInteractorProvider));
      launchingValuePropFragmentMembersInjector = com.solvarel.home.map.valueprop.ValuePropMembersInjector.newInstance(
          launchingValuePropPresenterProvider, AppComponentImpl.this.navigatorHolder, AppComponentImpl.this.providerEntry,
          deviceLocationProvider);
      notConnectedFragmentMembersInjector = com.solvarel.home.map.MapHostMembersInjector.create(deviceLocationProvider);
      // The bottom-sheet chain runs use case, navigator, interactor, presenter, then layout
      // injector. Each step captures the one before it, so this order is fixed.
      fetchOfficialAccountProductsUseCase = DoubleCheck.provider(com.solvarel.home.map.usecases.GetMarkersUseCaseFactory.newInstance(mapApiProvider,
          deviceLocationProvider));
      mapController = com.solvarel.home.map.view.MapControllerFactory.create(MembersInjectors.noOp(),
          AppComponentImpl.this.navigatorHolder, AppComponentImpl.this.contextProvider);
      bottomSheetNavigatorProvider = DoubleCheck.provider((Provider) mapController);
      mapBottomSheetInteractorProvider = DoubleCheck.provider(com.solvarel.home.map.view.MapPresenterFactory.create(
          com.solvarel.di.MainSchedulerFactory.create(), fetchOfficialAccountProductsUseCase, bottomSheetNavigatorProvider));
      mapBottomSheetPresenterProvider = com.solvarel.home.map.view.BottomSheetPresenterFactory.create(MembersInjectors.noOp(),
          mapBottomSheetInteractorProvider);
      mapBottomSheetLayoutMembersInjector = com.solvarel.home.map.view.MapBottomSheetLayoutInjector.create(mapBottomSheetPresenterProvider,
          AppComponentImpl.this.navigatorHolder);
      // The map screen chain runs impl presenter, interface presenter, then the MapScreen
      // injector, which captures the interface provider.
      mapScreenPresenterImplProvider = DoubleCheck.provider(com.solvarel.home.map.MapControllerFactory.create(mapRepositoryProvider,
          launchingMarketsProvider, AppComponentImpl.this.identityRepositoryProvider, deviceLocationProvider));
      mapScreenPresenterProvider = DoubleCheck.provider((Provider) mapScreenPresenterImplProvider);
      mapScreenMembersInjector = com.solvarel.home.map.MapFragmentMembersInjector.create(mapScreenPresenterProvider);
    }

    @Override
    public void injectMapView(com.solvarel.home.map.VeonMapFragment fragment) {
      veonMapFragmentMembersInjector.injectMembers(fragment);
    }

    @Override
    public void injectValuePropView(com.solvarel.home.map.valueprop.VeonMapValuePropNonLaunchingFragment fragment) {
      nonLaunchingValuePropFragmentMembersInjector.injectMembers(fragment);
    }

    /**
     * Fills a MapValuePropLaunchingFragment using the launching value-prop injector.
     */
    @Override
    public void injectValuePropPresenter(com.solvarel.home.map.valueprop.VeonMapValuePropLaunchingFragment fragment) {
      launchingValuePropFragmentMembersInjector.injectMembers(fragment);
    }

    /**
     * Fills a VeonMapNotConnectedFragment. Its injector captures only deviceLocationProvider.
     */
    @Override
    public void injectMapPresenter(com.solvarel.home.map.VeonMapNotConnectedFragment fragment) {
      notConnectedFragmentMembersInjector.injectMembers(fragment);
    }

    @Override
    public void injectBottomSheet(MapBottomSheetLayout layout) {
      mapBottomSheetLayoutMembersInjector.injectMembers(layout);
    }

    @Override
    public void injectMapController(com.solvarel.home.map.MapScreen screen) {
      mapScreenMembersInjector.injectMembers(screen);
    }
  }

  private final class MapComponentBuilder implements com.solvarel.home.map.MapComponent.Builder {
    @Override
    public com.solvarel.home.map.MapComponent build() {
      return new MapComponentImpl(this);
    }
  }

  /**
   * Both chatId and query are required. build() fails if either setter was never called.
   */
  private final class ChatSearchComponentBuilder implements com.solvarel.chat.details.search.di.ChatSearchComponent.Builder {
    private Long chatId;
    private String query;

    @Override
    public com.solvarel.chat.details.search.di.ChatSearchComponent.Builder chatId(long chatId) {
      return setChatId(chatId);
    }

    @Override
    public com.solvarel.chat.details.search.di.ChatSearchComponent.Builder query(String query) {
      return setQuery(query);
    }

    @Override
    public com.solvarel.common.model.Entity buildBase() {
      return build();
    }

    @Override
    public com.solvarel.chat.details.search.di.ChatSearchComponent build() {
      // Reached only when chatId(...) / setChatId was never called. The boxed primitive passed by
      // the setter is never null.
      if (chatId == null) {
        throw new IllegalStateException(Long.class.getCanonicalName() + " must be set");
      }
      // query has no default. An empty string passes this check; only a missing value fails.
      if (query == null) {
        throw new IllegalStateException(String.class.getCanonicalName() + " must be set");
      }
      return new ChatSearchComponentImpl(this);
    }

    public ChatSearchComponentBuilder setChatId(long chatId) {
      // long is boxed here. A null chatId field therefore means the setter was never called, never
      // that a null was passed.
      this.chatId = dagger.internal.Preconditions.checkNotNull(Long.valueOf(chatId));
      return this;
    }

    public ChatSearchComponentBuilder setQuery(String query) {
      this.query = dagger.internal.Preconditions.checkNotNull(query);
      return this;
    }

        /**
         * Each call builds a new component, so two calls give two components with separate scoped
         * instances.
         */
        @Override
        public com.solvarel.common.model.Entity getEntity() {
            return build();
        }
  }

    private final class ChatDetailsSubcomponentBuilder implements com.solvarel.chat.details.chat.di.ChatDetailsSubcomponent.Builder {
        private Long chatId;

        @Override
        public com.solvarel.chat.details.chat.di.ChatDetailsSubcomponent.Builder chatId(long chatId) {
            return setChatId(chatId);
        }

        @Override
        public com.solvarel.common.model.Entity getEntity() {
            return build();
        }

        @Override
        public com.solvarel.common.model.Entity buildBase() {
            return build();
        }

        @Override
        public com.solvarel.chat.details.chat.di.ChatDetailsSubcomponent build() {
            // Same rule as the search builder: the chat id must be set before build, or this
            // throws IllegalStateException.
            if (chatId == null) {
                throw new IllegalStateException(Long.class.getCanonicalName() + " must be set");
            }
            return new ChatDetailsComponentBuilder().setChatId(chatId).build();
        }

        public ChatDetailsSubcomponentBuilder setChatId(long chatId) {
            this.chatId = Preconditions.checkNotNull(chatId);
            return this;
        }
    }

    private final class ChannelsListComponentBuilder
            implements com.solvarel.content.channels.di.ChannelsListComponent.Builder {
        public com.solvarel.content.channels.di.ChannelsListComponent build() {
            return new ChannelsListComponentImpl(this);
        }

        @Override
        public com.solvarel.common.model.Entity getEntity() {
            return build();
        }
    }

    private final class AboutComponentImpl implements com.solvarel.about.di.AboutComponent {
        private MembersInjector<AboutLayout> aboutLayoutMembersInjector;
    private MembersInjector<AboutLayout> aboutInjector;

        private AboutComponentImpl(AppComponentImpl.AboutComponentBuilder builder) {
            assert builder != null;
            initialize(builder);
        }

        private void initialize(AppComponentImpl.AboutComponentBuilder builder) {
            // All five dependencies of the about layout come from the root component. This
            // component adds no bindings of its own.
            aboutLayoutMembersInjector = com.solvarel.about.AboutMembersInjector.create(
                    AppComponentImpl.this.analyticsServiceProvider, AppComponentImpl.this.identityRepositoryProvider,
                    AppComponentImpl.this.userAccountRepositoryProvider, AppComponentImpl.this.providersProvider,
                    AppComponentImpl.this.repositoryProvider);
      this.aboutInjector = com.solvarel.about.AboutMembersInjector.create(AppComponentImpl.this.analytics, AppComponentImpl.this.identityRepositoryProvider, AppComponentImpl.this.userAccountRepository, AppComponentImpl.this.providersProvider, AppComponentImpl.this.repositoryProvider);
        }

        @Override
        public void inject(AboutLayout layout) {
            aboutLayoutMembersInjector.injectMembers(layout);
        }

    @Override
    public void injectAboutLayout(AboutLayout aboutLayout) {
      aboutLayoutMembersInjector.injectMembers(aboutLayout);
    }
    }

    private final class AboutComponentBuilder implements com.solvarel.about.di.AboutComponent.Builder {
        public com.solvarel.about.di.AboutComponent build() {
            return new AboutComponentImpl(this);
        }

        @Override
        public com.solvarel.common.model.Entity getEntity() {
            return build();
        }

    @Override
    public BaseComponent buildBase() {
      return build();
    }
    }

    private final class BrowserComponentImpl implements com.solvarel.browser.BrowserComponent {
        private MembersInjector<VeonBrowserFragment> membersInjector;

        private BrowserComponentImpl(BrowserComponentBuilder builder) {
            assert builder != null;
            initialize(builder);
        }

        private void initialize(BrowserComponentBuilder builder) {
            // Analytics is the only dependency. The injector captures the root provider, so every
            // fragment gets whatever that provider returns.
            this.membersInjector = BrowserMembersInjector.create(AppComponentImpl.this.analytics);
        }

        @Override
        public void inject(VeonBrowserFragment veonBrowserFragment) {
            membersInjector.injectMembers(veonBrowserFragment);
        }

    }

    private final class BrowserComponentBuilder implements com.solvarel.browser.BrowserComponent.Builder {

        @Override
        public com.solvarel.common.model.Entity getEntity() {
            return build();
        }

        public com.solvarel.browser.BrowserComponent build() {
            return new BrowserComponentImpl(this);
        }
    }

    /**
     * Each instance of this component has its own DoubleCheck caches. A second component made
     * through the builder gets a separate state, reducer and effects.
     */
    private final class UserProfileComponentImpl implements com.solvarel.userprofile.UserProfileComponent {
        private Provider<com.solvarel.userprofile.mvi.UserProfileRouterImpl> userProfileRouterImpl;
        private Provider<com.solvarel.userprofile.mvi.UserProfileRouter> userProfileRouter;
        private Provider<com.solvarel.userprofile.UserProfileAnalyticsHolder> userProfileAnalyticsHolder;

        private Provider<com.solvarel.userprofile.usecase.FormatMuteDateUseCaseImpl> formatMuteDateUseCaseImpl;
        private Provider<com.solvarel.userprofile.usecase.FormatMuteDateUseCase> formatMuteDateUseCase;
        private Provider<com.solvarel.userprofile.usecase.GetMutableConversationsUseCaseImpl> getMutableConversationsUseCaseImpl;
        private Provider<com.solvarel.userprofile.usecase.GetMutableConversationsUseCase> getMutableConversationsUseCase;
        private Provider<com.solvarel.home.chat.bl.usecases.MuteChatUseCaseImpl> userDetailsUseCaseProvider;
        private Provider<com.solvarel.home.chat.bl.usecases.MuteChatUseCase> userDetailsUseCaseFactoryProvider;
        private Provider<com.solvarel.home.chat.bl.usecases.UnmuteChatUseCaseImpl> chatUseCaseProvider;
        private Provider<com.solvarel.home.chat.bl.usecases.UnmuteChatUseCase> chatUseCaseFactoryProvider;

        private Provider<com.solvarel.userprofile.mvi.UserProfileInteractor> userProfileInteractor;
        private Provider<com.solvarel.userprofile.mvi.UserProfilePresenter> userProfilePresenter;
        private MembersInjector<com.solvarel.userprofile.ui.UserProfileFragment> membersInjector;

        private UserProfileComponentImpl(UserProfileComponentBuilder builder) {
            assert builder != null;
            initialize(builder);
        }

        /**
         * Order matters. Java passes the current field value into each factory, so every provider
         * has to be assigned before any factory that takes it is created.
         */
        private void initialize(UserProfileComponentBuilder builder) {
            userProfileRouterImpl = com.solvarel.userprofile.mvi.UserProfileActivityFactory.create(
                MembersInjectors.noOp(), navigatorHolder, context);

            // DoubleCheck caches the first get() result with thread-safe lazy initialisation. All
            // consumers inside this component then share one state object.
            userProfileRouter = DoubleCheck.provider((Provider) userProfileRouterImpl);
            userProfileAnalyticsHolder = DoubleCheck.provider((Provider) com.solvarel.userprofile.UserProfileFactory.factory());

            formatMuteDateUseCaseImpl = com.solvarel.userprofile.usecase.UserProfileRepositoryFactory.create(context);
            formatMuteDateUseCase = DoubleCheck.provider((Provider) formatMuteDateUseCaseImpl);

            getMutableConversationsUseCaseImpl = com.solvarel.userprofile.usecase.ConversationsFactory.create(context);
            getMutableConversationsUseCase = DoubleCheck.provider((Provider) getMutableConversationsUseCaseImpl);

            // the implementation providers are handed out as their interface types
            userDetailsUseCaseProvider = com.solvarel.home.chat.bl.usecases.MuteChatUseCaseImplFactory.create(context);
            // The raw cast works because of erasure and is not checked at runtime. If the
            // implementation stopped implementing the interface, the failure would only show as a
            // ClassCastException where get() is used. This provider is not memoised, so each get()
            // builds a new use case.
            userDetailsUseCaseFactoryProvider = (Provider) userDetailsUseCaseProvider;

            chatUseCaseProvider = com.solvarel.home.chat.bl.usecases.UnmuteChatUseCaseImplFactory.create(context);
            chatUseCaseFactoryProvider = (Provider) chatUseCaseProvider;

            // The reducer is cached, but it receives the unscoped use-case providers. Any fresh
            // instances it gets come from those providers, not from this cache.
            userProfileInteractor = DoubleCheck.provider(com.solvarel.userprofile.mvi.UserProfileViewModelFactory.create(
                userProfileRouter, userProfileAnalyticsHolder,
                userRepositoryProvider, formatMuteDateUseCase, getMutableConversationsUseCase,
                userDetailsUseCaseFactoryProvider, chatUseCaseFactoryProvider, com.solvarel.di.IoSchedulerFactory.create()));

            // noOp means the effects object gets no field injection after it is constructed. All
            // of its inputs come through the factory.
            userProfilePresenter = DoubleCheck.provider(com.solvarel.userprofile.mvi.UserProfileFragmentFactory.create(
                MembersInjectors.noOp(), userProfileInteractor));
            // Injects the fragment with the single cached effects instance plus the root navigator
            // holder.
            membersInjector = com.solvarel.userprofile.ui.UserProfileMembersInjector.create(userProfilePresenter, navigatorHolder);
        }

        @Override
        public void inject(com.solvarel.userprofile.ui.UserProfileFragment userProfileFragment) {
            membersInjector.injectMembers(userProfileFragment);
        }

    }

    private final class UserProfileComponentBuilder implements com.solvarel.userprofile.UserProfileComponent.Builder {
        @Override
        public com.solvarel.common.model.Entity getEntity() {
            return build();
        }

        public com.solvarel.userprofile.UserProfileComponent build() {
            return new UserProfileComponentImpl(this);
        }
    }

    /**
     * Scoped per component instance. Building a new SyncContacts component resets the preferences
     * wrapper, reader and presenter.
     */
    private final class SyncContactsComponentImpl implements com.solvarel.sharing.synccontacts.SyncContactsComponent {
        private Provider<com.solvarel.sharing.synccontacts.ContactsSyncedState> repositoryProvider;
        private Provider<com.solvarel.sharing.synccontacts.CheckContactsSyncedUsecase> repositoryFactoryProvider;

        private Provider<com.solvarel.sharing.synccontacts.CheckPermissionUsecaseImpl> useCaseProvider;
        private Provider<com.solvarel.sharing.synccontacts.CheckPermissionsUsecase> useCaseFactoryProvider;

        private Provider<com.solvarel.home.chat.bl.usecases.SyncContactsUseCaseImpl> chatUseCaseProvider;
        private Provider<com.solvarel.home.chat.bl.usecases.SyncContactsUseCase> chatUseCaseFactoryProvider;

        private Provider<com.solvarel.sharing.synccontacts.SyncContactsInteractor> presenterProvider;
        private Provider<com.solvarel.sharing.synccontacts.SyncContactsPresenter> presenterFactoryProvider;
        private MembersInjector<SyncContactsView> membersInjector;

        private SyncContactsComponentImpl(SyncContactsComponentBuilder builder) {
            assert builder != null;
            initialize(builder);
        }

        private void initialize(SyncContactsComponentBuilder builder) {
            // Uses a provider from the root component. It must be set there before this component
            // is built.
            repositoryProvider = com.solvarel.sharing.synccontacts.ContactsSyncedStateFactory.create(
                AppComponentImpl.this.reactivePrefs);
            repositoryFactoryProvider = DoubleCheck.provider((Provider) repositoryProvider);

            useCaseProvider = com.solvarel.sharing.synccontacts.ContactsSyncFactory.create(context);
            useCaseFactoryProvider = DoubleCheck.provider((Provider) useCaseProvider);

            chatUseCaseProvider = com.solvarel.home.chat.bl.usecases.SyncContactsUseCaseImplFactory.create(context);
            // The double cast through the raw type is needed because Provider<Impl> is not a
            // subtype of Provider<Interface>. Without memoisation, each get() creates a new chat
            // use case.
            chatUseCaseFactoryProvider = (Provider<com.solvarel.home.chat.bl.usecases.SyncContactsUseCase>) (Provider) chatUseCaseProvider;

            // Every view injected by this component shares this single cached interactor.
            presenterProvider = DoubleCheck.provider(com.solvarel.sharing.synccontacts.SyncContactsUsecaseFactory.create(
                repositoryFactoryProvider, useCaseFactoryProvider,
                chatUseCaseFactoryProvider, com.solvarel.di.ComputationSchedulerFactory.create()));

            // The presenter is cached as well, so repeated inject calls on different views hand
            // out the same presenter.
            presenterFactoryProvider = DoubleCheck.provider(com.solvarel.sharing.synccontacts.SyncContactsPresenterFactory.create(
                MembersInjectors.noOp(), presenterProvider));
            membersInjector = com.solvarel.sharing.synccontacts.SyncContactsViewMembersInjector.create(presenterFactoryProvider);
        }

        @Override
        public void inject(SyncContactsView syncContactsView) {
            membersInjector.injectMembers(syncContactsView);
        }
    }

    /**
     * The interactor is scoped here but the presenter is not. See the presenter provider below.
     */
    private final class SettingsConsentsComponentImpl implements com.solvarel.consents.settings.SettingsConsentsComponent {
        private Provider<com.solvarel.consents.settings.SettingsConsentsRouterImpl> storeProvider;
        private Provider<com.solvarel.consents.settings.SettingsConsentsRouter> settingsConsentsRouter;
        private Provider<com.solvarel.consents.settings.SettingsConsentsAnalyticsHolder> settingsConsentsAnalyticsHolder;

        private Provider<com.solvarel.launch.providers.ConsentsRequiredProvider> settingsRepositoryProvider;
        private Provider<com.solvarel.launch.usecases.UpgradeConsentsUseCase> settingsUseCaseProvider;

        private Provider<com.solvarel.consents.settings.SettingsConsentsInteractor> presenterProvider;
        private Provider<com.solvarel.consents.settings.SettingsConsentsPresenter> presenterFactoryProvider;
        private MembersInjector<SettingsConsentsActivity> membersInjector;

        private SettingsConsentsComponentImpl(SettingsConsentsComponentBuilder builder) {
            assert builder != null;
            initialize(builder);
        }

        private void initialize(SettingsConsentsComponentBuilder builder) {
            storeProvider = com.solvarel.consents.settings.SettingsConsentsAdapterFactory.create(
                MembersInjectors.noOp(), AppComponentImpl.this.navigatorHolder, context);
            settingsConsentsRouter = DoubleCheck.provider((Provider) storeProvider);

            // The defaults have no dependencies and are cached, so one instance serves the whole
            // component.
            settingsConsentsAnalyticsHolder = DoubleCheck.provider((Provider) com.solvarel.consents.settings.SettingsConsentsHelperFactory.create());

            settingsRepositoryProvider = com.solvarel.launch.providers.ProvidersPrefsFactory.createFactory(preferences);
            // Settings repository and use case are unscoped. A new pair is made each time the
            // interactor factory asks for one.
            settingsUseCaseProvider = com.solvarel.launch.usecases.ConsentsFactory.create(
                consents, settingsRepositoryProvider, tokenRepositoryProvider);

            presenterProvider = DoubleCheck.provider(com.solvarel.consents.settings.SettingsConsentsPresenterFactory.create(
                consents, settingsConsentsRouter, settingsConsentsAnalyticsHolder,
                settingsUseCaseProvider, com.solvarel.di.ComputationSchedulerFactory.create()));

            // Not wrapped in DoubleCheck. Each get(), and so each injected activity, receives a
            // new presenter, but all of them share the one cached interactor.
            presenterFactoryProvider = com.solvarel.consents.settings.SettingsConsentsScreenFactory.create(
                MembersInjectors.noOp(), presenterProvider);
            membersInjector = com.solvarel.consents.settings.SettingsConsentsActivityMembersInjector.create(
                presenterFactoryProvider, AppComponentImpl.this.navigatorHolder);
        }

        @Override
        public void inject(SettingsConsentsActivity settingsConsentsActivity) {
            membersInjector.injectMembers(settingsConsentsActivity);
        }

    }

    private final class SettingsConsentsComponentBuilder implements com.solvarel.consents.settings.SettingsConsentsComponent.Builder {

        @Override
        public com.solvarel.common.model.Entity getEntity() {
            return build();
        }

        public com.solvarel.consents.settings.SettingsConsentsComponent build() {
            return new SettingsConsentsComponentImpl(this);
        }
    }

    /**
     * Navigators, sources and presenter are cached per component instance. The interactor provider
     * is not cached.
     */
    private final class SearchComponentImpl implements com.solvarel.search.di.SearchComponent {

        private Provider<com.solvarel.search.bl.SearchContactRouterImpl> repositoryProvider;
        private Provider<com.solvarel.search.bl.SearchContactRouter> repositoryFactoryProvider;

        private Provider<com.solvarel.repositories.SearchRepository> searchRepositoryProvider;
        private Provider<com.solvarel.search.injectors.ContactsSearchProvider> searchAdapterProvider;
        private Provider<com.solvarel.search.injectors.ChatSearchProvider> searchAdapterFactoryProvider;

        private Provider<com.solvarel.voip.notify.NotificationHelper> voipProvider;
        private Provider<com.solvarel.voip.notify.VoipRouter> voipFactoryProvider;

        private Provider<com.solvarel.home.chat.bl.ChatSummaryRouterImpl> chatProvider;
        private Provider<com.solvarel.home.chat.bl.ChatSummaryRouter> chatFactoryProvider;

        private Provider<com.solvarel.search.bl.SearchContactInteractor> searchUseCaseProvider;
        private Provider<com.solvarel.search.bl.SearchContactPresenter> searchPresenterProvider;
        private MembersInjector<com.solvarel.search.SearchFragment> searchMembersInjector;
        private MembersInjector<com.solvarel.search.adapter.injectors.ConnectedContactLayout> connectedContactLayoutMembersInjector;

        private SearchComponentImpl(SearchComponentBuilder builder) {
            assert builder != null;
            initialize(builder);
        }

        private void initialize(SearchComponentBuilder builder) {
            repositoryProvider = com.solvarel.search.bl.SearchHelperFactory.create(MembersInjectors.noOp(), navigatorHolder, context);
            repositoryFactoryProvider = DoubleCheck.provider((Provider) repositoryProvider);

            // The root repository provider is shared as is. Both search sources get the same
            // provider, and so whatever scoping the root gives it.
            searchRepositoryProvider = searchRepository;
            // Contacts and chats sources are separate cached instances built from the same
            // repository provider.
            searchAdapterProvider = DoubleCheck.provider(com.solvarel.search.injectors.SearchResultFactory.create(
                MembersInjectors.noOp(), searchRepositoryProvider));
            searchAdapterFactoryProvider = DoubleCheck.provider(com.solvarel.search.injectors.SearchInjectorFactory.create(
                MembersInjectors.noOp(), searchRepositoryProvider));

            voipProvider = com.solvarel.voip.notify.NotificationHelperFactory.create(MembersInjectors.noOp(), navigatorHolder, context);
            voipFactoryProvider = DoubleCheck.provider((Provider) voipProvider);

            chatProvider = com.solvarel.home.chat.bl.ChatDetailsPresenterInjectorFactory.create(MembersInjectors.noOp(), navigatorHolder, context);
            chatFactoryProvider = DoubleCheck.provider((Provider) chatProvider);

            // Scheduler factory comes first in this argument list, unlike the other interactors in
            // this class. Keep the order when editing, since the factory's parameters are
            // positional.
            searchUseCaseProvider = com.solvarel.search.bl.SearchPresenterFactory.create(com.solvarel.di.ComputationSchedulerFactory.create(),
                repositoryFactoryProvider, searchAdapterProvider,
                searchAdapterFactoryProvider, userRepositoryProvider, contentProvider,
                voipFactoryProvider, chatFactoryProvider, analytics);
            // The presenter is cached, so every SearchView injected by this component shares one
            // presenter.
            searchPresenterProvider = DoubleCheck.provider(com.solvarel.search.bl.SearchManagerFactory.create(
                MembersInjectors.noOp(), context, searchUseCaseProvider));
            searchMembersInjector = com.solvarel.search.SearchMembersInjector.create(navigatorHolder, searchPresenterProvider);
            // Contact rows are injected separately from the search view, with only the one
            // dependency passed here.
            connectedContactLayoutMembersInjector = com.solvarel.search.adapter.injectors.AdapterMembersInjector.create(contactActionsVisibility);
        }

        @Override
        public void inject(com.solvarel.search.SearchFragment searchView) {
            searchMembersInjector.injectMembers(searchView);
        }

        @Override
        public void inject(com.solvarel.search.adapter.injectors.ConnectedContactLayout connectedContactLayout) {
            connectedContactLayoutMembersInjector.injectMembers(connectedContactLayout);
        }
    }

  /**
   * This builder needs no inputs. getEntity builds a new component on every call, and nothing is
   * cached.
   */
  private final class AllCollectionsBuilder implements com.solvarel.content.collections.allcollections.di.AllCollectionsSubcomponent.Builder {
    @Override
    public Entity getEntity() {
      return build();
    }

    public com.solvarel.content.collections.allcollections.di.AllCollectionsSubcomponent build() {
      return new AllCollectionsComponentImpl(this);
    }

    @Override
    public Entity buildBase() {
      return build();
    }
  }

  private final class ConfirmNumberBuilder implements ConfirmNumberComponent.Builder {
    @Override
    public Entity getEntity() {
      return build();
    }

    public ConfirmNumberComponent build() {
      return new ConfirmNumberComponentImpl(this);
    }

    @Override
    public Entity buildBase() {
      return build();
    }
  }

  private final class ChatDetailsSupportComponentBuilder
      implements com.solvarel.chat.details.support.di.ChatWithSupportComponent.Builder {
    private ChatInfo chatInfo;

    @Override
    public com.solvarel.chat.details.support.di.ChatWithSupportComponent.Builder chatInfo(ChatInfo info) {
      return setChatInfo(info);
    }

    @Override
    public Entity getEntity() {
      return build();
    }

    @Override
    public com.solvarel.chat.details.support.di.ChatWithSupportComponent build() {
      // A chat info is required. build() fails fast instead of creating a component without one.
      // Passing null to the setter fails earlier, with a NullPointerException.
      if (chatInfo == null) {
        throw new IllegalStateException(ChatInfo.class.getCanonicalName() + " must be set");
      }
      return new SupportChatComponentImpl(this);
    }

    public ChatDetailsSupportComponentBuilder setChatInfo(ChatInfo info) {
      // Preconditions.checkNotNull throws NullPointerException on null, so a null ChatInfo never
      // gets stored.
      chatInfo = Preconditions.checkNotNull(info);
      return this;
    }

    @Override
    public Entity buildBase() {
      return build();
    }
  }

  private final class ChatDetailsSearchComponentBuilder implements com.solvarel.chat.details.search.di.ChatSearchComponent.Builder {
    /**
     * The id is boxed so that null means "not set". Because of this, build() can tell a missing id
     * apart from a real id of 0.
     */
    private Long chatId;

    private String query;

    @Override
    public com.solvarel.chat.details.search.di.ChatSearchComponent.Builder chatId(long id) {
      return setChatId(id);
    }

    @Override
    public com.solvarel.chat.details.search.di.ChatSearchComponent.Builder query(String text) {
      return setQuery(text);
    }

    /**
     * Building here means getEntity throws IllegalStateException in the same cases as build().
     */
    @Override
    public Entity getEntity() {
      return build();
    }

    @Override
    public Entity buildBase() {
      return build();
    }

    @Override
    public com.solvarel.chat.details.search.di.ChatSearchComponent build() {
      // The checks run in order, so with both values missing only the chat id is reported. The
      // message names the type (java.lang.Long) rather than the field.
      if (chatId == null) {
        throw new IllegalStateException(Long.class.getCanonicalName() + " must be set");
      }
      if (query == null) {
        throw new IllegalStateException(String.class.getCanonicalName() + " must be set");
      }
      return new ChatSearchComponentBuilder().setChatId(chatId).setQuery(query).build();
    }

    public ChatDetailsSearchComponentBuilder setChatId(long id) {
      chatId = Preconditions.checkNotNull(Long.valueOf(id));
      return this;
    }

    public ChatDetailsSearchComponentBuilder setQuery(String text) {
      query = Preconditions.checkNotNull(text);
      return this;
    }
  }

  private final class ChatDetailsBuilder implements com.solvarel.chat.details.chat.di.ChatDetailsSubcomponent.Builder {
    private Long chatId;

    @Override
    public com.solvarel.chat.details.chat.di.ChatDetailsSubcomponent.Builder chatId(long id) {
      return setChatId(id);
    }

    @Override
    public Entity getEntity() {
      return build();
    }

    @Override
    public com.solvarel.chat.details.chat.di.ChatDetailsSubcomponent build() {
      if (chatId == null) {
        throw new IllegalStateException(Long.class.getCanonicalName() + " must be set");
      }
      return new ChatDetailsComponentBuilder().setChatId(chatId).build();
    }

    public ChatDetailsBuilder setChatId(long id) {
      chatId = Preconditions.checkNotNull(Long.valueOf(id));
      return this;
    }

        /**
         * Each call to buildBase() or build() makes a new component with its own cached instances.
         * Two calls never share state.
         */
        @Override
        public Entity buildBase() {
            return build();
        }
  }

  private final class OrdersHistorySubcomponent implements OrdersHistoryComponent {
    private Provider<OrderResponseToOrderReceiptMapper> orderRepository;

    private Provider<OrdersHistoryRouterImpl> ordersHistoryViewModel;

    private Provider<ItemDateHelper> itemDateHelper;

    private Provider<WrapInOrderHistoryItemUseCase> ordersHistoryMapper;

    private Provider<GetOrdersHistoryUseCase> ordersHistoryController;

    private Provider<OrdersHistoryRouter> ordersHistoryPresenterProvider;

    private Provider<OrdersHistoryInteractor> ordersHistoryInteractor;

    private Provider<OrdersHistoryPresenter> ordersHistoryFactory;

    private MembersInjector<OrdersHistoryActivity> ordersHistoryInjector;

    private OrdersHistorySubcomponent(OrderHistoryComponentBuilder builder) {
      // The assert only runs when assertions are enabled, which is off by default. With assertions
      // off, a null builder passes here, and initialize never reads the builder.
      assert builder != null;
      initialize(builder);
    }

    /**
     * Each provider must be assigned before a later factory takes it. The factories receive the
     * field's value at create time, so reordering these steps would hand a null provider to the
     * next factory.
     */
    private void initialize(final OrderHistoryComponentBuilder builder) {

      // This mapper provider belongs to the history subcomponent. The receipt subcomponent creates
      // its own from the same factories.
      this.orderRepository =
          OrderPresenterFactory.create(OrderReceiptFormatterFactory.factory(), cardNumberTruncator);

      this.itemDateHelper = OrderHistoryStoreFactory.create(context);

      this.ordersHistoryMapper = OrderHistoryCoordinatorFactory.create(itemDateHelper);

      this.ordersHistoryController =
          OrderHistoryFactory.create(
              orderApi, orderRepository, OrdersHistoryFactory.create(), ordersHistoryMapper);

      // The no-op members injector means the router gets nothing injected after construction. All
      // of its inputs come from the constructor arguments.
      this.ordersHistoryViewModel =
          OrderHistoryInjectorFactory.create(
              MembersInjectors.<OrdersHistoryRouterImpl>noOp(),
              AppComponentImpl.this.navigatorHolder,
              context);

      // DoubleCheck caches the first instance it makes, so every router request from this
      // subcomponent gets that same instance. Each new subcomponent gets its own. The raw cast is
      // needed because Java generics don't let a Provider of the impl type be used as a Provider
      // of the interface.
      this.ordersHistoryPresenterProvider = DoubleCheck.provider((Provider) ordersHistoryViewModel);

      this.ordersHistoryInteractor =
          OrderHistoryListFactory.create(
              ordersHistoryController,
              ordersHistoryPresenterProvider,
              OrdersHistoryListFactory.factory(),
              ComputationSchedulerFactory.create());

      // As with the router, the presenter gets no field injection. It is given only the
      // interactor.
      this.ordersHistoryFactory =
          OrderHistoryMembersFactory.create(
              MembersInjectors.<OrdersHistoryPresenter>noOp(), ordersHistoryInteractor);

      // The activity injector gets the presenter and navigator holder through providers. They are
      // requested when injectMembers runs, not here.
      this.ordersHistoryInjector =
          OrdersHistoryActivityInjector.create(
              ordersHistoryFactory, AppComponentImpl.this.navigatorHolder);
    }

    @Override
    public void injectActivity(OrdersHistoryActivity activity) {
      // Every activity injected through this subcomponent shares the cached router but requests
      // its own presenter.
      ordersHistoryInjector.injectMembers(activity);
    }
  }

  private final class OrderReceiptBuilder implements OrderReceiptComponent.Builder {
    @Override
    public Entity getEntity() {
      return buildOrderReceipt();
    }

    public OrderReceiptComponent build() {
      return new OrderReceiptSubcomponent(this);
    }
  }

  private final class OrderReceiptSubcomponent implements OrderReceiptComponent {
    private Provider<OrderResponseToOrderReceiptMapper> orderRepositoryProvider;

    private Provider<OrderReceiptInteractor> receiptInteractor;

    private Provider<GetOrderReceiptUseCase> receiptRepository;

    private Provider<OrderReceiptRouter> receiptViewModel;

    private Provider<OrderReceiptHelper> receiptMembers;

    private Provider<OrderReceiptPresenter> receiptFactory;

    private MembersInjector<OrderReceiptActivity> receiptInjector;

    private OrderReceiptSubcomponent(OrderReceiptBuilder builder) {
      // The assert only runs when assertions are enabled, which is off by default. With assertions
      // off, a null builder passes here, and initialize never reads the builder.
      assert builder != null;
      initialize(builder);
    }

    private void initialize(final OrderReceiptBuilder builder) {

      // This is separate from the history subcomponent's mapper provider, even though both use the
      // same formatter and card truncator inputs.
      this.orderRepositoryProvider =
          OrderPresenterFactory.create(OrderReceiptFormatterFactory.factory(), cardNumberTruncator);

      this.receiptRepository =
          OrderReceiptInteractorFactory.create(orderApi, orderRepositoryProvider);

      // No members are injected after construction. The helper is built only from the navigator
      // holder and context.
      this.receiptMembers =
          OrderReceiptHelperFactory.create(
              MembersInjectors.<OrderReceiptHelper>noOp(),
              AppComponentImpl.this.navigatorHolder,
              context);

      // The same provider also serves as the router.
      this.receiptViewModel = (Provider) receiptMembers;

      // The router here is the unwrapped receipt-helper provider, not one wrapped in DoubleCheck.
      // Whether repeated requests share an instance depends only on that factory.
      this.receiptInteractor =
          OrderReceiptPresenterFactory.create(
              receiptRepository, receiptViewModel, ComputationSchedulerFactory.create());

      this.receiptFactory =
          OrderReceiptViewFactory.create(
              MembersInjectors.<OrderReceiptPresenter>noOp(), receiptInteractor);

      this.receiptInjector =
          OrderReceiptActivityMembersInjector.create(
              receiptFactory, AppComponentImpl.this.navigatorHolder);
    }

    @Override
    public void injectActivity(OrderReceiptActivity activity) {
      receiptInjector.injectMembers(activity);
    }
  }

  /**
   * Onboarding subgraph. It owns one OnboardingApi and one OnboardingFlow. Each child component
   * also takes providers from the root, and a child's scoped objects live exactly as long as that
   * child instance.
   */
  private final class OnboardingComponent implements OnboardingComponentV2 {
    private final class CreateAccountComponentBuilder implements CreateAccountComponent.Builder {
      /**
       * getEntity and build are equivalent. Each call makes a new component with fresh scoped
       * providers, and the same holds for every builder in this class.
       */
      @Override
      public Entity getEntity() {
        return this.build();
      }

      @Override
      public CreateAccountComponent build() {
        return new CreateAccountComponentImpl(this);
      }
    }

    private final class DiscoveryComponentBuilder implements DiscoveryComponent.Builder {
      private DiscoveryProvidesModule module;

      @Override
      public Entity getEntity() {
        return this.build();
      }

      @Override
      public DiscoveryComponent build() {
        // Same default-module rule as the onboarding builder. No setter exists, so each build gets
        // a new DiscoveryProvidesModule.
        if (module == null) {
          this.module = new DiscoveryProvidesModule();
        }
        return new DiscoveryComponentImpl(this);
      }
    }

    private final class Email2faCodeComponentBuilder implements RecoverAccountPromptComponent.Builder {
      @Override
      public Entity getEntity() {
        return this.build();
      }

      @Override
      public RecoverAccountPromptComponent build() {
        return new Email2faCodeComponentImpl(this);
      }
    }

    private final class RecoverNoAccessComponentBuilder implements NoAccessComponent.NoAccessComponentBuilder {
      @Override
      public Entity getEntity() {
        return this.build();
      }

      @Override
      public NoAccessComponent build() {
        return new RecoverNoAccessComponentImpl(this);
      }
    }

    private final class Email2faSetupComponentBuilder implements RecoverNoEmailAccountComponent.Builder {
      @Override
      public Entity getEntity() {
        return this.build();
      }

      @Override
      public RecoverNoEmailAccountComponent build() {
        return new Email2faSetupComponentImpl(this);
      }
    }

    private final class VerificationComponentBuilder implements SMSVerificationComponent.Builder {
      @Override
      public Entity getEntity() {
        return this.build();
      }

      @Override
      public SMSVerificationComponent build() {
        return new VerificationComponentImpl(this);
      }
    }

    private final class Email2faComponentBuilder implements Email2faVerificationComponent.Builder {
      @Override
      public Entity getEntity() {
        return this.build();
      }

      @Override
      public Email2faVerificationComponent build() {
        return new Email2faVerificationComponentImpl(this);
      }
    }

    private final class ValuePropComponentBuilder implements ValuePropositionComponent.Builder {
      @Override
      public Entity getEntity() {
        return this.build();
      }

      @Override
      public ValuePropositionComponent build() {
        return new ValuePropComponentImpl(this);
      }
    }

    private final class CreateAccountComponentImpl implements CreateAccountComponent {
      private Provider<CreateAccountRouterImpl> createAccountRouterImplProvider;

      private Provider<CreateAccountRouter> createAccountRouterProvider;

      private Provider<TimeZoneRepository> timeZoneRepositoryProvider;

      private Provider<CreateAccountUseCase> createAccountUseCaseProvider;

      private Provider<UploaderImpl> uploaderImplProvider;

      private Provider<Uploader> uploaderProvider;

      private Provider<CreateAccountInteractorImpl> createAccountInteractorImplProvider;

      private Provider<CreateAccountInteractor> createAccountInteractorProvider;

      private Provider<CreateAccountPresenter> createAccountPresenterProvider;

      private MembersInjector<CreateAccountFragment> createAccountFragmentMembersInjector;

      private CreateAccountComponentImpl(CreateAccountComponentBuilder builder) {
        assert builder != null;
        initialize(builder);
      }

      /**
       * Order matters here. Each factory captures provider references at create time, so every
       * dependency is assigned before the provider that takes it. The raw Provider casts narrow an
       * implementation provider to its interface type, and they are unchecked, hence the
       * suppression.
       */
      @SuppressWarnings("unchecked")
      private void initialize(final CreateAccountComponentBuilder builder) {

        // The implementation factory is left unscoped, and the DoubleCheck below wraps it, so the
        // interactor sees one router per component. noOp means the constructed router gets no
        // field injection.
        this.createAccountRouterImplProvider =
            CreateAccountHelperFactory.create(MembersInjectors.noOp(), AppComponentImpl.this.navigatorHolder, contextProvider);

        this.createAccountRouterProvider =
            DoubleCheck.provider((Provider) createAccountRouterImplProvider);

        // Unscoped, so each get() yields a new repository. Only the use case factory above
        // receives it.
        this.timeZoneRepositoryProvider = (Provider) TimeZoneRepositoryImpl_Factory.create();

        // Reads onboardingApiProvider and onboardingManagerProvider from the enclosing
        // OnboardingComponent. Account creation therefore uses that component's single
        // OnboardingFlow.
        this.createAccountUseCaseProvider =
            CreateAccountUseCaseFactory.create(onboardingApiProvider, identityRepositoryProvider, tokenRepositoryProvider, timeZoneRepositoryProvider, onboardingManagerProvider, AppComponentImpl.this.updateUserUseCase);

        this.uploaderImplProvider =
            UploadNotifierFactory.create(contextProvider, uploadRepositoryProvider, uploadRepositoryHolderProvider);

        // This is the same unscoped factory under its interface type, so every get() builds a new
        // UploaderImpl.
        this.uploaderProvider = (Provider) uploaderImplProvider;

        this.createAccountInteractorImplProvider =
            CreateAccountPresenterFactory.create(createAccountRouterProvider, identityRepositoryProvider, createAccountUseCaseProvider, com.solvarel.onboarding.createaccount.usecases.NameValidatorFactory.create(), analyticsServiceProvider, uploaderProvider, AppComponentImpl.this.uploadRepositoryProvider, firstTimeLaunchRepository, com.solvarel.di.ComputationSchedulerFactory.create());

        this.createAccountInteractorProvider =
            DoubleCheck.provider((Provider) createAccountInteractorImplProvider);

        // The presenter is unscoped while the interactor is scoped. Injecting two
        // CreateAccountFragment instances through one component gives two presenters that share
        // one interactor.
        this.createAccountPresenterProvider =
            CreateAccountViewModelFactory.create(MembersInjectors.noOp(), createAccountInteractorProvider);

        this.createAccountFragmentMembersInjector =
            CreateAccountFragmentMembersInjector.create(createAccountPresenterProvider, AppComponentImpl.this.navigatorHolder);
      }

      @Override
      public void inject(CreateAccountFragment createAccountFragment) {
        createAccountFragmentMembersInjector.injectMembers(createAccountFragment);
      }
    }

    private final class DiscoveryComponentImpl implements DiscoveryComponent {
      private Provider<LocalizedStringProvider> localizedStringProviderImplProvider;

      private Provider<com.solvarel.localization.MarketRegionLocalizedNameRepository> localizedStringProvider;

      private Provider<MsisdnValidatorImpl> msisdnValidatorImplProvider;

      private Provider<MsisdnValidator> msisdnValidatorProvider;

      private Provider<MarketRegionLocalizedNameRepository>
          marketRegionLocalizedNameRepositoryProvider;

      private Provider<CountryDetectionService> countryDetectionServiceProvider;

      private Provider<DefineMarketRegionUseCaseImpl> defineMarketRegionUseCaseImplProvider;

      private Provider<DefineMarketRegionUseCase> defineMarketRegionUseCaseProvider;

      private Provider<DiscoveryApi> discoveryApiProvider;

      private Provider<DiscoveryRefreshEndpointsUseCase> discoveryRepositoryProvider;

      private Provider<DiscoveryRouter.DiscoveryRouterImpl> discoveryListenerImplProvider;

      private Provider<DiscoveryRouter> discoveryListenerProvider;

      private Provider<DiscoveryInteractor> discoveryInteractorImplProvider;

      private Provider<DiscoveryPresenter> discoveryPresenterProvider;

      private MembersInjector<DiscoveryFragment> discoveryFragmentMembersInjector;

      private DiscoveryComponentImpl(DiscoveryComponentBuilder builder) {
        assert builder != null;
        initialize(builder);
      }

      /**
       * Order matters: localizedStringProvider must exist before the market-region repository and
       * the interactor capture it. Likewise, countryDetectionServiceProvider must exist before the
       * use case captures it.
       */
      @SuppressWarnings("unchecked")
      private void initialize(final DiscoveryComponentBuilder builder) {

        this.localizedStringProviderImplProvider =
            LocalizedStringProvider_Factory.create(contextProvider);

        // Scoped per DiscoveryComponent. The market-region repository and the interactor share
        // this one string provider.
        this.localizedStringProvider =
            DoubleCheck.provider((Provider) localizedStringProviderImplProvider);

        this.msisdnValidatorImplProvider =
            MsisdnValidatorFactory.create(buildProvider);

        this.msisdnValidatorProvider = DoubleCheck.provider((Provider) msisdnValidatorImplProvider);

        this.marketRegionLocalizedNameRepositoryProvider =
            MarketRegionLocalizedNameRepository_Factory.create(localizedStringProvider, buildProvider);

        this.countryDetectionServiceProvider =
            CountryDetectionServiceFactory.create(InMemoryCountryRepository_Factory.create(marketRegionLocalizedNameRepositoryProvider, buildProvider));

        this.defineMarketRegionUseCaseImplProvider =
            CountryDetectorFactory.create(countryDetectionServiceProvider, contextProvider);

        this.defineMarketRegionUseCaseProvider =
            DoubleCheck.provider((Provider) defineMarketRegionUseCaseImplProvider);

        // DoubleCheck keeps one DiscoveryApi per DiscoveryComponentImpl. It is built from
        // discoveryRetrofitProvider, not retrofitProvider, which the onboarding API uses.
        this.discoveryApiProvider =
            DoubleCheck.provider(
                com.solvarel.onboarding.discovery.DiscoveryApiFactory.create(
                    builder.module, discoveryRetrofitProvider));

        // Unscoped, so each get() builds a new repository. Only the scoped interactor below
        // receives this provider, so in effect each interactor holds one repository.
        this.discoveryRepositoryProvider =
            DiscoveryRepositoryFactory.create(
                discoveryApiProvider,
                AppComponentImpl.this.identityRepositoryProvider,
                AppComponentImpl.this.endpointStoreProvider,
                com.solvarel.di.ComputationSchedulerFactory.create());

        this.discoveryListenerImplProvider =
            DiscoveryListenerFactory.create(MembersInjectors.noOp(), AppComponentImpl.this.navigatorHolder);

        this.discoveryListenerProvider = DoubleCheck.provider((Provider) discoveryListenerImplProvider);

        // Both the interactor and the presenter below are scoped. Every DiscoveryFragment injected
        // through one component gets the same presenter and interactor; a new DiscoveryComponent
        // produces new ones.
        this.discoveryInteractorImplProvider =
            DoubleCheck.provider(
                DiscoveryScreenFactory.create(discoveryPresenterHelperProvider, localizedStringProvider, AppComponentImpl.this.identityRepositoryProvider, msisdnValidatorProvider, defineMarketRegionUseCaseProvider, discoveryRepositoryProvider, discoveryListenerProvider, com.solvarel.di.ComputationSchedulerFactory.create(), analyticsServiceProvider));

        this.discoveryPresenterProvider =
            DoubleCheck.provider(
                DiscoveryRouterFactory.create(
                    MembersInjectors.noOp(), discoveryInteractorImplProvider));

        this.discoveryFragmentMembersInjector =
            DiscoveryMembersInjector.create(
                discoveryPresenterProvider, AppComponentImpl.this.navigatorHolder);
      }

      @Override
      public void inject(DiscoveryFragment discoveryFragment) {
        discoveryFragmentMembersInjector.injectMembers(discoveryFragment);
      }
    }

    private final class Email2faCodeComponentImpl implements RecoverAccountPromptComponent {
      private MembersInjector<Email2faActivity> email2faActivityMembersInjector;

      private Email2faCodeComponentImpl(Email2faCodeComponentBuilder builder) {
        assert builder != null;
        initialize(builder);
      }

      @SuppressWarnings("unchecked")
      private void initialize(final Email2faCodeComponentBuilder builder) {

        // Only the analytics provider is handed over, so the activity receives no other
        // dependencies from this component.
        this.email2faActivityMembersInjector =
            Email2faFlowMembersInjector.create(analyticsServiceProvider);
      }

      @Override
      public void inject(Email2faActivity email2faActivity) {
        email2faActivityMembersInjector.injectMembers(email2faActivity);
      }
    }

    private final class RecoverNoAccessComponentImpl implements NoAccessComponent {
      private Provider<LocalLogoutUseCaseImpl> localLogoutUseCaseImplProvider;

      private Provider<LocalLogoutUseCase> localLogoutUseCaseProvider;

      private Provider<NoAccessToAccountInteractor> noAccessToAccountInteractorProvider;

      private Provider<NoAccessToAccountPresenter> noAccessToAccountPresenterProvider;

      private MembersInjector<NoAccessToAccountFragment> noAccessToAccountFragmentMembersInjector;

      private RecoverNoAccessComponentImpl(RecoverNoAccessComponentBuilder builder) {
        assert builder != null;
        initialize(builder);
      }

      /**
       * The logout use case, interactor and presenter are all scoped. One NoAccess component
       * therefore holds one chain of them, shared by every fragment it injects.
       */
      @SuppressWarnings("unchecked")
      private void initialize(final RecoverNoAccessComponentBuilder builder) {

        this.localLogoutUseCaseImplProvider =
            LocalLogoutFactory.create(
                contextProvider, preferencesProvider, consentsManagerProvider);

        this.localLogoutUseCaseProvider =
            DoubleCheck.provider((Provider) localLogoutUseCaseImplProvider);

        this.noAccessToAccountInteractorProvider =
            DoubleCheck.provider(
                NoAccessPresenterFactory.create(
                    localLogoutUseCaseProvider, com.solvarel.di.ComputationSchedulerFactory.create()));

        this.noAccessToAccountPresenterProvider =
            DoubleCheck.provider(
                NoAccessFragmentFactory.create(
                    MembersInjectors.noOp(), noAccessToAccountInteractorProvider));

        this.noAccessToAccountFragmentMembersInjector =
            NoAccessFragmentInjector.create(
                analyticsServiceProvider, noAccessToAccountPresenterProvider);
      }

      @Override
      public void inject(NoAccessToAccountFragment noAccessToAccountFragment) {
        noAccessToAccountFragmentMembersInjector.injectMembers(noAccessToAccountFragment);
      }
    }

    private final class Email2faSetupComponentImpl implements RecoverNoEmailAccountComponent {
      private MembersInjector<Email2faTracker> email2faTrackerMembersInjector;

      private Email2faSetupComponentImpl(Email2faSetupComponentBuilder builder) {
        assert builder != null;
        initialize(builder);
      }

      @SuppressWarnings("unchecked")
      private void initialize(final Email2faSetupComponentBuilder builder) {

        this.email2faTrackerMembersInjector =
            Email2faTrackerMembersInjector.create(analyticsServiceProvider);
      }

      @Override
      public void inject(Email2faTracker email2faTracker) {
        email2faTrackerMembersInjector.injectMembers(email2faTracker);
      }
    }

    private final class VerificationComponentImpl implements SMSVerificationComponent {
      private Provider<PostSendSmsUseCaseImpl> postSendSmsUseCaseImplProvider;

      private Provider<PostSendSmsUseCase> postSendSmsUseCaseProvider;

      private Provider<PostProveSmsUseCaseImpl> postProveSmsUseCaseImplProvider;

      private Provider<PostProveSmsUseCase> postProveSmsUseCaseProvider;

      private Provider<SMSVerificationViewModel.Impl> smsVerificationRouterImplProvider;

      private Provider<SMSVerificationViewModel> smsVerificationRouterProvider;

      private Provider<SessionTimer> msisdnCheckSchedulerProvider;

      private Provider<SMSVerificationInteractor> sMSVerificationInteractorProvider;

      private Provider<SMSVerificationPresenter> sMSVerificationPresenterProvider;

      private MembersInjector<SmsVerificationFragment> smsVerificationFragmentMembersInjector;

      private VerificationComponentImpl(VerificationComponentBuilder builder) {
        assert builder != null;
        initialize(builder);
      }

      @SuppressWarnings("unchecked")
      private void initialize(final VerificationComponentBuilder builder) {

        // The send and prove use cases are each wrapped below with DoubleCheck. One
        // SMSVerificationComponent keeps one of each, and both read the same
        // verificationInfoProvider.
        this.postSendSmsUseCaseImplProvider =
            SmsVerificationFactory.create(
                onboardingApiProvider,
                parserProviderProvider,
                identityRepositoryProvider,
                verificationInfoProvider,
                com.solvarel.di.ComputationSchedulerFactory.create());

        this.postSendSmsUseCaseProvider =
            DoubleCheck.provider((Provider) postSendSmsUseCaseImplProvider);

        this.postProveSmsUseCaseImplProvider =
            VerificationPresenterFactory.create(
                onboardingApiProvider, verificationInfoProvider, com.solvarel.di.ComputationSchedulerFactory.create(), parserProviderProvider);

        this.postProveSmsUseCaseProvider =
            DoubleCheck.provider((Provider) postProveSmsUseCaseImplProvider);

        this.smsVerificationRouterImplProvider =
            ContextAwareViewModelFactory.create(
                MembersInjectors.noOp(),
                AppComponentImpl.this.navigatorHolder,
                contextProvider);

        this.smsVerificationRouterProvider =
            DoubleCheck.provider((Provider) smsVerificationRouterImplProvider);

        // Unscoped: a new scheduler per get(). Only the scoped interactor receives it, so there is
        // one scheduler per interactor. The email verification component builds its own scheduler
        // separately.
        this.msisdnCheckSchedulerProvider =
            MsisdnCheckSchedulerFactory.create(com.solvarel.di.ComputationSchedulerFactory.create());

        // Takes onboardingManagerProvider from the enclosing component, so SMS verification shares
        // the OnboardingFlow used by the create-account and email steps.
        this.sMSVerificationInteractorProvider =
            DoubleCheck.provider(
                ProveSmsPresenterFactory.create(
                    AppComponentImpl.this.identityRepositoryProvider,
                    postSendSmsUseCaseProvider,
                    postProveSmsUseCaseProvider,
                    smsVerificationRouterProvider,
                    AppComponentImpl.this.tokenRepositoryProvider,
                    onboardingManagerProvider,
                    com.solvarel.di.ComputationSchedulerFactory.create(),
                    analyticsServiceProvider,
                    firstTimeLaunchRepository,
                    msisdnCheckSchedulerProvider));

        this.sMSVerificationPresenterProvider =
            DoubleCheck.provider(
                MembersInjectedPresenterFactory.create(
                    MembersInjectors.noOp(), sMSVerificationInteractorProvider));

        this.smsVerificationFragmentMembersInjector =
            VerificationFragmentMembersInjector.create(
                sMSVerificationPresenterProvider, AppComponentImpl.this.navigatorHolder);
      }

      @Override
      public void inject(SmsVerificationFragment smsVerificationFragment) {
        smsVerificationFragmentMembersInjector.injectMembers(smsVerificationFragment);
      }
    }

    private final class Email2faVerificationComponentImpl implements Email2faVerificationComponent {
      private Provider<Email2faVerificationRouterImpl> email2faVerificationRouterImplProvider;

      private Provider<Email2faVerificationRouter> email2faVerificationRouterProvider;

      private Provider<RequestEmailOneTimePasswordUseCase> email2faVerificationRepositoryImplProvider;

      private Provider<Email2faPresenter> email2faVerificationUseCaseImplProvider;

      private Provider<SessionTimer> msisdnCheckSchedulerProvider;

      private Provider<Email2faVerificationInteractor>
          email2faVerificationInteractorImplProvider;

      private Provider<Email2faVerificationPresenter> email2faVerificationPresenterProvider;

      private MembersInjector<Email2faFragment> email2faFragmentMembersInjector;

      private Email2faVerificationComponentImpl(Email2faComponentBuilder builder) {
        assert builder != null;
        initialize(builder);
      }

      @SuppressWarnings("unchecked")
      private void initialize(final Email2faComponentBuilder builder) {

        this.email2faVerificationRouterImplProvider =
            Email2faControllerFactory.create(
                MembersInjectors.noOp(), AppComponentImpl.this.navigatorHolder, contextProvider);

        this.email2faVerificationRouterProvider =
            DoubleCheck.provider((Provider) email2faVerificationRouterImplProvider);

        // The repository and use case providers are passed on without DoubleCheck. They are
        // fetched only by the scoped interactor below, so one interactor keeps one of each.
        this.email2faVerificationRepositoryImplProvider =
            Email2faInteractorFactory.create(
                onboardingApiProvider, onboardingManagerProvider, parserProviderProvider);

        this.email2faVerificationUseCaseImplProvider =
            com.solvarel.onboarding.email2fa.verification.Email2faPresenterFactory.create(onboardingApiProvider, onboardingManagerProvider, tokenRepositoryProvider, identityRepositoryProvider, parserProviderProvider, AppComponentImpl.this.updateUserUseCase);

        this.msisdnCheckSchedulerProvider =
            MsisdnCheckSchedulerFactory.create(com.solvarel.di.ComputationSchedulerFactory.create());

        // Scoped together with the presenter. Re-injecting Email2faFragment through the same
        // component reuses both.
        this.email2faVerificationInteractorImplProvider =
            DoubleCheck.provider(
                Email2faPresenterFactory.create(
                    email2faVerificationRouterProvider,
                    email2faVerificationRepositoryImplProvider,
                    email2faVerificationUseCaseImplProvider,
                    com.solvarel.di.ComputationSchedulerFactory.create(),
                    analyticsServiceProvider,
                    firstTimeLaunchRepository,
                    msisdnCheckSchedulerProvider));

        this.email2faVerificationPresenterProvider =
            DoubleCheck.provider(
                Email2faViewFactory.create(
                    MembersInjectors.noOp(), email2faVerificationInteractorImplProvider));

        this.email2faFragmentMembersInjector =
            Email2faMembersInjector.create(
                email2faVerificationPresenterProvider, AppComponentImpl.this.navigatorHolder);
      }

      @Override
      public void inject(Email2faFragment email2faFragment) {
        email2faFragmentMembersInjector.injectMembers(email2faFragment);
      }
    }

    private final class ValuePropComponentImpl implements ValuePropositionComponent {
      private MembersInjector<ValuePropositionFragment> valuePropositionFragmentMembersInjector;

      private ValuePropComponentImpl(ValuePropComponentBuilder builder) {
        assert builder != null;
        initialize(builder);
      }

      @SuppressWarnings("unchecked")
      private void initialize(final ValuePropComponentBuilder builder) {

        // This component only sets up analytics on the fragment. No presenter or interactor is
        // built here.
        this.valuePropositionFragmentMembersInjector =
            ValuePropositionStepFragmentMembersInjector.create(analyticsServiceProvider);
      }

      @Override
      public void inject(ValuePropositionFragment valuePropositionFragment) {
        valuePropositionFragmentMembersInjector.injectMembers(valuePropositionFragment);
      }
    }

    /**
     * Built once per OnboardingComponent from the root retrofitProvider. All child components
     * reuse this OnboardingApi.
     */
    private Provider<OnboardingApi> onboardingApiProvider;

    private Provider<CreateAccountComponent.Builder> createAccountComponentBuilderProvider;

    private Provider<DiscoveryComponent.Builder> discoveryComponentBuilderProvider;

    private Provider<RecoverAccountPromptComponent.Builder> email2faCodeComponentBuilderProvider;

    private Provider<NoAccessComponent.NoAccessComponentBuilder> noAccessComponentBuilderProvider;

    private Provider<RecoverNoEmailAccountComponent.Builder> email2faSetupComponentBuilderProvider;

    private Provider<SMSVerificationComponent.Builder> verificationComponentBuilderProvider;

    private Provider<Email2faVerificationComponent.Builder>
        email2faVerificationComponentBuilderProvider;

    private Provider<ValuePropositionComponent.Builder> valuePropositionComponentBuilderProvider;

    /**
     * Shared by every child component created from this OnboardingComponent. The DoubleCheck
     * wrapper set in initialize gives the create-account, SMS verification and email verification
     * steps the same OnboardingFlow instance.
     */
    private Provider<OnboardingFlow> onboardingManagerProvider;

    private OnboardingComponent(OnboardingFactory builder) {
      assert builder != null;
      initialize(builder);
    }

    /**
     * Children can only be reached through this component's methods after the constructor returns.
     * The builder factories below therefore run nothing until get() is called, and
     * onboardingApiProvider and onboardingManagerProvider are set before any child initialize
     * reads them. Both of those must stay assigned in this method.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final OnboardingFactory builder) {

      // Not scoped: each get() returns a fresh builder, so each createAccountComponentBuilder()
      // call leads to an independent child graph.
      this.createAccountComponentBuilderProvider =
          new Factory() {
            @Override
            public CreateAccountComponent.Builder get() {
              return new CreateAccountComponentBuilder();
            }
          };

      this.discoveryComponentBuilderProvider =
          new Factory() {
            @Override
            public DiscoveryComponent.Builder get() {
              return new DiscoveryComponentBuilder();
            }
          };

      this.email2faCodeComponentBuilderProvider =
          new Factory() {
            @Override
            public RecoverAccountPromptComponent.Builder get() {
              return new Email2faCodeComponentBuilder();
            }
          };

      this.noAccessComponentBuilderProvider =
          new Factory() {
            @Override
            public NoAccessComponent.NoAccessComponentBuilder get() {
              return new RecoverNoAccessComponentBuilder();
            }
          };

      this.email2faSetupComponentBuilderProvider =
          new Factory() {
            @Override
            public RecoverNoEmailAccountComponent.Builder get() {
              return new Email2faSetupComponentBuilder();
            }
          };

      this.verificationComponentBuilderProvider =
          new Factory() {
            @Override
            public SMSVerificationComponent.Builder get() {
              return new VerificationComponentBuilder();
            }
          };

      this.email2faVerificationComponentBuilderProvider =
          new Factory() {
            @Override
            public Email2faVerificationComponent.Builder get() {
              return new Email2faComponentBuilder();
            }
          };

      this.valuePropositionComponentBuilderProvider =
          new Factory() {
            @Override
            public ValuePropositionComponent.Builder get() {
              return new ValuePropComponentBuilder();
            }
          };

      // builder.module is never null here, because buildOnboardingComponent fills it in before
      // constructing this component.
      this.onboardingApiProvider =
          DoubleCheck.provider(OnboardingApiFactory.create(builder.module, retrofitProvider));

      this.onboardingManagerProvider =
          DoubleCheck.provider(OnboardingProviderFactory.create(builder.module));
    }

    @Override
    public CreateAccountComponent.Builder createAccountComponentBuilder() {
      return createAccountComponentBuilderProvider.get();
    }

    @Override
    public DiscoveryComponent.Builder createDiscoveryComponentBuilder() {
      return discoveryComponentBuilderProvider.get();
    }

    @Override
    public RecoverAccountPromptComponent.Builder createRecoverAccountPromptComponentBuilder() {
      return email2faCodeComponentBuilderProvider.get();
    }

    @Override
    public NoAccessComponent.NoAccessComponentBuilder createNoAccessToAccountComponentBuilder() {
      return noAccessComponentBuilderProvider.get();
    }

    @Override
    public RecoverNoEmailAccountComponent.Builder createRecoverNoEmailAccountComponentBuilder() {
      return email2faSetupComponentBuilderProvider.get();
    }

    @Override
    public SMSVerificationComponent.Builder createSmsVerificationComponentBuilder() {
      return verificationComponentBuilderProvider.get();
    }

    @Override
    public Email2faVerificationComponent.Builder createEmailVerificationComponentBuilder() {
      return email2faVerificationComponentBuilderProvider.get();
    }

    @Override
    public ValuePropositionComponent.Builder createValuePropositionComponentBuilder() {
      return valuePropositionComponentBuilderProvider.get();
    }
  }

  private final class OnboardingFactory implements OnboardingComponentV2.Builder {
    private OnboardingModule module;

    /**
     * Builds a new component on every call. Two calls give two onboarding graphs that share no
     * OnboardingFlow.
     */
    @Override
    public Entity getEntity() {
      return this.buildOnboardingComponent();
    }

    /**
     * A module is created only when none is set. This class has no setter for it, so every call
     * makes a new OnboardingModule and a new OnboardingComponent, each with its own OnboardingApi
     * and OnboardingFlow.
     */
    public OnboardingComponentV2 buildOnboardingComponent() {
      if (module == null) {
        this.module = new OnboardingModule();
      }
      return new OnboardingComponent(this);
    }
  }

  private final class ChatKeyboardComponentBuilder implements ChatKeyboardComponent.Builder {
    @Override
    public Entity getEntity() {
      return this.build();
    }

    public ChatKeyboardComponent build() {
      return new MediaPickerComponentImpl(this);
    }
  }

    /**
     * The presenter is cached per component instance. VoipActivity and OngoingCallService injected
     * from the same VoipComponent share one presenter, and two separate components give two
     * presenters.
     */
    private final class VoipComponentImpl implements com.solvarel.voip.di.CallComponent {
        private Provider<com.solvarel.voip.CallSession> voipInteractorProvider;
        private Provider<com.solvarel.voip.VoipPresenter> voipPresenterProvider;
        private MembersInjector<VoipActivity> voipActivityMembersInjector;
        private MembersInjector<OngoingCallService> ongoingCallServiceMembersInjector;
    private Provider<com.solvarel.voip.CallSession> callSession;
    private Provider<com.solvarel.voip.VoipPresenter> callControllerProvider;
    private Provider<com.solvarel.voip.CallSession> interactorProvider;
    private Provider<com.solvarel.voip.VoipPresenter> presenterProvider;
    private MembersInjector<VoipActivity> voipActivityInjector;
    private MembersInjector<OngoingCallService> ongoingCallServiceInjector;

        private VoipComponentImpl(VoipComponentBuilder builder) {
            // This is checked only when assertions are enabled. The private constructor is reached
            // only from build(), which passes this, so the value is never null there.
            assert builder != null;
            initialize(builder);
        }

        /**
         * Order matters: each provider is assigned before a later factory receives it as an
         * argument. Moving an assignment below its first use would pass the still-null field
         * instead.
         */
        private void initialize(VoipComponentBuilder builder) {
            // DoubleCheck keeps the first instance for the life of this component.
            // com.solvarel.di.ComputationSchedulerFactory.create() is called separately for each factory that needs
            // schedulers.
            voipInteractorProvider = DoubleCheck.provider(com.solvarel.voip.CallSessionFactory2.create(
                    AppComponentImpl.this.voipCallControllerProvider, AppComponentImpl.this.voipRepository,
                    com.solvarel.di.ComputationSchedulerFactory.create()));
            // The no-op members injector means the presenter gets only its constructor arguments
            // and no field injection.
            voipPresenterProvider = DoubleCheck.provider(
                    com.solvarel.voip.CallControllerFactory2.create(MembersInjectors.noOp(), voipInteractorProvider));
            voipActivityMembersInjector = com.solvarel.voip.VoipActivityMembersInjector.create(voipPresenterProvider,
                    AppComponentImpl.this.jidFactoryProvider, AppComponentImpl.this.audioManagerProvider,
                    AppComponentImpl.this.preferences);
            ongoingCallServiceMembersInjector =
                    com.solvarel.voip.OngoingCallServiceMembersInjector.create(voipPresenterProvider);
      // Memoized so the presenter below always sees the same interactor.
      this.interactorProvider = DoubleCheck.provider(com.solvarel.voip.CallSessionFactory2.create(AppComponentImpl.this.voipCallControllerProvider, AppComponentImpl.this.voipRepository, com.solvarel.di.ComputationSchedulerFactory.create()));
      // noOp means the presenter gets no field injection; it is built from its constructor
      // arguments only.
      this.presenterProvider = DoubleCheck.provider(com.solvarel.voip.CallControllerFactory2.create(MembersInjectors.noOp(), this.interactorProvider));
      this.voipActivityInjector = com.solvarel.voip.VoipActivityMembersInjector.create(this.presenterProvider, AppComponentImpl.this.jidFactory, AppComponentImpl.this.audioManager, AppComponentImpl.this.preferences);
      this.ongoingCallServiceInjector = com.solvarel.voip.OngoingCallServiceMembersInjector.create(this.presenterProvider);
      // One CallSession per component. Building a second VoipComponentImpl yields a separate
      // session.
      this.callSession = dagger.internal.DoubleCheck.provider(com.solvarel.voip.CallSessionFactory2.create(voipCallControllerProvider, voipRepository, ComputationSchedulerFactory.create()));
      // Scoped on top of the scoped session. Every consumer injected from this component drives
      // the same call.
      this.callControllerProvider = dagger.internal.DoubleCheck.provider(com.solvarel.voip.CallControllerFactory2.create(MembersInjectors.noOp(), callSession));
        }

        @Override
        public void inject(VoipActivity activity) {
            voipActivityMembersInjector.injectMembers(activity);
        }

        @Override
        public void inject(OngoingCallService service) {
            ongoingCallServiceMembersInjector.injectMembers(service);
        }
    }

    private final class ChannelComponentBuilder implements ChannelComponent.Builder {
        private String channelId;

        @Override
        public ChannelComponent.Builder channelId(String channelId) {
            return setChannelId(channelId);
        }

        @Override
        public ChannelComponent build() {
            // This guards the case where channelId was never called. A null argument is rejected
            // earlier by setChannelId.
            if (channelId == null) {
                throw new IllegalStateException(String.class.getCanonicalName() + " must be set");
            }
            return new ChannelComponentImpl(this);
        }

        public ChannelComponentBuilder setChannelId(String channelId) {
            // A null id throws NullPointerException here, so a null never reaches build().
            this.channelId = Preconditions.checkNotNull(channelId);
            return this;
        }

    @Override
    public BaseComponent buildBase() {
      return build();
    }
    }

  /**
   * Wires the onboarding activity and the country code sheet. The localizer and localization are
   * memoized per instance of this component.
   */
  private final class OnboardingComponentImpl implements com.solvarel.di.OnboardingComponent {
    private MembersInjector<VeonActivity> activityInjector;
    private Provider<com.solvarel.localization.MarketRegionLocalizedNameRepository> localizerProvider;
    private Provider<com.solvarel.localization.CountryRepository> countryRepository;
    private Provider<com.solvarel.localization.InMemoryCountryRepository> inMemoryCountryRepository;
    private Provider<CountryDetectionService> countryDetectionService;
    private MembersInjector<CountryCodeSheet> countryCodeSheetInjector;

    private OnboardingComponentImpl(OnboardingComponentBuilder builder) {
      assert builder != null;
      initialize(builder);
    }

    private void initialize(final OnboardingComponentBuilder builder) {
      // A new factory, so the activity's navigator is not shared with any other component.
      this.activityInjector = com.jaldatro.veon.sdk.VeonActivityMembersInjector.create(com.jaldatro.veon.sdk.ContactsIntentParserFactory.asFactory());
      // Memoized because localization, the repository and the sheet all take this same localizer.
      this.localizerProvider = DoubleCheck.provider(com.jaldatro.veon.sdk.onboarding.view.LocalizerFactory.create(AppComponentImpl.this.context));
      this.countryRepository = DoubleCheck.provider(com.jaldatro.veon.sdk.onboarding.view.LocalizationFactory.create(this.localizerProvider, AppComponentImpl.this.buildProvider));
      // Not memoized: each get() makes a new repository over the shared localizer. That includes
      // each request from the detection service.
      this.inMemoryCountryRepository = com.solvarel.localization.InMemoryCountryRepository_Factory.create(this.localizerProvider, AppComponentImpl.this.buildProvider);
      this.countryDetectionService = com.solvarel.onboarding.utils.CountryDetectionServiceFactory.create(this.inMemoryCountryRepository);
      this.countryCodeSheetInjector = com.solvarel.onboarding.widget.CountryCodeSheetMembersInjector.create(this.countryRepository, this.countryDetectionService, this.localizerProvider);
    }

    @Override
    public void inject(VeonActivity activity) {
      activityInjector.injectMembers(activity);
    }

    @Override
    public void inject(CountryCodeSheet countryCodeSheet) {
      countryCodeSheetInjector.injectMembers(countryCodeSheet);
    }
  }

  private final class OnboardingComponentBuilder implements com.solvarel.di.OnboardingComponent.Builder {
    @Override
    public BaseComponent buildBase() {
      return build();
    }

    @Override
    public com.solvarel.di.OnboardingComponent build() {
      return new OnboardingComponentImpl(this);
    }
  }

  /**
   * Scoped to one account. The id and name come from the builder, and the tracker, details source,
   * interactor and presenter are memoized per instance.
   */
  private final class AccountDetailsComponentImpl implements com.solvarel.content.accounts.details.di.AccountDetailsComponent {
    private Provider<String> accountNameProvider;
    private Provider<com.solvarel.content.accounts.details.OfficialAccountDetailsRouterImpl> officialAccountDetailsRouterImpl;
    private Provider<com.solvarel.content.accounts.details.OfficialAccountDetailsRouter> officialAccountDetailsRouter;
    private Provider<String> accountIdProvider;
    private Provider<com.solvarel.content.accounts.details.OfficialAccountDetailsAnalyticsHolderImpl> officialAccountIdProvider;
    private Provider<com.solvarel.content.accounts.details.OfficialAccountDetailsAnalyticsHolder> detailsProvider;
    private Provider<com.solvarel.content.accounts.details.mvi.OfficialAccountDetailsInteractor> interactorProvider;
    private Provider<com.solvarel.content.accounts.details.mvi.OfficialAccountDetailsPresenter> presenterProvider;
    private MembersInjector<com.solvarel.content.accounts.details.OfficialAccountDetailsFragment> accountDetailsInjector;

    private AccountDetailsComponentImpl(AccountDetailsComponentBuilder builder) {
      assert builder != null;
      initialize(builder);
    }

    /**
     * build() has already rejected null, so both builder values are non-null when they are wrapped
     * here.
     */
    private void initialize(final AccountDetailsComponentBuilder builder) {
      // The provider always returns this exact string. Later builder changes do not reach an
      // already built component.
      this.accountNameProvider = InstanceFactory.create(builder.accountName);
      this.officialAccountDetailsRouterImpl = com.solvarel.content.accounts.details.AccountDetailsInjectorFactory.create(MembersInjectors.noOp(), AppComponentImpl.this.navigatorHolder, this.accountNameProvider, AppComponentImpl.this.context);
      // The raw cast exposes the concrete tracker under its interface type. DoubleCheck makes
      // every request in this component return the same tracker.
      this.officialAccountDetailsRouter = DoubleCheck.provider((Provider) this.officialAccountDetailsRouterImpl);
      this.accountIdProvider = InstanceFactory.create(builder.accountId);
      this.officialAccountIdProvider = com.solvarel.content.accounts.details.OfficialAccountDetailsFactory.create(this.accountIdProvider);
      // Same pattern as the tracker: one details source per component, seen through its interface.
      this.detailsProvider = DoubleCheck.provider((Provider) this.officialAccountIdProvider);
      // Memoized, so the presenter and every other request in this component share one interactor.
      this.interactorProvider = DoubleCheck.provider(com.solvarel.content.accounts.details.mvi.AccountDetailsPresenterFactory.create(this.officialAccountDetailsRouter, com.solvarel.di.ComputationSchedulerFactory.create(), this.accountIdProvider, this.detailsProvider, AppComponentImpl.this.officialAccountsRepositoryProvider, AppComponentImpl.this.contentUpdateUseCase, (Provider) AppComponentImpl.this.followUseCase, AppComponentImpl.this.contentfulOffers, AppComponentImpl.this.fetchOfficialAccountFeedUseCase));
      this.presenterProvider = DoubleCheck.provider(com.solvarel.content.accounts.details.mvi.ModelMembersInjectorFactory.create(MembersInjectors.noOp(), this.interactorProvider));
      this.accountDetailsInjector = com.solvarel.content.accounts.details.DetailsMembersInjector.create(AppComponentImpl.this.navigatorHolder, this.presenterProvider);
    }

    @Override
    public void injectAccountDetails(com.solvarel.content.accounts.details.OfficialAccountDetailsFragment fragment) {
      accountDetailsInjector.injectMembers(fragment);
    }
  }

  /**
   * accountId and accountName are both required. Each setter rejects null immediately, and build()
   * rejects any value left unset.
   */
  private final class AccountDetailsComponentBuilder implements com.solvarel.content.accounts.details.di.AccountDetailsComponent.Builder {
    private String accountId;
    private String accountName;

    @Override
    public com.solvarel.content.accounts.details.di.AccountDetailsComponent.Builder accountIdSetter(String accountId) {
      return setAccountId(accountId);
    }

    @Override
    public BaseComponent buildBase() {
      return build();
    }

    @Override
    public com.solvarel.content.accounts.details.di.AccountDetailsComponent.Builder accountNameSetter(String accountName) {
      return setAccountName(accountName);
    }

    @Override
    public com.solvarel.content.accounts.details.di.AccountDetailsComponent build() {
      // Both checks throw the same message, so the exception alone does not tell which value is
      // missing.
      if (accountId == null) {
        throw new IllegalStateException(String.class.getCanonicalName() + " must be set");
      }
      if (accountName == null) {
        throw new IllegalStateException(String.class.getCanonicalName() + " must be set");
      }
      return new AccountDetailsComponentImpl(this);
    }

    public AccountDetailsComponentBuilder setAccountId(String accountId) {
      this.accountId = Preconditions.checkNotNull(accountId);
      return this;
    }

    public AccountDetailsComponentBuilder setAccountName(String accountName) {
      this.accountName = Preconditions.checkNotNull(accountName);
      return this;
    }
  }

  /**
   * Scoped to one offer by id and name. The router, order initiator, analytics, mapper and
   * presenter are memoized per instance.
   */
  private final class OfferWithPriceComponentImpl implements com.solvarel.content.content.offerwithpricescreen.di.OfferWithPriceComponent {
    private Provider<String> offerIdProvider;
    private Provider<String> offerNameProvider;
    private Provider<com.solvarel.content.content.offerwithpricescreen.OfferWithPriceRouterImpl> offerFactoryProvider;
    private Provider<com.solvarel.content.content.offerwithpricescreen.OfferWithPriceRouter> offerRouterProvider;
    private Provider<com.solvarel.payment.order.OrderResponseToCheckoutOrderMapper> orderMapperProvider;
    private Provider<com.solvarel.payment.order.CreateOrderUseCase> createOrderUseCaseProvider;
    private Provider<com.solvarel.payment.option.PaymentOptionRepository> paymentOptionRepositoryProvider;
    private Provider<com.solvarel.common.android.context.NetworkConnectionProvider> networkConnectionProvider;
    private Provider<com.solvarel.payment.order.InitiateOrderUseCase> initiateOrderUseCaseProvider;
    private Provider<com.solvarel.payment.order.OrderInitiator> orderInitiatorProvider;
    private Provider<com.solvarel.content.content.offerwithpricescreen.OfferWithPriceAnalytics> analyticsHolderProvider;
    private Provider<com.solvarel.content.content.offerwithpricescreen.OfferMapperImpl> offerWithPriceInteractorFactory;
    private Provider<com.solvarel.content.content.offerwithpricescreen.OfferMapper> offerMapperProvider;
    private Provider<com.solvarel.content.content.offerwithpricescreen.mvi.OfferWithPriceInteractor> interactorProvider;
    private Provider<com.solvarel.content.content.offerwithpricescreen.mvi.OfferWithPricePresenter> presenterProvider;
    private MembersInjector<com.solvarel.content.content.offerwithpricescreen.OfferWithPriceFragment> offerWithPriceInjector;

    private OfferWithPriceComponentImpl(OfferWithPriceComponentBuilder builder) {
      assert builder != null;
      initialize(builder);
    }

    private void initialize(final OfferWithPriceComponentBuilder builder) {
      // build() guarantees both strings are non-null before they are wrapped.
      this.offerIdProvider = InstanceFactory.create(builder.offerId);
      this.offerNameProvider = InstanceFactory.create(builder.offerName);
      this.offerFactoryProvider = com.solvarel.content.content.offerwithpricescreen.OfferWithPricePresenterFactory.create(MembersInjectors.noOp(), AppComponentImpl.this.navigatorHolder, this.offerIdProvider, AppComponentImpl.this.context);
      // One router per component, exposed through its interface type.
      this.offerRouterProvider = DoubleCheck.provider((Provider) this.offerFactoryProvider);
      // Unscoped: each get() builds a new mapper from the parent's currency and email providers.
      this.orderMapperProvider = com.solvarel.payment.order.OrderNotifierFactory.create(AppComponentImpl.this.currencyFormatterProvider, com.solvarel.payment.email.EmailComposerFactory.factory());
      this.createOrderUseCaseProvider = com.solvarel.payment.order.OrderCreateFactory.create(AppComponentImpl.this.orderApi, this.orderMapperProvider);
      // Reuses the parent's provider directly. Its scoping is whatever the parent gives it, not
      // this component's.
      this.paymentOptionRepositoryProvider = (Provider) AppComponentImpl.this.paymentOptionsRepositoryProvider;
      this.networkConnectionProvider = com.solvarel.common.android.context.NetworkConnectionProvider_Factory.create(AppComponentImpl.this.context);
      this.initiateOrderUseCaseProvider = (Provider) com.solvarel.payment.order.OrderProcessorFactory.create(this.createOrderUseCaseProvider, this.paymentOptionRepositoryProvider, this.networkConnectionProvider);
      // The raw cast exposes the initiate use case as the OrderInitiator type. DoubleCheck keeps
      // one per component.
      this.orderInitiatorProvider = DoubleCheck.provider((Provider) this.initiateOrderUseCaseProvider);
      this.analyticsHolderProvider = DoubleCheck.provider(com.solvarel.content.content.offerwithpricescreen.OfferWithPriceAnalytics_Factory.create());
      this.offerWithPriceInteractorFactory = com.solvarel.content.content.offerwithpricescreen.OfferWithPriceInteractorFactory.create(AppComponentImpl.this.context);
      this.offerMapperProvider = DoubleCheck.provider((Provider) this.offerWithPriceInteractorFactory);
      // Unlike its neighbours this is not memoized, so every get() on it yields a new interactor.
      this.interactorProvider = com.solvarel.content.content.offerwithpricescreen.mvi.OfferWithPricesPresenterFactory.create(this.offerIdProvider, this.offerNameProvider, com.solvarel.di.ComputationSchedulerFactory.create(), AppComponentImpl.this.contentRepositoryEntry, (Provider) AppComponentImpl.this.contentsUseCaseEntry, AppComponentImpl.this.toggleFollowOfficialAccountUseCase, AppComponentImpl.this.officialAccountsRepository, this.offerRouterProvider, this.orderInitiatorProvider, (Provider) this.analyticsHolderProvider, this.offerMapperProvider);
      // Memoized, so the fragment keeps one presenter for the life of this component.
      this.presenterProvider = DoubleCheck.provider(com.solvarel.content.content.offerwithpricescreen.mvi.OfferWithPricesMembersInjector.create(MembersInjectors.noOp(), this.interactorProvider));
      this.offerWithPriceInjector = com.solvarel.content.content.offerwithpricescreen.OfferWithPriceMembersInjector.create(AppComponentImpl.this.navigatorHolder, this.presenterProvider);
    }

    @Override
    public void injectOfferWithPrice(com.solvarel.content.content.offerwithpricescreen.OfferWithPriceFragment fragment) {
      offerWithPriceInjector.injectMembers(fragment);
    }
  }

  private final class OfferWithPriceComponentBuilder implements com.solvarel.content.content.offerwithpricescreen.di.OfferWithPriceComponent.Builder {
    private String offerId;
    private String offerName;

    @Override
    public com.solvarel.content.content.offerwithpricescreen.di.OfferWithPriceComponent.Builder offerIdSetter(String offerId) {
      return setOfferId(offerId);
    }

    @Override
    public BaseComponent buildBase() {
      return build();
    }

    @Override
    public com.solvarel.content.content.offerwithpricescreen.di.OfferWithPriceComponent.Builder offerNameSetter(String offerName) {
      return setOfferName(offerName);
    }

    @Override
    public com.solvarel.content.content.offerwithpricescreen.di.OfferWithPriceComponent build() {
      // Both checks throw the same message, so the exception alone does not tell which value is
      // missing.
      if (offerId == null) {
        throw new IllegalStateException(String.class.getCanonicalName() + " must be set");
      }
      if (offerName == null) {
        throw new IllegalStateException(String.class.getCanonicalName() + " must be set");
      }
      return new OfferWithPriceComponentImpl(this);
    }

    public OfferWithPriceComponentBuilder setOfferId(String offerId) {
      // Rejects null immediately. An empty id is accepted.
      this.offerId = Preconditions.checkNotNull(offerId);
      return this;
    }

    public OfferWithPriceComponentBuilder setOfferName(String offerName) {
      this.offerName = Preconditions.checkNotNull(offerName);
      return this;
    }
  }

  /**
   * The interactor and presenter are memoized per instance. The router and uploader are not.
   */
  private final class MyProfileComponentImpl implements com.solvarel.myprofile.MyProfileComponent {
    private Provider<com.solvarel.myprofile.MyProfileRouter> routerProvider;
    private Provider<com.solvarel.uploader.UploaderImpl> uploaderImplProvider;
    private Provider<com.solvarel.uploader.Uploader> uploaderProvider;
    private Provider<com.solvarel.myprofile.MyProfileInteractor> interactorProvider;
    private Provider<com.solvarel.myprofile.MyProfilePresenter> presenterProvider;
    private MembersInjector<com.solvarel.myprofile.MyProfileFragment> myProfileInjector;

    private MyProfileComponentImpl(MyProfileComponentBuilder builder) {
      assert builder != null;
      initialize(builder);
    }

    private void initialize(final MyProfileComponentBuilder builder) {
      this.routerProvider = com.solvarel.myprofile.MyProfileServiceFactory.create(MembersInjectors.noOp(), AppComponentImpl.this.navigatorHolder, AppComponentImpl.this.context);
      this.uploaderImplProvider = com.solvarel.uploader.UploadNotifierFactory.create(AppComponentImpl.this.context, AppComponentImpl.this.uploader, AppComponentImpl.this.uploadRepositoryHolderProvider);
      // A cast with no DoubleCheck, so every request for Uploader gets a new UploaderImpl.
      this.uploaderProvider = (Provider) this.uploaderImplProvider;
      // The analytics factory made here is separate from the one passed to the view below. Nothing
      // in this wiring makes them one instance.
      this.interactorProvider = DoubleCheck.provider(com.solvarel.myprofile.MyProfilePresenterFactory.create(AppComponentImpl.this.identityApi, AppComponentImpl.this.userAccountRepository, AppComponentImpl.this.jidFactory, this.routerProvider, com.solvarel.myprofile.MyProfileAnalyticsFactory.create(), this.uploaderProvider, AppComponentImpl.this.uploader, AppComponentImpl.this.preferences, com.solvarel.di.ComputationSchedulerFactory.create()));
      this.presenterProvider = DoubleCheck.provider(com.solvarel.myprofile.MyProfileMembersFactory.create(MembersInjectors.noOp(), this.interactorProvider));
      this.myProfileInjector = com.solvarel.myprofile.MyProfileFragmentMembersInjector.create(this.presenterProvider, AppComponentImpl.this.navigatorHolder, com.solvarel.myprofile.MyProfileAnalyticsFactory.create());
    }

    @Override
    public void injectMyProfile(com.solvarel.myprofile.MyProfileFragment profile) {
      myProfileInjector.injectMembers(profile);
    }
  }

  /**
   * Its own SelectedConversationsRepository is memoized here, separate from the one in the
   * multisharing component. Selections are therefore not shared between the two through this
   * wiring.
   */
  private final class SharingSearchComponentImpl implements com.solvarel.sharing.search.SharingSearchComponent {
    private Provider<com.solvarel.sharing.common.SelectConversationRepository> selectConversationRepository;
    private Provider<com.solvarel.common.data.ChatsObservableContainer> dataManagerProvider;
    private Provider<com.solvarel.sharing.search.SearchTransformer> searchTransformer;
    private Provider<com.solvarel.sharing.search.SearchPresenter> searchPresenterProvider;
    private Provider<com.solvarel.home.chat.ChatSummaryConverter> chatSummaryConverter;
    private Provider<com.solvarel.home.chat.ChatNavigator> chatNavigator;
    private Provider<com.solvarel.sharing.search.SharingSearchPresenter> sharingSearchPresenter;
    private MembersInjector<SharingSearchLayout> sharingSearchInjector;

    private SharingSearchComponentImpl(SharingSearchComponentBuilder builder) {
      assert builder != null;
      initialize(builder);
    }

    private void initialize(final SharingSearchComponentBuilder builder) {
      // One instance per component, shared by the transformer and the search presenter.
      this.selectConversationRepository = DoubleCheck.provider((Provider) com.solvarel.sharing.common.CommonListFactory.create());
      // Unscoped: each get() builds a new DataManager.
      this.dataManagerProvider = com.solvarel.common.data.DataManagerFactory.create(AppComponentImpl.this.userRepositoryProvider, com.solvarel.di.ComputationSchedulerFactory.create(), AppComponentImpl.this.databaseCache);
      this.searchTransformer = com.solvarel.sharing.search.SearchFactory.create(AppComponentImpl.this.userRepositoryProvider, this.selectConversationRepository, AppComponentImpl.this.databaseStore, AppComponentImpl.this.repositoryProvider, this.dataManagerProvider);
      this.searchPresenterProvider = DoubleCheck.provider(com.solvarel.sharing.search.SearchPresenterFactory.create(com.solvarel.di.ComputationSchedulerFactory.create(), this.selectConversationRepository, this.searchTransformer));
      this.chatSummaryConverter = com.solvarel.home.chat.ChatPresenterFactory.create(AppComponentImpl.this.context, AppComponentImpl.this.preferences);
      // One navigator per component, exposed through its interface type.
      this.chatNavigator = DoubleCheck.provider((Provider) this.chatSummaryConverter);
      this.sharingSearchPresenter = DoubleCheck.provider(com.solvarel.sharing.search.SharingSearchPresenterFactory.create(MembersInjectors.noOp(), this.searchPresenterProvider, this.chatNavigator));
      this.sharingSearchInjector = com.solvarel.sharing.search.SharingSearchLayoutMembersInjector.create(this.sharingSearchPresenter);
    }

    @Override
    public void inject(SharingSearchLayout sharingSearch) {
      sharingSearchInjector.injectMembers(sharingSearch);
    }
  }

  private final class SharingSearchComponentBuilder implements com.solvarel.sharing.search.SharingSearchComponent.Builder {
    @Override
    public BaseComponent buildBase() {
      return build();
    }

    public com.solvarel.sharing.search.SharingSearchComponent build() {
      return new SharingSearchComponentImpl(this);
    }
  }

  /**
   * Wires the multisharing layout. One selected-conversations repository, router, sharing data
   * repository and storage are shared by every use case and the interactor within one instance.
   */
  private final class MultisharingComponentImpl implements com.solvarel.sharing.multisharing.MultisharingComponent {
    private MembersInjector<com.solvarel.sharing.multisharing.ui.MultiSharingActivity> multiSharingInjector;
    private Provider<com.solvarel.sharing.common.SelectConversationRepository> selectConversationRepository;
    private Provider<com.solvarel.sharing.multisharing.usecase.SelectUseCase> selectUseCase;
    private Provider<com.solvarel.sharing.multisharing.usecase.SelectConversationUsecase> selectConversationUsecase;
    private Provider<com.solvarel.sharing.multisharing.MultiSharingRouterImpl> routerImplProvider;
    private Provider<com.solvarel.sharing.multisharing.MultiSharingRouter> routerProvider;
    private Provider<com.solvarel.sharing.multisharing.data.SharingDataRepository> sharingDataRepository;
    private Provider<com.solvarel.sharing.multisharing.usecase.ShareOfferUseCase> shareOfferUseCase;
    private Provider<com.solvarel.sharing.multisharing.usecase.ForwardMessagesUseCase> forwardMessagesUseCase;
    private Provider<com.solvarel.chat.details.chat.usecases.SendImageMessageUseCase> sendImageMessageUseCase;
    private Provider<com.solvarel.chat.details.chat.usecases.SendVideoMessageUseCase> sendVideoMessageUseCase;
    private Provider<com.solvarel.content.repositories.cache.ContentCache> contentCache;
    private Provider<com.solvarel.sharing.multisharing.usecase.ShareOfferAnalyticsUseCase> shareOfferAnalyticsUseCase;
    private Provider<com.solvarel.sharing.multisharing.data.SendMessageHelperImpl> sendMessageHelper;
    private Provider<com.solvarel.sharing.multisharing.data.SharingStorage> multisharingStorageProvider;
    private Provider<com.solvarel.sharing.multisharing.usecase.ShareTextUseCase> shareTextUseCase;
    private Provider<com.solvarel.sharing.common.CommonProvider> sharingCommonProvider;
    private Provider<com.solvarel.mgm.invite.deeplink.impl.CheckButtonActivityRunningImpl> inviteLinkBuilder;
    private Provider<com.solvarel.sharing.multisharing.usecase.SharingInteractor> sharingInteractor;
    private Provider<com.solvarel.sharing.multisharing.usecase.DeleteUseCase> deleteUseCase;
    private Provider<com.solvarel.common.data.ChatsObservableContainer> dataManagerProvider;
    private Provider<com.solvarel.sharing.multisharing.MultisharingInteractor> multisharingInteractorProvider;
    private Provider<com.solvarel.home.chat.ChatSummaryConverter> chatSummaryConverter;
    private Provider<com.solvarel.home.chat.ChatNavigator> chatNavigator;
    private Provider<com.solvarel.sharing.multisharing.ui.MultisharingPresenter> multisharingPresenterProvider;

    private MultisharingComponentImpl(MultiSharingComponentBuilder builder) {
      assert builder != null;
      initialize(builder);
    }

    /**
     * Steps follow dependency order. Every provider is assigned before any later create call
     * receives it.
     */
    private void initialize(final MultiSharingComponentBuilder builder) {
      // The add, select and share use cases and the interactor all receive this one provider. They
      // therefore work on the same selection.
      this.selectConversationRepository = DoubleCheck.provider((Provider) com.solvarel.sharing.common.CommonListFactory.create());
      this.selectUseCase = com.solvarel.sharing.multisharing.usecase.SelectUseCaseFactory.create(this.selectConversationRepository);
      this.selectConversationUsecase = com.solvarel.sharing.multisharing.usecase.AddUseCaseFactory.create(this.selectConversationRepository);
      this.routerImplProvider = com.solvarel.sharing.multisharing.MultisharingMembersFactory.create(MembersInjectors.noOp(), AppComponentImpl.this.navigatorHolder, AppComponentImpl.this.context);
      this.routerProvider = DoubleCheck.provider((Provider) this.routerImplProvider);
      this.sharingDataRepository = DoubleCheck.provider(com.solvarel.sharing.multisharing.data.MultisharingCacheFactory.create());
      this.shareOfferUseCase = com.solvarel.sharing.multisharing.usecase.ShareUseCaseFactory.create(AppComponentImpl.this.providersSourceEntry, AppComponentImpl.this.repositoryProvider, AppComponentImpl.this.apiRepositoryEntry, AppComponentImpl.this.repositoryEntry, AppComponentImpl.this.providersEntry);
      this.forwardMessagesUseCase = com.solvarel.sharing.multisharing.usecase.SearchUseCaseFactory.create(AppComponentImpl.this.providersSourceEntry, AppComponentImpl.this.repositoryProvider, AppComponentImpl.this.apiRepositoryEntry, AppComponentImpl.this.repositoryEntry, AppComponentImpl.this.providersEntry);
      this.sendImageMessageUseCase = com.solvarel.chat.details.chat.usecases.ChatContextFactory.create(AppComponentImpl.this.context);
      this.sendVideoMessageUseCase = com.solvarel.chat.details.chat.usecases.SendVideoMessageUseCaseFactory.create(AppComponentImpl.this.context);
      // The parent's cache provider is used as is, so the cache's lifetime follows the parent, not
      // this component.
      this.contentCache = AppComponentImpl.this.contentCache;
      this.shareOfferAnalyticsUseCase = com.solvarel.sharing.multisharing.usecase.ContentUseCaseFactory.create(this.contentCache);
      this.sendMessageHelper = com.solvarel.sharing.multisharing.data.MultisharingStorageFactory.create(AppComponentImpl.this.context);
      this.multisharingStorageProvider = DoubleCheck.provider((Provider) this.sendMessageHelper);
      this.shareTextUseCase = com.solvarel.sharing.multisharing.usecase.ExportUseCaseFactory.create(AppComponentImpl.this.providersSourceEntry, AppComponentImpl.this.repositoryProvider, AppComponentImpl.this.apiRepositoryEntry, AppComponentImpl.this.repositoryEntry, AppComponentImpl.this.providersEntry);
      this.sharingCommonProvider = DoubleCheck.provider(com.solvarel.sharing.common.CommonProviderFactory.create());
      // Unscoped and passed to both the share use case and the interactor. Each gets its own
      // builder instance.
      this.inviteLinkBuilder = com.solvarel.mgm.invite.deeplink.impl.DeepLinkContextFactory.create(AppComponentImpl.this.context);
      this.sharingInteractor = com.solvarel.sharing.multisharing.usecase.SharingInteractorFactory.create(this.routerProvider, this.sharingDataRepository, this.shareOfferUseCase, this.forwardMessagesUseCase, this.selectConversationRepository, this.sendImageMessageUseCase, this.sendVideoMessageUseCase, this.shareOfferAnalyticsUseCase, com.solvarel.chat.details.chat.usecases.SendFileMessageUseCaseFactory.create(AppComponentImpl.this.providersEntry, AppComponentImpl.this.providersSourceEntry, AppComponentImpl.this.repositoryProvider, AppComponentImpl.this.apiRepositoryEntry, AppComponentImpl.this.repositoryEntry), this.multisharingStorageProvider, this.shareTextUseCase, (Provider) this.sharingCommonProvider, this.inviteLinkBuilder, AppComponentImpl.this.analytics);
      this.deleteUseCase = com.solvarel.sharing.multisharing.usecase.DeleteUseCaseFactory.create(AppComponentImpl.this.userStateRepository);
      // A separate DataManager factory from the one in sharing search; each get() builds a new
      // one.
      this.dataManagerProvider = com.solvarel.common.data.DataManagerFactory.create(AppComponentImpl.this.userRepositoryProvider, com.solvarel.di.ComputationSchedulerFactory.create(), AppComponentImpl.this.databaseCache);
      this.multisharingInteractorProvider = DoubleCheck.provider(com.solvarel.sharing.multisharing.MultisharingPresenterFactory.create(com.solvarel.di.ComputationSchedulerFactory.create(), this.selectUseCase, this.selectConversationUsecase, this.sharingInteractor, this.deleteUseCase, this.routerProvider, this.inviteLinkBuilder, this.selectConversationRepository, AppComponentImpl.this.userRepositoryProvider, this.sharingDataRepository, AppComponentImpl.this.repositoryProvider, AppComponentImpl.this.databaseStore, this.dataManagerProvider, (Provider) this.sharingCommonProvider));
      // This navigator is separate from the one in the sharing search component.
      this.chatSummaryConverter = com.solvarel.home.chat.ChatPresenterFactory.create(AppComponentImpl.this.context, AppComponentImpl.this.preferences);
      this.chatNavigator = DoubleCheck.provider((Provider) this.chatSummaryConverter);
      this.multisharingPresenterProvider = DoubleCheck.provider(com.solvarel.sharing.multisharing.ui.MultisharingViewFactory.create(MembersInjectors.noOp(), this.multisharingInteractorProvider, this.chatNavigator));
      this.multiSharingInjector = com.solvarel.sharing.multisharing.ui.PresenterMembersInjector.create(this.multisharingPresenterProvider, AppComponentImpl.this.navigatorHolder);
    }

    @Override
    public void injectMultisharing(com.solvarel.sharing.multisharing.ui.MultiSharingActivity multisharing) {
      multiSharingInjector.injectMembers(multisharing);
    }
  }

  /**
   * Holds no providers of its own. Whether repeated calls share one interactor is decided by the
   * parent's provider.
   */
  private final class MgmComponentImpl implements com.solvarel.mgm.MgmComponent {
    private MgmComponentImpl(MgmComponentBuilder builder) {
      assert builder != null;
    }

    @Override
    public com.solvarel.mgm.InvitationInteractor getInvitationInteractor() {
      // Calls the parent's provider on every invocation rather than caching the result here.
      return AppComponentImpl.this.invitationInteractor.get();
    }
  }

  private final class MgmComponentBuilder implements com.solvarel.mgm.MgmComponent.Builder {
    @Override
    public BaseComponent buildBase() {
      return build();
    }

    @Override
    public com.solvarel.mgm.MgmComponent build() {
      return new MgmComponentImpl(this);
    }
  }

    /**
     * Both values are required. Null arguments fail in checkNotNull; missing calls fail in build()
     * with identical String-type messages.
     */
    private final class OfferBuilder implements ContentOfferComponent.Builder {
        private String offerId;

        private String offerName;

        @Override
        public ContentOfferComponent.Builder offerId(String offerId) {
            return setOfferId(offerId);
        }

        @Override
        public Entity buildBase() {
            return build();
        }

        @Override
        public ContentOfferComponent.Builder offerName(String offerName) {
            return setOfferName(offerName);
        }

        @Override
        public ContentOfferComponent build() {
            if (offerId == null) {
                throw new IllegalStateException(
                        String.class.getCanonicalName() + " must be set");
            }
            if (offerName == null) {
                throw new IllegalStateException(
                        String.class.getCanonicalName() + " must be set");
            }
            return new OfferComponent(this);
        }

        public OfferBuilder setOfferId(String offerId) {
            this.offerId = Preconditions.checkNotNull(offerId);
            return this;
        }

        public OfferBuilder setOfferName(String offerName) {
            this.offerName = Preconditions.checkNotNull(offerName);
            return this;
        }

    /**
     * Because getEntity() delegates to build(), it throws IllegalStateException while offerId or
     * offerName is unset.
     */
    @Override
    public Entity getEntity() {
      return build();
    }
    }

  private final class ContentBuilder
      implements com.solvarel.content.content.di.ContentComponent.Builder {
    private String contentId;

    private String contentName;

    @Override
    public com.solvarel.content.content.di.ContentComponent.Builder analyticsSourceContentType(String contentId) {
      return setContentTitle(contentId);
    }

    /**
     * Same as build(). It throws while either string is unset and otherwise returns a new
     * component on every call.
     */
    @Override
    public Entity getEntity() {
      return build();
    }

    @Override
    public com.solvarel.content.content.di.ContentComponent.Builder contentId(String contentName) {
      return setContentId(contentName);
    }

    public com.solvarel.content.content.di.ContentComponent build() {
      // Both fields must be set before build(). Null is refused earlier by the setters. As above,
      // the two messages are identical.
      if (contentId == null) {
        throw new IllegalStateException(String.class.getCanonicalName() + " must be set");
      }
      if (contentName == null) {
        throw new IllegalStateException(String.class.getCanonicalName() + " must be set");
      }
      return new ContentComponentImpl(this);
    }

    public ContentBuilder setContentId(String contentId) {
      this.contentId = Preconditions.checkNotNull(contentId);
      return this;
    }

    public ContentBuilder setContentTitle(String contentName) {
      this.contentName = Preconditions.checkNotNull(contentName);
      return this;
    }

        @Override
        public Entity buildBase() {
            return build();
        }
  }

  private final class LogoutSubcomponent
      implements LogoutComponent {
    private Provider<Handler> handler;
    private Provider<LogoutCoordinator> logoutCoordinator;
    private Provider<LogoutUseCase> logoutRepository;
    private Provider<LocalLogoutUseCaseImpl> logoutTracker;
    private Provider<LocalLogoutUseCase> logoutCache;
    private Provider<XmppDisconnectUseCaseImpl> xmppConnector;
    private Provider<XmppDisconnectUseCase> xmppListener;
    private Provider<LogoutRouter.LogoutRouterImpl> logoutViewModelFactory;
    private Provider<LogoutRouter> logoutViewModel;
    private Provider<LogoutInteractorImpl> logoutInteractor;
    private Provider<LogoutInteractor> logoutUseCase;
    private Provider<LogoutPresenter> logoutRouter;
    private MembersInjector<LogoutActivity> logoutActivityInjector;

    /**
     * The assert runs only when assertions are enabled in the VM. Otherwise a null builder fails
     * in initialize with a NullPointerException when builder.logoutModule is read.
     */
    private LogoutSubcomponent(LogoutBuilder builder) {
      assert builder != null;
      initialize(builder);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final LogoutBuilder builder) {
      // builder.logoutModule is never null here because LogoutBuilder.build() fills it in first.
      // DoubleCheck keeps a single Handler per logout subcomponent.
      this.handler =
          DoubleCheck.provider(LogoutProvidesModule_ProvideUiHandlerFactory.create(builder.logoutModule));
      this.logoutCoordinator = LogoutStoreFactory.create(context, handler);
      // The raw cast re-types the implementation provider as its interface, and DoubleCheck keeps
      // the first instance. The interactor below therefore gets the same coordinator on every
      // get() within this subcomponent.
      this.logoutRepository = DoubleCheck.provider((Provider) logoutCoordinator);
      this.logoutTracker = LocalLogoutFactory.create(context, preferences, consents);
      this.logoutCache = DoubleCheck.provider((Provider) logoutTracker);
      this.xmppConnector = XmppProviderFactory.create(providersProvider);
      // This is a plain cast with no DoubleCheck, so this component adds no caching here. Each
      // get() returns whatever XmppProviderFactory's provider returns.
      this.xmppListener = (Provider<XmppDisconnectUseCase>) (Provider) xmppConnector;
      // With the noOp members injector the router gets only what its constructor takes. No fields
      // are set on it afterwards.
      this.logoutViewModelFactory =
          LogoutActivityMembersFactory.create(MembersInjectors.<LogoutRouter.LogoutRouterImpl>noOp(), AppComponentImpl.this.navigatorHolder);
      this.logoutViewModel = DoubleCheck.provider((Provider) logoutViewModelFactory);
      // Every provider passed here must already be assigned above. Moving this statement earlier
      // would hand the factory a null provider.
      this.logoutInteractor =
          LogoutPresenterFactory.create(
              logoutRepository,
              AppComponentImpl.this.logoutUseCaseProvider,
              logoutCache,
              xmppListener,
              logoutViewModel,
              ComputationSchedulerFactory.create());
      // Cached, so the LogoutPresenter provider and every later get() share one interactor for the
      // life of this subcomponent.
      this.logoutUseCase = DoubleCheck.provider((Provider) logoutInteractor);
      this.logoutRouter = LogoutMembersFactory.create(MembersInjectors.<LogoutPresenter>noOp(), logoutUseCase);
      this.logoutActivityInjector =
          LogoutActivityMembersInjector.create(logoutRouter, AppComponentImpl.this.navigatorHolder);
    }

    @Override
    public void inject(LogoutActivity activity) {
      logoutActivityInjector.injectMembers(activity);
    }
  }

  private final class LogoutBuilder
      implements LogoutComponent.Builder {
    private LogoutProvidesModule logoutModule;

    @Override
    public Entity getEntity() {
      return build();
    }

    /**
     * The module is created on the first build() and kept in the field. Later build() calls on the
     * same builder reuse that module, but each call still makes a new subcomponent.
     */
    public LogoutComponent build() {
      if (logoutModule == null) {
        this.logoutModule = new LogoutProvidesModule();
      }
      return new LogoutSubcomponent(this);
    }
  }

  private final class LaunchSubcomponent
      implements LaunchComponent {
    private Provider<LaunchRouter> launchRouter;
    private MembersInjector<LaunchActivity> launchActivityInjector;
    private Provider<ConsentsRequiredProvider> consentsRequiredProvider;
    private Provider<LaunchTypeProvider> launchProviderFactory;
    private Provider<SplashInteractor> splashPresenter;
    private Provider<SplashPresenter> splashPresenterProvider;
    private MembersInjector<SplashFragment> splashInjector;
    private Provider<ForceUpdateInteractor> forceUpdatePresenter;
    private Provider<ForceUpdatePresenter> forceUpdateProvider;
    private MembersInjector<ForceUpdateFragment> forceUpdateInjector;
    private Provider<InstallUseCase> installUseCase;
    private Provider<MigrateIdmUseCase> migrateIdmUseCase;
    private Provider<DiscoveryApi> discoveryProvider;
    private Provider<RefreshEndpointsUseCase> refreshEndpointsUseCase;
    private Provider<UpgradeConsentsUseCase> upgradeConsentsUseCase;
    private Provider<UpgradeUseCase> upgradeUseCase;
    private Provider<NetworkConnectionProvider> deviceInfoProvider;
    private Provider<ConfigurationInteractor> configurationPresenter;
    private Provider<ConfigurationPresenter> configurationPresenterProvider;
    private MembersInjector<ConfigurationFragment> configurationInjector;
    private Provider<NormalUseCase> normalUseCase;
    private Provider<NormalInteractor> normalPresenter;
    private Provider<NormalPresenter> normalPresenterProvider;
    private MembersInjector<LaunchNormalFragment> normalInjector;

    /**
     * The assert runs only when assertions are enabled. Otherwise a null builder fails in
     * initialize when builder.launchModule is read.
     */
    private LaunchSubcomponent(LaunchBuilder builder) {
      assert builder != null;
      initialize(builder);
    }

    /**
     * Order is required. launchRouter feeds the activity injector and four presenters, and
     * consentsRequiredProvider and launchProviderFactory feed splash and configuration. Each field must be
     * set before the first line that passes it on.
     */
    private void initialize(final LaunchBuilder builder) {
      this.launchRouter = LaunchComponentFactory.create(MembersInjectors.<LaunchRouter>noOp(), navigatorHolder, context);
      this.launchActivityInjector = LaunchActivityMembersInjector.create(applicationPerformanceTracker, navigatorHolder, launchRouter);
      this.consentsRequiredProvider = ProvidersPrefsFactory.createFactory(preferences);
      this.launchProviderFactory = ProvidersPrefsStoreFactory.createFactory(preferences);
      // Splash receives the same consentsRequiredProvider and launchProviderFactory instances that
      // configuration uses below.
      this.splashPresenter = SplashFactory.createFactory(consentsRequiredProvider, ProvidersSimpleFactory.createFactory(), launchProviderFactory, userStateRepository, launchRouter, ComputationSchedulerFactory.create());
      this.splashPresenterProvider = SplashInjectorFactory.createFactory(MembersInjectors.<SplashPresenter>noOp(), splashPresenter);
      this.splashInjector = SplashMembersInjector.createMembersInjector(splashPresenterProvider);
      this.forceUpdatePresenter = ForceUpdateFactory.createFactory(userStateRepository, ProvidersSimpleFactory.createFactory(), launchRouter, ComputationSchedulerFactory.create());
      this.forceUpdateProvider = ForceUpdateInjectorFactory.createFactory(MembersInjectors.<ForceUpdatePresenter>noOp(), forceUpdatePresenter);
      this.forceUpdateInjector = ForceUpdateMembersInjector.createMembersInjector(forceUpdateProvider, ProvidersSimpleFactory.createFactory(), launchRouter);
      this.installUseCase = ConfigHolderFactory.create(UpgradeUseCaseFactory.create(), preferences);
      this.migrateIdmUseCase = IdentityBundleFactory.create(identityRepository, StoreFactory.create(new ApplicationModule(), context), tokenRepositoryProvider, endpointStoreProvider);
      // builder.launchModule is non-null because build() creates it if it is missing. DiscoveryApi
      // is cached, so every StartupPresenter made by the session factory shares one API instance
      // within this subcomponent.
      this.discoveryProvider =
          DoubleCheck.provider(DiscoveryApiFactory.create(builder.launchModule, discoveryRetrofit));
      this.refreshEndpointsUseCase = SessionFactory.create(discoveryProvider, identityRepository, endpointStoreProvider, preferences, ComputationSchedulerFactory.create());
      this.upgradeConsentsUseCase = ConsentsFactory.create(consents, consentsRequiredProvider, tokenRepositoryProvider);
      // This reuses the providers assigned on the lines above (migrateIdmUseCase,
      // refreshEndpointsUseCase, upgradeConsentsUseCase). They must stay ahead of this statement.
      this.upgradeUseCase = ConfigFactory.create(UpgradeUseCaseFactory.create(), migrateIdmUseCase, refreshEndpointsUseCase, upgradeConsentsUseCase, preferences);
      this.deviceInfoProvider = ContextBoundServiceFactory.create(context);
      this.configurationPresenter = ConfigurationFactory.createFactory(installUseCase, upgradeUseCase, launchRouter, launchProviderFactory, deviceInfoProvider, ComputationSchedulerFactory.create());
      this.configurationPresenterProvider = ConfigurationInjectorFactory.createFactory(MembersInjectors.<ConfigurationPresenter>noOp(), configurationPresenter);
      this.configurationInjector = ConfigurationMembersInjector.createMembersInjector(configurationPresenterProvider);
      this.normalUseCase = IdentityContextFactory.create(tokenService, context);
      this.normalPresenter = NormalFactory.createFactory(normalUseCase, launchRouter, ComputationSchedulerFactory.create());
      this.normalPresenterProvider = NormalInjectorFactory.createFactory(MembersInjectors.<NormalPresenter>noOp(), normalPresenter);
      this.normalInjector = NormalMembersInjector.createMembersInjector(normalPresenterProvider);
    }

    @Override
    public void inject(LaunchActivity activity) {
      launchActivityInjector.injectMembers(activity);
    }

    @Override
    public void inject(SplashFragment fragment) {
      splashInjector.injectMembers(fragment);
    }

    @Override
    public void inject(ForceUpdateFragment fragment) {
      forceUpdateInjector.injectMembers(fragment);
    }

    @Override
    public void inject(ConfigurationFragment fragment) {
      configurationInjector.injectMembers(fragment);
    }

    @Override
    public void inject(LaunchNormalFragment fragment) {
      normalInjector.injectMembers(fragment);
    }
  }

  private final class LaunchBuilder
      implements LaunchComponent.Builder {
    private LaunchProvidesModule launchModule;

    @Override
    public LaunchComponent getEntity() {
      return build();
    }

    /**
     * Same rule as the logout builder. A default module is created once and then reused, and every
     * call returns a new LaunchSubcomponent.
     */
    public LaunchComponent build() {
      if (launchModule == null) {
        this.launchModule = new LaunchProvidesModule();
      }
      return new LaunchSubcomponent(this);
    }
  }

  private final class InvitationLimitSubcomponent
      implements InvitationLimitComponent {
    private Provider<InvitationLimitUseCase> limitStore;
    private Provider<SetInviteesSelectedUseCase> setInviteesSelectedUseCase;
    private Provider<InvitationLimitRepository> limitRepository;
    private Provider<SetDefaultLimitUseCase> limitFormatter;
    private Provider<FetchLimitFromBackendUseCase> limitDataSource;
    private Provider<InvitationLimitPresenter> limitUseCase;
    private Provider<LimitPresenter> limitViewModelProvider;
    private MembersInjector<InvitationLimitLayout> injector;

    private InvitationLimitSubcomponent(InvitationLimitBuilder builder) {
      assert builder != null;
      initialize(builder);
    }

    private void initialize(final InvitationLimitBuilder builder) {
      // DoubleCheck gives limitStore and limitRepository one instance per subcomponent. The
      // selection, default-limit and fetch use cases and the presenter therefore all work on the
      // same store and the same repository.
      this.limitStore = DoubleCheck.provider(InvitationLimitUseCaseFactory.create());
      this.setInviteesSelectedUseCase = SetInviteesSelectedUseCaseFactory.create(limitStore);
      this.limitRepository = DoubleCheck.provider(InvitationLimitRepositoryFactory.create());
      this.limitFormatter = SetDefaultLimitUseCaseFactory.create(limitRepository, limitStore);
      this.limitDataSource = FetchLimitUseCaseFactory.create(limitRepository, mgmManager);
      // The presenter is cached too, so every InvitationLimitLayout injected from one subcomponent
      // shares one InvitationLimitPresenter. A new subcomponent gets a new presenter.
      this.limitUseCase = DoubleCheck.provider(InvitationLimitComponentFactory.create(ComputationSchedulerFactory.create(), setInviteesSelectedUseCase, limitFormatter, limitDataSource, limitStore, limitRepository));
      this.limitViewModelProvider = DoubleCheck.provider(LimitPresenterInjectorFactory.createFactory(MembersInjectors.<LimitPresenter>noOp(), limitUseCase));
      this.injector = InvitationLimitMembersInjector.createMembersInjector(limitViewModelProvider);
    }

    @Override
    public void inject(InvitationLimitLayout layout) {
      injector.injectMembers(layout);
    }
  }

  private final class InvitationLimitBuilder
      implements InvitationLimitComponent.Builder {
    @Override
    public Entity getEntity() {
      return build();
    }

    /**
     * No values are needed. Each call returns a new subcomponent with its own cached store and
     * repository.
     */
    public InvitationLimitComponent build() {
      return new InvitationLimitSubcomponent(this);
    }
  }

  private final class SocialDeepLinkSubcomponent
      implements SocialDeepLinkComponent {
    private Provider<CheckButtonActivityRunningImpl> deeplinkRepository;
    private Provider<CheckButtonActivityRunningCase> checkButtonActivityRunningCase;
    private Provider<GoogleApiAvailabilityChecker> googleApiAvailabilityChecker;
    private Provider<CheckGoogleApiAvailableCase> checkGoogleApiAvailableCase;
    private Provider<MakeGoogleApiAvailableCase> makeGoogleApiAvailableCase;
    private Provider<UserInvitationCase> userInvitationCase;
    private Provider<RetrieveInvitationCase> retrieveInvitationCase;
    private Provider<DeeplinkInteractor> deeplinkPresenter;
    private Provider<DeepLinkPresenter> deepLinkPresenter;
    private MembersInjector<SocialDeepLinkActivity> socialDeepLinkActivityMembersInjector;

    private SocialDeepLinkSubcomponent(DeepLinkInviteFactory builder) {
      assert builder != null;
      initialize(builder);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final DeepLinkInviteFactory builder) {
      this.deeplinkRepository = DeepLinkContextFactory.create(context);
      // Each deep-link use case is wrapped in DoubleCheck before it reaches the interactor, so the
      // interactor sees one instance of each per subcomponent.
      this.checkButtonActivityRunningCase = DoubleCheck.provider((Provider) deeplinkRepository);
      this.googleApiAvailabilityChecker = GoogleApiAvailabilityCheckerFactory.create(context);
      this.checkGoogleApiAvailableCase = DoubleCheck.provider((Provider) googleApiAvailabilityChecker);
      // Cached like the others, so every interactor built in this subcomponent shares one
      // MakeGoogleApiAvailableCase.
      this.makeGoogleApiAvailableCase = DoubleCheck.provider(MakeGoogleApiAvailableCaseFactory.create());
      this.userInvitationCase = UserInvitationFactory.create(invitationInteractor);
      this.retrieveInvitationCase = DoubleCheck.provider((Provider) userInvitationCase);
      this.deeplinkPresenter = DeepLinkInvitationFactory.create(ComputationSchedulerFactory.create(), checkButtonActivityRunningCase, checkGoogleApiAvailableCase, makeGoogleApiAvailableCase, retrieveInvitationCase);
      // This is not wrapped in DoubleCheck, so this component sets up no sharing of
      // DeepLinkPresenter between injections.
      this.deepLinkPresenter = DeepLinkPresenterFactory.create(deeplinkPresenter);
      this.socialDeepLinkActivityMembersInjector = SocialDeepLinkMembersInjector.createMembersInjector(deepLinkPresenter);
    }

    @Override
    public void inject(SocialDeepLinkActivity activity) {
      socialDeepLinkActivityMembersInjector.injectMembers(activity);
    }
  }

  private final class DeepLinkInviteFactory
      implements SocialDeepLinkComponent.Builder {
    @Override
    public Entity getEntity() {
      return build();
    }

    /**
     * No values are needed. Each call returns a new subcomponent with its own cached use cases.
     */
    public SocialDeepLinkComponent build() {
      return new SocialDeepLinkSubcomponent(this);
    }
  }

  private final class DiscoverScreenSubcomponent
      implements DiscoverScreenComponent {
    private Provider<DiscoverPresenter> discoverState;
    private Provider<DiscoverContentCollectionsRouter> discoverStateProvider;
    private Provider<DiscoverContentCollectionsInteractor> discoverMviFactory;
    private Provider<DiscoverContentCollectionsPresenter> discoverMviStore;
    private MembersInjector<DiscoverContentCollectionsFragment> discoverInjector;

    private DiscoverScreenSubcomponent(DiscoverScreenBuilder builder) {
      assert builder != null;
      initialize(builder);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final DiscoverScreenBuilder builder) {
      this.discoverState = DiscoverPresenterFactory.create(MembersInjectors.<DiscoverPresenter>noOp(), navigatorHolder, context);
      // The DiscoverState provider comes from a noOp members injector and is cached, so the
      // interactor factory always receives the same instance.
      this.discoverStateProvider = DoubleCheck.provider((Provider) discoverState);
      this.discoverMviFactory = DiscoverMviFactory.create(discoverStateProvider, ComputationSchedulerFactory.create(), contentRepository3, fetchCollectionsUseCase, toggleFollowOfficialAccountUseCase, contentfulService);
      // The presenter is cached, so all fragments injected from one DiscoverScreenSubcomponent
      // share one presenter. A fresh subcomponent means a fresh presenter.
      this.discoverMviStore = DoubleCheck.provider(DiscoverMviMembersInjector.create(MembersInjectors.<DiscoverContentCollectionsPresenter>noOp(), discoverMviFactory));
      this.discoverInjector = DiscoverMembersInjector.create(discoverMviStore, navigatorHolder);
    }

    @Override
    public void inject(DiscoverContentCollectionsFragment fragment) {
      discoverInjector.injectMembers(fragment);
    }
  }

  private final class DiscoverScreenBuilder
      implements DiscoverScreenComponent.Builder {
    @Override
    public Entity getEntity() {
      return build();
    }

    /**
     * Each call returns a new subcomponent, and with it new cached presenters.
     */
    public DiscoverScreenComponent build() {
      return new DiscoverScreenSubcomponent(this);
    }
  }

  private final class FeedSubcomponent
      implements FeedComponent {
    private Provider<FeedPresenter> feedRepository;
    private Provider<TheFeedRouter> feedRepositoryProvider;
    private Provider<TheFeedInteractor> feedMviFactory;
    private Provider<TheFeedPresenter> feedMviStore;
    private MembersInjector<FeedFragment> feedInjector;

    private FeedSubcomponent(FeedBuilder builder) {
      assert builder != null;
      initialize(builder);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final FeedBuilder builder) {
      this.feedRepository = FeedPresenterFactory.create(MembersInjectors.<FeedPresenter>noOp(), navigatorHolder, context);
      // Cached for the same reason as in the discover screen: one view instance per feed
      // subcomponent.
      this.feedRepositoryProvider = DoubleCheck.provider((Provider) feedRepository);
      this.feedMviFactory = FeedMviPresenterFactory.create(feedRepositoryProvider, ComputationSchedulerFactory.create(), theFeedRepositoryProvider, fetchTheFeedUseCaseProvider, (Provider) followUseCase, contentfulOffers);
      // One TheFeedPresenter per FeedSubcomponent, shared by every FeedFragment injected through
      // it.
      this.feedMviStore = DoubleCheck.provider(FeedMviMembersInjector.create(MembersInjectors.<TheFeedPresenter>noOp(), feedMviFactory));
      this.feedInjector = FeedActivityMembersInjector.create(feedMviStore, navigatorHolder);
    }

    @Override
    public void inject(FeedFragment fragment) {
      feedInjector.injectMembers(fragment);
    }
  }

  private final class FeedBuilder
      implements FeedComponent.Builder {
    @Override
    public Entity getEntity() {
      return build();
    }

    /**
     * Each call returns a new subcomponent, and with it a new cached TheFeedPresenter.
     */
    public FeedComponent build() {
      return new FeedSubcomponent(this);
    }
  }

  /**
   * Call subcomponent. The VoIP activity and the ongoing-call service are injected from the same
   * call manager provider.
   */
  private final class VoipComponent implements CallComponent {
    private MembersInjector<VoipActivity> voipActivityMembersInjector;

    private MembersInjector<OngoingCallService> ongoingCallServiceMembersInjector;

    private VoipComponent(VoipComponentBuilder builder) {
      // Checked only when assertions are enabled. initialize() never reads the builder, so a null
      // builder has no further effect.
      assert builder != null;
      initialize(builder);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final VoipComponentBuilder builder) {
      // The call session is built from the outer voipManager and voipRepository providers. It must
      // exist before the call manager, which depends on it.
      this.callSessionProvider
          = DoubleCheck.provider
              (CallSessionFactory2.create(
                  AppComponentImpl.this.voipCallControllerProvider,
                  AppComponentImpl.this.voipRepository,
                  ComputationSchedulerFactory.create()));
      // Both injectors below take this one provider object, so the activity and the service get
      // their presenter through the same source.
      this.callManagerProvider
          = DoubleCheck.provider
              (
                  CallControllerFactory2.create(
                      MembersInjectors.noOp(), this.callSessionProvider));
      this.voipActivityMembersInjector =
          VoipActivityMembersInjector.create(
              this.callManagerProvider,
              AppComponentImpl.this.jidFactory,
              AppComponentImpl.this.audioManager,
              AppComponentImpl.this.preferences);
      this.ongoingCallServiceMembersInjector =
          OngoingCallServiceMembersInjector.create(this.callManagerProvider);
            // Inside this class the unqualified voipManager is the component's own field. The
            // outer provider must be named through AppComponentImpl.this. This field is assigned
            // first because callManagerProvider captures it on the next statement; moving it down
            // would hand the factory a null.
            this.voipManager =
                    DoubleCheck.provider(CallSessionFactory2.create(AppComponentImpl.this.voipCallControllerProvider, AppComponentImpl.this.voipRepository, ComputationSchedulerFactory.create()));
    }

    @Override
    public void inject(VoipActivity voipActivity) {
      voipActivityMembersInjector.injectMembers(voipActivity);
    }

    @Override
    public void inject(OngoingCallService ongoingCallService) {
      ongoingCallServiceMembersInjector.injectMembers(ongoingCallService);
    }

    private Provider<CallSession> callSessionProvider;

    private Provider<VoipPresenter> callManagerProvider;

        private Provider<CallSession> voipManager;
  }

    /**
     * The channel id is required. Passing null to the setter fails immediately inside
     * checkNotNull. Never calling the setter fails later, in build(), with an
     * IllegalStateException.
     */
    private final class ChannelBuilder implements ChannelComponent.Builder {
        private String channelId;

        @Override
        public ChannelComponent.Builder channelId(String channelId) {
            return setChannelId(channelId);
        }

        @Override
        public BaseComponent buildBase() {
            return build();
        }

        @Override
        public ChannelComponent build() {
            if (channelId == null) {
                throw new IllegalStateException(String.class.getCanonicalName() + " must be set");
            }
            return new ChannelComponentBuilder().setChannelId(channelId).build();
        }

        public ChannelBuilder setChannelId(String channelId) {
            this.channelId = Preconditions.checkNotNull(channelId);
            return this;
        }
    }

    /**
     * Component for the e-mail flow. The API and the repository are cached here, so every verify
     * screen built from one flow shares a single API and a single repository. A new flow gets
     * fresh instances of both.
     */
    private final class EmailComponent implements EmailFlowComponent {
        private Provider<EmailVerificationApi> emailVerificationApi;

        private Provider<EmailVerificationRepository> emailService;

        private Provider<VerifyEmailScreenComponent.Builder> verifyBuilderProvider;

        private Provider<AddEmailScreenComponent.Builder> addEmailBuilderProvider;

        private EmailComponent(EmailComponentBuilder builder) {
            assert builder != null;
            initialize(builder);
        }

        @SuppressWarnings("unchecked")
        private void initialize(final EmailComponentBuilder builder) {
            // Each get() returns a new screen builder. Builder state, such as the e-mail set on a
            // verify builder, is never shared between screens.
            this.verifyBuilderProvider =
                    new Factory<VerifyEmailScreenComponent.Builder>() {
                        @Override
                        public VerifyEmailScreenComponent.Builder get() {
                            return new VerifyEmailBuilder();
                        }
                    };

            this.addEmailBuilderProvider =
                    new Factory<AddEmailScreenComponent.Builder>() {
                        @Override
                        public AddEmailScreenComponent.Builder get() {
                            return new AddEmailBuilder();
                        }
                    };

            // Both cached providers are assigned during construction. Any screen builder obtained
            // from this component afterwards therefore sees them non-null.
            this.emailVerificationApi =
                    DoubleCheck.provider(EmailVerificationApiFactory.create(builder.emailModule, AppComponentImpl.this.retrofit));

            // Only the module is passed in. Nothing from the outer component is captured here.
            this.emailService =
                    DoubleCheck.provider(EmailFlowComponentFactory.create(builder.emailModule));
        }

        @Override
        public VerifyEmailScreenComponent.Builder verifyComponentBuilder() {
            return verifyBuilderProvider.get();
        }

        @Override
        public AddEmailScreenComponent.Builder addEmailComponentBuilder() {
            return addEmailBuilderProvider.get();
        }

        /**
         * Per-screen component for adding an e-mail. The providers form a chain in which each step
         * takes the one built before it: editor, cached router, presenter, helper, injector.
         * Reordering the assignments would pass a null into a factory.
         */
        private final class AddEmailComponent implements AddEmailScreenComponent {
            private Provider<AddEmailPresenter> addEmailRouterProvider;

            private MembersInjector<AddEmailFragment> addEmailFragmentMembersInjector;

            private Provider<AddEmailRouter> addEmailViewProvider;

            private Provider<AddEmailRouterImpl> addEmailPresenterProvider;

            private Provider<AddEmailInteractor> addEmailUseCaseProvider;

            private AddEmailComponent(AddEmailBuilder builder) {
                assert builder != null;
                initialize(builder);
            }

            @SuppressWarnings("unchecked")
            private void initialize(final AddEmailBuilder builder) {
                this.addEmailPresenterProvider =
                        AddEmailEditorFactory.create(
                                MembersInjectors.noOp(), AppComponentImpl.this.navigatorHolder);

                // Caching here gives one router per component. The raw factory assigned just above
                // would build a new router on every get().
                this.addEmailViewProvider = DoubleCheck.provider((Provider) addEmailPresenterProvider);

                // The presenter is cached. The helper built from it therefore always wraps the
                // same presenter instance for this screen.
                this.addEmailUseCaseProvider =
                        DoubleCheck.provider(
                                AddEmailPresenterFactory.create(
                                        addEmailViewProvider,
                                        SharedInstanceFactory.getInstance(),
                                        ComputationSchedulerFactory.create(),
                                        AppComponentImpl.this.analytics,
                                        AppComponentImpl.this.identityRepositoryProvider,
                                        AppComponentImpl.this.updateUserUseCase));

                this.addEmailRouterProvider =
                        DoubleCheck.provider(
                                AddEmailHelperFactory.create(
                                        MembersInjectors.noOp(), addEmailUseCaseProvider));

                this.addEmailFragmentMembersInjector =
                        AddEmailMembersInjector.create(addEmailRouterProvider, AppComponentImpl.this.navigatorHolder);
            }

            @Override
            public void inject(AddEmailFragment fragment) {
                addEmailFragmentMembersInjector.injectMembers(fragment);
            }
        }

        /**
         * This builder takes no inputs, so build() cannot fail.
         */
        private final class AddEmailBuilder implements AddEmailScreenComponent.Builder {
            @Override
            public Entity buildBase() {
                return build();
            }

            @Override
            public AddEmailScreenComponent build() {
                return new AddEmailComponent(this);
            }
        }

        /**
         * Per-screen component for verifying an e-mail. The e-mail is fixed when the component is
         * built; showing a different address needs a new component.
         */
        private final class VerifyEmailComponent implements VerifyEmailScreenComponent {
            private Provider<EmailVerificationPresenter> verifyPresenterInjectorProvider;

            private MembersInjector<EmailVerificationFragment> emailVerificationFragmentMembersInjector;

            private Provider<EmailVerificationRouter> emailVerificationRouter;

            private Provider<EmailVerificationRouterImpl> emailVerificationRouterImpl;

            private Provider<RequestVerifyEmailUseCase> verifyCodeUseCaseProvider;

            private Provider<ProveVerifyEmailUseCase> verifyTokenProvider;

            private Provider<EmailPromptController> promptProvider;

            private Provider<String> emailProvider;

            private Provider<EmailVerificationInteractor> emailVerificationInteractor;

            private VerifyEmailComponent(VerifyEmailBuilder builder) {
                assert builder != null;
                initialize(builder);
            }

            @SuppressWarnings("unchecked")
            private void initialize(final VerifyEmailBuilder builder) {
                this.emailVerificationRouterImpl =
                        EmailVerifyEditorFactory.create(
                                MembersInjectors.noOp(), AppComponentImpl.this.navigatorHolder);

                this.emailVerificationRouter = DoubleCheck.provider((Provider) emailVerificationRouterImpl);

                // This use case is not cached, so each get() builds a new one. Both use cases
                // still share the flow's cached API and repository.
                this.verifyCodeUseCaseProvider =
                        EmailVerificationServiceFactory.create(
                                emailVerificationApi, emailService, AppComponentImpl.this.parserProviderProvider);

                this.verifyTokenProvider =
                        EmailVerifierFactory.create(
                                emailVerificationApi, emailService, AppComponentImpl.this.parserProviderProvider);

                // The prompt provider is not cached either. The presenter receives this provider,
                // not a single instance.
                this.promptProvider =
                        EmailPromptPresenterFactory.create(
                                AppComponentImpl.this.identityRepositoryProvider, AppComponentImpl.this.actionTrackerProvider, ComputationSchedulerFactory.create());

                // The builder has already rejected a null e-mail. The wrapper hands out the same
                // string on every get().
                this.emailProvider = InstanceFactory.create(builder.email);

                // This line needs every provider assigned above it. It must stay after them and
                // before the helper and injector that consume it.
                this.emailVerificationInteractor =
                        DoubleCheck.provider(
                                EmailVerifyPresenterFactory.create(
                                        emailVerificationRouter,
                                        verifyCodeUseCaseProvider,
                                        verifyTokenProvider,
                                        ComputationSchedulerFactory.create(),
                                        AppComponentImpl.this.analytics,
                                        AppComponentImpl.this.identityRepositoryProvider, promptProvider, emailProvider));

                this.verifyPresenterInjectorProvider =
                        DoubleCheck.provider(
                                EmailVerifyHelperFactory.create(
                                        MembersInjectors.noOp(), emailVerificationInteractor));

                this.emailVerificationFragmentMembersInjector =
                        EmailVerifyMembersInjector.create(
                                verifyPresenterInjectorProvider, AppComponentImpl.this.navigatorHolder);
            }

            @Override
            public void inject(EmailVerificationFragment fragment) {
                emailVerificationFragmentMembersInjector.injectMembers(fragment);
            }
        }

        /**
         * The e-mail is required. setEmail delegates to email(). A null argument fails in
         * checkNotNull; a missing call fails in build(), and that message names only the String
         * type.
         */
        private final class VerifyEmailBuilder implements VerifyEmailScreenComponent.Builder {
            private String email;

            @Override
            public Entity buildBase() {
                return build();
            }

            @Override
            public VerifyEmailScreenComponent.Builder setEmail(String email) {
                return email(email);
            }

            @Override
            public VerifyEmailScreenComponent build() {
                if (email == null) {
                    throw new IllegalStateException(String.class.getCanonicalName() + " must be set");
                }
                return new VerifyEmailComponent(this);
            }

            public VerifyEmailBuilder email(String email) {
                this.email = Preconditions.checkNotNull(email);
                return this;
            }
        }
    }

    /**
     * If no module was supplied, a default EmailVerificationModule is created. build() therefore
     * never fails for a missing module.
     */
    private final class EmailComponentBuilder implements EmailFlowComponent.Builder {
        private EmailVerificationModule emailModule;

        @Override
        public Entity buildBase() {
            return build();
        }

        public EmailFlowComponent build() {
            if (emailModule == null) {
                this.emailModule = new EmailVerificationModule();
            }

            return new EmailComponent(this);
        }
    }

    /**
     * Only the validator is cached in this component. The presenter, interactor and uploader are
     * unscoped, so each ProfileEditActivity injected gets fresh instances of them.
     */
    private final class ProfileEditComponent implements ProfileEditSubcomponent {
        private MembersInjector<EditProfileActivity> profileEditActivityMembersInjector;

        private Provider<Uploader> uploaderInterfaceProvider;

        private Provider<EditProfileRouter> editPresenterProvider;

        private Provider<EditProfileInteractor> editUseCaseProvider;

        private Provider<ErrorConverter> errorConverter;

        private Provider<LegacyUpdateMainUserItemUseCase> legacyUpdateMainUserItemUseCase;

        private Provider<EditProfilePresenter> editPresenterInjectorProvider;

        private Provider<ErrorConverterImpl> errorConverterImpl;

        private Provider<UploaderImpl> uploaderProvider;

        private ProfileEditComponent(ProfileEditBuilder builder) {
            assert builder != null;
            initialize(builder);
        }

        @SuppressWarnings("unchecked")
        private void initialize(final ProfileEditBuilder builder) {
            this.legacyUpdateMainUserItemUseCase =
                    EditorFactory.editorFactory(
                            AppComponentImpl.this.context);

            this.editPresenterProvider =
                    ProfileEditHelperFactory.create(
                            MembersInjectors.noOp(), AppComponentImpl.this.context, AppComponentImpl.this.navigatorHolder);

            // This uploader notifier is not cached. Each get() through either uploader provider
            // builds a new instance.
            this.uploaderProvider =
                    UploadNotifierFactory.create(
                            AppComponentImpl.this.context, AppComponentImpl.this.uploader, AppComponentImpl.this.uploadRepositoryHolderProvider);

            // UploaderImpl implements Uploader; the provider is only widened
            this.uploaderInterfaceProvider = (Provider<Uploader>) (Provider) uploaderProvider;

            // The interactor receives the widened uploader provider rather than uploaderProvider,
            // so it depends only on the Uploader type. All arguments are positional and must match
            // the factory's parameter order.
            this.editUseCaseProvider =
                    ProfileEditPresenterFactory.create(
                            AppComponentImpl.this.identityApi,
                            AppComponentImpl.this.userAccountRepository,
                            NameValidatorFactory.gatewayFactory(),
                            SharedInstanceFactory.getInstance(),
                            AppComponentImpl.this.updateUserUseCase,
                            legacyUpdateMainUserItemUseCase,
                            editPresenterProvider,
                            AppComponentImpl.this.analytics,
                            uploaderInterfaceProvider,
                            AppComponentImpl.this.uploader,
                            AppComponentImpl.this.preferences,
                            ComputationSchedulerFactory.create());

            this.errorConverterImpl =
                    ValidatorFactory.validatorFactory(
                            AppComponentImpl.this.context);

            // Caching the validator gives one instance per component. ValidatorFactory alone would
            // create a new one on each get().
            this.errorConverter = DoubleCheck.provider((Provider) errorConverterImpl);

            // The view factory takes the unscoped interactor provider. Each presenter it builds
            // gets its own interactor but shares the single cached validator.
            this.editPresenterInjectorProvider =
                    ProfileEditViewFactory.create(
                            MembersInjectors.noOp(),
                            editUseCaseProvider,
                            errorConverter);

            this.profileEditActivityMembersInjector =
                    ProfileEditActivityMembersInjector.create(
                            editPresenterInjectorProvider, AppComponentImpl.this.navigatorHolder);
        }

        @Override
        public void inject(EditProfileActivity activity) {
            profileEditActivityMembersInjector.injectMembers(activity);
        }
    }

    private final class ProfileEditBuilder implements ProfileEditSubcomponent.Builder {
        @Override
        public Entity buildBase() {
            return build();
        }

        public ProfileEditSubcomponent build() {
            return new ProfileEditComponent(this);
        }
    }

    /**
     * Component for the account-deletion screen. The order is fixed by dependency: handler, logout
     * store, cached logout use case, local delete, xmpp disconnect, cached router, cached
     * controller, view model, injector.
     */
    private final class DeleteComponent implements DeleteModule {
        private Provider<DeletePresenter> deleteViewModelProvider;

        private Provider<com.solvarel.logout.LogoutCoordinator> logoutProvider;

        private Provider<com.solvarel.delete.DeleteRouter> deletePresenterInstance;

        private Provider<XmppDisconnectUseCase> xmppWrapperProvider;

        private Provider<com.solvarel.logout.LogoutUseCase> logoutServiceProvider;

        private Provider<DeleteInteractorImpl> deleteDialogInstance;

        private Provider<DeleteInteractorImpl> deleteDialogProvider;

        private Provider<XmppDisconnectUseCaseImpl> xmppProvider;

        private Provider<com.solvarel.delete.DeleteRouter.DeleteRouterImpl> deletePresenterProvider;

        private Provider<com.solvarel.delete.LocalDeleteUseCase> deleteUseCaseWrapperProvider;

        private MembersInjector<DeleteActivity> deleteActivityMembersInjector;

        private Provider<LocalDeleteUseCaseImpl> deleteUseCaseProvider;

        private Provider<Handler> handlerProvider;

        private DeleteComponent(DeleteBuilder builder) {
            assert builder != null;
            initialize(builder);
        }

        @SuppressWarnings("unchecked")
        private void initialize(final DeleteBuilder builder) {
            // The Handler comes from the builder's DeleteUiModule. It is cached, so the logout
            // store and everything else in this component share one Handler.
            this.handlerProvider =
                    DoubleCheck.provider(
                            DeleteProvidesModule_ProvideUiHandlerFactory.create(builder.deleteModule));

            this.logoutProvider =
                    com.solvarel.logout.LogoutStoreFactory.create(
                            AppComponentImpl.this.context, handlerProvider);

            // Caching the logout store gives a single instance per component, even though the raw
            // factory creates a new one on each get().
            this.logoutServiceProvider = DoubleCheck.provider((Provider) logoutProvider);

            this.deleteUseCaseProvider =
                    LocalDeleteUseCase_Factory.create(
                            AppComponentImpl.this.context,
                            AppComponentImpl.this.identityRepositoryProvider,
                            AppComponentImpl.this.preferences,
                            AppComponentImpl.this.consents,
                            AppComponentImpl.this.logoutManager);

            // The local delete use case is cached in the same way, so the controller always sees
            // one instance.
            this.deleteUseCaseWrapperProvider = DoubleCheck.provider((Provider) deleteUseCaseProvider);

            this.xmppProvider =
                    XmppProviderFactory.create(AppComponentImpl.this.providersProvider);

            // XmppDisconnectUseCaseImpl implements XmppDisconnectUseCase; the provider is only widened
            this.xmppWrapperProvider = (Provider<XmppDisconnectUseCase>) (Provider) xmppProvider;

            this.deletePresenterProvider =
                    DeleteWorker_Factory.create(
                            MembersInjectors.noOp(), AppComponentImpl.this.navigatorHolder);

            this.deletePresenterInstance = DoubleCheck.provider((Provider) deletePresenterProvider);

            // The controller gets the cached logout, delete and router providers. Only the xmpp
            // disconnect provider is unscoped here.
            this.deleteDialogProvider =
                    DeletePresenter_Factory.create(
                            logoutServiceProvider,
                            AppComponentImpl.this.deleteUserUseCaseProvider,
                            deleteUseCaseWrapperProvider,
                            xmppWrapperProvider,
                            deletePresenterInstance,
                            ComputationSchedulerFactory.create());

            // The view model is unscoped. Each injected DeleteActivity gets a new view model, but
            // all of them share this one cached controller.
            this.deleteDialogInstance = DoubleCheck.provider(deleteDialogProvider);

            this.deleteViewModelProvider =
                    DeleteViewModel_Factory.create(
                            MembersInjectors.noOp(), (Provider) deleteDialogInstance);

            this.deleteActivityMembersInjector =
                    DeleteActivity_MembersInjector.create(
                            deleteViewModelProvider, AppComponentImpl.this.navigatorHolder);
        }

        @Override
        public void inject(DeleteActivity activity) {
            deleteActivityMembersInjector.injectMembers(activity);
        }
    }

    /**
     * If no UI module was supplied, a default DeleteUiModule is created. build() therefore never
     * fails for a missing module.
     */
    private final class DeleteBuilder implements DeleteModule.Builder {
        private DeleteProvidesModule deleteModule;

        @Override
        public Entity buildBase() {
            return build();
        }

        public DeleteModule build() {
            if (deleteModule == null) {
                this.deleteModule = new DeleteProvidesModule();
            }

            return new DeleteComponent(this);
        }
    }

    /**
     * Per-story component. Its three string providers wrap values fixed at build time, and every
     * later get() returns the same string.
     */
    private final class StoryComponentImpl implements StoryComponent {
        private Provider<String> storyUrlProvider;

        private Provider<StoryAnalyticsHolderImpl> storyRepositoryProvider;

        private Provider<StoryNavRouter> storyPresenterProvider;

        private Provider<String> storyTypeProvider;

        private Provider<StoryRouter> storyUseCaseProvider;

        private Provider<StoryInteractor> storyMviProvider;

        private MembersInjector<StoryFragment> fragmentMembersInjector;

        private Provider<String> storyIdProvider;

        private Provider<StoryAnalyticsHolder> storyRepositoryInstance;

        private Provider<StoryPresenter> storyMviInstance;

        private StoryComponentImpl(StoryBuilder builder) {
            assert builder != null;
            initialize(builder);
        }

        @SuppressWarnings("unchecked")
        private void initialize(final StoryBuilder builder) {
            // The builder guarantees all three strings are non-null before this constructor runs.
            this.storyIdProvider = InstanceFactory.create(builder.storyId);

            this.storyTypeProvider = InstanceFactory.create(builder.storyUrl);

            this.storyUrlProvider = InstanceFactory.create(builder.storyType);

            this.storyPresenterProvider =
                    DoubleCheck.provider(
                            StoryPresenterMembersInjector.create(
                                    MembersInjectors.noOp(),
                                    AppComponentImpl.this.navigatorHolder,
                                    AppComponentImpl.this.context,
                                    storyUrlProvider));

            // Wrapping an already cached provider adds no second instance. Both fields hand out
            // the same router.
            this.storyUseCaseProvider = DoubleCheck.provider((Provider) storyPresenterProvider);

            this.storyRepositoryProvider =
                    StoryAnalyticsFactory.create(AppComponentImpl.this.analytics);

            this.storyRepositoryInstance = DoubleCheck.provider((Provider) storyRepositoryProvider);

            // The interactor needs the id and type providers, the cached router and the cached
            // analytics holder. All of them must be assigned before this line.
            this.storyMviProvider =
                    DoubleCheck.provider(
                            StoryPresenterFactory.create(
                                    storyIdProvider,
                                    storyTypeProvider,
                                    AppComponentImpl.this.contentRepositoryEntry,
                                    AppComponentImpl.this.officialAccountsRepository,
                                    AppComponentImpl.this.fetchContentByIdUseCase,
                                    AppComponentImpl.this.toggleFollowOfficialAccountUseCase,
                                    storyUseCaseProvider,
                                    storyRepositoryInstance,
                                    ComputationSchedulerFactory.create()));

            // The presenter is cached and wraps the single cached interactor. The fragment
            // injector below always hands out that same presenter.
            this.storyMviInstance = DoubleCheck.provider(StoryMembersInjector.create(MembersInjectors.noOp(), storyMviProvider));

            this.fragmentMembersInjector =
                    StoryFragmentMembersInjector.create(storyMviInstance, AppComponentImpl.this.navigatorHolder);
        }

        @Override
        public void inject(StoryFragment fragment) {
            fragmentMembersInjector.injectMembers(fragment);
        }
    }

    /**
     * All three strings are required. build() throws IllegalStateException for the first one still
     * missing. The message names only the String type, so it does not say which value was skipped.
     */
    private final class StoryBuilder implements StoryComponent.StoryComponentBuilder {
        private String storyId;

        private String storyType;

        private String storyUrl;

        @Override
        public StoryComponent.StoryComponentBuilder sourceContentType(String str) {
            return storyUrl(str);
        }

        @Override
        public Entity buildBase() {
            return build();
        }

        @Override
        public StoryComponent.StoryComponentBuilder withStoryId(String str) {
            return storyId(str);
        }

        @Override
        public StoryComponent.StoryComponentBuilder withScreenId(String str) {
            return storyType(str);
        }

        @Override
        public StoryComponent build() {
            if (storyId == null) {
                throw new IllegalStateException(
                        String.class.getCanonicalName() + " must be set");
            }
            if (storyType == null) {
                throw new IllegalStateException(
                        String.class.getCanonicalName() + " must be set");
            }
            if (storyUrl == null) {
                throw new IllegalStateException(String.class.getCanonicalName() + " must be set");
            }
            return new StoryComponentImpl(this);
        }

        /**
         * A null argument fails right here inside checkNotNull, before build() is ever reached.
         */
        public StoryBuilder storyId(String storyId) {
            this.storyId = Preconditions.checkNotNull(storyId);
            return this;
        }

        public StoryBuilder storyType(String storyType) {
            this.storyType = Preconditions.checkNotNull(storyType);
            return this;
        }

        public StoryBuilder storyUrl(String storyUrl) {
            this.storyUrl = Preconditions.checkNotNull(storyUrl);
            return this;
        }
    }

    /**
     * Per-offer component. Both string values are fixed at build time. The router is cached, and
     * that one instance goes to the view model and to the fragment injector.
     */
    private final class OfferComponent implements ContentOfferComponent {
        private Provider<String> offerId;

        private Provider<String> offerNameProvider;

        private Provider<OfferRouterImpl> offerPresenterProvider;

        private Provider<OfferRouter> offerUseCaseProvider;

        private Provider<OfferInteractor> offerRepositoryProvider;

        private Provider<OfferPresenter> offerInteractorProvider;

        private MembersInjector<OfferFragment> offerFragmentMembersInjector;

        private OfferComponent(OfferBuilder builder) {
            assert builder != null;
            initialize(builder);
        }

        @SuppressWarnings("unchecked")
        private void initialize(final OfferBuilder builder) {
            // The router factory reads this provider. It must be assigned before the router at the
            // next statement.
            this.offerId = InstanceFactory.create(builder.offerName);

            this.offerPresenterProvider =
                    DoubleCheck.provider(
                            OfferFactory.create(
                                    MembersInjectors.noOp(),
                                    AppComponentImpl.this.navigatorHolder,
                                    offerId,
                                    AppComponentImpl.this.context));

            this.offerUseCaseProvider = DoubleCheck.provider((Provider) offerPresenterProvider);

            // This provider is used only by the view model, so it only needs to be set before that
            // factory.
            this.offerNameProvider = InstanceFactory.create(builder.offerId);

            this.offerRepositoryProvider =
                    DoubleCheck.provider(
                            OfferViewModelFactory.create(
                                    offerNameProvider,
                                    ComputationSchedulerFactory.create(),
                                    AppComponentImpl.this.contentRepositoryEntry,
                                    AppComponentImpl.this.fetchContentByIdUseCase,
                                    AppComponentImpl.this.applyForOfferPromoUseCaseProvider,
                                    AppComponentImpl.this.toggleFollowOfficialAccountUseCase,
                                    AppComponentImpl.this.officialAccountsRepository,
                                    offerUseCaseProvider));

            this.offerInteractorProvider =
                    DoubleCheck.provider(
                            OfferPresenterFactory.create(
                                    MembersInjectors.noOp(), offerRepositoryProvider));

            // The fragment receives the cached router and the cached presenter, the same instances
            // the view model already holds.
            this.offerFragmentMembersInjector =
                    OfferMembersInjector.create(
                            AppComponentImpl.this.navigatorHolder, offerUseCaseProvider, offerInteractorProvider);
        }

        @Override
        public void inject(OfferFragment fragment) {
            offerFragmentMembersInjector.injectMembers(fragment);
        }
    }

    /**
     * Per-content component. The one content id provider feeds the router, the interactor and the
     * presenter, so all three see the same string.
     */
    private final class ContentComponentImpl implements ContentComponent {
        private Provider<String> contentIdProvider;

        private Provider<com.solvarel.content.content.ContentRouterImpl> contentPresenterProvider;

        private MembersInjector<ContentActivity> contentActivityMembersInjector;

        private Provider<com.solvarel.content.content.ContentRouter> contentViewProvider;

        private Provider<com.solvarel.content.content.mvi.ContentInteractor> contentMviProvider;

        private Provider<com.solvarel.content.content.mvi.ContentPresenter> contentMviInstance;

        private ContentComponentImpl(ContentBuilder builder) {
            assert builder != null;
            initialize(builder);
        }

        @SuppressWarnings("unchecked")
        private void initialize(final ContentBuilder builder) {
            this.contentIdProvider = InstanceFactory.create(builder.contentId);

            // The router is cached. The widened provider below hands out this same instance, not a
            // second one.
            this.contentPresenterProvider =
                    DoubleCheck.provider(
                            ContentPresenterFactory.create(
                                    MembersInjectors.noOp(),
                                    AppComponentImpl.this.navigatorHolder,
                                    contentIdProvider));

            // ContentRouterImpl implements ContentRouter; the provider is only widened
            this.contentViewProvider =
                    (Provider<com.solvarel.content.content.ContentRouter>) (Provider) contentPresenterProvider;

            this.contentMviProvider =
                    DoubleCheck.provider(
                            ContentViewModelFactory.create(
                                    contentIdProvider,
                                    AppComponentImpl.this.contentRepositoryEntry,
                                    AppComponentImpl.this.fetchContentByIdUseCase,
                                    contentViewProvider,
                                    ComputationSchedulerFactory.create()));

            // The presenter is cached and built from the cached interactor. Every injection from
            // this component gets the same presenter.
            this.contentMviInstance =
                    DoubleCheck.provider(
                            ContentPresenterMembersInjector.create(
                                    MembersInjectors.noOp(), contentIdProvider, contentMviProvider));

            this.contentActivityMembersInjector =
                    ContentActivityMembersInjector.create(
                            contentMviInstance, AppComponentImpl.this.navigatorHolder);
        }

        @Override
        public void inject(ContentActivity activity) {
            contentActivityMembersInjector.injectMembers(activity);
        }
    }

  /**
   * Builder for the collection details subcomponent. The component cannot be built until
   * collectionId has been set to a non-null value.
   */
  private final class CollectionDetailsComponentBuilder implements

      ContentCollectionDetailsComponent.Builder {
    /**
     * Stays null until collectionId(...) or setCollectionId(...) is called. build() uses the null
     * value to detect that the id was never set.
     */
    private String collectionId;

    @Override
    public ContentCollectionDetailsComponent.Builder collectionId(
        String collectionId) {
      // The interface method and the public setter share one path, so both apply the same null
      // check.
      return setCollectionId(collectionId);
    }

    @Override
    public Entity buildBase() {
      return build();
    }

    @Override
    public ContentCollectionDetailsComponent build() {
      // This fails at build time when the setter was never called. A null argument is rejected
      // earlier, in setCollectionId.
      if (collectionId == null) {
        // The message names the required type rather than the field, so it reads "java.lang.String
        // must be set".
        throw new IllegalStateException(
            String.class.getCanonicalName() + " must be set");
      }
      return new CollectionDetailsComponentImpl(this);
    }

    public CollectionDetailsComponentBuilder setCollectionId(String collectionId) {
      // Preconditions.checkNotNull throws NullPointerException on null. A null id therefore fails
      // at the call site, and the builder keeps its previous value.
      this.collectionId = Preconditions.checkNotNull(collectionId);
      return this;
    }
  }

  /**
   * Subcomponent for the chat-with-support screen. It wires four injectors (fragment, input
   * layout, support screen, info header) from providers that are all keyed to the ChatInfo given
   * to its builder.
   */
  private final class SupportChatComponentImpl implements ChatWithSupportComponent {
    private MembersInjector<ChatWithSupportFragment> chatWithSupportFragmentMembersInjector;

    private MembersInjector<ChatInputLayout> chatInputLayoutMembersInjector;

    private MembersInjector<ChatMessagesLayout> chatMessagesLayoutMembersInjector;

    private MembersInjector<ChatInfoLayout> chatSupportMembersInjector;

    private SupportChatComponentImpl(ChatDetailsSupportComponentBuilder builder) {
      // Assertions run only when enabled at runtime. Without them a null builder is not caught
      // here, and initialize fails when it reads builder.chatInfo.
      assert builder != null;
      initialize(builder);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final ChatDetailsSupportComponentBuilder builder) {
      // Uses only outer providers, so this injector does not depend on the chat-specific providers
      // built below.
      this.chatWithSupportFragmentMembersInjector =
          SupportSettingsMembersInjector.create(navigatorHolder, notificationBlocker);
      // builder.chatInfo is non-null here, because build() checks it before constructing this
      // component. The input, messages and info interactors all share this one provider.
      this.chatInfoProvider = InstanceFactory.create(builder.chatInfo);
      this.cwsCacheDraftProvider =
          GetChatSettingsUseCaseFactory.newFactory(cwsMessagesRepository);
      this.cwsSendMultimediaProvider
          = ChatNotificationsUseCaseFactory.newFactory(cwsMessagesRepository, chatRepository, userAccountRepository, xmppClient);
      // Shared by the input interactor and the messages interactor, so both receive their value
      // through the same provider object. It must be assigned before either of them.
      this.sendTimeoutTriggerProvider = DoubleCheck.provider(
              SupportReducerFactory.create());
      // Needs chatInfoProvider, cwsCacheDraftProvider, cwsSendMultimediaProvider and
      // sendTimeoutTriggerProvider, which are all assigned above.
      this.chatInputInteractorProvider
          = DoubleCheck.provider(SupportViewModelFactory.create(
              this.chatInfoProvider,
              analytics,
              ComputationSchedulerFactory.create(),
              providersService,
              cwsMessagesRepository,
              chatRepository,
              this.cwsCacheDraftProvider,
              SimpleUseCaseFactory.create(),
              this.cwsSendMultimediaProvider,
              StaticUseCaseFactory.create(),
              ChatMuteUseCaseFactory.getInstance(),
              this.sendTimeoutTriggerProvider));
      this.chatInputPresenterProvider =
          DoubleCheck.provider(SupportModelMembersInjector.create(
              MembersInjectors.noOp(), this.chatInputInteractorProvider));
      // The input layout gets its presenter through chatInputPresenterProvider, so the presenter
      // must be assigned first.
      this.chatInputLayoutMembersInjector =
          SupportFormMembersInjector.create(this.chatInputPresenterProvider, preferences);
      // Shared by the messages interactor and the info interactor.
      this.routerProvider
          = SupportPresenterFactory.create(
              MembersInjectors.noOp(),
              navigatorHolder,
              context);
      // Reuses the outer provider object as-is rather than wrapping it. This component sees
      // whatever that provider returns.
      this.contentCacheProvider = AppComponentImpl.this.contentCache;
      this.sendQuickResponseProvider
          = ChatMessagesUseCaseFactory.newFactory(
              cwsMessagesRepository,
              chatRepository,
              userAccountRepository,
              xmppClient);
      this.markAllAsReadProvider
          = ChatDetailsLoaderUseCaseFactory.newFactory(
              providersService,
              chatRepository,
              cwsMessagesRepository,
              xmppClient,
              jidFactory);
      this.resendMessageProvider
          = ChatParticipantsUseCaseFactory.newFactory(
              providersService,
              cwsMessagesRepository,
              jidFactory);
      this.searchNavigatorProvider
          = DoubleCheck.provider
              (SupportEffectFactory.create());
      // Also shared by the messages and info interactors.
      this.initialStateProvider
          = DoubleCheck.provider(SupportInitialStateFactory.create());
      // Consumes fourteen providers. Every chat-specific one among them (chatInfo, router, cache,
      // quick response, mark-read, resend, search navigator, initial state, timeout trigger) must
      // already be assigned above.
      this.messagesInteractorProvider
          = DoubleCheck.provider(SupportProcessorFactory.create(
              this.chatInfoProvider,
              this.routerProvider,
              ComputationSchedulerFactory.create(),
              cwsMessagesRepository,
              chatRepository,
              this.contentCacheProvider,
              this.sendQuickResponseProvider,
              this.markAllAsReadProvider,
              this.resendMessageProvider,
              showLocalNotificationUseCase,
              messagesTransformerProvider,
              this.searchNavigatorProvider,
              this.initialStateProvider,
              this.sendTimeoutTriggerProvider));
      this.messagesPresenterProvider =
          DoubleCheck.provider(SupportProcessorMembersInjector.create(
              MembersInjectors.noOp(), this.messagesInteractorProvider));
      this.chatMessagesLayoutMembersInjector =
          SupportScreenMembersInjector.create(this.messagesPresenterProvider, preferences);
      this.clearNotificationsProvider
          = ContextSchedulerUseCaseFactory.create(
              context,
              ComputationSchedulerFactory.create(),
              AppComponentImpl.this.chatPushServiceEntry);
      this.deleteMessagesProvider
          = ObserveChatStateUseCaseFactory.newFactory(cwsMessagesRepository);
      // Must precede the info interactor, which takes it as its last argument.
      this.chatCreationProvider
          = dagger.internal.SingleCheck.provider
              (ProcessorPairInteractorFactory.create(createConversationIfNeededUseCase, messageInteractor));
      // Shares chatInfoProvider, routerProvider, resendMessageProvider and initialStateProvider
      // with the messages interactor.
      this.chatInfoInteractorProvider
          = DoubleCheck.provider(SupportInteractorFactory.create(
              this.chatInfoProvider,
              this.routerProvider,
              ComputationSchedulerFactory.create(),
              supportPresenterState,
              this.clearNotificationsProvider,
              ChatBlockUseCaseFactory.getInstance(),
              this.resendMessageProvider,
              this.deleteMessagesProvider,
              this.initialStateProvider,
              this.chatCreationProvider));
      this.chatInfoPresenterProvider
          = DoubleCheck.provider(SupportStateMembersInjector.create(
              MembersInjectors.noOp(), this.chatInfoInteractorProvider));
      this.chatSupportMembersInjector =
          ChatSupportMembersInjector.create(this.chatInfoPresenterProvider, preferences);
    }

    @Override
    public void inject(ChatWithSupportFragment chatSupportFragment) {
      chatWithSupportFragmentMembersInjector.injectMembers(chatSupportFragment);
    }

    @Override
    public void inject(ChatInputLayout messagingLayout) {
      chatInputLayoutMembersInjector.injectMembers(messagingLayout);
    }

    @Override
    public void inject(ChatMessagesLayout supportScreen) {
      chatMessagesLayoutMembersInjector.injectMembers(supportScreen);
    }

    @Override
    public void inject(ChatInfoLayout chatSupportHeader) {
      chatSupportMembersInjector.injectMembers(chatSupportHeader);
    }

    /**
     * These fields are declared after the methods but assigned only in initialize(). They stay
     * null until the constructor runs it.
     */
    private Provider<ChatInfo> chatInfoProvider;

    private Provider<CwsCacheDraftMessageUseCase> cwsCacheDraftProvider;

    private Provider<CwsSendMultimediaTextUseCase> cwsSendMultimediaProvider;

    private Provider<SendTimeoutTrigger> sendTimeoutTriggerProvider;

    private Provider<ChatInputInteractor> chatInputInteractorProvider;

    private Provider<ChatInputPresenter> chatInputPresenterProvider;

    private Provider<ChatWithSupportRouter> routerProvider;

    private Provider<com.solvarel.content.repositories.cache.ContentCache> contentCacheProvider;

    private Provider<CwsSendQuickResponseReplyUseCase> sendQuickResponseProvider;

    private Provider<CwsMarkAllMessagesAsReadUseCase> markAllAsReadProvider;

    private Provider<CwsResendMessageUseCase> resendMessageProvider;

    private Provider<CwsSearchNavigator> searchNavigatorProvider;

    private Provider<SupportInitialState> initialStateProvider;

    private Provider<ChatMessagesInteractor> messagesInteractorProvider;

    private Provider<ChatMessagesPresenter> messagesPresenterProvider;

    private Provider<ClearChatMessageNotificationsUseCase> clearNotificationsProvider;

    private Provider<CwsDeleteMessagesUseCase> deleteMessagesProvider;

    private Provider<ChatInfoInteractor> chatInfoInteractorProvider;

    private Provider<ChatInfoPresenter> chatInfoPresenterProvider;

    private Provider<ChatCreationUseCase> chatCreationProvider;
  }

  /**
   * Subcomponent for the combined contacts screen and the friends list.
   */
  private final class ContactsComponentImpl implements CombinedContactsComponent {
    private MembersInjector<CombinedContactsLayout> combinedContactsLayoutMembersInjector;

    private MembersInjector<FriendsListLayout> friendsListLayoutMembersInjector;

    private ContactsComponentImpl(ContactsComponentBuilder builder) {
      assert builder != null;
      initialize(builder);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final ContactsComponentBuilder builder) {
      // Reuses the outer repository provider directly. No new provider is created for this
      // component.
      this.contactRepositoryProvider = (Provider) contactRepositoryImpl;
      // Must be assigned before the cast below, which copies this reference. The raw cast is
      // unchecked. It holds only while the implementation type stays assignable to
      // SyncContactsUseCase.
      this.syncContactsUseCaseImplProvider =
          SyncContactsUseCaseImplFactory.create(context);
      // The implementation provider is exposed under its interface type.
      this.provideProvider
          = ((Provider) this.syncContactsUseCaseImplProvider);
      this.contactsHandlerProvider
          = DoubleCheck.provider
              (ContactsHandlerFactory.create(
                  MembersInjectors.noOp(),
                  navigatorHolder,
                  context));
      this.contactsRouterProvider
          = DoubleCheck.provider
              ((Provider) this.contactsHandlerProvider);
      this.notificationHelperProvider
          = NotificationHelperFactory.create(
              MembersInjectors.noOp(),
              navigatorHolder,
              context);
      this.voipRouterProvider = DoubleCheck.provider((Provider) this.notificationHelperProvider);
      this.chatSummaryRouterProvider
          = ChatDetailsPresenterInjectorFactory.create(
              MembersInjectors.noOp(),
              navigatorHolder,
              context);
      this.chatControllerProvider
          = DoubleCheck.provider
              ((Provider) this.chatSummaryRouterProvider);
      // Consumes the three interface-typed router providers assigned just above. It also takes
      // both a computation and an IO scheduler, so reordering those arguments changes which
      // scheduler each role receives.
      this.interactorProvider
          = DoubleCheck.provider
              (ContactsSourceFactory.create(
                  userRepositoryProvider,
                  this.contactRepositoryProvider,
                  this.provideProvider,
                  contentProvider,
                  contactsManager,
                  this.contactsRouterProvider,
                  this.voipRouterProvider,
                  this.chatControllerProvider,
                  analytics,
                  ComputationSchedulerFactory.create(),
                  IoSchedulerFactory.create(),
                  supportPresenterState));
      this.presenterProvider
          = DoubleCheck.provider
              (ContactsControllerFactory.create(
                  MembersInjectors.noOp(), this.interactorProvider));
      // The layout gets the presenter together with the outer navigator and notificationBlocker.
      this.combinedContactsLayoutMembersInjector =
          CombinedContactsLayoutMembersInjector.create(
              this.presenterProvider, AppComponentImpl.this.navigatorHolder, AppComponentImpl.this.notificationBlocker);
      // Depends on none of the providers built above. Only the outer contactActionsVisibility is used.
      this.friendsListLayoutMembersInjector =
          ContactsListMembersInjector.create(AppComponentImpl.this.contactActionsVisibility);
    }

    @Override
    public void inject(CombinedContactsLayout combinedContactsLayout) {
      combinedContactsLayoutMembersInjector.injectMembers(combinedContactsLayout);
    }

    @Override
    public void inject(FriendsListLayout friendsListLayout) {
      friendsListLayoutMembersInjector.injectMembers(friendsListLayout);
    }

    private Provider<ContactRepository> contactRepositoryProvider;

    private Provider<SyncContactsUseCaseImpl> syncContactsUseCaseImplProvider;

    private Provider<SyncContactsUseCase> provideProvider;

    private Provider<CombinedContactsRouterImpl> contactsHandlerProvider;

    private Provider<CombinedContactsRouter> contactsRouterProvider;

    private Provider<NotificationHelper> notificationHelperProvider;

    private Provider<VoipRouter> voipRouterProvider;

    private Provider<ChatSummaryRouterImpl> chatSummaryRouterProvider;

    private Provider<ChatSummaryRouter> chatControllerProvider;

    private Provider<CombinedContactsInteractor> interactorProvider;

    private Provider<CombinedContactsPresenter> presenterProvider;
  }

  /**
   * Subcomponent for the number confirmation screen. Consents and confirmation both go through
   * identityApi.
   */
  private final class ConfirmNumberComponentImpl implements ConfirmNumberComponent {
    private MembersInjector<ConfirmNumberFragment> confirmNumberFragmentMembersInjector;

    private ConfirmNumberComponentImpl(ConfirmNumberBuilder builder) {
      assert builder != null;
      initialize(builder);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final ConfirmNumberBuilder builder) {
      this.consentsRepositoryProvider =
          ConfirmNumberRepositoryFactory.create(
              consents, AppComponentImpl.this.identityRepositoryProvider);
      // Each wrapped provider is built from the one before it (repository, use case, presenter,
      // API repository), so these four assignments must keep this order.
      this.getConsentsUseCaseProvider
          = DoubleCheck.provider
              ((Provider) consentsRepositoryProvider);
      this.consentsPresenterProvider
          = DoubleCheck.provider(ConsentsUseCaseFactory.create(getConsentsUseCaseProvider));
      this.consentsApiRepositoryProvider
          = DoubleCheck.provider(
              (Provider) consentsPresenterProvider);
      this.confirmNumberHelperProvider
          = ConfirmNumberHelperFactory.create(
              MembersInjectors.noOp(),
              AppComponentImpl.this.navigatorHolder,
              AppComponentImpl.this.context);
      this.confirmNumberRouterProvider
          = DoubleCheck.provider
              ((Provider) confirmNumberHelperProvider);
      // The analytics holder is built from the outer analytics provider and then exposed under its
      // holder interface on the next assignment.
      this.analyticsHolderProvider
          = ConfirmNumberAnalyticsFactory.create(analytics);
      this.analyticsProvider
          = DoubleCheck.provider
              ((Provider) analyticsHolderProvider);
      // Needs consentsApiRepositoryProvider, confirmNumberRouterProvider and analyticsProvider.
      // All three are assigned above.
      this.interactorProvider
          = DoubleCheck.provider(
              ConfirmNumberUseCaseFactory.create(
                  AppComponentImpl.this.identityRepositoryProvider,
                  consentsApiRepositoryProvider,
                  confirmNumberRouterProvider,
                  ComputationSchedulerFactory.create(),
                  analyticsProvider));
      this.presenterProvider
          = DoubleCheck.provider(
              ConfirmNumberViewModelFactory.create(
                  MembersInjectors.noOp(),
                  interactorProvider));
      this.confirmNumberFragmentMembersInjector =
          ConfirmNumberFragmentMembersInjector.create(
              this.presenterProvider, AppComponentImpl.this.navigatorHolder);
    }

    @Override
    public void inject(ConfirmNumberFragment confirmNumberFragment) {
      confirmNumberFragmentMembersInjector.injectMembers(confirmNumberFragment);
    }

    private Provider<GetConsentsUseCaseImpl> consentsRepositoryProvider;

    private Provider<GetConsentsUseCase> getConsentsUseCaseProvider;

    private Provider<ConsentsPresenter> consentsPresenterProvider;

    private Provider<ConsentsApiRepository> consentsApiRepositoryProvider;

    private Provider<ConfirmNumberHelper> confirmNumberHelperProvider;

    private Provider<ConfirmNumberRouter> confirmNumberRouterProvider;

    private Provider<ConfirmNumberAnalyticsHolderImpl> analyticsHolderProvider;

    private Provider<ConfirmNumberAnalyticsHolder> analyticsProvider;

    private Provider<ConfirmNumberInteractor> interactorProvider;

    private Provider<ConfirmNumberPresenter> presenterProvider;
  }

  /**
   * Subcomponent for the list of all content collections.
   */
  private final class AllCollectionsComponentImpl implements AllCollectionsSubcomponent {
    private MembersInjector<AllCollectionsFragment> allCollectionsFragmentMembersInjector;

    private AllCollectionsComponentImpl(AllCollectionsBuilder builder) {
      assert builder != null;
      initialize(builder);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final AllCollectionsBuilder builder) {
      // The router is built from the outer navigator, then wrapped as the data provider on the
      // next line.
      this.routerProvider = 
          (Provider) AllCollectionsPresenterFactory.create(
              MembersInjectors.noOp(), navigatorHolder);
      this.allCollectionsRouter = DoubleCheck.provider(this.routerProvider);
      // Reads the outer contentRepository3 and contentActionEntry providers as they stand when
      // this component is constructed.
      this.interactorProvider = 
          AllCollectionsMviFactory.create(
              this.allCollectionsRouter,
              ComputationSchedulerFactory.create(),
              contentRepository3,
              contentActionEntry);
      this.presenterProvider = 
          AllCollectionsMviMembersInjector.create(
              MembersInjectors.noOp(), this.interactorProvider);
      // The fragment receives the presenter and the outer navigator. The presenter depends on the
      // interactor, which depends on allCollectionsRouter, so this must come last.
      this.allCollectionsFragmentMembersInjector =
          AllCollectionsMembersInjector.create(this.presenterProvider, navigatorHolder);
    }

    @Override
    public void inject(AllCollectionsFragment allCollectionsFragment) {
      allCollectionsFragmentMembersInjector.injectMembers(allCollectionsFragment);
    }

    private Provider<AllCollectionsRouter> routerProvider;

    private Provider<AllCollectionsRouter> allCollectionsRouter;

    private Provider<AllCollectionsInteractor> interactorProvider;

    private Provider<AllCollectionsPresenter> presenterProvider;
  }

  /**
   * Subcomponent for one collection's details, keyed to the collectionId given to its builder.
   */
  private final class CollectionDetailsComponentImpl implements ContentCollectionDetailsComponent {
    private MembersInjector<ContentCollectionDetailsFragment> contentCollectionDetailsFragmentMembersInjector;

    private CollectionDetailsComponentImpl(CollectionDetailsComponentBuilder builder) {
      assert builder != null;
      initialize(builder);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final CollectionDetailsComponentBuilder builder) {
      // builder.collectionId is non-null here, because build() checks it before constructing this
      // component. Both the presenter factory and the interactor use this one provider.
      this.collectionIdProvider = InstanceFactory.create(builder.collectionId);
      this.detailsPresenterProvider =
          DetailsPresenterFactory.create(
              MembersInjectors.noOp(),
              AppComponentImpl.this.navigatorHolder,
              this.collectionIdProvider,
              AppComponentImpl.this.context);
      // The same router provider object goes to both the interactor and the fragment injector.
      this.routerProvider =
          DoubleCheck.provider((Provider) this.detailsPresenterProvider);
      // Takes the collection id and the outer fetch-by-id, fetch-feed, follow-toggle and
      // subscription-toggle providers. The router and the id must be assigned first.
      this.interactorProvider =
          DoubleCheck.provider(
              DetailsMviFactory.create(
                  this.routerProvider,
                  ComputationSchedulerFactory.create(),
                  this.collectionIdProvider,
                  contentRepository3,
                  AppComponentImpl.this.fetchCollectionFeedUseCase,
                  AppComponentImpl.this.fetchCollectionByIdUseCase,
                  toggleFollowOfficialAccountUseCase,
                  contentfulService));
      this.presenterProvider =
          DoubleCheck.provider(
              DetailsMviMembersInjector.create(
                  MembersInjectors.noOp(),
                  this.interactorProvider));
      // The fragment receives the router directly as well as the presenter, so it must be built
      // after both.
      this.contentCollectionDetailsFragmentMembersInjector =
          DetailsMembersInjector.create(
              this.routerProvider,
              AppComponentImpl.this.navigatorHolder,
              this.presenterProvider);
    }

    @Override
    public void inject(ContentCollectionDetailsFragment contentCollectionDetailsFragment) {
      contentCollectionDetailsFragmentMembersInjector
          .injectMembers(contentCollectionDetailsFragment);
    }

    private Provider<String> collectionIdProvider;

    private Provider<DetailsPresenter> detailsPresenterProvider;

    private Provider<ContentCollectionDetailsRouter> routerProvider;

    private Provider<ContentCollectionDetailsInteractor> interactorProvider;

    private Provider<ContentCollectionDetailsPresenter> presenterProvider;
  }

  /**
   * Builder with no inputs; each build() call creates a new, independent
   * ConfirmNumberComponentImpl.
   */
  private final class ConfirmNumberComponentBuilder implements com.solvarel.onboarding.confirmnumber.ConfirmNumberComponent.Builder {
    /**
     * buildBase lets code that only holds the common Builder type create the component. It returns
     * the same object as build(), typed as Entity.
     */
    @Override
    public com.solvarel.common.model.Entity buildBase() {
      return build();
    }

    public com.solvarel.onboarding.confirmnumber.ConfirmNumberComponent build() {
      return new ConfirmNumberComponentImpl(new ConfirmNumberBuilder());
    }
  }

  /**
   * Builder for the support chat component. chatInfo is a required input and must be set before
   * build().
   */
  private final class SupportChatComponentBuilder implements com.solvarel.chat.details.support.di.ChatWithSupportComponent.Builder {
    private ChatInfo chatInfo;

    @Override
    public com.solvarel.chat.details.support.di.ChatWithSupportComponent.Builder chatInfo(ChatInfo chatInfo) {
      return setChatInfo(chatInfo);
    }

    @Override
    public com.solvarel.common.model.Entity buildBase() {
      return build();
    }

    @Override
    public com.solvarel.common.model.Entity getEntity() {
      return build();
    }

    @Override
    public com.solvarel.chat.details.support.di.ChatWithSupportComponent build() {
      // Fails fast when chatInfo(...) was never called. The message uses the type's canonical
      // name, e.g. "com.solvarel.chat.chatinfo.ChatInfo must be set".
      if (chatInfo == null) {
        throw new IllegalStateException(ChatInfo.class.getCanonicalName() + " must be set");
      }
      return new ChatDetailsSupportComponentBuilder().setChatInfo(chatInfo).build();
    }

    public SupportChatComponentBuilder setChatInfo(ChatInfo chatInfo) {
      // Passing null throws NullPointerException here, in the setter, rather than later in
      // build(). A rejected call leaves any earlier value unchanged.
      this.chatInfo = dagger.internal.Preconditions.checkNotNull(chatInfo);
      return this;
    }
  }

  /**
   * Home chat list scope. Providers wrapped in DoubleCheck give one instance per
   * HomeChatComponentImpl. The rest create a new object on every get().
   */
  private final class HomeChatComponentImpl implements com.solvarel.home.chat.di.HomeChatSubcomponent {
    private Provider<com.solvarel.content.repositories.cache.ContentCache> contentCache;
    private Provider<com.solvarel.repositories.ContactRepository> contactRepository;
    private Provider<com.solvarel.home.chat.bl.usecases.DeleteChatUseCaseImpl> deleteChatUseCaseImpl;
    private Provider<com.solvarel.home.chat.bl.usecases.DeleteChatUseCase> deleteChatUseCase;
    private Provider<com.solvarel.home.chat.bl.usecases.MarkChatChatReadUseCaseImpl> markChatReadUseCaseImpl;
    private Provider<com.solvarel.home.chat.bl.usecases.MarkChatReadUseCase> markChatReadUseCase;
    private Provider<com.solvarel.home.chat.bl.usecases.SyncContactsUseCaseImpl> syncContactsUseCaseImpl;
    private Provider<com.solvarel.home.chat.bl.usecases.SyncContactsUseCase> syncContactsUseCase;
    private Provider<com.solvarel.home.chat.bl.usecases.MuteChatUseCaseImpl> muteChatUseCaseImpl;
    private Provider<com.solvarel.home.chat.bl.usecases.MuteChatUseCase> muteChatUseCase;
    private Provider<com.solvarel.home.chat.bl.usecases.UnmuteChatUseCaseImpl> unmuteChatUseCaseImpl;
    private Provider<com.solvarel.home.chat.bl.usecases.UnmuteChatUseCase> unmuteChatUseCase;
    private Provider<com.solvarel.home.chat.bl.usecases.RemoveRewardUseCaseImpl> removeRewardUseCaseImpl;
    private Provider<com.solvarel.home.chat.bl.usecases.RemoveRewardUseCase> removeRewardUseCase;
    private Provider<com.solvarel.home.chat.bl.ChatSummaryRouterImpl> chatSummaryRouter;
    private Provider<com.solvarel.home.chat.bl.ChatSummaryRouter> chatController;
    private Provider<com.solvarel.common.data.ChatsObservableContainer> chatsObservableContainer;
    private Provider<com.solvarel.email.prompt.EmailPromptController> emailPromptController;
    private Provider<com.solvarel.home.chat.bl.ChatUseCases> chatUseCases;
    private Provider<com.solvarel.home.chat.ChatSummaryConverter> chatSummaryConverter;
    private Provider<com.solvarel.home.chat.ChatNavigator> chatNavigator;
    private Provider<com.solvarel.home.chat.bl.ChatSummaryPresenter> chatSummaryPresenter;

    private dagger.MembersInjector<ConversationsListFragment> conversationsListFragmentMembersInjector;

    private HomeChatComponentImpl(HomeChatComponentBuilder builder) {
      // Only checked when assertions are enabled. This initialize never reads the builder, so a
      // null builder would pass unnoticed when assertions are off.
      assert builder != null;
      initialize(builder);
    }

    /**
     * The raw (Provider) casts below reuse a Provider of an Impl type as a Provider of its
     * interface. Provider is only read, so this holds as long as each Impl implements that
     * interface.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final HomeChatComponentBuilder builder) {
      // Both of these alias the parent's providers, so the parent's caching decides whether
      // instances are shared with other screens.
      this.contentCache = AppComponentImpl.this.contentCache;

      this.contactRepository = (Provider) contactRepositoryImpl;
      this.deleteChatUseCaseImpl = com.solvarel.home.chat.bl.usecases.DeleteChatUseCaseImplFactory.create(context);
      // Same factory as deleteChatUseCaseImpl, so each get() still builds a new use case. The cast
      // only changes the declared type.
      this.deleteChatUseCase = (Provider) deleteChatUseCaseImpl;
      this.markChatReadUseCaseImpl = com.solvarel.home.chat.bl.usecases.MarkChatReadUseCaseImplFactory.create(context);
      this.markChatReadUseCase = (Provider) markChatReadUseCaseImpl;
      this.syncContactsUseCaseImpl = com.solvarel.home.chat.bl.usecases.SyncContactsUseCaseImplFactory.create(context);
      this.syncContactsUseCase = (Provider) syncContactsUseCaseImpl;
      this.muteChatUseCaseImpl = com.solvarel.home.chat.bl.usecases.MuteChatUseCaseImplFactory.create(context);
      this.muteChatUseCase = (Provider) muteChatUseCaseImpl;
      this.unmuteChatUseCaseImpl = com.solvarel.home.chat.bl.usecases.UnmuteChatUseCaseImplFactory.create(context);
      this.unmuteChatUseCase = (Provider) unmuteChatUseCaseImpl;
      this.removeRewardUseCaseImpl = com.solvarel.home.chat.bl.usecases.ContextualChatUseCaseFactory.create(context);
      this.removeRewardUseCase = (Provider) removeRewardUseCaseImpl;
      // noOp means the constructed controller receives no field injection afterwards. All of its
      // dependencies arrive through androidResources and context.
      this.chatSummaryRouter = com.solvarel.home.chat.bl.ChatDetailsPresenterInjectorFactory.create(MembersInjectors.noOp(), navigatorHolder, context);
      // chatSummaryRouter itself is unscoped. Anything that must share the one controller has to
      // use chatController, not chatSummaryRouter.
      this.chatController = dagger.internal.DoubleCheck.provider((Provider) chatSummaryRouter);
      this.chatsObservableContainer = com.solvarel.common.data.DataManagerFactory.create(AppComponentImpl.this.userRepositoryProvider, ComputationSchedulerFactory.create(), databaseCache);
      this.emailPromptController = com.solvarel.email.prompt.EmailPromptPresenterFactory.create(AppComponentImpl.this.identityRepositoryProvider, AppComponentImpl.this.actionTrackerProvider, ComputationSchedulerFactory.create());
      // Every argument must already be assigned at this point. Moving this line above any of the
      // fields it reads would pass a null provider into the factory.
      this.chatUseCases = dagger.internal.DoubleCheck.provider(com.solvarel.home.chat.bl.ChatUseCasesFactory.create(chatRepository, chatGroupRepository, AppComponentImpl.this.userRepositoryProvider, contentRepositoryProvider, contentCache, contactRepository, repositoryProvider, deleteChatUseCase, markChatReadUseCase, syncContactsUseCase, muteChatUseCase, unmuteChatUseCase, removeRewardUseCase, backendReadyProvider, chatController, chatsObservableContainer, supportPresenterState, analytics, emailPromptController, ComputationSchedulerFactory.create()));
      this.chatSummaryConverter = com.solvarel.home.chat.ChatPresenterFactory.create(context, preferences);
      this.chatNavigator = dagger.internal.DoubleCheck.provider((Provider) chatSummaryConverter);
      // Scoped so that repeated injections from this component share one presenter and one
      // chatUseCases.
      this.chatSummaryPresenter = dagger.internal.DoubleCheck.provider(com.solvarel.home.chat.bl.ChatViewModelInjectorFactory.create(MembersInjectors.noOp(), chatUseCases, chatNavigator));
      // The fragment receives the scoped presenter. Injecting two fragments through the same
      // component therefore gives both the same presenter.
      this.conversationsListFragmentMembersInjector = com.solrevik.button.stories.conversation.fragments.ConversationsListFragmentMembersInjector.create(chatSummaryPresenter, navigatorHolder);
    }

    /**
     * Fills the fragment's injectable members. This must run before the fragment first uses them.
     */
    @Override
    public void inject(ConversationsListFragment conversationsListFragment) {
      conversationsListFragmentMembersInjector.injectMembers(conversationsListFragment);
    }
  }

  private final class HomeChatComponentBuilder implements com.solvarel.home.chat.di.HomeChatSubcomponent.Builder {
    @Override
    public com.solvarel.common.model.Entity buildBase() {
      return build();
    }

    public com.solvarel.home.chat.di.HomeChatSubcomponent build() {
      return new HomeChatComponentImpl(this);
    }
  }

  /**
   * Search scope, bound to one chatId and query fixed at build time. Objects such as
   * callRepositoryImpl and dateSectionsGenerator are built here separately from
   * ChatDetailsComponentImpl, so the two screens never share those instances.
   */
  private final class ChatSearchComponentImpl implements com.solvarel.chat.details.search.di.ChatSearchComponent {
    private Provider<Long> chatId;
    private Provider<String> query;
    private Provider<com.solvarel.chat.details.search.ChatSearchRouterImpl> searchRouterImpl;
    private Provider<com.solvarel.chat.details.search.ChatSearchRouter> searchRouter;
    private Provider<com.solvarel.chat.details.search.mvi.SearchDataSource> mviSearchNavigator;
    private Provider<com.solvarel.content.repositories.cache.ContentCache> contentCache;
    private Provider<com.solvarel.chat.details.chat.usecases.PreparationUseCase> preparationUseCase;
    private Provider<com.solvarel.chat.details.chat.usecases.CalculatePossibleActionsWithMessagesUseCase> calculatePossibleActionsUseCase;
    private Provider<com.solvarel.chat.details.chat.usecases.ResendMessagesUseCase> resendMessagesUseCase;

    private Provider<com.solvarel.repositories.CallRepositoryImpl> callRepositoryImpl;
    private Provider<com.solvarel.repositories.CallRepository> callRepository;
    private Provider<com.solvarel.chat.details.chat.usecases.ChatMessageUseCase> chatMessageUseCase;
    private Provider<com.solvarel.repositories.MediaItemRepository> mediaItemRepository;
    private Provider<com.solvarel.chat.details.chat.usecases.SaveMediaUseCase> saveMediaUseCase;
    private Provider<com.solvarel.chat.details.chat.usecases.ShutDownUseCase> shutDownUseCase;
    private Provider<com.solvarel.repositories.MediaContentRepository> mediaContentRepository;
    private Provider<com.solvarel.chat.details.chat.usecases.GetMediaContentIdUseCase> getMediaContentIdUseCase;
    private Provider<com.solvarel.chat.details.chat.usecases.GetSeqForCallUseCase> getSeqForCallUseCase;
    private Provider<com.solvarel.chat.details.search.mvi.ChatSearchInteractor> chatSearchInteractor;
    private Provider<com.solvarel.chat.details.chat.DateSectionsGeneratorImpl> dateSectionsGeneratorImpl;
    private Provider<com.solvarel.chat.details.chat.DateSectionsGenerator> dateSectionsGenerator;
    private Provider<com.solvarel.chat.details.search.SearchCounterConverter> searchNavigator;
    private Provider<com.solvarel.chat.details.search.SearchCounterConverter> searchCounterConverter;
    private Provider<com.solvarel.chat.details.search.mvi.ChatSearchPresenter> chatSearchPresenter;

    private dagger.MembersInjector<com.solvarel.chat.details.search.ChatSearchLayout> chatSearchLayoutMembersInjector;

    private ChatSearchComponentImpl(ChatSearchComponentBuilder builder) {
      assert builder != null;
      initialize(builder);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final ChatSearchComponentBuilder builder) {
      // chatId and query are captured once. To search another chat or text, build a new component.
      this.chatId = dagger.internal.InstanceFactory.create(builder.chatId);
      this.query = dagger.internal.InstanceFactory.create(builder.query);
      this.searchRouterImpl = com.solvarel.chat.details.search.SearchMembersInjectorFactory.create(MembersInjectors.noOp(), navigatorHolder, context, chatId);
      // Routers are scoped so that the interactor and any later consumer in this component
      // navigate through the same instance.
      this.searchRouter = dagger.internal.DoubleCheck.provider((Provider) searchRouterImpl);
      this.mviSearchNavigator = com.solvarel.chat.details.search.mvi.SearchMviRepositoryFactory.create(userRepositoryProvider);
      this.contentCache = AppComponentImpl.this.contentCache;

      this.preparationUseCase = com.solvarel.chat.details.chat.usecases.PreparationUseCaseFactory.create(context, messageRepositoryProvider);
      this.calculatePossibleActionsUseCase = com.solvarel.chat.details.chat.usecases.CalculatePossibleActionsWithMessagesUseCaseFactory.create(messageRepositoryProvider);
      this.resendMessagesUseCase = com.solvarel.chat.details.chat.usecases.ResendMessagesUseCaseFactory.create(AppComponentImpl.this.providersSourceEntry, AppComponentImpl.this.providersEntry, messageRepositoryProvider, AppComponentImpl.this.repositoryEntry);
      // Unscoped, so every use case that asks for callRepository gets its own repository object.
      this.callRepositoryImpl = com.solvarel.repositories.CallRepositoryImplFactory.create(context, repositoryProvider, sqliteDatabase, ComputationSchedulerFactory.create());
      this.callRepository = (Provider) callRepositoryImpl;
      this.chatMessageUseCase = com.solvarel.chat.details.chat.usecases.ChatMessageUseCaseFactory.create(AppComponentImpl.this.providersEntry, messageRepositoryProvider, AppComponentImpl.this.repositoryEntry, callRepository);
      this.mediaItemRepository = (Provider) AppComponentImpl.this.mediaServiceRepository;
      this.saveMediaUseCase = com.solvarel.chat.details.chat.usecases.SaveMediaUseCaseFactory.create(messageRepositoryProvider, mediaItemRepository);
      this.shutDownUseCase = (Provider) com.solvarel.chat.details.chat.usecases.ShutDownUseCaseImplFactory.create();
      this.mediaContentRepository = (Provider) AppComponentImpl.this.mediaContentRepositoryImpl;
      this.getMediaContentIdUseCase = com.solvarel.chat.details.chat.usecases.GetMediaContentIdUseCaseFactory.create(messageRepositoryProvider, mediaContentRepository);
      this.getSeqForCallUseCase = com.solvarel.chat.details.chat.usecases.GetSeqForCallUseCaseFactory.create(AppComponentImpl.this.repositoryEntry, userRepositoryProvider);
      // The interactor is scoped. Each unscoped use case passed to it is therefore built when the
      // interactor is first created and then kept by it.
      this.chatSearchInteractor = dagger.internal.DoubleCheck.provider(com.solvarel.chat.details.search.mvi.SearchMviFactory.create(chatId, query, searchRouter, analytics, mviSearchNavigator, ComputationSchedulerFactory.create(), messageRepositoryProvider, AppComponentImpl.this.repositoryEntry, contentCache, preparationUseCase, calculatePossibleActionsUseCase, resendMessagesUseCase, chatMessageUseCase, saveMediaUseCase, shutDownUseCase, getMediaContentIdUseCase, getSeqForCallUseCase));
      this.dateSectionsGeneratorImpl = com.solvarel.chat.details.chat.ContextFactory.create(context);
      this.dateSectionsGenerator = dagger.internal.DoubleCheck.provider((Provider) dateSectionsGeneratorImpl);
      this.searchNavigator = dagger.internal.InstanceFactory.create(new com.solvarel.chat.details.search.SearchCounterConverter());
      this.searchCounterConverter = dagger.internal.DoubleCheck.provider(searchNavigator);
      this.chatSearchPresenter = dagger.internal.DoubleCheck.provider(com.solvarel.chat.details.search.mvi.SearchMviMembersFactory.create(MembersInjectors.noOp(), chatSearchInteractor, dateSectionsGenerator, searchCounterConverter));
      // The layout receives the same chatId the interactor was built with, so the view and the
      // logic always refer to one chat.
      this.chatSearchLayoutMembersInjector = com.solvarel.chat.details.search.SearchMembersInjector.create(chatSearchPresenter, navigatorHolder, preferences, chatId, AppComponentImpl.this.contentsRepositoryProvider, AppComponentImpl.this.fetchContentM4ByIdUseCaseProvider);
    }

    @Override
    public void inject(com.solvarel.chat.details.search.ChatSearchLayout chatSearchLayout) {
      chatSearchLayoutMembersInjector.injectMembers(chatSearchLayout);
    }
  }

  /**
   * Chat detail scope for one chatId. Scoped providers live as long as this component instance.
   */
  private final class ChatDetailsComponentImpl implements com.solvarel.chat.details.chat.di.ChatDetailsSubcomponent {
    private Provider<Long> chatId;
    private Provider<com.solvarel.chat.details.chat.ChatRouterImpl> chatRouterImpl;
    private Provider<com.solvarel.chat.details.chat.ChatRouter> chatRouter;
    private Provider<com.solvarel.chat.details.chat.usecases.PreparationUseCase> preparationUseCase;
    private Provider<com.solvarel.chat.details.chat.usecases.AudioManagerPreparationsUseCaseImpl> audioManagerPreparationsUseCaseImpl;
    private Provider<com.solvarel.chat.details.chat.usecases.AudioManagerPreparationsUseCase> audioManagerPreparationsUseCase;
    private Provider<com.solvarel.chat.details.usecases.MarkAllMessagesAsReadUseCase> markAllMessagesAsReadUseCase;
    private Provider<com.solvarel.chat.details.chat.usecases.CalculatePossibleActionsWithMessagesUseCase> calculatePossibleActionsUseCase;
    private Provider<com.solvarel.chat.details.chat.usecases.ResendMessagesUseCase> resendMessagesUseCase;
    private Provider<com.solvarel.repositories.CallRepositoryImpl> callRepositoryImpl;
    private Provider<com.solvarel.repositories.CallRepository> callRepository;
    private Provider<com.solvarel.chat.details.chat.usecases.ChatMessageUseCase> chatMessageUseCase;
    private Provider<com.solvarel.repositories.MediaItemRepository> mediaItemRepository;
    private Provider<com.solvarel.chat.details.chat.usecases.SaveMediaUseCase> saveMediaUseCase;
    private Provider<com.solvarel.chat.details.chat.usecases.ShutDownUseCase> shutDownUseCase;
    private Provider<com.solvarel.chat.details.chat.usecases.GetSeqForCallUseCase> getSeqForCallUseCase;
    private Provider<com.solvarel.chat.details.usecases.CacheDraftMessageUseCase> cacheDraftMessageUseCase;
    private Provider<com.solvarel.chat.details.chat.usecases.SendStickerMessageUseCase> sendTextMessageUseCase;
    private Provider<com.solvarel.repositories.MediaContentRepository> mediaContentRepository;
    private Provider<com.solvarel.chat.details.chat.usecases.SendGifUseCase> sendGifUseCase;
    private Provider<com.solvarel.chat.details.chat.usecases.SendAudioMessageUseCase> sendStickerMessageUseCase;
    private Provider<com.solvarel.chat.details.chat.usecases.DetectStickerPacksUseCase> detectStickerPacksUseCase;
    private Provider<com.solvarel.chat.details.chat.usecases.GetMediaContentIdUseCase> getMediaContentIdUseCase;
    private Provider<com.solvarel.chat.details.chat.usecases.SendImageMessageUseCase> sendImageMessageUseCase;
    private Provider<com.solvarel.chat.details.chat.usecases.SendVideoMessageUseCase> sendVideoMessageUseCase;
    private Provider<com.solvarel.chat.details.chat.usecases.SendFriendInviteUseCase> sendFriendInviteUseCase;
    private Provider<com.solvarel.chat.details.chat.mvi.ChatInteractor> chatMvi;
    private Provider<com.solvarel.chat.details.chat.viewmodels.ToolbarViewModelConverter> toolbarViewModelConverter;
    private Provider<com.solvarel.chat.details.chat.DateSectionsGeneratorImpl> dateSectionsGeneratorImpl;
    private Provider<com.solvarel.chat.details.chat.DateSectionsGenerator> dateSectionsGenerator;
    private Provider<com.solvarel.chat.details.chat.mvi.ChatPresenter> chatPresenter;

    private dagger.MembersInjector<com.solrevik.button.stories.conversation.audio.AudioRecordingController> audioRecordingControllerMembersInjector;
    private Provider<com.solrevik.button.stories.conversation.audio.AudioRecordingController> audioRecordingControllerProvider;

    private dagger.MembersInjector<com.solvarel.chat.details.chat.ChatFragment> chatLayoutMembersInjector;

    private ChatDetailsComponentImpl(ChatDetailsComponentBuilder builder) {
      assert builder != null;
      initialize(builder);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final ChatDetailsComponentBuilder builder) {
      // Wraps the builder's chatId so factories can take it like any other Provider. The value
      // cannot change for this component's lifetime.
      this.chatId = dagger.internal.InstanceFactory.create(builder.chatId);
      this.chatRouterImpl = com.solvarel.chat.details.chat.ChatPresenterFactory.create(MembersInjectors.noOp(), navigatorHolder, context, chatId);
      this.chatRouter = dagger.internal.DoubleCheck.provider((Provider) chatRouterImpl);

      this.preparationUseCase = com.solvarel.chat.details.chat.usecases.PreparationUseCaseFactory.create(context, messageRepositoryProvider);
      this.audioManagerPreparationsUseCaseImpl = com.solvarel.chat.details.chat.usecases.AudioManagerPreparationsUseCaseImplFactory.create(context);
      this.audioManagerPreparationsUseCase = (Provider) audioManagerPreparationsUseCaseImpl;
      this.markAllMessagesAsReadUseCase = com.solvarel.chat.details.usecases.RepositoryPairUseCaseFactory.create(AppComponentImpl.this.repositoryEntry, messageRepositoryProvider);
      this.calculatePossibleActionsUseCase = com.solvarel.chat.details.chat.usecases.CalculatePossibleActionsWithMessagesUseCaseFactory.create(messageRepositoryProvider);
      this.resendMessagesUseCase = com.solvarel.chat.details.chat.usecases.ResendMessagesUseCaseFactory.create(AppComponentImpl.this.providersSourceEntry, AppComponentImpl.this.providersEntry, messageRepositoryProvider, AppComponentImpl.this.repositoryEntry);
      this.callRepositoryImpl = com.solvarel.repositories.CallRepositoryImplFactory.create(context, repositoryProvider, sqliteDatabase, ComputationSchedulerFactory.create());
      this.callRepository = (Provider) callRepositoryImpl;
      this.chatMessageUseCase = com.solvarel.chat.details.chat.usecases.ChatMessageUseCaseFactory.create(AppComponentImpl.this.providersEntry, messageRepositoryProvider, AppComponentImpl.this.repositoryEntry, callRepository);
      this.mediaItemRepository = (Provider) AppComponentImpl.this.mediaServiceRepository;
      this.saveMediaUseCase = com.solvarel.chat.details.chat.usecases.SaveMediaUseCaseFactory.create(messageRepositoryProvider, mediaItemRepository);
      this.shutDownUseCase = (Provider) com.solvarel.chat.details.chat.usecases.ShutDownUseCaseImplFactory.create();
      this.getSeqForCallUseCase = com.solvarel.chat.details.chat.usecases.GetSeqForCallUseCaseFactory.create(AppComponentImpl.this.repositoryEntry, userRepositoryProvider);
      this.cacheDraftMessageUseCase = com.solvarel.chat.details.usecases.AccountRepositoryUseCaseFactory.create(messageRepositoryProvider);
      this.sendTextMessageUseCase = com.solvarel.chat.details.chat.usecases.SendStickerMessageUseCaseFactory.create(AppComponentImpl.this.providersEntry, AppComponentImpl.this.providersSourceEntry, repositoryProvider, messageRepositoryProvider, AppComponentImpl.this.repositoryEntry);
      this.mediaContentRepository = (Provider) AppComponentImpl.this.mediaContentRepositoryImpl;
      this.sendGifUseCase = com.solvarel.chat.details.chat.usecases.ChatUseCaseFactory.create(AppComponentImpl.this.providersEntry, AppComponentImpl.this.providersSourceEntry, repositoryProvider, messageRepositoryProvider, AppComponentImpl.this.repositoryEntry, mediaContentRepository);
      this.sendStickerMessageUseCase = com.solvarel.chat.details.chat.usecases.SendAudioMessageUseCaseFactory.create(AppComponentImpl.this.providersEntry, AppComponentImpl.this.providersSourceEntry, repositoryProvider, messageRepositoryProvider, AppComponentImpl.this.repositoryEntry);
      this.detectStickerPacksUseCase = com.solvarel.chat.details.chat.usecases.DetectStickerPacksUseCaseFactory.create(identityRepository);
      this.getMediaContentIdUseCase = com.solvarel.chat.details.chat.usecases.GetMediaContentIdUseCaseFactory.create(messageRepositoryProvider, mediaContentRepository);
      this.sendImageMessageUseCase = com.solvarel.chat.details.chat.usecases.ChatContextFactory.create(context);
      this.sendVideoMessageUseCase = com.solvarel.chat.details.chat.usecases.SendVideoMessageUseCaseFactory.create(context);
      // SingleCheck caches the first instance but does not lock. If the first get() calls race on
      // several threads, more than one use case may be created.
      this.sendFriendInviteUseCase = dagger.internal.SingleCheck.provider(com.solvarel.chat.details.chat.usecases.SendFriendInviteUseCaseFactory.create(context, ComputationSchedulerFactory.create()));
      // Argument order must match ChatInteractorFactory.create. Copy and forward use cases are
      // created inline and are not reachable from any other field.
      this.chatMvi = dagger.internal.DoubleCheck.provider(com.solvarel.chat.details.chat.mvi.ChatViewModelFactory.create(chatId, chatRouter, analytics, ComputationSchedulerFactory.create(), messageRepositoryProvider, AppComponentImpl.this.repositoryEntry, userRepositoryProvider, AppComponentImpl.this.connectivityProviderProvider, preparationUseCase, audioManagerPreparationsUseCase, markAllMessagesAsReadUseCase, calculatePossibleActionsUseCase, resendMessagesUseCase, chatMessageUseCase, saveMediaUseCase, shutDownUseCase, getSeqForCallUseCase, cacheDraftMessageUseCase, com.solvarel.chat.details.usecases.SimpleUseCaseFactory.create(), com.solvarel.chat.details.usecases.StaticUseCaseFactory.create(), sendTextMessageUseCase, sendGifUseCase, sendStickerMessageUseCase, detectStickerPacksUseCase, getMediaContentIdUseCase, sendImageMessageUseCase, sendVideoMessageUseCase, sendFriendInviteUseCase));
      this.toolbarViewModelConverter = dagger.internal.DoubleCheck.provider((Provider) toolbarViewModelConverterProvider);
      this.dateSectionsGeneratorImpl = com.solvarel.chat.details.chat.ContextFactory.create(context);
      this.dateSectionsGenerator = dagger.internal.DoubleCheck.provider((Provider) dateSectionsGeneratorImpl);
      this.chatPresenter = dagger.internal.DoubleCheck.provider(com.solvarel.chat.details.chat.mvi.ChatPresenterFactory.create(MembersInjectors.noOp(), chatMvi, toolbarViewModelConverter, dateSectionsGenerator));
      this.audioRecordingControllerMembersInjector = com.solrevik.button.stories.conversation.audio.AudioRecordingControllerMembersInjector.create(analytics);
      // Unscoped: every get() creates a new AudioRecordingController with its analytics member
      // already injected, bound to this chatId.
      this.audioRecordingControllerProvider = com.solrevik.button.stories.conversation.audio.AudioRecordingControllerFactory.create(audioRecordingControllerMembersInjector, context, chatId);
      // The layout gets the Provider, not an instance, so it can obtain fresh recording
      // controllers on demand.
      this.chatLayoutMembersInjector = com.solvarel.chat.details.chat.ChatMembersInjector.create(chatPresenter, navigatorHolder, preferences, audioRecordingControllerProvider, AppComponentImpl.this.utilsEntry, chatId, analytics, AppComponentImpl.this.contentsRepositoryProvider, AppComponentImpl.this.fetchContentM4ByIdUseCaseProvider);
    }

    @Override
    public void inject(com.solvarel.chat.details.chat.ChatFragment chat) {
      chatLayoutMembersInjector.injectMembers(chat);
    }
  }

  private final class ChatDetailsComponentBuilder implements com.solvarel.chat.details.chat.di.ChatDetailsSubcomponent.Builder {
    private Long chatId;

    @Override
    public com.solvarel.chat.details.chat.di.ChatDetailsSubcomponent.Builder chatId(long chatId) {
      return setChatId(chatId);
    }

    @Override
    public com.solvarel.common.model.Entity buildBase() {
      return build();
    }

    @Override
    public com.solvarel.common.model.Entity getEntity() {
      return build();
    }

    /**
     * Reached only when chatId(...) was never called on this builder.
     */
    @Override
    public com.solvarel.chat.details.chat.di.ChatDetailsSubcomponent build() {
      if (chatId == null) {
        throw new IllegalStateException(Long.class.getCanonicalName() + " must be set");
      }
      return new ChatDetailsComponentImpl(this);
    }

    public ChatDetailsComponentBuilder setChatId(long chatId) {
      this.chatId = dagger.internal.Preconditions.checkNotNull(Long.valueOf(chatId));
      return this;
    }
  }

  /**
   * Call preparation scope. The router and interactor are cached per component, but the presenter
   * is not.
   */
  private final class CallPreparationComponentImpl implements com.solvarel.voip.preparation.CallPreparationComponent {
    private Provider<com.solvarel.contacts.cache.UpdateClientInfoUseCase> updateClientInfoUseCaseProvider;
    private Provider<com.solvarel.chat.details.usecases.CacheDraftMessageUseCase> cacheDraftMessageUseCase;
    private Provider<PreparationRouter> preparationRouter;
    private Provider<com.solvarel.voip.preparation.PreparationInteractor> preparationInteractor;
    private Provider<com.solvarel.voip.preparation.PreparationPresenter> preparationPresenter;
    private dagger.MembersInjector<VoipPreparationActivity> voipPreparationActivityMembersInjector;

    private CallPreparationComponentImpl(CallPreparationComponentBuilder builder) {
      assert builder != null;
      initialize(builder);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final CallPreparationComponentBuilder builder) {
      this.updateClientInfoUseCaseProvider = com.solvarel.contacts.cache.ContactSearchFactory.create(providersService, clientInfoRepositoryProvider, userAccountRepository, TimeProviderFactory.create(), userSession, jidFactory);
      this.cacheDraftMessageUseCase = com.solvarel.chat.details.usecases.AccountRepositoryUseCaseFactory.create(messageRepositoryProvider);
      // The router is scoped. The interactor built in the next step and any later caller share
      // this one router.
      this.preparationRouter = dagger.internal.DoubleCheck.provider(com.solvarel.voip.preparation.PreparationRouterFactory.create(MembersInjectors.noOp(), context, navigatorHolder, cacheDraftMessageUseCase));
      this.preparationInteractor = dagger.internal.DoubleCheck.provider(com.solvarel.voip.preparation.PreparationFactory.create(updateClientInfoUseCaseProvider, loadJidBySeqUseCaseProvider, loadSeqByJidUseCaseProvider, loadContactNameUseCase, clientInfoRepositoryProvider, preparationRouter, ComputationSchedulerFactory.create(), IoSchedulerFactory.create()));
      // Unscoped: each inject() call creates a new presenter, but all of them share the single
      // preparationInteractor of this component.
      this.preparationPresenter = com.solvarel.voip.preparation.PreparationPresenterFactory.create(MembersInjectors.noOp(), preparationInteractor);
      this.voipPreparationActivityMembersInjector = com.solvarel.voip.preparation.VoipPreparationActivityMembersInjector.create(preparationPresenter, navigatorHolder);
    }

    @Override
    public void inject(VoipPreparationActivity voipPreparationActivity) {
      voipPreparationActivityMembersInjector.injectMembers(voipPreparationActivity);
    }
  }

    private final class CallPreparationComponentBuilder
            implements com.solvarel.voip.preparation.CallPreparationComponent.Builder {
        @Override
        public com.solvarel.voip.preparation.CallPreparationComponent buildComponent() {
            return build();
        }

        public com.solvarel.voip.preparation.CallPreparationComponent build() {
            return new CallPreparationComponentImpl(this);
        }

    @Override
    public com.solvarel.common.model.Entity buildBase() {
      return build();
    }
    }

    /**
     * Each instance holds one router, event bus repository, analytics holder, interactor and
     * presenter, shared by everything built from it.
     */
    private final class ChannelsListComponentImpl implements com.solvarel.content.channels.di.ChannelsListComponent {
        private Provider<com.solvarel.content.channels.ChannelsListRouterImpl> routerImplProvider;
        private Provider<com.solvarel.content.channels.ChannelsListRouter> routerProvider;
        private Provider<com.solvarel.content.channels.repository.ChannelsListEventBusRepositoryImpl> eventBusRepositoryImplProvider;
        private Provider<com.solvarel.content.channels.repository.ChannelsListEventBusRepository> eventBusRepositoryProvider;
        private Provider<com.solvarel.content.channels.ChannelsListAnalyticsHolder> analyticsHolderProvider;
        private Provider<com.solvarel.content.channels.mvi.ChannelsListInteractor> interactorProvider;
        private Provider<com.solvarel.content.channels.mvi.ChannelsListPresenter> presenterProvider;
        private MembersInjector<ChannelsListLayout> channelsListLayoutMembersInjector;

        private ChannelsListComponentImpl(ChannelsListComponentBuilder builder) {
            assert builder != null;
            initialize(builder);
        }

        private void initialize(ChannelsListComponentBuilder builder) {
            routerImplProvider = com.solvarel.content.channels.ChannelsListViewMembersInjector.create(
                    MembersInjectors.noOp(), AppComponentImpl.this.navigatorHolder,
                    AppComponentImpl.this.contextProvider);
            // The raw cast lets the implementation provider stand in for the router interface.
            // Wrapping it in DoubleCheck gives one router per component, while routerImplProvider
            // itself caches nothing and is only used here.
            routerProvider = DoubleCheck.provider((Provider) routerImplProvider);
            eventBusRepositoryImplProvider =
                    com.solvarel.content.channels.repository.ChannelsListEventBusRepositoryFactory.create(
                            com.solvarel.di.ComputationSchedulerFactory.create(), AppComponentImpl.this.contextProvider,
                            AppComponentImpl.this.messagesRepositoryProvider);
            // The cast and wrapper work as for the router above: the event bus repository
            // interface is served by one cached implementation instance.
            eventBusRepositoryProvider = DoubleCheck.provider((Provider) eventBusRepositoryImplProvider);
            analyticsHolderProvider =
                    DoubleCheck.provider((Provider) com.solvarel.content.channels.ChannelsListPresenterFactory.create());
            // The interactor must be created after the router, event bus and analytics holder,
            // because it receives their cached providers. The interactor and the presenter built
            // on it therefore see the same instances.
            interactorProvider = DoubleCheck.provider(com.solvarel.content.channels.mvi.ChannelsListPresenterProviderFactory.create(
                    AppComponentImpl.this.channelRepository, AppComponentImpl.this.fetchChannelsUseCase,
                    AppComponentImpl.this.contentfulHelper,
                    AppComponentImpl.this.contentfulOffers,
                    (Provider) AppComponentImpl.this.followUseCase, com.solvarel.di.ComputationSchedulerFactory.create(),
                    routerProvider, eventBusRepositoryProvider, analyticsHolderProvider));
            presenterProvider = DoubleCheck.provider(com.solvarel.content.channels.mvi.ChannelsListPresenterMembersInjector.create(
                    MembersInjectors.noOp(), interactorProvider));
            channelsListLayoutMembersInjector = com.solvarel.content.channels.ChannelsListLayoutMembersInjector.create(
                    AppComponentImpl.this.navigatorHolder, presenterProvider);
        }

        @Override
        public void inject(ChannelsListLayout layout) {
            channelsListLayoutMembersInjector.injectMembers(layout);
        }
    }

    /**
     * Each instance is bound to a single channel id. The router, the analytics holder and the
     * interactor all receive that same id.
     */
    private final class ChannelComponentImpl implements ChannelComponent {
        private Provider<String> channelIdProvider;
        private Provider<com.solvarel.content.channel.ChannelRouterImpl> routerImplProvider;
        private Provider<com.solvarel.content.channel.ChannelRouter> routerProvider;
        private Provider<com.solvarel.content.contentfull.FetchDailyOffersUseCase> contentFullServiceProvider;
        private Provider<com.solvarel.content.contentfull.FetchOffersForChannelUseCase> fetchOffersForChannelUseCase;
        private Provider<com.solvarel.content.contentfull.MarkOffersForChannelReadUseCase> markOffersForChannelReadUseCase;
        private Provider<com.solvarel.content.repositories.legacy.OfferRepository> contentCacheProvider;
        private Provider<com.solvarel.content.channel.ChannelAnalyticsHolderImpl> analyticsHolderImplProvider;
        private Provider<com.solvarel.content.channel.ChannelAnalyticsHolder> analyticsHolderProvider;
        private Provider<com.solvarel.content.channel.mvi.ChannelInteractor> interactorProvider;
        private Provider<com.solvarel.content.channel.mvi.ChannelPresenter> presenterProvider;
        private MembersInjector<com.solvarel.content.channel.ChannelLayout> channelLayoutMembersInjector;

        private ChannelComponentImpl(ChannelComponentBuilder builder) {
            assert builder != null;
            initialize(builder);
        }

        private void initialize(ChannelComponentBuilder builder) {
            // build() has already rejected a null id, so this always holds a non-null value. The
            // value is read from the builder now, so later setChannelId calls on the same builder
            // do not reach this component.
            channelIdProvider = InstanceFactory.create(builder.channelId);
            routerImplProvider = com.solvarel.content.channel.ChannelInjectorFactory.create(MembersInjectors.noOp(),
                    AppComponentImpl.this.navigatorHolder, channelIdProvider, AppComponentImpl.this.contextProvider);
            routerProvider = DoubleCheck.provider((Provider) routerImplProvider);
            // The content service and the sync and feed interactors below are not wrapped in
            // DoubleCheck, so nothing in this component caches them.
            contentFullServiceProvider = com.solvarel.content.contentfull.ContentfulServiceFactory.create(
                    AppComponentImpl.this.officialAccountsApiProvider, AppComponentImpl.this.parserProviderProvider,
                    AppComponentImpl.this.saveDailyOffersUseCase, AppComponentImpl.this.identityRepositoryProvider,
                    AppComponentImpl.this.buildProviderProvider);
            fetchOffersForChannelUseCase = com.solvarel.content.contentfull.ContentFullPresenterFactory.create(
                    AppComponentImpl.this.contextProvider, AppComponentImpl.this.officialAccountsApiProvider,
                    AppComponentImpl.this.saveOffersForChannelUseCase, contentFullServiceProvider,
                    AppComponentImpl.this.identityRepositoryProvider, AppComponentImpl.this.buildProviderProvider);
            markOffersForChannelReadUseCase = com.solvarel.content.contentfull.ContextHelperFactory.create(
                    AppComponentImpl.this.contextProvider);
            // ContentCache is served by the root's content repository provider, so this component
            // gets whatever instance policy that provider has. The raw cast lets a repository
            // provider stand in for the cache type.
            contentCacheProvider = AppComponentImpl.this.offerRepositoryProvider;
            analyticsHolderImplProvider =
                    com.solvarel.content.channel.ChannelViewModelFactory.create(channelIdProvider);
            analyticsHolderProvider = DoubleCheck.provider((Provider) analyticsHolderImplProvider);
            // This must come after the router, the sync and feed interactors, the cache and the
            // analytics holder, which it takes as arguments.
            interactorProvider = DoubleCheck.provider(com.solvarel.content.channel.mvi.ChannelPresenterFactory.create(
                    routerProvider, fetchOffersForChannelUseCase, markOffersForChannelReadUseCase,
                    AppComponentImpl.this.channelRepository, contentCacheProvider,
                    AppComponentImpl.this.contentfulOffers,
                    com.solvarel.di.ComputationSchedulerFactory.create(), channelIdProvider, analyticsHolderProvider));
            presenterProvider = DoubleCheck.provider(com.solvarel.content.channel.mvi.ChannelPresenterMembersInjector.create(
                    MembersInjectors.noOp(), interactorProvider));
            channelLayoutMembersInjector = com.solvarel.content.channel.ChannelMembersInjector.create(
                    AppComponentImpl.this.navigatorHolder, presenterProvider);
        }

        @Override
        public void inject(com.solvarel.content.channel.ChannelLayout layout) {
            channelLayoutMembersInjector.injectMembers(layout);
        }
    }

    /**
     * This is created from a module instance rather than from a builder, and the module must not
     * be null.
     */
    private final class InviteComponentImpl implements com.solvarel.mgm.MgmAppComponent {
        private Provider<com.solvarel.mgm.invite.sms.search.ContactsSearcher> contactsSearcherProvider;
        private Provider<com.solvarel.mgm.invite.sms.search.ContactsListFactory> contactSearchListPolicyProvider;
        private MembersInjector<ContactSearchLayout> contactSearchLayoutMembersInjector;
        private MembersInjector<InviteSocialBannerLayout> inviteSocialBannerLayoutMembersInjector;
        private final com.solvarel.mgm.SearchModule inviteModule;

        private InviteComponentImpl(com.solvarel.mgm.SearchModule inviteModule) {
            this.inviteModule = Preconditions.checkNotNull(inviteModule);
            initialize();
        }

        private void initialize() {
            // Neither provider is scoped, so nothing in this component caches the searcher or the
            // list policy between injections.
            contactsSearcherProvider = com.solvarel.mgm.ContactSearchFactory.create(inviteModule);
            contactSearchListPolicyProvider =
                    com.solvarel.mgm.SearchPresenterFactory.create(inviteModule);
            contactSearchLayoutMembersInjector = com.solvarel.mgm.invite.sms.search.ContactSearchLayoutInjector
                    .create(contactsSearcherProvider, contactSearchListPolicyProvider);
            inviteSocialBannerLayoutMembersInjector = com.solvarel.mgm.invite.social.InviteSocialBannerLayoutInjector
                    .create(AppComponentImpl.this.buildProviderProvider);
        }

        @Override
        public void injectContactSearchLayout(ContactSearchLayout layout) {
            contactSearchLayoutMembersInjector.injectMembers(layout);
        }

        @Override
        public void injectSocialBannerLayout(InviteSocialBannerLayout layout) {
            inviteSocialBannerLayoutMembersInjector.injectMembers(layout);
        }
    }

    /**
     * This is created from a module instance, which must not be null. None of its providers are
     * cached by this component.
     */
    private final class AppIndexingComponentImpl implements com.solvarel.spotlight.AppIndexingComponent {
        private Provider<com.solvarel.spotlight.Indexer> appIndexingUpdaterProvider;
        private MembersInjector<AppIndexingUpdateService> appIndexingUpdateServiceMembersInjector;
        private Provider<com.solvarel.spotlight.ContactsService> contactsService;
        private MembersInjector<SearchProvider> searchProviderMembersInjector;
        private final com.solvarel.spotlight.AppIndexingModule appIndexingModule;

        private AppIndexingComponentImpl(com.solvarel.spotlight.AppIndexingModule appIndexingModule) {
            this.appIndexingModule = Preconditions.checkNotNull(appIndexingModule);
            initialize();
        }

        private void initialize() {
            appIndexingUpdaterProvider =
                    com.solvarel.spotlight.AppIndexingModule_ProvideAppIndexingUpdaterFactory.create(appIndexingModule);
            appIndexingUpdateServiceMembersInjector =
                    com.solvarel.spotlight.AppIndexingUpdateService_MembersInjector.create(appIndexingUpdaterProvider);
            contactsService =
                    com.solvarel.spotlight.AppIndexingModule_ProvideSearchSuggestionsRepositoryFactory.create(
                            appIndexingModule);
            searchProviderMembersInjector =
                    com.solvarel.spotlight.SearchProvider_MembersInjector.create(contactsService);
        }

        /**
         * appIndexingUpdaterProvider is not scoped. Whether repeated calls return the same updater
         * depends on the module.
         */
        @Override
        public com.solvarel.spotlight.Indexer getIndexer() {
            return appIndexingUpdaterProvider.get();
        }

        @Override
        public void inject(AppIndexingUpdateService service) {
            appIndexingUpdateServiceMembersInjector.injectMembers(service);
        }

        @Override
        public void inject(SearchProvider provider) {
            searchProviderMembersInjector.injectMembers(provider);
        }
    }

    /**
     * This class is static because it creates the root component. No enclosing instance exists
     * yet.
     */
    private static final class AppComponentBuilder implements com.solvarel.di.AppComponent.Builder {
        private String environmentName;
        private EnvironmentConfigFlavour flavour;
        private com.jaldatro.veon.sdk.dagger.environment.EnvironmentConfig config;
        private com.solvarel.di.ApplicationModule applicationModule;
        private com.solvarel.encrypted.EncryptedDatabaseModule encryptedDatabaseModule;
        private com.solvarel.xmpp.di.SmackModule xmppClientModule;
        private com.solvarel.xmpp.di.XmppIqModule xmppIqModule;
        private com.solvarel.xmpp.di.EntityModule entityModule;
        private com.solvarel.di.ClientModule clientModule;
        private com.solvarel.di.ApiModule apiModule;
        private com.solvarel.network.di.NetworkModule networkModule;
        private com.solvarel.di.UserStateModule userStateModule;
        private com.solvarel.db.DatabaseModule databaseModule;
        private com.solvarel.identity.api.IdentityProvidesModule identityProvidesModule;
        private com.solvarel.db.ChatDbModule chatDbModule;
        private com.solvarel.db.OfficialAccountsDbModule officialAccountsDbModule;
        private com.solvarel.db.M4PreviewsDbModule m4PreviewsDbModule;
        private com.solvarel.db.OtherDbModule otherDbModule;
        private com.solvarel.m3.M3Module m3Module;
        private com.solvarel.db.ContactsDbModule contactsDbModule;
        private com.solvarel.di.PushTokenModule pushTokenModule;
        private com.solvarel.db.CallsDbModule callsDbModule;
        private com.solvarel.di.AnalyticsModule analyticsModule;
        private com.solvarel.events.di.EventsModule eventsModule;
        private com.solvarel.payment.PaymentProvidesModule paymentProvidesModule;
        private com.solvarel.partners.audio.AudioModule audioModule;
        private com.solvarel.mgm.MgmModule mgmModule;
        private com.solvarel.payment.order.OrderApiProvidesModule orderApiProvidesModule;
        private Application application;
        private com.solvarel.di.ApplicationModule appModule;
        private com.solvarel.di.AnalyticsModule appConfigModule;
        private com.solvarel.di.ClientModule appDiModule;
        private com.solvarel.di.ApiModule cacheModule;
        private com.solvarel.db.ChatDbModule chatDatabaseModule;
        private com.solvarel.db.ContactsDbModule contactsDatabaseModule;
        private com.solvarel.db.OfficialAccountsDbModule contentDatabaseModule;
        private com.solvarel.db.CallsDbModule databaseCacheModule;
        private com.solvarel.db.ChatDbModule databaseKeyModule;
        private com.solvarel.db.OtherDbModule databaseMigrationModule;
        private com.solvarel.db.OfficialAccountsDbModule databaseSchemaModule;
        private com.solvarel.encrypted.EncryptedDatabaseModule encryptedModule;
        private com.jaldatro.veon.sdk.dagger.environment.EnvironmentConfig environmentConfig;
        private com.solvarel.identity.api.IdentityProvidesModule identityApiModule;
        private com.solvarel.di.UserStateModule identityModule;
        private com.solvarel.network.di.NetworkModule interceptorModule;
        private com.solvarel.db.OtherDbModule keyValueDatabaseModule;
        private com.solvarel.di.ClientModule okHttpModule;
        private com.solvarel.payment.order.OrderApiProvidesModule orderModule;
        private com.solvarel.payment.PaymentProvidesModule paymentModule;
        private com.solvarel.db.M4PreviewsDbModule previewsDatabaseModule;
        private com.solvarel.di.ApiModule retrofitModule;
        private com.solvarel.di.PushTokenModule sessionModule;
        private com.solvarel.di.ApiModule storageModule;
        private com.solvarel.xmpp.di.EntityModule xmppExtensionModule;

        @Override
        public com.solvarel.di.AppComponent.Builder application(Application application) {
            return setApplication(application);
        }

        @Override
        public com.solvarel.di.AppComponent.Builder flavour(EnvironmentConfigFlavour flavour) {
            return setFlavour(flavour);
        }

        @Override
        public com.solvarel.di.AppComponent.Builder config(
                com.jaldatro.veon.sdk.dagger.environment.EnvironmentConfig config) {
            return setConfig(config);
        }

        @Override
        public com.solvarel.di.AppComponent.Builder environmentNameSetter(String environmentName) {
            return setEnvironmentName(environmentName);
        }

        @Override
        public com.solvarel.di.AppComponent buildComponent() {
            return build();
        }

        /**
         * Modules that need no outside values are created here when unset. The four values passed
         * through the Builder methods are required. The modules are stored on the builder before
         * the checks run, so a failed build still leaves them set, and calling build() twice
         * yields two components that share these module instances.
         */
        @Override
        public com.solvarel.di.AppComponent build() {
            if (applicationModule == null) {
                applicationModule = new com.solvarel.di.ApplicationModule();
            }
            if (encryptedDatabaseModule == null) {
                encryptedDatabaseModule = new com.solvarel.encrypted.EncryptedDatabaseModule();
            }
            if (xmppClientModule == null) {
                xmppClientModule = new com.solvarel.xmpp.di.SmackModule();
            }
            if (xmppIqModule == null) {
                xmppIqModule = new com.solvarel.xmpp.di.XmppIqModule();
            }
            if (entityModule == null) {
                entityModule = new com.solvarel.xmpp.di.EntityModule();
            }
            if (clientModule == null) {
                clientModule = new com.solvarel.di.ClientModule();
            }
            if (apiModule == null) {
                apiModule = new com.solvarel.di.ApiModule();
            }
            if (networkModule == null) {
                networkModule = new com.solvarel.network.di.NetworkModule();
            }
            if (userStateModule == null) {
                userStateModule = new com.solvarel.di.UserStateModule();
            }
            if (databaseModule == null) {
                databaseModule = new com.solvarel.db.DatabaseModule();
            }
            if (identityProvidesModule == null) {
                identityProvidesModule = new com.solvarel.identity.api.IdentityProvidesModule();
            }
            if (chatDbModule == null) {
                chatDbModule = new com.solvarel.db.ChatDbModule();
            }
            if (officialAccountsDbModule == null) {
                officialAccountsDbModule = new com.solvarel.db.OfficialAccountsDbModule();
            }
            if (m4PreviewsDbModule == null) {
                m4PreviewsDbModule = new com.solvarel.db.M4PreviewsDbModule();
            }
            if (otherDbModule == null) {
                otherDbModule = new com.solvarel.db.OtherDbModule();
            }
            if (m3Module == null) {
                m3Module = new com.solvarel.m3.M3Module();
            }
            if (contactsDbModule == null) {
                contactsDbModule = new com.solvarel.db.ContactsDbModule();
            }
            if (pushTokenModule == null) {
                pushTokenModule = new com.solvarel.di.PushTokenModule();
            }
            if (callsDbModule == null) {
                callsDbModule = new com.solvarel.db.CallsDbModule();
            }
            if (analyticsModule == null) {
                analyticsModule = new com.solvarel.di.AnalyticsModule();
            }
            if (eventsModule == null) {
                eventsModule = new com.solvarel.events.di.EventsModule();
            }
            if (paymentProvidesModule == null) {
                paymentProvidesModule = new com.solvarel.payment.PaymentProvidesModule();
            }
            if (audioModule == null) {
                audioModule = new com.solvarel.partners.audio.AudioModule();
            }
            if (mgmModule == null) {
                mgmModule = new com.solvarel.mgm.MgmModule();
            }
            if (orderApiProvidesModule == null) {
                orderApiProvidesModule = new com.solvarel.payment.order.OrderApiProvidesModule();
            }
            // The graph reads these modules under other names; each is the same instance as above.
            if (appModule == null) {
                appModule = applicationModule;
            }
            if (appConfigModule == null) {
                appConfigModule = analyticsModule;
            }
            if (appDiModule == null) {
                appDiModule = clientModule;
            }
            if (cacheModule == null) {
                cacheModule = apiModule;
            }
            if (chatDatabaseModule == null) {
                chatDatabaseModule = chatDbModule;
            }
            if (contactsDatabaseModule == null) {
                contactsDatabaseModule = contactsDbModule;
            }
            if (contentDatabaseModule == null) {
                contentDatabaseModule = officialAccountsDbModule;
            }
            if (databaseCacheModule == null) {
                databaseCacheModule = callsDbModule;
            }
            if (databaseKeyModule == null) {
                databaseKeyModule = chatDbModule;
            }
            if (databaseMigrationModule == null) {
                databaseMigrationModule = otherDbModule;
            }
            if (databaseSchemaModule == null) {
                databaseSchemaModule = officialAccountsDbModule;
            }
            if (encryptedModule == null) {
                encryptedModule = encryptedDatabaseModule;
            }
            if (environmentConfig == null) {
                environmentConfig = config;
            }
            if (identityApiModule == null) {
                identityApiModule = identityProvidesModule;
            }
            if (identityModule == null) {
                identityModule = userStateModule;
            }
            if (interceptorModule == null) {
                interceptorModule = networkModule;
            }
            if (keyValueDatabaseModule == null) {
                keyValueDatabaseModule = otherDbModule;
            }
            if (okHttpModule == null) {
                okHttpModule = clientModule;
            }
            if (orderModule == null) {
                orderModule = orderApiProvidesModule;
            }
            if (paymentModule == null) {
                paymentModule = paymentProvidesModule;
            }
            if (previewsDatabaseModule == null) {
                previewsDatabaseModule = m4PreviewsDbModule;
            }
            if (retrofitModule == null) {
                retrofitModule = apiModule;
            }
            if (sessionModule == null) {
                sessionModule = pushTokenModule;
            }
            if (storageModule == null) {
                storageModule = apiModule;
            }
            if (xmppExtensionModule == null) {
                xmppExtensionModule = entityModule;
            }
            // The checks run in this order, so when several values are missing the exception names
            // only the first one.
            if (application == null) {
                throw new IllegalStateException(Application.class.getCanonicalName() + " must be set");
            }
            // The message names the type java.lang.String rather than the environment name field,
            // so it reads the same as the channel id check in ChannelComponentBuilder.
            if (environmentName == null) {
                throw new IllegalStateException(String.class.getCanonicalName() + " must be set");
            }
            if (flavour == null) {
                throw new IllegalStateException(EnvironmentConfigFlavour.class.getCanonicalName() + " must be set");
            }
            if (config == null) {
                throw new IllegalStateException(
                        com.jaldatro.veon.sdk.dagger.environment.EnvironmentConfig.class.getCanonicalName()
                                + " must be set");
            }
            return new AppComponentImpl(this);
        }

        /**
         * checkNotNull throws NullPointerException at set time. The IllegalStateException in
         * build() therefore only covers a setter that was never called.
         */
        public AppComponentBuilder setApplication(Application application) {
            this.application = Preconditions.checkNotNull(application);
            return this;
        }

        public AppComponentBuilder setEnvironmentName(String environmentName) {
            this.environmentName = Preconditions.checkNotNull(environmentName);
            return this;
        }

        public AppComponentBuilder setFlavour(EnvironmentConfigFlavour flavour) {
            this.flavour = Preconditions.checkNotNull(flavour);
            return this;
        }

        public AppComponentBuilder setConfig(com.jaldatro.veon.sdk.dagger.environment.EnvironmentConfig config) {
            this.config = Preconditions.checkNotNull(config);
            return this;
        }
    }
}
