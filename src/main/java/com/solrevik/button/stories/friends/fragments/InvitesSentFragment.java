/*
 * The screen shown after invitations are sent. It binds the social share banner's loading and
 * error streams to an overlay loader and a snackbar. The Done button posts an event that switches
 * to the chats tab. When an MGM offer exists, its stored content is loaded on an IO thread to
 * decide whether a redeem button opening a web address is shown. RxJava 1 subscriptions and RxJava
 * 2 disposables are kept in separate containers, and both are cleared in onDestroyView.
 */
package com.solrevik.button.stories.friends.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.BindView;

import com.jakewharton.rxbinding.view.RxView;
import com.solrevik.button.db.model.ContentOfferItem;
import com.solrevik.button.db.model.callhistory.ContentOfferStore;
import com.solrevik.button.ui.events.IntValue;
import com.solvarel.common.android.fragment.BaseFragment;
import com.solvarel.components.loaders.VeonOverlayLoader;
import com.solvarel.content.model.business.legacy.OfferSummary;
import com.solvarel.di.VeonDagger;
import com.solvarel.mgm.invite.RemoteConfigSocialParams;
import com.solvarel.mgm.invite.social.InviteSocialBannerLayoutSent;
import com.solvarel.veon.russia.R;
import com.jaldatro.common.util.IntentUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.Single;

import org.greenrobot.eventbus.EventBus;

import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

public class InvitesSentFragment extends BaseFragment {

  @BindView(R.id.share_social)
  InviteSocialBannerLayoutSent mShareSocialView;

  @BindView(R.id.loading_indicator)
  VeonOverlayLoader mVeonOverlayLoader;

  @BindView(R.id.btn_redeem_offer)
  Button mRedeemButton;

  @BindView(R.id.button)
  View mDoneButton;

  @BindView(R.id.container)
  ViewGroup mContainer;

  /**
   * Holds the RxJava 1 subscriptions from RxBinding and the banner streams.
   */
  private final CompositeSubscription subscriptions = new CompositeSubscription();

  /**
   * Holds the RxJava 2 offer load, which a CompositeSubscription cannot hold.
   */
  private final CompositeDisposable disposables = new CompositeDisposable();

  /**
   * Android recreates fragments through this public no-argument constructor.
   */
  public InvitesSentFragment() {
  }

  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_invites_sent, container, false);
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    bindLoadingAndErrors();
    bindDoneButton();

    // Blocks the main thread until the repository emits. With no offer, bindRedeemButton is never
    // called and the redeem button keeps the visibility its layout gives it.
    final OfferSummary offerSummary = VeonDagger.getInstance(getActivity()).getAppComponent()
            .rewardOfferRepository().observeMgmOffer().blockingFirst().toNullable();

    if (offerSummary != null) {
      mShareSocialView.setRewardId(offerSummary.getOfferId());

      // the offer is read from the local store off the main thread
      disposables.add(Single.fromCallable(() -> loadOffer(offerSummary))
              .subscribeOn(Schedulers.io())
              .observeOn(AndroidSchedulers.mainThread())
              .subscribe(this::bindRedeemButton, error -> bindRedeemButton(null)));
    }

    mShareSocialView.setParams(RemoteConfigSocialParams.create());
  }

  /**
   * Looks the offer up by getId, not getOfferId. If the store returns null, RxJava 2's
   * fromCallable signals an error, which the caller's error handler turns into a hidden button.
   */
  private ContentOfferItem loadOffer(OfferSummary summary) {
    return ContentOfferStore.findById(getContext(), summary.getId());
  }

  /**
   * The redirect address is read from getPhone. The button shows only when that value matches
   * Patterns.WEB_URL and a balance text exists; a non-web value hides it even with a balance.
   */
  private void bindRedeemButton(ContentOfferItem offerItem) {
    String redirectUrl = null;
    String balance = null;
    if (offerItem != null) {
      redirectUrl = offerItem.getPhone();
      balance = offerItem.getBalanceText();
    }
    boolean showRedeemButton = redirectUrl != null && Patterns.WEB_URL.matcher(redirectUrl).matches() && balance != null;

    if (showRedeemButton) {
      // The balance is substituted into the button label resource.
      String balanceText = getString(R.string.offer_redeem_btn_text, balance);
      final String url = redirectUrl;
      mRedeemButton.setText(balanceText);
      mRedeemButton.setVisibility(View.VISIBLE);
      // Each click builds a browser intent and starts it only if some activity can handle it;
      // otherwise the click does nothing.
      subscriptions.add(RxView.clicks(mRedeemButton).subscribe(new Action1<Void>() {
        @Override
        public void call(Void aVoid) {
          final Intent launchBrowserIntent = IntentUtils.createIntent(url);
          if (IntentUtils.canHandle(getContext(), launchBrowserIntent)) {
            startActivity(launchBrowserIntent);
          }
        }
      }));
    } else {
      mRedeemButton.setVisibility(View.GONE);
    }
  }

  private void bindLoadingAndErrors() {
    subscriptions.add(mShareSocialView.getLoadingState().subscribe(new Action1<Boolean>() {
      @Override
      public void call(Boolean loading) {
        // Unboxes the emitted Boolean: true starts the overlay loader and false stops it.
        if (loading) {
          mVeonOverlayLoader.start();
        } else {
          mVeonOverlayLoader.stop();
        }
      }
    }));

    subscriptions.add(mShareSocialView.getErrors().subscribe(new Action1<String>() {
      @Override
      public void call(String errorMessage) {
        Snackbar.make(mContainer, errorMessage, Snackbar.LENGTH_SHORT).show();
      }
    }));
  }

  private void bindDoneButton() {
    subscriptions.add(RxView.clicks(mDoneButton).subscribe(new Action1<Void>() {
      @Override
      public void call(Void aVoid) {
        openChats();
      }
    }));
  }

  /**
   * Posts the chats tab id on the default EventBus, but only while the fragment has an activity.
   */
  private void openChats() {
    if (getActivity() != null) {
      EventBus.getDefault().post(new IntValue(R.id.tab_chats));
    }
  }

  @Override
  public void onDestroyView() {
    // Clears both containers, cancelling any offer load still running so it cannot touch views
    // that are gone.
    super.onDestroyView();

    subscriptions.clear();
    disposables.clear();
  }
}
