/*
 * Loads one offer and its channel from local stores, passes them to an OfferListener, and carries
 * out share, save, invite and follow for that offer. start injects the two use cases and begins
 * observing the offer. Each offer the store emits is published, and then its channel is observed;
 * both lookups run on the io scheduler and deliver on the main thread. The offer, channel and
 * listener are state shared by these callbacks, and stop swaps in the empty listener and clears
 * the tracked subscriptions. Saving marks the offer as saved in the store; when the sort order is
 * 1 and promo data is present, the promo use case runs first.
 */
package com.solrevik.button.stories.offers.presenter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;

import com.solrevik.button.db.DbScheduler;
import com.solrevik.button.db.model.ContentOfferItem;
import com.solrevik.button.db.model.OfferChannelItem;
import com.solrevik.button.db.model.callhistory.ContentOfferStore;
import com.solrevik.button.db.model.callhistory.OfferChannelStore;
import com.solrevik.button.image.ImageUtils;
import com.solrevik.button.stories.common.LoggingObserver;
import com.solvarel.analytics.core.Content;
import com.solvarel.common.NullSafeChecks;
import com.solvarel.common.analytics.AnalyticsContract;
import com.solvarel.common.analytics.AnalyticsTracker;
import com.solvarel.content.contentfull.FetchDynamicPromoUseCase;
import com.solvarel.content.contentfull.ToggleSubscriptionUseCase;
import com.solvarel.di.VeonDagger;
import com.solvarel.sharing.multisharing.ui.VeonContentMultiSharingActivity;
import com.jaldatro.common.logging.Logger;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class OfferPresenter implements OfferView {
    /**
     * Filled in through VeonDagger in start, so it is null until the first start.
     */
    ToggleSubscriptionUseCase channelService;

    FetchDynamicPromoUseCase promoService;

    /**
     * The last non-null offer emitted by the store, or null before the first one; it is kept
     * across loadOffer calls so that reloading the same id can publish at once.
     */
    private ContentOfferItem offer;
    /**
     * Never null: EMPTY stands in before start and after stop.
     */
    private OfferListener listener = OfferListener.EMPTY;
    /**
     * Holds the offer and channel store subscriptions; clear in stop unsubscribes them and leaves
     * the composite usable for a later start.
     */
    private CompositeSubscription subscriptions = new CompositeSubscription();
    /**
     * The channel of the current offer, checked against the offer's getExpiresAt value to tell
     * whether it still belongs to that offer.
     */
    private OfferChannelItem channel;
    /**
     * The application context, taken on the first start so that the presenter does not hold on to
     * an activity.
     */
    private Context context;
    /**
     * The latest channel subscription, kept so a new channel lookup can remove the old one from
     * the composite.
     */
    private Subscription channelSubscription;

    @Override
    public void start(Context context, OfferListener listener, String offerId) {
        this.listener = listener;
        // Only the first context is kept; later starts reuse it even if a different context is
        // passed.
        if (this.context == null) {
            this.context = context.getApplicationContext();
        }
        // Sets channelService and promoService; this runs on every start.
        VeonDagger.getInstance(context).getAppComponent().inject(this);
        loadOffer(offerId);
    }

    @Override
    public void stop() {
        listener = OfferListener.EMPTY;
        subscriptions.clear();
    }

    /**
     * When the cached offer's category equals offerId, it is published and its channel reloaded at
     * once, before the store emits; otherwise the old channel is dropped so it cannot be paired
     * with a different offer. A new store subscription is added in both cases. Example:
     * start("A"), stop, then start("A") publishes the cached A immediately and again when the
     * store emits.
     */
    public void loadOffer(String offerId) {
        // Fetch offer
        if ((offer != null) && (offer.getCategory().equals(offerId))) {
            // Offer loaded
            publishOffer();
            loadChannel();
        } else {
            channel = null;
        }

        // Each emission is delivered on the main thread, and each non-null one replaces the offer
        // and publishes it again.
        Subscription subscription = ContentOfferStore.observeByCode(context, offerId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LoggingObserver<ContentOfferItem>() {
                    @Override
                    public void onNext(ContentOfferItem contentOfferItem) {
                        handleOffer(contentOfferItem);
                    }

                    public void handleOffer(ContentOfferItem item) {
                        Logger.debug("fetchOffer: %s", item);
                        if (item != null) {
                            offer = item;
                            publishOffer();
                            loadChannel();
                        } else {
                            // A null emission leaves the previous offer in place and only reports
                            // it as missing.
                            listener.onOfferMissing();
                        }
                    }
                });
        subscriptions.add(subscription);
    }

    /**
     * Reuses the cached channel when its id equals the offer's getExpiresAt value; otherwise, if
     * an offer is present, it observes the channel by that id. Example: a cached channel 42 with
     * an offer expiresAt of 42 is reported with no lookup, while an expiresAt of 43 starts
     * observing channel 43.
     */
    private void loadChannel() {
        if ((channel != null) && (offer != null) && (channel.getId().equals(offer.getExpiresAt()))) {
            // Channel loaded
            listener.onChannelLoaded(channel);
        } else if (offer == null) {
            // Without an offer there is no channel id to look up.
            return;
        } else {
            // Channel missing
            Long channelId = offer.getExpiresAt();
            if (channelId == null) {
                // No channel id
                Logger.debug("No channel id: %s", offer);
                // A missing channel id is reported to the listener as a null channel, and the
                // channel field is left unchanged.
                listener.onChannelLoaded(null);
                return;
            }

            // CompositeSubscription.remove also unsubscribes the removed subscription, so only the
            // latest channel lookup keeps delivering.
            if (channelSubscription != null) {
                subscriptions.remove(channelSubscription);
            }
            Subscription subscription = OfferChannelStore.observeById(context, channelId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new LoggingObserver<OfferChannelItem>() {
                        @Override
                        public void onNext(OfferChannelItem offerChannelItem) {
                            handleChannel(offerChannelItem);
                        }

                        public void handleChannel(OfferChannelItem item) {
                            Logger.debug("getChannelInfo: %s", item);
                            // A null item is stored and reported as well.
                            channel = item;
                            listener.onChannelLoaded(channel);
                        }
                    });
            channelSubscription = subscription;
            subscriptions.add(subscription);
        }
    }

    /**
     * Returns the offer's thumbnail URL as the subtype; this needs a loaded offer, since a null
     * offer throws here.
     */
    @Override
    public String getSubtype() {
        return offer.getThumbnailUrl();
    }

    @Override
    public void share(FragmentActivity activity) {
        // Sharing before an offer has loaded does nothing.
        if (offer == null) {
            return;
        }

        AnalyticsTracker.trackContent(AnalyticsContract.ID.CLICK_1234, AnalyticsContract.ContentType.SHARE_STORY);

        Intent shareIntent = new Intent(activity, VeonContentMultiSharingActivity.class);
        // The sharing activity gets the offer's category as offer_id and its thumbnail URL as
        // offer_subtype.
        shareIntent.setAction("SHARE_OFFER")
                .putExtra("offer_id", offer.getCategory())
                .putExtra("offer_subtype", offer.getThumbnailUrl())
                .setType("story");
        activity.startActivity(shareIntent);
    }

    @Override
    public void save(FragmentActivity activity) {
        // Needs a loaded offer. Only a sort order equal to 1 takes the promo path; any other value
        // goes straight to trackSave.
        if (NullSafeChecks.isEqualTo(offer.getSortOrder(), 1)) {
            String action = offer.getAction();
            String source = offer.getSource();
            // The promo call is skipped when the source is null or empty, or when both the channel
            // and the action are null. Example: with source "x", no action and no channel, the
            // promo call is skipped; with a channel loaded, the promo service is called.
            if (((channel == null) && (action == null)) || (source == null) || (source.isEmpty())) {
                // No active dynamic content
                Logger.warn("skip get dynamic promo: %s", offer);
                trackSave();
                return;
            }

            // Load promo URL to activate promo
            listener.showLoading(true);

            // This call is not added to subscriptions, so stop does not cancel it. Completion runs
            // trackSave and an error runs onSaveError, both on the main thread.
            promoService.execute(offer.getCategory(), source)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(() -> trackSave(), e -> onSaveError(e));
        } else {
            trackSave();
        }
    }

    /**
     * After a failure the offer is not marked saved and no save events are sent; only the loading
     * state is reset.
     */
    private void onSaveError(Throwable e) {
        Logger.error(e);
        listener.showLoading(false);
    }

    /**
     * Marks and stores the offer, sends a SAVE event and then an ACTIVATE event, then clears the
     * loading state and reports activation with the offer's category.
     */
    private void trackSave() {
        // Activate promo
        persistOffer();

        // A subtype equal to "story" is tracked as STORY, and every other value as OFFER.
        Content.EventType contentType = getSubtype().equals("story") ? Content.EventType.STORY : Content.EventType.OFFER;
        // Without a channel, the channel code is sent as an empty string.
        String channelCode = channel == null ? "" : channel.getCode();
        AnalyticsTracker.trackContentEvent("SAVE", channelCode, offer.getCategory(), contentType, "",
                AnalyticsContract.ContentType.OFFER_PAGE.getContentTypeName(),
                ImageUtils.getContentType(offer), "");
        AnalyticsTracker.trackContentEvent("ACTIVATE", channelCode, offer.getCategory(), contentType, "",
                AnalyticsContract.ContentType.OFFER_PAGE.getContentTypeName(),
                ImageUtils.getContentType(offer), "");

        listener.showLoading(false);
        listener.onOfferActivated(offer.getCategory());
    }

    /**
     * Marks the offer on the caller's thread, then posts the store update for that same offer
     * object to DbScheduler.
     */
    private void persistOffer() {
        // Mark it as saved
        offer.setKind(3);
        final ContentOfferItem savedOffer = offer;
        DbScheduler.post(() -> ContentOfferStore.updateContentOfferItem(context, savedOffer));
    }

    @Override
    public void invite() {
        // Without an offer the type falls back to OFFER and the offer id to an empty string, and
        // getSubtype is called only when an offer exists.
        Content.EventType contentType = (offer != null) && getSubtype().equals("story") ? Content.EventType.STORY : Content.EventType.OFFER;
        AnalyticsTracker.trackContentEvent("SAVE", channel == null ? "" : channel.getCode(), offer == null ? "" : offer.getCategory(),
                contentType, AnalyticsContract.ContentType.INVITE_CONTACTS.getContentTypeName(),
                AnalyticsContract.ContentType.MGM_OFFER_CARD.getContentTypeName(), ImageUtils.getContentType(offer), "");
    }

    @Override
    public void toggleFollowing() {
        if (channel == null) {
            Logger.warn("toggleChannelFollowing: no channel");
            return;
        }

        // A subscription state of 20 counts as following, and that flag is passed unchanged to the
        // use case.
        boolean isFollowing = NullSafeChecks.isEqualTo(channel.getSubscriptionState(), 20);

        // This call is not tracked in subscriptions; its result arrives on the main thread through
        // onFollowSuccess or onFollowError.
        channelService.execute(channel.getCode(), isFollowing)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(() -> onFollowSuccess(), e -> onFollowError(e));

        // The channel SAVE event is sent only when the channel was already followed, before the
        // toggle result is known; it needs a loaded offer.
        if (isFollowing) {
            AnalyticsTracker.trackContentEvent("SAVE", channel.getCode(), offer.getCategory(),
                    Content.EventType.CHANNEL, "",
                    AnalyticsContract.ContentType.OFFER_PAGE.getContentTypeName(),
                    ImageUtils.getContentType(offer), "");
        }

        // Because the result is posted to the main thread, a call made from the main thread shows
        // loading before onFollowSuccess or onFollowError can hide it.
        listener.showLoading(true);
    }

    private void onFollowSuccess() {
        listener.showLoading(false);
        if (channel == null) {
            Logger.debug("onSuccess: no channel");
            return;
        }

        // Reports the channel's subscription state as the follower count, read from whatever
        // channel the field holds at completion.
        listener.onFollowerCount(channel.getSubscriptionState());
    }

    private void onFollowError(Throwable e) {
        Logger.debug(e, "Failed to toggle subscription");
        listener.showLoading(false);
    }

    /**
     * Calls the three offer callbacks in a fixed order: selected, then loaded, then changed.
     */
    private void publishOffer() {
        listener.onOfferSelected(offer);
        listener.onOfferLoaded(offer);
        listener.onOfferChanged(offer);
    }
}
