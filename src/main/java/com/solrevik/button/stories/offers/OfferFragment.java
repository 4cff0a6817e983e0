/*
 * Full offer detail screen built on the base redeem handling. The presenter calls onOfferSelected
 * to fill the title, HTML texts, image, video link, action button and audio playlist, and calls
 * onChannelLoaded to fill the toolbar logo and follow action; the VIEW analytics event is sent
 * once, after both the offer and the channel have been stored. Links inside the texts are stored
 * as pendingUri and passed to the shared processUriClick, and onConfirmed then opens either that
 * link or the base redeemUri. Rx work goes into a CompositeSubscription created in onViewCreated
 * and unsubscribed in onDestroyView, which also clears the stored offer and channel.
 */
package com.solrevik.button.stories.offers;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.graphics.Palette;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.method.MovementMethod;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.solrevik.button.db.model.ContentOfferItem;
import com.solrevik.button.db.model.OfferChannelItem;
import com.solrevik.button.ui.phone.PhoneBlank;
import com.solrevik.button.image.ImageUtils;
import com.solrevik.button.stories.common.LoggingObserver;
import com.solrevik.button.stories.common.viewer.VideoStreamActivity;
import com.solrevik.button.utils.DisplayUtils;
import com.solrevik.button.utils.DrawableUtils;
import com.solrevik.button.utils.HtmlListTagHandler;
import com.solrevik.button.utils.UiUtils;
import com.solvarel.analytics.core.Content;
import com.solvarel.common.Preconditions;
import com.solvarel.common.analytics.AnalyticsContract;
import com.solvarel.common.analytics.AnalyticsTracker;
import com.solvarel.components.toolbars.VeonBaseToolbar;
import com.solvarel.components.toolbars.VeonLogoToolbar;
import com.solvarel.partners.audio.AudioPlaylistLayout;
import com.solvarel.partners.audio.PlaylistItemMapper;
import com.solvarel.veon.russia.R;
import com.jaldatro.common.logging.Logger;
import com.jaldatro.common.rx.utils.RxSubscriber;
import com.solvarel.common.rx.RxUtils;
import com.jaldatro.common.util.IntentUtils;
import com.jaldatro.veon.sdk.utils.HtmlUtils;
import com.jaldatro.veon.sdk.utils.UrlSpanUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

@Deprecated
public class OfferFragment extends BaseOfferFragment {

	@BindView(R.id.progress)
	View progress;

	@BindView(R.id.play)
	View playView;

	@BindView(R.id.get)
	Button getButton;

	@BindView(R.id.subtitle)
	TextView subtitleView;

	@BindView(R.id.toolbar)
	VeonLogoToolbar veonToolbar;

	@BindView(R.id.title_layout)
	View titleLayout;

	@BindView(R.id.text)
	TextView textView;

	@BindView(R.id.terms)
	TextView termsView;

	@BindView(R.id.terms_title)
	View termsTitleView;

	@BindView(R.id.terms_divider)
	View termsDivider;
	@BindView(R.id.audioPlaylistLayout)
	AudioPlaylistLayout mAudioPlaylistLayout;
	/**
	 * Content offer stored by onOfferSelected; it is read by trackEvent.
	 */
	private ContentOfferItem offer;
	/**
	 * Channel data stored by onChannelLoaded. Parameters named offerInfo in onOfferSelected and
	 * onOfferChanged shadow this field and refer to the content offer instead.
	 */
	private OfferChannelItem offerInfo;

	/**
	 * true means the VIEW event has not been sent yet; it is never reset, so the event is tracked
	 * at most once per fragment instance.
	 */
	private boolean analyticsSent = true;

	/**
	 * Parsed from the offer's link; it stays null when the offer has none, and onClickPlay passes
	 * it as the intent data either way.
	 */
	private Uri playUri;

	/**
	 * Created in onViewCreated, so showPlaylist, which adds to it, depends on the view having been
	 * created first.
	 */
	private CompositeSubscription subscriptions;

	/**
	 * Text link waiting for the confirmation result; it is cleared once the link is opened or the
	 * dialog is declined.
	 */
	private Uri pendingUri;

	/**
	 * The "offerId" argument is what BaseOfferFragment.onStart passes to the presenter.
	 */
	public static OfferFragment newInstance(String offerId) {
		OfferFragment fragment = new OfferFragment();
		Bundle arguments = new Bundle();
		arguments.putString("offerId", offerId);
		fragment.setArguments(arguments);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_offer, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		// Toolbar
		veonToolbar.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.thirty_opaque_black));
		veonToolbar.setActionBackground(VeonBaseToolbar.ToolbarAction.LEFT, DrawableUtils.tintDrawable(getContext(),
				ContextCompat.getDrawable(getContext(), R.drawable.ic_arrow_back),
				R.color.veon_white));
		veonToolbar.setActionTextColor(VeonBaseToolbar.ToolbarAction.RIGHT, -1);

		// LEFT navigates back and RIGHT toggles following in the presenter; each event is cast to
		// ToolbarAction, so the stream must emit only that type.
		Subscription actionsSubscription = veonToolbar.getActions()
				.subscribe(new RxSubscriber() {

					@Override
					public void onNext(Object event) {
						handleAction(((VeonBaseToolbar.ToolbarAction) event));
					}

					public void handleAction(VeonBaseToolbar.ToolbarAction event) {
						if (event == VeonBaseToolbar.ToolbarAction.LEFT) {
							UiUtils.navigateBack(getContext());
						} else if (event == VeonBaseToolbar.ToolbarAction.RIGHT) {
							presenter.toggleFollowing();
						}
					}
				});
		subscriptions = new CompositeSubscription();
		subscriptions.add(actionsSubscription);

		// Make links clickable
		MovementMethod movementMethod = LinkMovementMethod.getInstance();
		descView.setMovementMethod(movementMethod);
		termsView.setMovementMethod(movementMethod);
		textView.setMovementMethod(movementMethod);
	}

	@Override public void onStop() {
		super.onStop();
		// Stops audio playback when the screen leaves the foreground; the presenter itself is
		// stopped in the base onStop.
		mAudioPlaylistLayout.stopIfAttached();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Cancels the toolbar subscription and any playlist update still waiting on its one-second
		// delay.
		RxUtils.unsubscribe(subscriptions);

		offer = null;
		offerInfo = null;
	}

	@Override public void onOfferSelected(final ContentOfferItem offerInfo) {

		// When the views are not bound, the offer is not stored either, so trackFirstView cannot
		// fire from this call.
		if (this.titleView == null) {
			return;
		}

		offer = offerInfo;

		// Title
		titleView.setText(offerInfo.getTitle());
		subtitleView.setText(offerInfo.getCode());

		// The check reads the view after setting it, so both a null and an empty code hide the
		// subtitle; nothing here makes it visible again.
		if (TextUtils.isEmpty(subtitleView.getText())) {
			subtitleView.setVisibility(View.GONE);
		}

		// Desc
		String brand = offerInfo.getBrand();
		// Each HTML section (description, terms, long text) becomes visible only when non-empty,
		// and passes through linkifyText so its links reach onLinkClicked.
		if (!TextUtils.isEmpty(brand)) {
			descView.setVisibility(View.VISIBLE);
			Spanned descHtml = (Spanned) HtmlListTagHandler.toSpanned(brand);
			descView.setText(linkifyText(descHtml));
		}

		// terms
		String terms = offerInfo.getPartner();
		if (!TextUtils.isEmpty(terms)) {
			termsTitleView.setVisibility(View.VISIBLE);
			termsDivider.setVisibility(View.VISIBLE);
			termsView.setVisibility(View.VISIBLE);
			termsView.setText(linkifyText((Spanned) HtmlListTagHandler.toSpanned(terms)));
		}

		// long text
		String longText = offerInfo.getIconUrl();
		if (!TextUtils.isEmpty(longText)) {
			textView.setVisibility(View.VISIBLE);
			textView.setText(linkifyText((Spanned) HtmlListTagHandler.toSpanned(longText)));
		}

		// Video Link
		final String link = offerInfo.getLink();
		// The link also serves as the source of a fallback image when the offer image fails to
		// load.
		if (!TextUtils.isEmpty(link)) {
			playUri = Uri.parse(link);
			playView.setVisibility(View.VISIBLE);
		}

		// Image
		Uri uri = ImageUtils.getImageUri(offerInfo, 0);
		if (uri != null) {
			Glide.with(this).load(uri).asBitmap().into(new BitmapImageViewTarget(imageView) {
				@Override public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {

					// The load can finish after the view has been destroyed, in which case the
					// result is dropped.
					if (OfferFragment.this.imageView == null) {
						return;
					}

					int screenW = DisplayUtils.getScreenWidth(getContext());
					ViewGroup.LayoutParams params = OfferFragment.this.imageView.getLayoutParams();
					long srcW = bitmap.getWidth();
					long srcH = bitmap.getHeight();
					// The height keeps the bitmap's aspect ratio at full screen width. The long
					// operands keep screenW * srcH from overflowing int. Example: screen width
					// 1080 and an 800x600 bitmap give 1080 * 600 / 800 = 810.
					long dstH = (screenW * srcH) / srcW;
					params.height = (int) dstH;

					Logger.debug("bitmap: %dx%d -> %dx%d", srcW, srcH, screenW, params.height);

					OfferFragment.this.imageView.setLayoutParams(params);
					OfferFragment.this.imageView.setImageBitmap(bitmap);

					applyColorsFromBitmap(bitmap);
				}

				@Override
				public void onLoadFailed(Exception e, Drawable errorDrawable) {

					Logger.debug("onError: offer image");

					// Falls back to the first video frame: it is extracted on the io scheduler and
					// applied on the main thread, and a null frame or an unbound view leaves the
					// image unchanged.
					if (link != null && OfferFragment.this.imageView != null) {
						rx.Observable.fromCallable(new Callable<Bitmap>() {
							@Override
							public Bitmap call() {
								return extractVideoFrame(link);
							}
						})
								.subscribeOn(Schedulers.io())
								.observeOn(AndroidSchedulers.mainThread())
								.subscribe(new LoggingObserver<Bitmap>() {
									@Override
									public void onNext(Bitmap bitmap) {
										if (bitmap != null && OfferFragment.this.imageView != null) {
											OfferFragment.this.imageView.setImageBitmap(bitmap);
										}
									}
								});
					}
				}
			});
		}

		// Button
		if (offerInfo.getKind().intValue() != 3) {
			getButton.setVisibility(View.VISIBLE);
		}

		// "mgm" labels the button with the promo code and hides the right toolbar action; "story"
		// uses the share label; other subtypes keep the label from the layout.
		switch (offerInfo.getThumbnailUrl()) {
			case "mgm":
				getButton.setText(offerInfo.getPromoCode());
				veonToolbar.setActionVisibilities(View.VISIBLE, View.GONE);
				break;

			case "story":
				getButton.setText(R.string.common_share);
				break;
		}

		showPlaylist(offerInfo);

		trackFirstView();
	}

	/**
	 * Rejects a null argument, adds URL spans for every Linkify pattern, then routes span clicks
	 * to onLinkClicked instead of the spans' default handling.
	 */
	private Spanned linkifyText(Spanned html) {
		Preconditions.requireNonNull(html);
		html = HtmlUtils.linkifyWithUrlSpans(html, Linkify.ALL);
		html = UrlSpanUtils.applyClickListener(html, this::onLinkClicked);

		return html;
	}

	private void onLinkClicked(View v, String url) {
		pendingUri = resolveUri(Uri.parse(url));
		processUriClick(pendingUri);
	}

	@Override
	public void onConfirmed(String tag) {
		// A pending text link wins over the redeem link. Example: a tapped link with the custom
		// scheme makes processUriClick call this with "CONFIRM_NAVIGATION" while pendingUri is
		// set, so openUrl runs and pendingUri is cleared.
		if (pendingUri != null && "CONFIRM_NAVIGATION".equals(tag)) {
			openUrl(pendingUri);
			pendingUri = null;
		} else {
			super.onConfirmed(tag);
		}
	}

	private void openUrl(Uri url) {
		Logger.debug("openUrl: %s", url);
		Intent intent = new Intent(Intent.ACTION_VIEW, url);
		// When no app can handle the intent nothing is shown, unlike the base onConfirmed, which
		// shows a snackbar.
		if (IntentUtils.canHandle(getContext(), intent)) {
			startActivity(intent);
		}
	}

	@Override
	public void onDeclined(String tag) {
		pendingUri = null;
		super.onDeclined(tag);
	}

	private void showPlaylist(ContentOfferItem offer) {
		// After a one-second delay the playlist is shown on the main thread, or hidden when the
		// offer has no entries. Inside the callback, offer is the method parameter, not the field.
		// The subscription joins subscriptions so onDestroyView cancels an update that has not run
		// yet.
		Subscription subscr = rx.Observable.just(Integer.valueOf(0)).delay(1L, TimeUnit.SECONDS)
				.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Action1() {
					@Override
					public void call(Object o) {
						updatePlaylist((Integer) o);
					}

					public void updatePlaylist(Integer o) {
						boolean hasOffers = offer.hasOffers();

						mAudioPlaylistLayout.setVisibility(hasOffers ? View.VISIBLE : View.GONE);
						if (hasOffers) {
							mAudioPlaylistLayout.setPlaylist(PlaylistItemMapper.toAudioItems(offer.getOffers()));
						}

					}
				});

		subscriptions.add(subscr);
	}
	@Override public void onChannelLoaded(OfferChannelItem offerChannelInfo) {

		// Without channel data, only the left toolbar action stays visible, and neither the
		// channel nor the VIEW event is recorded.
		if (offerChannelInfo == null) {
			veonToolbar.setActionVisibilities(View.VISIBLE, View.GONE);
			return;
		}

		offerInfo = offerChannelInfo;
		Glide.with(this)
				.load(offerChannelInfo.getLogoUrl())
				.asBitmap()
				.into(new BitmapImageViewTarget(this.veonToolbar.getVeonTitleLogo()) {
					@Override
					public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
						if (veonToolbar != null) {
							veonToolbar.setVeonTitleLogo(bitmap);
						}
					}
				});

		// follower
		onFollowerCount(offerChannelInfo.getFollowStatus().intValue());

		trackFirstView();
	}

	private void trackFirstView() {
		// Both offer and channel are required because trackEvent reads both; whichever of
		// onOfferSelected or onChannelLoaded runs second sends the event.
		if (analyticsSent && offer != null && offerInfo != null) {
			analyticsSent = false;
			trackEvent("VIEW");
		}
	}

	private void trackEvent(String event) {

		String contentType;
		String inviteContentType = "";
		Content.EventType eventType;

		// "offer" maps to an offer card and "story" to a story card; "mgm" and any other subtype
		// map to the MGM offer card and also carry the invite-contacts content type.
		switch (offer.getThumbnailUrl()) {
			case "offer":
				eventType = Content.EventType.OFFER;
				contentType = AnalyticsContract.ContentType.OFFER_CARD.getContentTypeName();
				break;
			case "story":
				eventType = Content.EventType.STORY;
				contentType = AnalyticsContract.ContentType.STORY_CARD.getContentTypeName();
				break;
			// MGM offer and any other subtype
			default:
				eventType = Content.EventType.OFFER;
				contentType = AnalyticsContract.ContentType.MGM_OFFER_CARD.getContentTypeName();
				inviteContentType = AnalyticsContract.ContentType.INVITE_CONTACTS.getContentTypeName();
				break;
		}

		AnalyticsTracker.trackContentEvent(event, offerInfo.getChannelId(),
				offer.getCategory(),
				eventType, inviteContentType, contentType, ImageUtils.getContentType(offer), "");
	}

	@Override public void showLoading(final boolean show) {

		Activity activity = getActivity();
		if (activity == null) {
			return;
		}

		// Posting to the UI thread allows the presenter to call this from another thread; the null
		// check covers views that were released before the runnable ran.
		activity.runOnUiThread(new Runnable() {
			@Override public void run() {
				if (progress == null) {
					return;
				}

				progress.setVisibility(show ? View.VISIBLE : View.GONE);
			}
		});
	}

	@Override public void onFollowerCount(final int followerCount) {

		Activity activity = getActivity();
		if (activity == null) {
			return;
		}

		activity.runOnUiThread(new Runnable() {
			@Override public void run() {
				// 20 shows the follow label and 10 the following label, both with the right action
				// visible; any other value hides the right action, and the left one stays visible.
				switch (followerCount) {
					case 20:
						veonToolbar.setActionTextRes(VeonBaseToolbar.ToolbarAction.RIGHT, R.string.common_follow);
						veonToolbar.setActionVisibilities(View.VISIBLE, View.VISIBLE);
						break;

					case 10:
						veonToolbar.setActionTextRes(VeonBaseToolbar.ToolbarAction.RIGHT, R.string.common_following);
						veonToolbar.setActionVisibilities(View.VISIBLE, View.VISIBLE);
						break;

					default:
						veonToolbar.setActionVisibilities(View.VISIBLE, View.GONE);
				}
			}
		});
	}

	@Override public void onOfferActivated(String offerId) {
		// Replaces R.id.content with the get screen for the activated offer, using the "OFFER_GET"
		// tag.
		UiUtils.replaceWithSlide(getActivity().getSupportFragmentManager(),
				R.id.content, OfferGetFragment.newInstance(offerId), "OFFER_GET");
	}

	/**
	 * Runs on the io scheduler from the image failure path. It reads a frame from the url with an
	 * empty header map, returns null after any exception, and always releases the retriever in
	 * finally.
	 */
	private Bitmap extractVideoFrame(String url) {

		MediaMetadataRetriever retriever = null;
		try {
			retriever = new MediaMetadataRetriever();
			HashMap<String, String> headers = new HashMap<String, String>();
			retriever.setDataSource(url, headers);
			return retriever.getFrameAtTime();
		} catch (Exception x) {
			Logger.debug(x, "Video frame retrieval failed");
		} finally {
			if (retriever != null) {
				try { retriever.release(); } catch (java.io.IOException ignored) { }
			}
		}

		return null;
	}

	@Override
	public void onOfferChanged(ContentOfferItem offerInfo) {

		// Only kind 3 gets the redeem details from the base class; other kinds hide the redeem
		// title, link and code views, leaving the QR view as it is.
		if (offerInfo.getKind().intValue() == 3) {
			super.onOfferChanged(offerInfo);
		} else {
			redeemTitleView.setVisibility(View.GONE);
			redeemUrlView.setVisibility(View.GONE);
			redeemCodeView.setVisibility(View.GONE);
		}
	}

	/**
	 * Palette generation runs on the computation scheduler. The dominant swatch colors the title
	 * layout, and its body text color tints the clock icon beside the valid text; mutate() keeps
	 * the tint from spreading to other users of the same drawable.
	 */
	private void applyColorsFromBitmap(Bitmap bitmap) {
		rx.Observable.fromCallable(new Callable<Palette.Swatch>() {
			@Override
			public Palette.Swatch call() {
				return Palette.from(bitmap).generate().getDominantSwatch();
			}
		})
				.subscribeOn(Schedulers.computation())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new LoggingObserver<Palette.Swatch>() {
					@Override
					public void onNext(Palette.Swatch palette) {

						// The swatch can be null, and the views may already be unbound when the
						// result arrives; either way nothing changes.
						if (subtitleView == null || palette == null) {
							return;
						}

						Logger.debug("applyColorsFromBitmap: %s", palette);

						titleLayout.setBackgroundColor(palette.getRgb());

						int textColor = palette.getBodyTextColor();
						Drawable validDraw = ContextCompat.getDrawable(getContext(), R.drawable.ic_clock).mutate();
						validDraw = DrawableUtils.tintDrawableColor(validDraw, textColor);
						validView.setCompoundDrawablesWithIntrinsicBounds(validDraw, null, null, null);
					}
				});
	}

	@OnClick(R.id.get) public void onClickGet() {
		// "story" shares, "mgm" invites and posts a PhoneBlank event on the default EventBus, and
		// any other subtype saves the offer.
		switch (presenter.getSubtype()) {
			case "story":
				presenter.share(getActivity());
				break;

			case "mgm":
				presenter.invite();

				PhoneBlank phoneBlank = new PhoneBlank();
				EventBus.getDefault().post(phoneBlank);
				break;

			default:
				presenter.save(getActivity());
				break;
		}
	}

	/**
	 * Both the play view and the image open the video screen; PLAY is tracked only once both the
	 * offer and the channel are stored.
	 */
	@OnClick({R.id.play, R.id.image}) public void onClickPlay() {
		startActivity(new Intent(getActivity(), VideoStreamActivity.class).setData(playUri));

		if (offer != null && offerInfo != null) {
			trackEvent("PLAY");
		}
	}

}
