/*
 * Privacy settings screen with a last-seen switch, backed by a PrivacyPresenter taken from
 * PresenterCache. The fragment also serves as the presenter's view, showing progress and setting
 * the switch state. The presenter is attached in onResume and detached in onPause. Event bus
 * registration spans onStart to onStop. An OptionalId event for the main user reloads the user
 * data on the UI thread. settingLastSeenFromPresenter separates switch changes made from code from
 * those made by the user.
 */
package com.solrevik.button.stories.settings.fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.SwitchCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnCheckedChanged;

import com.solrevik.button.db.model.callhistory.UserStore;
import com.solrevik.button.events.OptionalId;
import com.solrevik.button.PresenterCache;
import com.solrevik.button.stories.settings.presenters.privacy.PrivacyPresenter;
import com.solrevik.button.stories.settings.presenters.privacy.PrivacySettingsPresenter;
import com.solrevik.button.utils.EventBusHelper;
import com.solrevik.button.utils.UiUtils;
import com.solvarel.common.analytics.AnalyticsContract;
import com.solvarel.common.analytics.AnalyticsScreen;
import com.solvarel.common.analytics.AnalyticsTracker;
import com.solvarel.common.android.BuildProvider;
import com.solvarel.common.android.fragment.BaseFragment;
import com.solvarel.components.toolbars.VeonToolbar;
import com.solvarel.veon.russia.R;
import com.solvarel.common.rx.RxUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscription;

public class PrivacySettingsFragment extends BaseFragment implements PrivacySettingsPresenter, AnalyticsScreen {

    @BindView(R.id.root)
    View root;

    @BindView(R.id.last_seen)
    SwitchCompat lastSeenSwitcher;

    @BindView(R.id.settings_sharing_description)
    TextView shareLocationDescription;

    @BindView(R.id.progress_bar)
    View progressBar;

    @BindView(R.id.veon_toolbar)
    VeonToolbar veonToolbar;

    /**
     * Defaults to EMPTY so the field is never null before onCreate assigns the cached presenter.
     */
    private PrivacyPresenter presenter = PrivacyPresenter.EMPTY;

    /**
     * Read once in onCreate. While it is null, every OptionalId event is ignored.
     */
    private Long currentUserId;

    private Subscription toolbarSubscription;

    /**
     * True only for the duration of the setChecked call in setLastSeen.
     */
    private boolean settingLastSeenFromPresenter;

    public static PrivacySettingsFragment newInstance() {
        return new PrivacySettingsFragment();
    }

    @Override
    public AnalyticsScreen.AnalyticsEventData getAnalyticsData() {
        return new AnalyticsScreen.AnalyticsEventData(
                AnalyticsContract.ID.SCREEN_47, AnalyticsContract.Category.SETTINGS, AnalyticsContract.ContentType.SETTINGS_PRIVACY
        );
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final Context context = getContext();
        // Taken from PresenterCache rather than created here, so its lifetime is not tied to this
        // fragment.
        presenter = PresenterCache.getInstance().getPrivacyPresenter(context);

        currentUserId = UserStore.getMainUserId();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_privacy_settings, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        toolbarSubscription = UiUtils.subscribeBackNavigation(veonToolbar);

        Context context = getContext();

        // Only the Russia package replaces the description; other builds keep the layout's text.
        if (BuildProvider.isRussiaPackage(context)) {
            shareLocationDescription.setText(context.getString(R.string.settings_sharing_description_beeline));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        RxUtils.unsubscribe(toolbarSubscription);
    }

    /**
     * Also fires when setLastSeen changes the switch's state from code. Such presenter-driven
     * updates are ignored here, so only user changes reach the presenter and analytics.
     */
    @OnCheckedChanged(R.id.last_seen)
    void switchLastSeen(boolean checked) {
        if (settingLastSeenFromPresenter) {
            return;
        }
        presenter.setLastSeenVisible(checked);

        AnalyticsTracker.trackContent(AnalyticsContract.ID.CLICK_166, AnalyticsContract.ContentType.PRIVACY_LAST_SEEN);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Attach here and detach in onPause, so the presenter only calls into the view while it is
        // in the foreground.
        presenter.attachView(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.detachView();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration between onStart and onStop limits event delivery to while the fragment is
        // started.
        EventBusHelper.register(this);
    }

    @Override
    public void onStop() {
        EventBusHelper.unregister(this);
        super.onStop();
    }

    /**
     * ASYNC mode delivers on a background thread, which is why the reload is posted to the UI
     * thread. The id is compared with equals on the stored Long, so a null event id never matches.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void on(OptionalId event) {
        if (currentUserId != null && currentUserId.equals(event.getId())) {
            final Activity activity = getActivity();
            // With no activity the fragment is detached, and the event is dropped.
            if (activity != null) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        PrivacySettingsFragment.this.presenter.loadUserData();
                    }
                });
            }
        }
    }

    // region PrivacySettingsPresenter implementation
    @Override
    public void showProgress() {
        UiUtils.setVisibilitySafely(progressBar, View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        UiUtils.setVisibilitySafely(progressBar, View.GONE);
    }

    /**
     * Retry and refresh both simply reload the user data.
     */
    @Override
    public void onRetry() {
        presenter.loadUserData();
    }

    @Override
    public void onRefresh() {
        presenter.loadUserData();
    }

    @Override
    public void setLastSeen(boolean visible) {
        // If the view is unbound the state is not applied. Otherwise setChecked fires the
        // checked-change listener synchronously while the flag is true, so switchLastSeen returns
        // without telling the presenter or analytics.
        if (lastSeenSwitcher != null) {
            settingLastSeenFromPresenter = true;
            lastSeenSwitcher.setChecked(visible);
            settingLastSeenFromPresenter = false;
        }
    }
    // endregion
}
