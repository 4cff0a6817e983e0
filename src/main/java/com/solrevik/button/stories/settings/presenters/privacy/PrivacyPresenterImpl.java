/*
 * Shows and changes the current user's last-seen visibility. attachView stores the view,
 * subscribes to UserStore.observeCurrentUser and restores the progress state. Each non-null user
 * is kept and its flag is pushed to the view. A change is sent as an intent to NetworkService, or
 * to OnboardingUserDataService while USER_READY is false. The intent carries a ResultReceiver
 * whose callback clears pendingUpdate and reports success or failure. Because pendingUpdate
 * outlives detachView, a view reattached during a request sees the spinner again.
 */
package com.solrevik.button.stories.settings.presenters.privacy;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;
import android.support.annotation.Nullable;

import com.solrevik.button.db.model.User;
import com.solrevik.button.db.model.callhistory.UserStore;
import com.solrevik.button.location.LocationTracker;
import com.solrevik.button.network.services.NetworkService;
import com.solrevik.button.stories.common.EmptyObserver;
import com.solrevik.button.stories.common.LoggingObserver;
import com.solrevik.button.stories.onboarding.services.OnboardingUserDataService;
import com.solvarel.common.NullSafeChecks;
import com.solvarel.common.prefs.Prefs;
import com.solvarel.di.VeonDagger;
import com.solvarel.identity.model.Identity;
import com.solvarel.identity.usecases.UpdateUserUseCase;
import com.solvarel.veon.BaseApplication;
import com.jaldatro.common.logging.Logger;

import rx.Subscription;

public class PrivacyPresenterImpl implements PrivacyPresenter {

    /**
     * True from sendPreference until the ResultReceiver fires; detachView does not reset it.
     */
    public boolean pendingUpdate;

    private PrivacySettingsPresenter view = PrivacySettingsPresenter.EMPTY;
    private Subscription subscription;
    private final Context context;
    /**
     * Latest non-null user from the store. setLastSeenVisible sends nothing while this is null,
     * and sendPreference reads its sequence.
     */
    private User user;
    /**
     * Read and reset to null by the result callback; updateLocationSetting returns early while it
     * is null.
     */
    @Nullable
    private Boolean pendingLocation;

    /**
     * The Handler is built when the presenter is created, so results are delivered on that
     * thread's looper, which must exist at construction.
     */
    private final ResultReceiver resultReceiver = new ResultReceiver(new Handler()) {
        @Override
        protected void onReceiveResult(int resultCode, Bundle resultData) {
            view.hideProgress();
            pendingUpdate = false;
            if (resultCode != 1) {
                view.onSettingFailed();
            } else {
                updateLocationSetting(pendingLocation);
                view.onSettingSaved();
            }
            pendingLocation = null;
        }
    };
    private final Prefs prefs;

    public PrivacyPresenterImpl(Context context) {
        this.context = context.getApplicationContext();
        prefs = BaseApplication.getPrefs();
    }

    @Override
    public void attachView(PrivacySettingsPresenter view) {
        this.view = view;

        loadUserData();

        if (pendingUpdate) {
            view.showProgress();
        } else {
            view.hideProgress();
        }
    }

    @Override
    public void loadUserData() {
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }

        subscription = UserStore.observeCurrentUser()
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new LoggingObserver() {
                    @Override
                    public void onNext(Object o) {
                        onUserLoaded((User) o);
                    }

                    public void onUserLoaded(User user) {
                        Logger.info("fillData: %s", user);
                        // A null user is skipped, so the previously stored user and the view state
                        // stay as they were.
                        if (null == user) return;
                        PrivacyPresenterImpl.this.user = user;
                        view.setLastSeen(NullSafeChecks.isNotFalse(user.getLastSeenVisible()));
                    }
                });
    }

    @Override
    public void detachView() {
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
            subscription = null;
        }
        view = PrivacySettingsPresenter.EMPTY;
    }

    @Override
    public void setLastSeenVisible(boolean visible) {
        // The request goes out only when a user is loaded and NullSafeChecks.isNullOrNotEqual
        // accepts the stored flag against the new value.
        if (user != null && NullSafeChecks.isNullOrNotEqual(user.getLastSeenVisible(), visible)) {
            sendPreference("USER_LAST_SEEN", visible);
        }
    }

    private void sendPreference(String preferenceName, boolean enable) {
        Logger.info("sendPref: %s, %b", preferenceName, enable);
        // Progress is shown and pendingUpdate is set before the service starts; the result
        // callback is what hides progress and clears the flag.
        view.showProgress();
        pendingUpdate = true;
        Intent intent;
        // USER_READY defaults to false, which selects the onboarding service; that intent carries
        // the sequence under SEQ instead of USER_SEQ.
        if (prefs.getBoolean("USER_READY", false)) {
            intent = new Intent(context, NetworkService.class)
                    .setAction("UPDATE_USER_INFO_ACTION")
                    .putExtra("RESULT_RECEIVER", resultReceiver)
                    .putExtra("USER_SEQ", user.getSequence())
                    .putExtra(preferenceName, enable);
        } else {
            intent = new Intent(context, OnboardingUserDataService.class)
                    .setAction("SIGN_IN_USER_SET")
                    .putExtra("SEQ", user.getSequence())
                    .putExtra("RESULT_RECEIVER", resultReceiver)
                    .putExtra(preferenceName, enable);
        }
        context.startService(intent);
    }

    private void updateLocationSetting(@Nullable Boolean enabled) {
        if (enabled == null) {
            Logger.error("updateLocationSetting aborted: setting is null");
            return;
        }
        // The pref is written before the identity update and the tracker change, so it already
        // holds the new value if either later step throws.
        prefs.putBoolean("LOCATION_ENABLED", enabled);

        UpdateUserUseCase updateUserUseCase = VeonDagger.getInstance(context).getAppComponent().getUpdateUserUseCase();
        Identity oldUser = VeonDagger.getInstance(context).getAppComponent().getIdentityComponent()
                .getIdentity();
        Logger.info("updateLocationSetting: %s", oldUser);
        // The updated identity is sent on the io scheduler, and its result is discarded through
        // EmptyObserver.
        updateUserUseCase.execute(oldUser.toBuilder()
                .setLocationEnabled(enabled)
                .build())
                .subscribeOn(rx.schedulers.Schedulers.io())
                .subscribe(EmptyObserver.INSTANCE);

        final LocationTracker locationTracker = LocationTracker.getInstance(context);
        if (enabled) {
            locationTracker.connect();
        } else {
            locationTracker.disconnect();
        }
    }
}
