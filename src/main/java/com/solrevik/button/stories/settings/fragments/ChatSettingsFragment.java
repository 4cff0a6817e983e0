/*
 * Runs the chat settings screen. It displays the mute-all and read-receipt switches and an entry
 * for deleted contacts, and links to the chat style and deleted contacts screens. State comes from
 * a ChatSettingsPresenter taken from PresenterCache in onCreate. That presenter is attached in
 * onResume and detached in onPause, so it pushes values only while the screen is visible. User
 * toggles go to the presenter, while presenter pushes go through the set…Checked methods. Those
 * methods raise settingFromPresenter so the resulting change callbacks are not echoed back as user
 * edits.
 */
package com.solrevik.button.stories.settings.fragments;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.SwitchCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.solrevik.button.stories.settings.presenters.chat.ChatSettingsPresenter;
import com.solrevik.button.stories.settings.presenters.chat.ChatSettingsView;
import com.solrevik.button.PresenterCache;
import com.solrevik.button.utils.UiUtils;
import com.solvarel.common.analytics.AnalyticsContract;
import com.solvarel.common.analytics.AnalyticsScreen;
import com.solvarel.common.analytics.AnalyticsTracker;
import com.solvarel.common.android.fragment.BaseFragment;
import com.solvarel.common.rx.RxUtils;
import com.solvarel.components.toolbars.VeonToolbar;
import com.solvarel.veon.russia.R;

import rx.Subscription;

public class ChatSettingsFragment extends BaseFragment implements ChatSettingsView, AnalyticsScreen {

    @BindView(R.id.mute_all) SwitchCompat muteAllSwitcher;
    @BindView(R.id.read_receipt) SwitchCompat readReceiptSwitcher;
    @BindView(R.id.veon_toolbar) VeonToolbar veonToolbar;
    @BindView(R.id.deleted_contacts_text) TextView deletedContactsText;
    @BindView(R.id.deleted_contacts_count) TextView deletedContactsCountText;
    @BindView(R.id.deleted_contacts_arrow) View deletedContactsArrow;
    @BindView(R.id.progress_bar) View progressBar;

    /**
     * Defaults to EMPTY so handlers that fire before onCreate have a non-null presenter to call.
     */
    private ChatSettingsPresenter presenter = ChatSettingsPresenter.EMPTY;
    private Subscription toolbarSubscription;
    /**
     * True only for the duration of a presenter-driven setChecked call.
     */
    private boolean settingFromPresenter;

    @Override
    public AnalyticsScreen.AnalyticsEventData getAnalyticsData() {
        return new AnalyticsScreen.AnalyticsEventData(AnalyticsContract.ID.SCREEN_48, AnalyticsContract.Category.SETTINGS, AnalyticsContract.ContentType.SETTINGS_CHAT);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Taken from the shared cache per activity instead of being built here.
        presenter = PresenterCache.getInstance().getChatPresenter(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_chat_settings, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Released in onDestroyView, so each view lifetime holds one subscription.
        toolbarSubscription = UiUtils.subscribeBackNavigation(veonToolbar);
        // The presenter pushes the stored states on attach, so the switches do not restore their own.
        muteAllSwitcher.setSaveEnabled(false);
        readReceiptSwitcher.setSaveEnabled(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Attaching triggers the presenter to push the stored states, and the switches rely on
        // that because their own state saving is turned off.
        if (presenter != null)
            presenter.attachView(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (presenter != null)
            presenter.detachView();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        RxUtils.unsubscribe(toolbarSubscription);
    }

    @OnClick public void chatStyleClicked() {
        AnalyticsTracker.trackContent(AnalyticsContract.ID.CLICK_190, AnalyticsContract.ContentType.CHAT_SETTINGS_CHAT_STYLE);
        // Added to the back stack so that back returns to this screen instead of leaving the
        // activity.
        getFragmentManager()
                .beginTransaction()
                .replace(R.id.content, new ChatStyleFragment())
                .addToBackStack(null)
                .commit();
    }

    /**
     * Also fires when setMuteAllChecked changes the switch; values set by the presenter are
     * ignored here.
     */
    @OnCheckedChanged public void onMuteAllChanged(boolean checked) {
        if (settingFromPresenter) return;
        presenter.setMuteAll(checked);
        AnalyticsTracker.trackContent(AnalyticsContract.ID.CLICK_167, AnalyticsContract.ContentType.CHAT_MUTE_ALL);
    }

    @OnCheckedChanged public void onReadReceiptChanged(boolean checked) {
        // Guarded for the same reason as onMuteAllChanged: presenter-set values are neither saved
        // again nor tracked.
        if (settingFromPresenter) return;
        presenter.setReadReceipt(checked);
        AnalyticsTracker.trackContent(AnalyticsContract.ID.CLICK_169, AnalyticsContract.ContentType.CHAT_READ_RECEIPTS);
    }

    @OnClick public void onDeletedContactsClicked() {
        AnalyticsTracker.trackContent(AnalyticsContract.ID.CLICK_191, AnalyticsContract.ContentType.CHAT_SETTINGS_DELETED_CONTACTS);
        getFragmentManager()
                .beginTransaction()
                .replace(R.id.content, new DeletedContactsFragment())
                .addToBackStack(null)
                .commit();
    }

    @Override
    public void hideProgress() {
        // The null check lets a late presenter call land safely after unbind has cleared the view
        // fields.
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void setMuteAllChecked(boolean checked) {
        // setChecked runs the change listener synchronously. When the presenter pushes true,
        // onMuteAllChanged(true) sees the flag and returns without saving or tracking, and the
        // flag is then lowered.
        settingFromPresenter = true;
        muteAllSwitcher.setChecked(checked);
        settingFromPresenter = false;
    }

    @Override
    public void setReadReceiptChecked(boolean checked) {
        settingFromPresenter = true;
        readReceiptSwitcher.setChecked(checked);
        settingFromPresenter = false;
    }

    @Override
    public void setUnreadCount(int unreadCount) {
        // A count of 0 disables the deleted contacts entry, greys its text and hides the count and
        // arrow. A count of 3 enables it, colours it blue and shows "3".
        boolean empty = unreadCount == 0;
        deletedContactsText.setEnabled(!empty);
        deletedContactsText.setTextColor(ContextCompat.getColor(getContext(), empty ? R.color.gray_chat_text : R.color.veon_blue));
        deletedContactsCountText.setVisibility(empty ? View.GONE : View.VISIBLE);
        deletedContactsArrow.setVisibility(empty ? View.GONE : View.VISIBLE);
        deletedContactsCountText.setText(String.valueOf(unreadCount));
    }

    @Override
    public void onSettingSaved() {

    }

    @Override
    public void onSettingFailed() {

    }
}
