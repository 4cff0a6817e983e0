/*
 * Shows a single invite-friends header row whose text and click result depend on whether the
 * reward offer repository currently has an offer. Both binding and clicking read the first value
 * of the same offer stream synchronously. Binding only swaps the description string. Clicking
 * resets the friends presenter's preselection, then either opens the offer's conversation through
 * the event bus or logs an analytics click and posts a blank phone event.
 */
package com.solrevik.button.stories.friends.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gojuno.koptional.None;
import com.gojuno.koptional.Optional;
import com.solrevik.button.PresenterCache;
import com.solrevik.button.ui.phone.PhoneBlank;
import com.solrevik.button.ui.conversation.ConversationRef;
import com.solvarel.common.analytics.AnalyticsContract;
import com.solvarel.common.analytics.AnalyticsTracker;
import com.solvarel.content.model.business.legacy.OfferSummary;
import com.solvarel.di.VeonDagger;
import com.solvarel.veon.russia.R;

import org.greenrobot.eventbus.EventBus;

/**
 * Adapter for invite friends item.
 */
public class InviteFriendsHeaderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        return new HeaderHolder(inflater.inflate(R.layout.invite_friends_header, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // blockingFirst holds the calling thread until the stream emits, so the description is set
        // from a value already known, not from a later update.
        Optional<OfferSummary> summary = VeonDagger.getInstance(holder.itemView.getContext()).
                getAppComponent().rewardOfferRepository().observeMgmOffer().blockingFirst();

        ((HeaderHolder) holder).descView.setText(summary instanceof None ?
                R.string.invite_friends_desc :
                R.string.invite_friends_desc_reward
        );
    }

    @Override
    public int getItemCount() {
        // The header is always exactly one row, no matter what data is present.
        return 1;
    }


    static class HeaderHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.title) TextView titleView;
        @BindView(R.id.desc) TextView descView;

        HeaderHolder(View itemView) {
            super(itemView);
            // Field injection happens here, so titleView and descView are set before
            // onBindViewHolder writes to them.
            ButterKnife.bind(this, itemView);
        }

        @SuppressWarnings("unused")
        @OnClick
        void onClickInvite() {
            Optional<OfferSummary> offerOpt = VeonDagger.getInstance(itemView.getContext()).
                    getAppComponent().rewardOfferRepository().observeMgmOffer().blockingFirst();
            // A missing offer becomes null, which selects the analytics and phone branch below.
            OfferSummary offer = offerOpt.toNullable();

            // Both null arguments reach the presenter on every click, before either branch runs.
            PresenterCache.getInstance().getFriendsPresenter().
                    preselectUser(itemView.getContext(), null, null);

            // Only with an offer is a conversation reference posted, keyed by the offer id with
            // the invite content type name.
            if (offer != null) {
                EventBus.getDefault().post(new ConversationRef(
                        offer.getId(), AnalyticsContract.ContentType.MGM_INVITE_FRIENDS.
                        getContentTypeName()));
            }
            else {
                AnalyticsTracker.trackContent(AnalyticsContract.ID.CLICK_1009,
                        AnalyticsContract.ContentType.MGM_INVITE_FRIENDS);
                EventBus.getDefault().post(new PhoneBlank());
            }
        }
    }
}
