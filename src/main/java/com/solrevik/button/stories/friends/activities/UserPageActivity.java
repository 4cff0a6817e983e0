/*
 * Shows the profile of the user whose identifier arrives in EXTRA_BUTTON_USER. onCreate calls
 * loadContact, which finds or inserts the local User and looks up its Contact on the database
 * scheduler, then hands the result to the main thread. There the contact either replaces
 * R.id.content with a UserProfileFragment or, while the activity is not resumed, waits in
 * pendingContact until onResume. A user not yet stored is first requested from NetworkService, and
 * its result receiver runs loadContact again without another request. A load error, a contact with
 * no key or a failed request finishes the activity.
 */
package com.solrevik.button.stories.friends.activities;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solrevik.button.MainActivity;
import com.solrevik.button.db.DbScheduler;
import com.solrevik.button.db.model.Contact;
import com.solrevik.button.db.model.User;
import com.solrevik.button.db.model.callhistory.ChatDao;
import com.solrevik.button.db.model.callhistory.UserStore;
import com.solrevik.button.ui.conversation.StartConversation;
import com.solrevik.button.ui.events.Marker;
import com.solrevik.button.network.services.NetworkService;
import com.solrevik.button.stories.common.LoggingObserver;
import com.solrevik.button.stories.onboarding.OnboardingGate;
import com.solrevik.button.utils.MiscUtils;
import com.solrevik.button.utils.ThreadPools;
import com.solvarel.veon.russia.R;
import com.jaldatro.common.logging.Logger;

import java.util.NoSuchElementException;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class UserPageActivity extends MainActivity {

    @BindView(R.id.progress_bar)
    View progressBar;

    /**
     * Current load; reassigned by the reload in fetchFromServer and cancelled in onDestroy so its
     * observer never runs after destruction.
     */
    private Subscription subscription;
    /**
     * Contact that arrived while paused; onResume shows it once and clears it.
     */
    private Contact pendingContact;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Once onboarding is started this activity sets no layout and loads nothing.
        if (OnboardingGate.startOnboardingIfNeeded(this)) {
            return;
        }

        Intent intent = getIntent();
        final String id = intent.getStringExtra("EXTRA_BUTTON_USER");
        final String msisdn = intent.getStringExtra("EXTRA_MSISDN");
        Logger.debug("UserPageActivity: %s", id);

        // An empty or missing identifier ends the screen before any layout or query.
        if (TextUtils.isEmpty(id)) {
            finish();
            return;
        }

        setContentView(R.layout.activity_user_page);
        butterKnifeUnbinder = ButterKnife.bind(this);

        // Loads on first creation, and again when recreated before a contact was shown.
        if (savedInstanceState == null || getSupportFragmentManager().findFragmentById(R.id.content) == null) {
            progressBar.setVisibility(View.VISIBLE);
            loadContact(id, msisdn, true);
        }
    }

    /**
     * fetchAvatar is true only on the first call. The reload from fetchFromServer passes false, so
     * one chain makes at most one network request, and the second pass goes straight to the
     * contact lookup.
     */
    private void loadContact(final String id, final String msisdn, boolean fetchAvatar) {
        subscription = Observable.create(new Observable.OnSubscribe<Contact>() {
            @Override
            public void call(Subscriber<? super Contact> subscriber) {
                try {
                    // Checked before any database work, so a subscription already cancelled does
                    // nothing.
                    if (subscriber.isUnsubscribed()) {
                        Logger.debug("UserPageActivity: Unsubscribed");
                        return;
                    }

                    Context context = getApplicationContext();
                    User user = UserStore.findByIdentifier(context, id);

                    // An unknown user is stored as unregistered, keeping msisdn only when
                    // non-empty. With fetchAvatar true the stream then completes without a value,
                    // so the progress bar stays visible and the result receiver in fetchFromServer
                    // carries the load on.
                    if (user == null) {
                        Logger.debug("UserPageActivity: new user");
                        user = new User();
                        user.setIdentifier(id);
                        user.setPhone(TextUtils.isEmpty(msisdn) ? null : msisdn);
                        user.setRegistered(false);
                        UserStore.insertUser(context, user);

                        if (fetchAvatar) {
                            fetchFromServer(id, msisdn);
                            subscriber.onCompleted();
                            return;
                        }
                    }

                    Contact contact = ChatDao.findContactForUser(context, user);
                    Logger.debug("UserPageActivity: %s", contact);

                    // Example: a stored user with no matching contact ends in
                    // NoSuchElementException, which onError turns into finish().
                    if (contact != null) {
                        subscriber.onNext(contact);
                        subscriber.onCompleted();

                    } else {
                        Logger.debug("UserPageActivity: null");
                        subscriber.onError(new NoSuchElementException("not found contact"));
                    }

                } catch (Throwable throwable) {
                    subscriber.onError(throwable);
                }
            }
        }).subscribeOn(DbScheduler.SCHEDULER).observeOn(AndroidSchedulers.mainThread()).subscribe(new LoggingObserver() {

            @Override
            public void onNext(Object o) {
                handleContact((Contact) o);
            }

            void handleContact(Contact contact) {
                Logger.debug("UserPageActivity: onNext: %s", contact);
                // unbind in the view binding sets progressBar to null, and a contact arriving
                // after that is dropped.
                if (progressBar != null) {  // may be destroyed
                    progressBar.setVisibility(View.GONE);

                    // A paused activity keeps the contact for onResume, and a finishing one drops
                    // it.
                    if (isActivityResumed()) {
                        showContact(contact);

                    } else if (!isFinishing()) {
                        pendingContact = contact;
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                Logger.debug("UserPageActivity: error");
                // The error goes through LoggingObserver's own handling before the screen closes.
                super.onError(e);
                finish();
            }
        });
    }

    /**
     * Requests this single id from NetworkService with GET_USERS_ACTION. The ResultReceiver runs
     * on ThreadPools.mainHandler, and result code 20 reloads with fetchAvatar false while any
     * other code finishes.
     */
    private void fetchFromServer(final String id, final String msisdn) {
        Intent intent = new Intent(this, NetworkService.class).putExtra("USERS_SEQS", new String[]{id}).setAction
                ("GET_USERS_ACTION").putExtra("RESULT_RECEIVER", new ResultReceiver(ThreadPools.mainHandler) {
            @Override
            protected void onReceiveResult(int resultCode, Bundle resultData) {
                Logger.debug("onReceiveResult: %d", resultCode);
                if (resultCode == 20) {
                    loadContact(id, msisdn, false);
                } else {
                    finish();
                }
            }
        });
        startService(intent);
    }

    @Override
    protected void onDestroy() {
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        subscription = null;

        super.onDestroy();
    }

    @SuppressLint("CommitTransaction")
    private void showContact(Contact contact) {
        Logger.debug("UserPageActivity: showContact %s", contact);
        // A null contact, or one without a key, finishes the screen.
        if (contact == null || contact.getKey() == null) {
            finish();
            return;
        }

        // The profile fragment is keyed by the contact's user id, and
        // MiscUtils.executePendingSafely takes over the transaction, which is why the
        // uncommitted-transaction lint is suppressed.
        MiscUtils.executePendingSafely(getSupportFragmentManager().beginTransaction().replace(R.id.content,
                com.solvarel.userprofile.ui.UserProfileFragment.newInstance(contact.getUserId().longValue())));
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (pendingContact != null) {
            showContact(pendingContact);
            pendingContact = null;
        }
    }

    /**
     * Any Marker event on the bus closes this screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void on(Marker event) {
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void on(StartConversation event) {
        // Forwards the event's id, started flag and text to the presenter to open the
        // conversation.
        getPresenter().startConversation(event.getId().longValue(), event.isStarted(), event.getText());
    }

    @Override
    public void onBackPressed() {
        if (MiscUtils.isFragmentUnlocked(this, R.id.content)) {
            super.onBackPressed();
        }
    }
}
