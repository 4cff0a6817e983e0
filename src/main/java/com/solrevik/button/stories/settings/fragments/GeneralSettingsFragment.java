/*
 * General settings screen with a toolbar whose back navigation is wired through an Rx
 * subscription, and one delete entry. Tapping delete records an analytics click and opens
 * AccountDeletionPreventionActivity. The subscription is made in onViewCreated and ended in
 * onDestroyView, so it lives exactly as long as the view. getAnalyticsData supplies the screen id,
 * category and content type for tracking.
 */
package com.solrevik.button.stories.settings.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.solvarel.common.analytics.AnalyticsContract;
import com.solvarel.common.analytics.AnalyticsScreen;
import com.solvarel.common.analytics.AnalyticsTracker;
import com.solvarel.common.android.fragment.BaseFragment;
import com.solvarel.components.toolbars.VeonToolbar;
import com.solvarel.settings.account.deletion.AccountDeletionPreventionActivity;
import com.solrevik.button.utils.UiUtils;
import com.solvarel.veon.russia.R;
import com.solvarel.common.rx.RxUtils;

import rx.Subscription;

public class GeneralSettingsFragment extends BaseFragment implements AnalyticsScreen {

    @BindView(R.id.veon_toolbar)
    VeonToolbar veonToolbar;

    /**
     * Held only so onDestroyView can end the back-navigation subscription.
     */
    private Subscription toolbarSubscription;

    /**
     * Takes no arguments, because the fragment needs no state from its caller.
     */
    public static GeneralSettingsFragment newInstance() {
        return new GeneralSettingsFragment();
    }

    @Override
    public AnalyticsScreen.AnalyticsEventData getAnalyticsData() {
        return new AnalyticsScreen.AnalyticsEventData(
                AnalyticsContract.ID.SCREEN_53, AnalyticsContract.Category.SETTINGS, AnalyticsContract.ContentType.SETTINGS_GENERAL
        );
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_general_settings, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // A new subscription is made for each view instance, since the toolbar is rebound with
        // each view.
        toolbarSubscription = UiUtils.subscribeBackNavigation(veonToolbar);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Ends the subscription tied to the toolbar of the view being torn down.
        RxUtils.unsubscribe(toolbarSubscription);
    }

    @OnClick(R.id.delete)
    public void onClickDelete() {
        // The click is tracked before the activity starts, so it is logged even if the user leaves
        // the next screen at once.
        AnalyticsTracker.trackContent(AnalyticsContract.ID.CLICK_198, AnalyticsContract.ContentType.GENERAL_SETTINGS_DELETE_ACCOUNT_MENU);
        startActivity(new Intent(getContext(), AccountDeletionPreventionActivity.class));
    }

}
