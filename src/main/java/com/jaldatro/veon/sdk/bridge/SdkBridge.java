/*
 * Process-wide singleton that, once initialised, gets its collaborators injected, connects VoIP
 * for the first identity carrying a non-empty JID, and turns every published logout into a fresh
 * LogoutActivity task. initialise must run before getInstance, which throws until setup has
 * finished. Later initialise calls return early because the flag is already set. Logouts flow from
 * logoutAction, which callers pass to Rx subscriptions, through publishLogout into the serialized
 * subject, whose subscriber starts the activity with the application context. startOnboarding
 * resets content and opens OnboardingActivity in a new cleared task.
 */
package com.jaldatro.veon.sdk.bridge;

import android.content.Context;
import android.content.Intent;

import com.solrevik.button.stories.common.LoggingObserver;
import com.solvarel.common.Preconditions;
import com.solvarel.common.android.BuildProvider;
import com.solvarel.common.prefs.Prefs;
import com.solvarel.content.contentfull.ContentManager;
import com.solvarel.di.AppComponent;
import com.solvarel.di.VeonDagger;
import com.solvarel.identity.IdentityRepository;
import com.solvarel.identity.model.Identity;
import com.solvarel.identity.token.TokenService;
import com.solvarel.logout.LogoutActivity;
import com.solvarel.onboarding.OnboardingActivity;
import com.solvarel.voip.JingleEventHandler;
import com.solvarel.voip.JingleSessionHolder;
import com.solvarel.voip.rtc.RtcCallController;
import com.solvarel.xmpp.repositories.UserAccountRepository;
import com.jaldatro.common.logging.Logger;
import com.jaldatro.common.util.io.IoUtils;

import hu.akarnokd.rxjava.interop.RxJavaInterop;

import io.reactivex.BackpressureStrategy;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import rx.subjects.PublishSubject;

/*
    This class wires the VoIP session to the login state.

    It opens a VoIP connection once an identity with a JID is available.
    It starts the logout flow when a logout is published.
 */
public final class SdkBridge {

    /**
     * Created eagerly but held back by getInstance until setUpSession sets the initialised flag.
     */
    private static final SdkBridge instance = new SdkBridge();

    /**
     * Package-private so SdkBridgeInjector, in the same package, can assign these five fields;
     * they stay null until setUpSession injects them.
     */
    Prefs prefs;
    TokenService identityStore;
    ContentManager contentManager;
    JingleSessionHolder voipManager;
    IdentityRepository identityManager;

    /**
     * Kept as the application context, so this singleton does not retain whatever Context was
     * passed to initialise.
     */
    private Context appContext;

    /**
     * Serialized so onNext calls from several threads reach the logout subscriber one at a time.
     */
    private final rx.subjects.SerializedSubject<Void, Void> logoutSubject = PublishSubject.<Void>create().toSerialized();

    /**
     * Set only at the end of setUpSession, so getInstance does not hand out the bridge before both
     * subscriptions exist.
     */
    private final AtomicBoolean initialised = new AtomicBoolean(false);

    /*
        Returns the bridge; fails if initialise() has not been called yet
     */
    public static synchronized SdkBridge getInstance() {
        if (!instance.initialised.get()) {
            throw new IllegalStateException("SdkBridge not initialised");
        }

        return instance;
    }

    public static synchronized void initialise(Context context){
        // Synchronized on the class like getInstance, so a concurrent getInstance waits until
        // setup has finished.
        instance.setUpSession(context);
    }

    private void setUpSession(Context context) {
        // Repeat calls are no-ops, even when given a different context.
        if (initialised.get()) {
            return;
        }


        AppComponent appComponent = VeonDagger.getInstance(context).getAppComponent();
        // Injection must come before the subscriptions, because they read identityManager.
        appComponent.inject(this);
        appContext = Preconditions.requireNonNull(context, "context").getApplicationContext();

        rx.subscriptions.CompositeSubscription subscriptions = new rx.subscriptions.CompositeSubscription();


        // Connect VoIP once an identity with a JID is available.
        subscriptions.add(
                RxJavaInterop.toV1Observable(identityManager.observeIdentity(), BackpressureStrategy.DROP)
                        .filter(SdkBridge::hasActiveSession)
                        .first()
                        .subscribe(identity -> connectVoip(appComponent, identity)));

        // setup full logout
        subscriptions.add(logoutSubject.subscribe(new LoggingObserver<Void>() {
            @Override
            public void onNext(Void aVoid) {
                // The Void value is ignored; publishLogout always sends null.
                restartSession(aVoid);
            }

            void restartSession(Void dontcare) {
                Logger.info("restartSession");

                // NEW_TASK is needed to start an activity from the application context; CLEAR_TASK
                // removes the existing task so the logout screen is the only one in it.
                Intent intent = new Intent(appContext, LogoutActivity.class)
                        .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

                appContext.startActivity(intent);
            }
        }));

        initialised.set(true);
    }

    /**
     * Filter for the identity stream. Because first() follows it, only the first identity passing
     * this triggers connectVoip. Returns true only for a non-null, non-empty JID.
     */
    private static Boolean hasActiveSession(Identity identity) {
        return identity.getJid() != null && !identity.getJid().isEmpty();
    }



    /**
     * Runs at most once per process. It takes the account id, the event handler and the call
     * controller from the component, and initialises voipManager before starting the controller.
     */
    private void connectVoip(AppComponent appComponent, Identity identity) {
        UserAccountRepository userAccountRepository = appComponent.userAccountRepository();
        JingleEventHandler eventHandler = appComponent.jingleEventHandler();
        RtcCallController callController = appComponent.rtcCallController();

        // Trickle is turned off only when BuildProvider.isRussiaPackage reports true for this
        // context.
        boolean enableTrickle = !BuildProvider.isRussiaPackage(appContext);

        // Receives an empty list if the sdp asset folder is empty or listing it fails.
        List<String> sdpDictionaries = loadSdpDictionaries(appContext);

        voipManager.init(userAccountRepository.getAccount().getId(),
                eventHandler,
                callController,
                sdpDictionaries,
                enableTrickle);

        callController.start();
    }


    /**
     * Reads all sdp dictionaries from assets folder
     *
     * @param context Android application context
     * @return the full list of string dictionaries
     */
    private List<String> loadSdpDictionaries(Context context) {
        List<String> dictionaries = new ArrayList<>();
        // One IOException ends the loop. Dictionaries read before it are kept, the rest are
        // skipped, and the error is only logged.
        try {
            String[] listOfDictionaryAssets = context.getAssets().list("sdp");
            for (String assetDictionariesFileName : listOfDictionaryAssets) {

                // list() returns bare names, so the folder is prefixed; for example, a.txt becomes
                // sdp/a.txt.
                String dictionaryAssetPath = String.format("%s/%s", "sdp", assetDictionariesFileName);

                InputStream stream = context.getAssets().open(dictionaryAssetPath);
                // Each file becomes one whole string, in the order list() returned the names.
                dictionaries.add(IoUtils.readString(stream));
            }


        } catch (IOException e) {
            Logger.error(e, "Failed to read dictionary from assets.");
        }

        return dictionaries;
    }


    /**
     * The argument is ignored; null is pushed because the subject carries Void.
     */
    private void publishLogout(Object dontcare) {
        logoutSubject.onNext(null);
    }

    /**
     * Generic so the same action fits any Rx subscribe whatever its item type. Each emitted item
     * triggers one logout, which starts LogoutActivity.
     */
    public <T> rx.functions.Action1<T> logoutAction() {
        return o -> publishLogout(o);
    }

    /**
     * Content is reset first. OnboardingActivity then replaces the current task, using the same
     * flags as the logout path.
     */
    public void startOnboarding() {
        Logger.info("startOnboarding");
        contentManager.reset();

        Intent intent = new Intent(appContext, OnboardingActivity.class)
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK  | Intent.FLAG_ACTIVITY_CLEAR_TASK);

        appContext.startActivity(intent);
    }
}
