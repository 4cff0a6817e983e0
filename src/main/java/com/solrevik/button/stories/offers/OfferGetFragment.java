/*
 * Shows one offer, inflated from fragment_offer_get, filling in the title, description and image
 * when the base offer fragment reports a selected offer. Its two buttons are wired by the
 * generated binding. Save records an analytics event and then goes back through the activity. The
 * other button posts the profile tab id on the EventBus and records its own event. The remaining
 * listener callbacks do nothing. As a GuardedFragment, isLocked pops the back stack and reports
 * false.
 */
package com.solrevik.button.stories.offers;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.solrevik.button.stories.call.dialogs.ConfirmationDialogFragment;
import com.solrevik.button.ui.events.IntValue;
import com.solrevik.button.db.model.ContentOfferItem;
import com.solrevik.button.db.model.OfferChannelItem;
import com.solrevik.button.image.ImageUtils;
import com.solrevik.button.utils.GuardedFragment;
import com.solrevik.button.utils.HtmlListTagHandler;
import com.solvarel.common.analytics.AnalyticsContract;
import com.solvarel.common.analytics.AnalyticsTracker;
import com.solvarel.veon.russia.R;

import org.greenrobot.eventbus.EventBus;

public class OfferGetFragment extends BaseOfferFragment
        implements ConfirmationDialogFragment.ConfirmationDialogButtonListener, GuardedFragment {

    /**
     * Stores the offer id under "offerId" in the arguments, which the platform keeps across
     * fragment recreation.
     */
    public static OfferGetFragment newInstance(String offerId) {
        OfferGetFragment fragment = new OfferGetFragment();
        Bundle args = new Bundle();
        args.putString("offerId", offerId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_offer_get, container, false);
    }

    @Override
    public void onOfferSelected(ContentOfferItem offer) {
        // The offer's category serves as its id here, matching how OfferPresenter compares a
        // cached offer with a requested id.
        offerId = offer.getCategory();

        // Show title
        titleView.setText(offer.getTitle());
        // The brand text is converted to a Spanned through HtmlListTagHandler before it is shown
        // as the description.
        descView.setText(HtmlListTagHandler.toSpanned(offer.getBrand()));

        // Show image
        final Uri imageUri = ImageUtils.getImageUri(offer, 2);
        // With no image URI, the image view is left as it was.
        if (imageUri != null) {
            // Glide is given this fragment, so the load follows the fragment's lifecycle.
            Glide.with(this)
                    .load(imageUri)
                    .centerCrop()
                    .into(imageView);
        }
    }

    @OnClick
    public void onClickSave() {
        // The content name is the SAVE_OFFER format string filled in with the current offerId.
        AnalyticsTracker.trackContentByName(AnalyticsContract.ID.CLICK_1003.getId(),
                String.format(AnalyticsContract.ContentType.SAVE_OFFER.getContentTypeName(), offerId));
        // Going back closes this screen once the save has been tracked.
        getActivity().onBackPressed();
    }

    @OnClick
    public void onClickMyVeon() {
        // Posts the my-profile tab id, wrapped in an IntValue, on the default EventBus before
        // tracking the click.
        EventBus.getDefault().post(new IntValue(R.id.tab_my_profile));
        AnalyticsTracker.trackContentByName(AnalyticsContract.ID.CLICK_1004.getId(),
                String.format(AnalyticsContract.ContentType.GO_TO_MYVEON.getContentTypeName(), offerId));
    }

    @Override
    public void onOfferActivated(String category) {

    }

    @Override
    public void onFollowerCount(int count) {

    }

    @Override
    public void showLoading(boolean isLoading) {
    }

    @Override
    public void onChannelLoaded(OfferChannelItem item) {

    }


    @Override
    public boolean isLocked() {
        // Asking whether this fragment is locked pops the top back-stack entry as a side effect;
        // the returned false reports it as not locked.
        getActivity().getSupportFragmentManager().popBackStack();
        return false;
    }

}
