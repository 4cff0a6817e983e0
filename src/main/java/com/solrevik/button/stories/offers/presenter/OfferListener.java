/*
 * Callbacks through which OfferPresenter reports an offer, its channel, the loading state, a
 * missing offer, an activation and a follower count to whatever shows them. EMPTY ignores every
 * call. The presenter holds EMPTY before start and after stop, so it can call the listener without
 * null checks.
 */
package com.solrevik.button.stories.offers.presenter;

import com.solrevik.button.db.model.ContentOfferItem;
import com.solrevik.button.db.model.OfferChannelItem;

public interface OfferListener {
    OfferListener EMPTY = new OfferListener() {
        @Override
        public void onOfferLoaded(ContentOfferItem offer) {
        }

        @Override
        public void onOfferChanged(ContentOfferItem offer) {
        }

        @Override
        public void onOfferSelected(ContentOfferItem offer) {
        }

        @Override
        public void onChannelLoaded(OfferChannelItem channel) {
        }

        @Override
        public void showLoading(boolean isLoading) {
        }

        @Override
        public void onOfferMissing() {
        }

        @Override
        public void onOfferActivated(String offerId) {
        }

        @Override
        public void onFollowerCount(int followerCount) {
        }
    };

    /**
     * OfferPresenter calls onOfferSelected, onOfferLoaded and onOfferChanged together, in that
     * order, each time it publishes an offer.
     */
    void onOfferLoaded(ContentOfferItem offer);

    void onOfferChanged(ContentOfferItem offer);

    void onOfferSelected(ContentOfferItem offer);

    void onChannelLoaded(OfferChannelItem channel);

    void showLoading(boolean isLoading);

    /**
     * Called when the store emits null for the requested offer id.
     */
    void onOfferMissing();

    /**
     * Receives the offer's category once a save has been tracked.
     */
    void onOfferActivated(String offerId);

    void onFollowerCount(int followerCount);
}
