/*
 * Shows a preview of an SMS invitation before it is sent: the chosen friends in a horizontal list,
 * the invitation text below, and a button that triggers sending. The invitation data comes from
 * the fragment arguments, and the selected friends come from a presenter shared through
 * PresenterCache. An InvitationSmsPresenterImpl is fed the button clicks and the selected names.
 * Its loading, error and data streams drive the overlay loader and the error layout. After the
 * contacts use case finishes for the invitee numbers, they also trigger analytics and an EventBus
 * post. All subscriptions live in one CompositeSubscription that onDestroyView clears, along with
 * stopping the presenter and removing the MGM Dagger scope.
 */
package com.solrevik.button.stories.friends.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.solrevik.button.PresenterCache;
import com.solrevik.button.ui.phone.PhoneVoid;
import com.solrevik.button.stories.common.widget.OnItemClickListener;
import com.solrevik.button.stories.friends.adapters.ChooseFriendsHeaderAdapter;
import com.solrevik.button.stories.friends.invites.InvitesPresenter;
import com.solrevik.button.utils.UiUtils;
import com.solvarel.common.EnrichedList;
import com.solvarel.common.Preconditions;
import com.solvarel.common.analytics.AnalyticsContract;
import com.solvarel.common.analytics.AnalyticsTracker;
import com.solvarel.common.android.fragment.BaseFragment;
import com.solvarel.components.loaders.VeonOverlayLoader;
import com.solvarel.components.toolbars.VeonSimpleToolbar;
import com.solvarel.di.VeonDagger;
import com.solvarel.home.contacts.bl.invite.ContactsInviteUseCase;
import com.solvarel.mgm.InvitationInteractor;
import com.solvarel.mgm.MgmComponent;
import com.solvarel.mgm.invite.sms.InvitationSmsData;
import com.solvarel.mgm.invite.sms.InvitationSmsPayload;
import com.solvarel.mgm.invite.sms.InvitationSmsPresenterImpl;
import com.solvarel.mgm.invite.sms.InvitationSmsRecipient;
import com.solvarel.mgm.invite.sms.SmsInvitationController;
import com.solvarel.mgm.invite.sms.SmsInvitationService;
import com.solvarel.mgm.invite.sms.SmsInvitationServiceImpl;
import com.solvarel.veon.russia.R;
import com.jaldatro.common.logging.Logger;
import com.jaldatro.veon.sdk.dagger.scopes.ScopeGroup;
import com.jaldatro.veon.sdk.widget.OverlayErrorLayout;

import hu.akarnokd.rxjava.interop.RxJavaInterop;

import java.util.ArrayList;
import java.util.Collection;
import java.util.concurrent.Callable;

import org.greenrobot.eventbus.EventBus;

import rx.Single;
import rx.Subscription;

public class PreviewSendInviteFragment extends BaseFragment {

    /**
     * Bundle key under which newInstance stores the parcelable invitation data and onCreate reads
     * it back.
     */
    private static final String INVITATION_DATA_KEY = "invitation_data_key";

    /**
     * Fetched from PresenterCache in onCreate; it supplies both the users shown in the list and
     * the names handed to the invitation presenter.
     */
    private InvitesPresenter friendsProvider = null;
    /**
     * Collects every Rx subscription made while the view exists; clear() in onDestroyView
     * unsubscribes them but leaves the container usable for a later view.
     */
    private rx.subscriptions.CompositeSubscription subscriptions = new rx.subscriptions.CompositeSubscription();

    @BindView(R.id.veon_toolbar)
    VeonSimpleToolbar toolbar;
    @BindView(R.id.selected_users_list)
    RecyclerView selectedUsersList;
    @BindView(R.id.loading_indicator)
    VeonOverlayLoader mVeonOverlayLoader;
    @BindView(R.id.container)
    ViewGroup container;
    @BindView(R.id.button)
    View mButton;
    @BindView(R.id.msg)
    TextView msgView;
    @BindView(R.id.error_layout)
    OverlayErrorLayout mOverlayErrorLayout;

    private InvitationSmsData invitationData;

    private ChooseFriendsHeaderAdapter friendsAdapter;
    private SmsInvitationController smsInvitePresenter;

    ContactsInviteUseCase contactsInteractor;

    /**
     * Rejects null data up front, so onCreate can rely on the argument being present when the
     * fragment was built here.
     */
    public static PreviewSendInviteFragment newInstance(InvitationSmsData data) {
        Bundle bundle = new Bundle();
        bundle.putParcelable(INVITATION_DATA_KEY, Preconditions.requireNonNull(data));
        PreviewSendInviteFragment f = new PreviewSendInviteFragment();
        f.setArguments(bundle);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needs the arguments set by newInstance; getArguments() would otherwise return null here.
        invitationData = getArguments().getParcelable(INVITATION_DATA_KEY);
        Preconditions.requireNonNull(invitationData);
        friendsProvider = PresenterCache.getInstance().getFriendsPresenter();
        // Injection runs in onCreate, before onViewCreated and the send path use the injected
        // collaborators.
        VeonDagger.getInstance(getContext()).getAppComponent().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_preview_send_invite, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Toolbar back navigation is held in the shared subscription set so it is released with
        // the view.
        subscriptions.add(UiUtils.subscribeBackNavigation(toolbar));

        final Context context = getContext();

        selectedUsersList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        // Tapping a user removes them from the adapter, and removing the last one leaves the
        // screen because no recipient is left; the method reference is a second callback the
        // adapter can use to go back.
        friendsAdapter = new ChooseFriendsHeaderAdapter(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The context is read again at click time; if the fragment is detached, it is null
                // and the click is ignored.
                Context context = getContext();
                if (context == null) {
                    return;
                }

                friendsAdapter.removeUser(friendsAdapter.getUserAt(position));

                if (friendsAdapter.getItemCount() == 0) {
                    // no users left in the selection
                    UiUtils.navigateBack(context);
                }
            }
        }, this::navigateBack);

        selectedUsersList.setAdapter(friendsAdapter);
        friendsAdapter.setUsers(new ArrayList(friendsProvider.getSelectedUsers()));

        // This call assigns smsInvitePresenter, so it has to run before the start call below.
        bindInvitePresenter(new SmsInvitationServiceImpl(getContext()));

        setupErrorLayout();

        smsInvitePresenter.start();

        setMessage(invitationData.getSmsText());
    }

    private void navigateBack(){
        UiUtils.navigateBack(getContext());
    }

    /**
     * The error overlay shows a general error title, and a click on its subtitle hides the overlay
     * again.
     */
    private void setupErrorLayout() {
        mOverlayErrorLayout.setTitleMessage(R.string.widget_overlay_error_general_error);

        Subscription subtitleClickSubscription = mOverlayErrorLayout.getSubtitleClicks().subscribe(new rx.functions.Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                onSubtitleClicked(aVoid);
            }

            public void onSubtitleClicked(Void aVoid) {
                mOverlayErrorLayout.setVisibility(View.GONE);
            }
        });

        subscriptions.add(subtitleClickSubscription);
    }

    private void bindInvitePresenter(SmsInvitationService smsInvitationService) {
        Preconditions.requireNonNull(smsInvitationService);

        // fromCallable defers reading the names until subscription, so each subscription made by
        // the presenter sees the selection as it is at that moment.
        rx.Observable<Collection<String>> contactsObservable = rx.Observable.fromCallable(new Callable<Collection<String>>() {
            @Override
            public Collection<String> call() {
                return getSelectedNames();
            }

            public Collection<String> getSelectedNames() {
                return friendsProvider.getSelectedNames();
            }
        });

        // The interactor comes from the MgmComponent held by VeonDagger; onDestroyView removes
        // that MGM scope again.
        final InvitationInteractor invitationInteractor = VeonDagger.getInstance(getActivity())
                .get(MgmComponent.class)
                .getInvitationInteractor();

        // Button clicks act as the send trigger; the names observable, invitation data and
        // interactor give the presenter everything it sends.
        smsInvitePresenter = new InvitationSmsPresenterImpl(com.jakewharton.rxbinding.view.RxView.clicks(mButton), contactsObservable, invitationData, invitationInteractor);

        // Errors reported by the presenter make the error overlay visible and are logged, without
        // ending the screen.
        Subscription errorSubscription = smsInvitePresenter.errorState().subscribe(new rx.functions.Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                showError(throwable);
            }

            public void showError(Throwable throwable) {
                mOverlayErrorLayout.setVisibility(View.VISIBLE);
                Logger.error(throwable);
            }
        });

        // Each payload is passed through createSentObservable: flatMapSingle waits until the
        // contacts use case completes and then passes the same payload on to analytics and the
        // event post. A failure goes to the second handler, which shows the overlay and logs, and
        // by Rx rules ends this subscription.
        Subscription dataSubscription = smsInvitePresenter.dataState().flatMapSingle(payload -> createSentObservable(payload)).subscribe(new rx.functions.Action1<InvitationSmsPayload>() {
            @Override
            public void call(InvitationSmsPayload invitationSmsPayload) {
                onInvitesSent(invitationSmsPayload);
            }

            public void onInvitesSent(InvitationSmsPayload invitationSmsPayload) {
                AnalyticsTracker.trackCategorizedContent(AnalyticsContract.ID.SCREEN_1011, AnalyticsContract.Category.OFFERS, AnalyticsContract.ContentType.MGM_INVITES_DONE);

                // The invitee count is inserted into the MGM_INVITES_COUNT name with
                // String.format, e.g. 3 for a payload with three recipients.
                AnalyticsTracker.trackContentByName(
                    AnalyticsContract.ID.CLICK_1011.getId(),
                    String.format(AnalyticsContract.ContentType.MGM_INVITES_COUNT.getContentTypeName(), invitationSmsPayload.getInvitees().size())
                );

                EventBus.getDefault().post(new PhoneVoid());
            }
        }, throwable -> {
            mOverlayErrorLayout.setVisibility(View.VISIBLE);
            Logger.error(throwable);
        });

        // true starts the overlay loader and false stops it; a null value would throw when unboxed
        // in the if.
        Subscription loadingSubscription = smsInvitePresenter.loadingState().subscribe(new rx.functions.Action1<Boolean>() {
            @Override
            public void call(Boolean aBoolean) {
                updateLoading(aBoolean);
            }

            public void updateLoading(Boolean loading) {
                if (loading) {
                    mVeonOverlayLoader.start();
                } else {
                    mVeonOverlayLoader.stop();
                }
            }
        });

        smsInvitePresenter.start();

        // Registered here so that clearing the set in onDestroyView unsubscribes all three
        // streams.
        subscriptions.addAll(errorSubscription, dataSubscription, loadingSubscription);
    }

    /**
     * Maps every invitee to its MSISDN, runs the contacts use case on that list, and, via
     * toSingleDefault, emits the original payload once it completes; the interop call turns the
     * RxJava 2 result into an RxJava 1 Single for flatMapSingle.
     */
    private Single<InvitationSmsPayload> createSentObservable(InvitationSmsPayload invitationSmsPayload) {
        return RxJavaInterop.toV1Single(contactsInteractor.execute(new EnrichedList<>(invitationSmsPayload.getInvitees()).map(InvitationSmsRecipient::getMsisdn))
            .toSingleDefault(invitationSmsPayload));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // The presenter is stopped before the subscriptions to its streams are cleared.
        smsInvitePresenter.stop();

        subscriptions.clear();
        VeonDagger.getInstance(getActivity()).remove(ScopeGroup.getClassFromValue(ScopeGroup.MGM));
    }

    private void setMessage(String message) {
        // Returns without touching anything when the view is not bound.
        if (msgView == null) {
            return;
        }

        // LinkMovementMethod makes links in the message clickable, and they are coloured with the
        // dark grey resource.
        msgView.setMovementMethod(LinkMovementMethod.getInstance());
        msgView.setText(message);
        msgView.setLinkTextColor(getActivity().getResources().getColor(R.color.veon_dark_grey));
    }
}
