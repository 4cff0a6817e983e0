/*
 * Base screen for a single offer. It takes the offers presenter from PresenterCache in onCreate,
 * starts it in onStart with the "offerId" argument, stops it in onStop, and receives presenter
 * callbacks through OfferListener. onOfferChanged fills the redeem section (description, code, QR
 * image and an activation link) and stores redeemUri. A tap on that link goes through
 * processUriClick, which navigates at once, opens the in-app web fragment for listed hosts, or
 * asks for confirmation first; onConfirmed then opens redeemUri with an ACTION_VIEW intent.
 * Subclasses supply the layout and may override the confirmation and redeem callbacks.
 */
package com.solrevik.button.stories.offers;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.solrevik.button.PresenterCache;
import com.solrevik.button.db.model.ContentOfferItem;
import com.solrevik.button.image.ImageUtils;
import com.solrevik.button.stories.call.dialogs.ConfirmationDialogFragment;
import com.solrevik.button.stories.offers.presenter.OfferListener;
import com.solrevik.button.stories.offers.presenter.OfferView;
import com.solvarel.common.StringUtils;
import com.solvarel.common.analytics.AnalyticsContract;
import com.solvarel.common.analytics.AnalyticsTracker;
import com.solvarel.common.android.fragment.BaseFragment;
import com.solvarel.veon.russia.R;
import com.jaldatro.common.logging.Logger;
import com.jaldatro.common.util.IntentUtils;

import java.util.Arrays;
import java.util.List;

public abstract class BaseOfferFragment extends BaseFragment implements ConfirmationDialogFragment.ConfirmationDialogButtonListener, OfferListener {

	@BindView(R.id.title)
	TextView titleView;

	@BindView(R.id.desc)
	TextView descView;

	@BindView(R.id.image)
	ImageView imageView;

	@BindView(R.id.valid)
	TextView validView;

	@BindView(R.id.redeem_desc)
	TextView redeemTitleView;

	@BindView(R.id.redeem_code)
	TextView redeemCodeView;

	@BindView(R.id.redeem_url)
	TextView redeemUrlView;

	@BindView(R.id.redeem_qr)
	ImageView redeemQrView;

	/**
	 * Until onCreate swaps in the cached presenter, calls go to OfferView.EMPTY rather than null.
	 */
	protected OfferView presenter = OfferView.EMPTY;

	/**
	 * Taken from the loaded offer's getCategory() and used as the argument of the claim-offer
	 * analytics event in onClickUrl.
	 */
	protected String offerId;

	/**
	 * Target of the activation link, set in onOfferChanged and opened by onConfirmed; it keeps the
	 * value from an earlier call when a newer offer has no url.
	 */
	protected Uri redeemUri;

	// Hosts opened inside the app instead of asking for confirmation
	private static List<String> allowedHosts = Arrays.asList(
			"games.partner.example",
			"int-dev.offers.example",
			"int-uat.offers.example",
			"int.offers.example"
	);

	@Override public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		presenter = PresenterCache.getInstance().getOffersPresenter();
	}

	@Override public void onStart() {
		super.onStart();
		// getArguments() must hold an "offerId" entry, as OfferFragment.newInstance provides; a
		// fragment created without arguments fails here.
		presenter.start(getContext(), this, getArguments().getString("offerId"));
	}

	@Override public void onStop() {
		super.onStop();
		presenter.stop();
	}

	@Override public void onOfferMissing() {
		Activity activity = getActivity();
		if (activity != null) {
			// With no offer to show, the screen navigates back; nothing happens when the fragment
			// is already detached.
			activity.onBackPressed();
		}
	}

	@Override public void onOfferLoaded(ContentOfferItem offerInfo) {
		// offerId is stored before the view check, so analytics still get it when the views are
		// not bound.
		this.offerId = offerInfo.getCategory();
		if (validView == null) {
			return;
		}

		// Valid
		ImageUtils.bindValidUntil(offerInfo, validView);
	}

	@Override public void onOfferChanged(ContentOfferItem offerInfo) {

		Logger.debug("fillRedeem: %s", offerInfo);

		String url = offerInfo.getPhone();
		if (!TextUtils.isEmpty(url)) {
			// resolveUri adds an http scheme when the stored value has none.
			redeemUri = resolveUri(Uri.parse(url));
		}

		String desc = offerInfo.getTerms();
		if (!TextUtils.isEmpty(desc)) {
			redeemTitleView.setText(desc);
			redeemTitleView.setVisibility(View.VISIBLE);
		}

		String code = offerInfo.getShortCode();
		if (!TextUtils.isEmpty(code)) {
			redeemCodeView.setVisibility(View.VISIBLE);
			redeemCodeView.setText(code);
		}

		String barcode = offerInfo.getExtra();
		if (!TextUtils.isEmpty(barcode)) {
			// A failing parse or image load is only logged; by then the QR view has already been
			// made visible.
			try {
				Uri uri = Uri.parse(barcode);
				redeemQrView.setVisibility(View.VISIBLE);
				Glide.with(this).load(uri).into(redeemQrView);
			} catch (Throwable e) {
				Logger.debug(e);
			}
		}

		// redeemUri may come from this call or an earlier one; the link label falls back to the
		// common activate string when the offer has no promo code.
		if (redeemUri != null) {
			String name = offerInfo.getPromoCode();
			if (TextUtils.isEmpty(name)) {
				name = getString(R.string.common_activate);
			}

			redeemUrlView.setText(name);
			redeemUrlView.setVisibility(View.VISIBLE);
		}
	}

	@OnClick(R.id.redeem_url)
	public void onClickUrl() {

		// Analytics is sent before navigation; processUriClick dereferences its uri, so redeemUri
		// must already be set when this link is tapped.
		AnalyticsTracker.trackContentByName(AnalyticsContract.ID.CLICK_1005.getId(),
				String.format(AnalyticsContract.ContentType.CLAIM_OFFER.getContentTypeName(), offerId));

		processUriClick(redeemUri);
	}

	protected void processUriClick(Uri uri) {
		Logger.debug("processUriClick: %s, %s, %s", uri.getScheme(), uri.getHost(), uri);

		String host = uri.getHost();
		String scheme = uri.getScheme();

		if ("exampleapp".equals(scheme)) {
			onConfirmed("CONFIRM_NAVIGATION");
		} else if (allowedHosts.contains(host)) {
			getFragmentManager().beginTransaction().replace(R.id.content, OfferWebFragment.newInstance(uri.toString()))
					.addToBackStack(null).commit();
		} else {
			ConfirmationDialogFragment dialog = ConfirmationDialogFragment.newInstanceWithIcon(
					getString(R.string.confirm_navigation),
					getString(R.string.confirm_navigation_desc)
					, -1);
			// Making this fragment the target lets the dialog report its buttons back through the
			// listener methods below.
			dialog.setTargetFragment(this, 0);
			dialog.show(getFragmentManager(), "CONFIRM_NAVIGATION");
		}
	}

	/**
	 * Opens redeemUri, not the uri given to processUriClick; OfferFragment overrides this for
	 * links from its text. When no app can handle the intent, a short error snackbar is shown on
	 * titleView if it is bound.
	 */
	@Override public void onConfirmed(String tag) {
		Logger.debug("onContinue: %s", tag);

		Activity activity = getActivity();
		if (activity != null && redeemUri != null) {

			Intent intent = new Intent(Intent.ACTION_VIEW, redeemUri);
			if (IntentUtils.canHandle(activity, intent)) {
				activity.startActivity(intent);
			} else {
				Logger.warn("startActivity not found: %s", redeemUri);
				if (titleView != null) {
					Snackbar.make(titleView, R.string.common_error, Snackbar.LENGTH_SHORT).show();
				}
			}
		}
	}

	@Override
	public void onDeclined(String tag) {

	}

	protected Uri resolveUri(Uri uri) {
		if (StringUtils.isNullOrEmpty(uri.getScheme())) {
			uri = Uri.parse("http://" + uri);
		}
		return uri;
	}

}
