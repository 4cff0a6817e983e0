/*
 * Actions a screen can ask of an offer presenter: start and stop for an offer id with a listener,
 * read the subtype, and share, save, invite or toggle following. OfferPresenter implements it.
 * EMPTY ignores every call and returns null from getSubtype.
 */
package com.solrevik.button.stories.offers.presenter;

import android.content.Context;
import android.support.v4.app.FragmentActivity;

public interface OfferView {
    OfferView EMPTY = new OfferView() {
        @Override
        public void start(final Context context, final OfferListener listener, final String offerId) {
        }

        @Override
        public void stop() {
        }

        @Override
        public void save(final FragmentActivity activity) {
        }

        @Override
        public String getSubtype() {
            return null;
        }

        @Override
        public void share(final FragmentActivity activity) {
        }

        @Override
        public void invite() {
        }

        @Override
        public void toggleFollowing() {
        }
    };

    /**
     * In OfferPresenter, each call replaces the listener, keeps the application context only from
     * the first call, and starts observing the offer with that id.
     */
    void start(Context context, OfferListener listener, String offerId);

    void stop();

    /**
     * EMPTY returns null here, while OfferPresenter needs a loaded offer to answer.
     */
    String getSubtype();

    void share(FragmentActivity activity);

    void save(FragmentActivity activity);

    void invite();

    void toggleFollowing();
}
