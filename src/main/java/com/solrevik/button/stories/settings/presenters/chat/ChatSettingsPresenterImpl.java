/*
 * Backs the chat settings screen. On attach it reads the mute-all and read-receipt flags from
 * Prefs into the view and subscribes to ContactQueries.observeContactCount, whose values go to
 * setUnreadCount on the main thread. Toggling mute-all writes the pref at once and schedules a
 * NetworkService UPDATE_DEVICE_INFO_ACTION start three seconds later, cancelling any task still
 * pending. Read receipts are only stored locally. detachView swaps in the EMPTY view and drops the
 * count subscription.
 */
package com.solrevik.button.stories.settings.presenters.chat;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.solrevik.button.db.model.callhistory.ContactQueries;
import com.solrevik.button.network.services.NetworkService;
import com.solrevik.button.stories.common.LoggingObserver;
import com.solvarel.common.prefs.Prefs;
import com.solvarel.veon.BaseApplication;

public class ChatSettingsPresenterImpl implements ChatSettingsPresenter {

    /**
     * Static, so every presenter instance posts on the same Handler; removeCallbacks below only
     * cancels the task this instance last posted.
     */
    private static final Handler handler = new Handler();

    @Nullable
    private Runnable muteRunnable;

    @Nullable
    private rx.Subscription contactCountSubscription;

    /**
     * Reset to EMPTY on detach, so late count emissions reach a no-op view.
     */
    private ChatSettingsView view = ChatSettingsView.EMPTY;

    private final ResultReceiver resultReceiver = new ResultReceiver(handler) {
        @Override
        protected void onReceiveResult(int resultCode, Bundle resultData) {
            view.hideProgress();
            switch (resultCode) {
                case 1:
                    view.onSettingSaved();
                    break;
                case 2:
                    view.onSettingFailed();
                    break;
                default:
                    break;
            }
        }
    };

    private Context context;

    private final Prefs prefs;

    public ChatSettingsPresenterImpl(Context context) {
        // A null context is tolerated here and leaves the field null.
        if (context != null) {
            this.context = context.getApplicationContext();
        }
        prefs = BaseApplication.getPrefs();
    }

    @Override
    public void attachView(final ChatSettingsView view) {
        this.view = view;
        loadSettings();
    }

    public void loadSettings() {
        if (prefs != null) {
            // When the keys were never written, mute-all defaults to off and read receipts default
            // to on.
            boolean aBoolean = prefs.getBoolean("MUTE_ALL", false);
            view.setMuteAllChecked(aBoolean);
            boolean readReceipt = prefs.getBoolean("READ_RECEIPT", true);
            view.setReadReceiptChecked(readReceipt);
        }

        // Drops the previous count subscription, so calling attachView twice leaves a single
        // listener.
        if (contactCountSubscription != null) {
            contactCountSubscription.unsubscribe();
        }
        contactCountSubscription = ContactQueries.observeContactCount(context)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new LoggingObserver() {
                    @Override
                    public void onNext(Object o) {
                        showUnreadCount((Integer) o);
                    }

                    public void showUnreadCount(Integer count) {
                        view.setUnreadCount(count.intValue());
                    }
                });
    }

    @Override
    public void detachView() {
        view = ChatSettingsView.EMPTY;
        if (contactCountSubscription != null) {
            contactCountSubscription.unsubscribe();
            contactCountSubscription = null;
        }
    }

    @Override
    public void setMuteAll(boolean enabled) {
        // The pref is saved immediately and only the server update is delayed. Example: taps at 0
        // s and 1 s store both values, cancel the first task and send one update at 4 s.
        prefs.putBoolean("MUTE_ALL", enabled);
        if (muteRunnable != null) {
            handler.removeCallbacks(muteRunnable);
        }
        muteRunnable = new UpdateDeviceInfoTask(context);
        // postpone setting to avoid many requests from multiple clicks
        handler.postDelayed(muteRunnable, 3000L);
    }

    @Override
    public void setReadReceipt(boolean enabled) {
        // Stored only in Prefs; unlike setMuteAll, no service request follows.
        prefs.putBoolean("READ_RECEIPT", enabled);
    }

    /**
     * A static nested class holding only the application context, so a queued task keeps no
     * reference to the presenter or its view.
     */
    private static class UpdateDeviceInfoTask implements Runnable {

        private Context context;

        UpdateDeviceInfoTask(@NonNull Context context) {
            this.context = context.getApplicationContext();
        }

        @Override
        public void run() {
            final Intent intent = new Intent(context, NetworkService.class);
            intent.setAction("UPDATE_DEVICE_INFO_ACTION");
            if (null != context) {
                context.startService(intent);
            }
        }
    }
}
