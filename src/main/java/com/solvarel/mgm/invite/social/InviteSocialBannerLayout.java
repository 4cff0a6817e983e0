/*
 * A clickable banner that wires itself to an InviteSocialPresenter each time it is attached to a
 * window. Clicks go to the presenter, which reads the params and reward id stored here, requests
 * an invitation and feeds loading, error, result and Play Services error streams back through the
 * bind methods. A result ends the loading state and opens a share intent, and an error ends it and
 * publishes a message on getErrors. Detaching unsubscribes every chain and drops the MGM scope, so
 * the next attach looks all dependencies up again.
 */
package com.solvarel.mgm.invite.social;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;

import com.google.android.gms.common.GoogleApiAvailability;
import com.jakewharton.rxbinding.view.RxView;
import com.solvarel.analytics.core.Analytics;
import com.solvarel.analytics.core.ContentEvent;
import com.solvarel.common.Preconditions;
import com.solvarel.common.android.BuildProvider;
import com.solvarel.common.rx.operators.RxOperators;
import com.solvarel.di.VeonDagger;
import com.solvarel.mgm.MgmAppComponent;
import com.solvarel.mgm.InvitationInteractor;
import com.solvarel.mgm.MgmComponent;
import com.solvarel.veon.russia.R;
import com.jaldatro.common.logging.Logger;
import com.jaldatro.common.rx.loaders.stateful.states.ErrorState;
import com.jaldatro.common.rx.loaders.stateful.states.LoadingState;
import com.solvarel.common.rx.RxUtils;
import com.jaldatro.veon.sdk.dagger.scopes.ScopeGroup;
import com.jaldatro.veon.sdk.widget.LayoutInflation;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.subjects.PublishSubject;
import rx.subscriptions.CompositeSubscription;

/**
 * A clickable banner that creates a new MGM invitation.
 * <p/>
 * Opens a share dialog on a successful invitation creation and exposes the loading state and errors.
 */
public class InviteSocialBannerLayout extends FrameLayout implements InviteSocialBannerView {

    /**
     * Null until bindPresenter injects it; it is read right after injection to pick the icon.
     */
    BuildProvider buildProvider;

    /**
     * A new presenter is created on every attach; the previous one is only reachable through
     * subscriptions that detach has already cancelled.
     */
    private InviteSocialPresenter presenter;

    private InviteParams inviteParams;
    private String rewardId;

    @BindView(R.id.mgm_view_social_banner_social_icon)
    ImageView mSocialIconImageView;

    /**
     * Emits true for each LoadingState and false once a request fails or succeeds. Being
     * PublishSubjects, these two drop values emitted while nobody is subscribed.
     */
    private final PublishSubject<Boolean> loadingSubject = PublishSubject.create();
    private final PublishSubject<String> errorSubject = PublishSubject.create();

    /**
     * Holds the presenter's bindings for one attach cycle and is recreated in bindPresenter.
     */
    private CompositeSubscription subscriptions;

    public InviteSocialBannerLayout(Context context) {
        super(context);
        initView();
    }

    public InviteSocialBannerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public InviteSocialBannerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Runs from every constructor, so it executes inside the superclass constructor. Overrides
     * such as the sent variant only swap the inflated layout and must not rely on their own
     * fields.
     */
    protected void initView() {
        LayoutInflation.inflateLayout(R.layout.mgm_view_social_banner, this);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Skips dependency lookup and presenter binding in the layout editor preview.
        if (!isInEditMode()) {
            bindPresenter();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // Stops the click, loading, error and share chains so no handler runs against a detached
        // view.
        RxUtils.unsubscribe(subscriptions);

        // Removes the MGM scope group on every detach; bindPresenter fetches the components again
        // on the next attach.
        VeonDagger.getInstance(getContext()).remove(ScopeGroup.getClassFromValue(ScopeGroup.MGM));
    }

    private void bindPresenter() {
        // The interactor comes from MgmComponent, while the field injection below goes through
        // MgmAppComponent.
        InvitationInteractor service = VeonDagger.getInstance(getContext()).get(MgmComponent.class).getInvitationInteractor();

        // inject the dependencies of this layout
        VeonDagger.getInstance(getContext()).get(MgmAppComponent.class).injectSocialBannerLayout(this);

        // Must be a fresh instance: a CompositeSubscription that was unsubscribed on detach
        // immediately unsubscribes anything added to it later.
        subscriptions = new CompositeSubscription();
        presenter = new InviteSocialPresenter(service);

        setClickable(true);
        subscriptions.add(presenter.bindView(this));

        // Placed after injection because buildProvider is null before it; Russian builds get a
        // different socials icon.
        if (buildProvider.isRussia()) {
            mSocialIconImageView.setImageResource(R.drawable.mgm_ic_socials_ru);
        } else {
            mSocialIconImageView.setImageResource(R.drawable.mgm_ic_socials);
        }
    }

    @Override
    public Activity getActivity() {
        // Assumes the view was inflated with an Activity context; any other context makes this
        // cast throw ClassCastException.
        return (Activity) getContext();
    }

    // tracks every banner click before passing it on
    @Override
    public Observable<Object> getClicks() {
        // Resolved once per call, from an id that subclasses override; the same key is passed as
        // both arguments of the analytics event.
        final String trackingKey = getContext().getString(getClicksTrackingKeyId());
        return RxView.clicks(this)
                .doOnNext((Action1<Void>) v -> trackClick(trackingKey, v))
                .map(v -> nullValue(v));
    }

    /**
     * The click value is ignored; only the tracking key reaches the event.
     */
    private static void trackClick(String trackingKey, Void v) {
        Analytics.INSTANCE.track(new ContentEvent(trackingKey, trackingKey));
    }

    /**
     * Params must be non-null, while setRewardId accepts null.
     */
    public void setParams(InviteParams params) {
        this.inviteParams = Preconditions.requireNonNull(params);
    }

    public Observable<Boolean> getLoadingState() {
        return loadingSubject.observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<String> getErrors() {
        return errorSubject.observeOn(AndroidSchedulers.mainThread());
    }

    public void setRewardId(String rewardId) {
        this.rewardId = rewardId;
    }

    // region Getters
    @Override
    public Observable<InviteParams> getParams() {
        // fromCallable defers the read until subscription, so each click sees the latest values
        // from setParams and setRewardId, or null if they were never set.
        return Observable.fromCallable(() -> currentParams());
    }

    @Override
    public Observable<String> getRewardId() {
        return Observable.fromCallable(() -> currentRewardId());
    }
    // endregion

    private void showLoading(LoadingState value) {
        // The state's contents are ignored; any LoadingState simply signals true.
        loadingSubject.onNext(true);
    }

    @Override
    public Func1<Observable<LoadingState>, Subscription> bindLoadingState() {
        return RxOperators.transformWith(c -> showLoading(c), AndroidSchedulers.mainThread());
    }

    private void showLoadError(ErrorState value) {
        // Loading is switched off before the error is published, so the progress state ends before
        // the message appears.
        loadingSubject.onNext(false);

        Logger.error(value.getError());

        // The cause is only logged; users always see the generic network_error string, whatever
        // failed.
        errorSubject.onNext(getContext().getString(R.string.network_error));
    }

    @Override
    public Func1<Observable<ErrorState>, Subscription> bindLoadError() {
        return RxOperators.transformWith(e -> showLoadError(e), AndroidSchedulers.mainThread());
    }

    private void shareInvite(String value) {
        // A successful invitation ends loading; the value is the invitation code, which becomes
        // the shared link.
        loadingSubject.onNext(false);

        String message = getActivity().getString(R.string.send_invite_social_message_body);
        InviteShareMessage model = new InviteShareMessage(message, value);
        ShareIntentLauncher.launchShareIntent(getActivity(), model);
    }

    @Override
    public Func1<Observable<String>, Subscription> bindInviteAction() {
        return RxOperators.transformWith(s -> shareInvite(s), AndroidSchedulers.mainThread());
    }

    private void showPlayServicesError(Integer value) {
        // The value is a Play Services status code from the interactor, shown through the Google
        // dialog with request code 0.
        GoogleApiAvailability.getInstance()
                .getErrorDialog(getActivity(), value, 0)
                .show();
    }

    @Override
    public Func1<Observable<Integer>, Subscription> bindPlayServicesError() {
        return RxOperators.transformWith(v -> showPlayServicesError(v), AndroidSchedulers.mainThread());
    }

    // region Utilities
    private InviteParams currentParams() {
        return inviteParams;
    }

    private String currentRewardId() {
        return rewardId;
    }

    /**
     * The sent-screen subclass overrides this to track clicks under its own key.
     */
    protected int getClicksTrackingKeyId() {
        return R.string.click_sharing_social_banner;
    }

    /**
     * Converts the click's Void into an Object to fit the interface; the presenter never reads the
     * value.
     */
    private static Object nullValue(Void v) {
        return null;
    }
    // endregion

}
