/*
 * Bridges EventBus events into an Rx stream. Each BEOffersChanged or BEUpdateConversationList
 * event becomes a ChannelsListRepositoryEventData pushed into a serialized PublishSubject.
 * observeEvents counts subscriptions, registering on the default bus at the first and
 * unregistering when the count returns to zero. Observers get events on the given scheduler, and
 * only events posted after they subscribed.
 */
package com.solvarel.content.channels.repository;

import android.content.Context;
import com.solrevik.button.eventbus.common.BEOffersChanged;
import com.solrevik.button.eventbus.conversation.BEUpdateConversationList;
import com.solvarel.repositories.MessagesRepository;
import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Turns the bus events that change the channels list (offers saved, conversations updated) into
 * a stream. The repository is registered on the bus only while someone observes it.
 */
public class ChannelsListEventBusRepositoryImpl implements ChannelsListEventBusRepository {

    private final Scheduler scheduler;
    private final Context context;
    private final MessagesRepository messagesRepository;
    /**
     * Serialized because the ASYNC handlers can call onNext from several threads at once.
     */
    private final Subject<ChannelsListRepositoryEventData> events = PublishSubject.<ChannelsListRepositoryEventData>create().toSerialized();
    /**
     * Count of live subscriptions, changed only inside the synchronized register and unregister.
     */
    private int observers;

    public ChannelsListEventBusRepositoryImpl(Scheduler scheduler, Context context, MessagesRepository messagesRepository) {
        this.scheduler = scheduler;
        this.context = context;
        this.messagesRepository = messagesRepository;
    }

    @Override
    public Observable<ChannelsListRepositoryEventData> observeEvents() {
        // doOnDispose runs when a subscriber disposes; the subject itself never completes here.
        return events
                .doOnSubscribe(disposable -> register())
                .doOnDispose(this::unregister)
                .observeOn(scheduler);
    }

    private synchronized void register() {
        // Post-increment compares the old count, so only the first subscriber (0 → 1) registers. A
        // second (1 → 2) only counts.
        if (observers++ == 0) {
            EventBus.getDefault().register(this);
        }
    }

    private synchronized void unregister() {
        // Pre-decrement compares the new count, so only the last subscriber leaving (1 → 0)
        // unregisters.
        if (--observers == 0) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * ASYNC makes EventBus call this on a background thread rather than the posting one, so calls
     * can overlap.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void on(BEOffersChanged event) {
        events.onNext(new ChannelsListRepositoryEventData(ChannelsListRepositoryEventData.Type.OFFERS_CHANGED));
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void on(BEUpdateConversationList event) {
        events.onNext(new ChannelsListRepositoryEventData(ChannelsListRepositoryEventData.Type.CONVERSATIONS_CHANGED));
    }

    /**
     * What changed: the stored offers (and with them the channels), or the channels' conversations.
     */
    public static final class ChannelsListRepositoryEventData {
        public enum Type { OFFERS_CHANGED, CONVERSATIONS_CHANGED }

        private final Type type;

        public ChannelsListRepositoryEventData(Type type) {
            this.type = type;
        }

        public Type getType() {
            return type;
        }

        @Override
        public String toString() {
            return "ChannelsListRepositoryEventData(" + type + ")";
        }
    }
}
