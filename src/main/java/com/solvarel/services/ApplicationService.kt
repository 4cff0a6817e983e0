/*
 * Turns five kinds of EventBus events into RxJava streams and sends each one to a private handler.
 * initialise wraps each event type in an EventBusObservable whose handler object forwards every
 * posted event to onNext. It subscribes each stream on the injected scheduler and collects all
 * five disposables into one CompositeDisposable. The handlers show or replace chat notifications,
 * queue new users with FriendsManager, ensure offers on the io scheduler, resend unsent media when
 * the connection comes back, and start NetworkService to accept an invite.
 */
package com.solvarel.services

import android.app.Application
import android.content.Intent
import com.solrevik.button.db.model.callhistory.ConversationQueries
import com.solrevik.button.eventbus.common.BEMessageItemReceived
import com.solrevik.button.eventbus.common.BEOfferReceived
import com.solrevik.button.eventbus.common.network.BENetworkConnectionChanged
import com.solrevik.button.eventbus.users.BEInviteReceived
import com.solrevik.button.eventbus.users.BENewUsersAdded
import com.solrevik.button.network.services.MediaSenderService
import com.solrevik.button.network.services.NetworkService
import com.solrevik.button.stories.conversation.OpenedConversationHolder
import com.solrevik.button.stories.friends.FriendsManager
import com.solrevik.button.utils.NotificationHelper
import com.solvarel.common.service.InternalService
import com.solvarel.components.notifications.NotificationTracker
import com.solvarel.content.contentfull.EnsureOfferUseCase
import com.solvarel.providers.EventBusObservable
import com.solvarel.providers.EventHandler
import com.solvarel.utils.DefaultCompletableObserver
import com.solvarel.veon.BaseApplication
import com.jaldatro.common.logging.Logger
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Application events handler
 */
class ApplicationService(
        private val application: Application,
        private val ensureOfferUseCase: EnsureOfferUseCase,
        private val scheduler: Scheduler) : InternalService {

    /**
     * Holds the five subscriptions made by initialise and stays null until initialise has run.
     */
    private var subscription: CompositeDisposable? = null

    override fun initialise() {

        // Every stream is added here first, and the set is stored in subscription only after all
        // five are subscribed.
        val subs = CompositeDisposable()

        // subscribeOn only chooses the thread on which the handler is created and subscribed. The
        // events themselves arrive on whatever thread EventBus uses to call the handler.
        subs.add(
                EventBusObservable<BEMessageItemReceived> { observer ->
                    object : EventHandler<BEMessageItemReceived>() {
                        // ASYNC mode makes EventBus call this method on a background thread, apart
                        // from the thread that posted the event.
                        @Subscribe(threadMode = ThreadMode.ASYNC)
                        override fun on(value: BEMessageItemReceived) {
                            observer.onNext(value)
                        }
                    }
                }
                        .subscribeOn(scheduler)
                        .subscribe(this::handleMessageItem) {
                            // An error ends this stream, so no later BEMessageItemReceived events
                            // reach handleMessageItem. An exception thrown inside the handler also
                            // counts as an error here.
                            Logger.e("Can't handle BEMessageItemReceived event")
                        }
        )

        subs.add(
                EventBusObservable<BENewUsersAdded> { observer ->
                    object : EventHandler<BENewUsersAdded>() {
                        @Subscribe(threadMode = ThreadMode.ASYNC)
                        override fun on(value: BENewUsersAdded) {
                            observer.onNext(value)
                        }
                    }
                }
                        .subscribeOn(scheduler)
                        .subscribe(this::handleNewUsers) {
                            Logger.e("Can't handle BENewUsersAdded event")
                        }
        )

        subs.add(
                EventBusObservable<BEOfferReceived> { observer ->
                    object : EventHandler<BEOfferReceived>() {
                        @Subscribe(threadMode = ThreadMode.ASYNC)
                        override fun on(value: BEOfferReceived) {
                            observer.onNext(value)
                        }
                    }
                }
                        .subscribeOn(scheduler)
                        .subscribe(this::handleOffer) {
                            Logger.e("Can't handle BEOfferReceived event")
                        }
        )

        subs.add(
                EventBusObservable<BENetworkConnectionChanged> { observer ->
                    object : EventHandler<BENetworkConnectionChanged>() {
                        @Subscribe(threadMode = ThreadMode.ASYNC)
                        override fun on(value: BENetworkConnectionChanged) {
                            observer.onNext(value)
                        }
                    }
                }
                        .subscribeOn(scheduler)
                        .subscribe(this::handleNetworkChange) {
                            Logger.e("Can't handle BENetworkConnectionChanged event")
                        }
        )

        subs.add(
                EventBusObservable<BEInviteReceived> { observer ->
                    object : EventHandler<BEInviteReceived>() {
                        @Subscribe(threadMode = ThreadMode.ASYNC)
                        override fun on(value: BEInviteReceived) {
                            observer.onNext(value)
                        }
                    }
                }
                        .subscribeOn(scheduler)
                        .subscribe(this::handleInvite) {
                            Logger.e("Can't handle BEInviteReceived event")
                        }
        )


        subscription = subs

    }

    private fun handleMessageItem(event: BEMessageItemReceived) {
        Logger.debug("BENewChatMessage: %s", event)
        // A result of -1 means no conversation is open. event.timestamp is compared with it and used
        // below as the conversation id.
        val openedConversationId = OpenedConversationHolder.getInstance().getConversationId()
        // If application is not a BaseApplication, this cast throws. The exception becomes a
        // stream error, so message events stop being handled.
        val inBackground = !(application as BaseApplication).activityCounter.isAppInForeground()
        Logger.debug("BENewChatMessage: is inBackground: %s", inBackground)


        // Skip the notification only while the app is visible with this message's conversation open
        if (inBackground || openedConversationId == -1L || openedConversationId != event.timestamp) {
            // For example, with conversation 42 open in the foreground, an event whose timestamp
            // is 42 gets no notification. A timestamp of 43 is looked up here and can get one.
            val conversation = ConversationQueries.getConversationById(application, event.timestamp)

            if (conversation != null) {
                Logger.debug("BENewChatMessage: displaying notification")
                // The same conversation key always gives the same id. Any chat notification
                // already shown for this conversation is cancelled before the new one is posted.
                val notificationId = conversation.key.hashCode()
                NotificationTracker.getInstance().cancelNotification(application, "chat", notificationId)
                NotificationHelper.showChatNotification(application, event.messageId, event.timestamp, event.chatId)
            } else {
                // The message is dropped here. Nothing retries the notification once the
                // conversation exists.
                Logger.debug("BENewChatMessage: no conversation item yet - so no notification!")
            }

        }
    }

    private fun handleNewUsers(event: BENewUsersAdded) {
        Logger.debug("BENewUsersAdded")
        // Only the user numbers are passed on, and FriendsManager decides when to fetch them.
        FriendsManager.getInstance(application).queueUsersForGet(event.numbers)
    }

    private fun handleOffer(event: BEOfferReceived) {
        val offerId = event.offerId
        Logger.debug("BEOfferReceived: %s", offerId)
        // The Completable runs on the io scheduler and is not added to subscription, so disposing
        // the service does not cancel it. Its result goes to a DefaultCompletableObserver.
        ensureOfferUseCase.execute(offerId)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(DefaultCompletableObserver())
    }

    private fun handleNetworkChange(event: BENetworkConnectionChanged) {
        // Media is resent only when event.value is true. A change to false does nothing here.
        if (event.value) {
            MediaSenderService.sendNotSentMedia(application)
        }
    }

    private fun handleInvite(event: BEInviteReceived) {
        // The action string and the USER_SEQ and ACCEPT_INVITE extras must match the keys
        // NetworkService reads. ACCEPT_INVITE is always true, so this path only accepts invites.
        val intent = Intent(application, NetworkService::class.java)
                .putExtra("USER_SEQ", event.number)
                .setAction("REQUEST_ACCEPT_INVITE_USER_ACTION")
                .putExtra("ACCEPT_INVITE", true)
        application.startService(intent)
    }


}
