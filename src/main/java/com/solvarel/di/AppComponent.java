package com.solvarel.di;

import android.app.Application;

import com.jaldatro.veon.sdk.bridge.SdkBridge;
import com.jaldatro.veon.sdk.dagger.environment.EnvironmentConfig;
import com.jaldatro.veon.sdk.dagger.environment.EnvironmentConfigFlavour;
import com.solrevik.button.Button;
import com.solrevik.button.fcm.VeonFirebaseInstanceIDService;
import com.solrevik.button.fcm.VeonFirebaseMessagingService;
import com.solrevik.button.main.fragments.MainButtonFragment;
import com.solrevik.button.main.presenters.main.MainFragmentPresenter;
import com.solrevik.button.stories.authorization.ConfirmLogoutActivity;
import com.solrevik.button.stories.friends.activities.selectfriends.SelectFriendsPresenterImpl;
import com.solrevik.button.stories.friends.fragments.PreviewSendInviteFragment;
import com.solrevik.button.stories.offers.presenter.OfferPresenter;
import com.solrevik.button.utils.BadgeManager;
import com.solvarel.scheduler.SchedulerUser;
import com.solvarel.chat.details.support.mvi.ChatInfoProvider;
import com.solvarel.chat.push.ChatPushReceiver;
import com.solvarel.common.di.components.VeonComponent;
import com.solvarel.common.di.components.VeonComponentBuilder;
import com.solvarel.common.prefs.Preferences;
import com.solvarel.common.prefs.Prefs;
import com.solvarel.content.factories.MgmOfferRepository;
import com.solvarel.identity.IdentityManager;
import com.solvarel.identity.IdentityRepository;
import com.solvarel.identity.UserStateRepository;
import com.solvarel.identity.store.TokenStore;
import com.solvarel.identity.token.TokenRepository;
import com.solvarel.identity.usecases.RefreshTokenUseCase;
import com.solvarel.identity.usecases.UpdateUserUseCase;
import com.solvarel.mgm.MgmAppComponent;
import com.solvarel.mgm.SearchModule;
import com.solvarel.spotlight.AppIndexingComponent;
import com.solvarel.spotlight.AppIndexingModule;
import com.solvarel.uploader.UploadService;
import com.solvarel.utils.avatars.JidAvatarFetcher;
import com.solvarel.utils.avatars.SeqAvatarFetcher;
import com.solvarel.veon.BaseApplication;
import com.solvarel.veon.FirebasePushRawStanzaReceiver;
import com.solvarel.voip.JingleEventHandler;
import com.solvarel.voip.VoipManager;
import com.solvarel.voip.rtc.RtcCallController;
import com.solvarel.voip.VoipRepository;
import com.solvarel.voip.rtc.VoipService;
import com.solvarel.xmpp.providers.ConnectionInstanceProvider;
import com.solvarel.xmpp.repositories.UserAccountRepository;

/**
 * The application graph: app-wide singletons, the members injection of the app's long-lived
 * classes and the subcomponents built from a module. VeonDagger builds it once, through
 * {@link #builder()} of {@link AppComponentImpl}, and keeps it under its own class as scope.
 */
public interface AppComponent extends VeonComponent {

    Preferences preferences();

    /** The key-value store every part reads its settings from ({@code appComponent.prefs}). */
    Prefs getPrefs();

    /** The app-wide router over the shared navigator holder; logout clears it. */
    com.solvarel.navigation.Router router();

    TokenStore tokenStore();

    TokenRepository getTokenRepository();

    IdentityManager identityManager();

    /** Holds the signed-in user's identity. */
    IdentityRepository getIdentityComponent();

    /** Same repository as {@link #getIdentityComponent()}. */
    IdentityRepository getIdentityHolder();

    UserStateRepository userStateRepository();

    UpdateUserUseCase getUpdateUserUseCase();

    ConnectionInstanceProvider xmppConnectionManager();

    UserAccountRepository userAccountRepository();

    VoipManager voipManager();

    VoipRepository voipRepository();

    RtcCallController rtcCallController();

    JingleEventHandler jingleEventHandler();

    RefreshTokenUseCase refreshTokenUseCase();

    ChatInfoProvider chatInfoProvider();

    /** The member-get-member reward offer, if one is known ({@code None} until one is set). */
    MgmOfferRepository rewardOfferRepository();

    void inject(VeonDagger veonDagger);

    void inject(BaseApplication application);

    void inject(MainButtonFragment fragment);

    void inject(MainFragmentPresenter presenter);

    void inject(PreviewSendInviteFragment fragment);

    void inject(Button button);

    void inject(ConfirmLogoutActivity activity);

    void inject(OfferPresenter presenter);

    void inject(VeonFirebaseInstanceIDService service);

    void inject(VeonFirebaseMessagingService service);

    void inject(SelectFriendsPresenterImpl presenter);

    void inject(SdkBridge bridge);

    void inject(UploadService service);

    void inject(JidAvatarFetcher fetcher);

    void inject(SeqAvatarFetcher fetcher);

    void inject(VoipService service);

    void inject(FirebasePushRawStanzaReceiver receiver);

    void inject(ChatPushReceiver receiver);

    void inject(SchedulerUser scheduler);

    void inject(BadgeManager badgeManager);

    /** The app indexing graph (spotlight search suggestions and the indexing service). */
    AppIndexingComponent plus(AppIndexingModule module);

    /** The app-wide graph of member-get-member invitations and the contacts search it uses. */
    MgmAppComponent plus(SearchModule module);

    interface Builder extends VeonComponentBuilder<AppComponent> {

        Builder application(Application application);

        /** Also the name of the shared preferences file. */
        Builder environmentNameSetter(String environmentName);

        Builder config(EnvironmentConfig config);

        Builder flavour(EnvironmentConfigFlavour flavour);

        AppComponent buildComponent();

        AppComponent build();
    }
}
