/*
 * A contact-picking screen for friend invitations. On every start it requests the contacts
 * permission, and once the grant arrives it asks the shared InvitesPresenter to load contacts.
 * Taps on list rows, on header chips, on the phone-number bottom sheet and on results from the
 * search screen all go to presenter methods. The InvitesView callbacks (showContacts,
 * showSelection, onUserSelected, onUserDeselected) then refresh both adapters and the invitation
 * limit view. The toolbar's right action triggers an SMS invitation presenter whose data, loading
 * and error streams drive EventBus posts, the overlay loader and the error layout. Everything
 * wired in onViewCreated is torn down in onDestroyView, and the view fields are valid only while
 * ChooseFriendsFragment_ViewBinding holds them.
 */
package com.solrevik.button.stories.friends.fragments;

import android.Manifest;
import android.animation.LayoutTransition;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.OnClick;

import com.solrevik.button.PresenterCache;
import com.solrevik.button.db.model.Contact;
import com.solrevik.button.db.model.ContactDetail;
import com.solrevik.button.ui.phone.PhoneNone;
import com.solrevik.button.ui.phone.PhoneObject;
import com.solrevik.button.stories.common.widget.OnItemClickListener;
import com.solrevik.button.stories.friends.adapters.ChooseFriendsAdapter;
import com.solrevik.button.stories.friends.adapters.ChooseFriendsHeaderAdapter;
import com.solrevik.button.stories.friends.invites.InvitesPresenter;
import com.solrevik.button.stories.friends.invites.InvitesView;
import com.solrevik.button.stories.common.recyclerview.DividerItemDecoration;
import com.solrevik.button.utils.GuardedFragment;
import com.solrevik.button.utils.PhoneFormatUtils;
import com.solrevik.button.utils.UiUtils;
import com.solvarel.common.PhoneNumbers;
import com.solvarel.common.android.fragment.BaseFragment;
import com.solvarel.common.android.drawable.BottomBarDrawable;
import com.solvarel.components.loaders.VeonOverlayLoader;
import com.solvarel.components.toolbars.VeonBaseToolbar;
import com.solvarel.components.toolbars.VeonToolbar;
import com.solvarel.content.model.business.legacy.OfferSummary;
import com.solvarel.di.VeonDagger;
import com.solvarel.mgm.InvitationInteractor;
import com.solvarel.mgm.MgmComponent;
import com.solvarel.mgm.PermissionRationale;
import com.solvarel.mgm.invite.RemoteConfigSocialParams;
import com.solvarel.mgm.invite.sms.InvitationSmsData;
import com.solvarel.mgm.invite.sms.InvitationSmsLifecycle;
import com.solvarel.mgm.invite.sms.SmsInvitationPresenter;
import com.solvarel.mgm.invite.sms.SmsInvitationServiceImpl;
import com.solvarel.mgm.invite.sms.limit.InvitationLimitLayout;
import com.solvarel.mgm.invite.social.InviteSocialBannerLayout;
import com.solvarel.veon.russia.R;
import com.jaldatro.common.logging.Logger;
import com.jaldatro.common.rx.functions.IsFalse;
import com.jaldatro.common.rx.functions.IsTrue;
import com.solvarel.common.Preconditions;
import com.jaldatro.veon.sdk.VeonActivity;
import com.jaldatro.veon.sdk.dagger.scopes.ScopeGroup;
import com.jaldatro.veon.sdk.widget.OverlayErrorLayout;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;

public class ChooseFriendsFragment extends BaseFragment implements OnItemClickListener, InvitesView, GuardedFragment {

    /**
     * Argument key for a user id. When the id is positive, showContacts preselects the contact
     * carrying that user id.
     */
    public static final String USER_ID = "USER_ID";
    /**
     * Request code for the search screen started by openSearchView; onActivityResult matches on
     * it.
     */
    private final static int REQUEST_ADD_FRIEND = 3;

    @BindView(R.id.container)
    ViewGroup container;
    @BindView(R.id.veon_toolbar)
    VeonToolbar toolbar;

    @BindView(R.id.selected_users_list)
    RecyclerView selectedUsersList;

    @BindView(R.id.friends_list)
    RecyclerView friendsList;

    @BindView(R.id.root_bottom_sheet)
    ViewGroup bottomSheetView;

    @BindView(R.id.bottom_sheet_title)
    TextView bottomSheetTitleView;

    @BindView(R.id.bottom_sheet_list)
    ViewGroup bottomSheetList;

    @BindView(R.id.invite_banner)
    InviteSocialBannerLayout mSocialInviteBannerView;

    @BindView(R.id.separator)
    View separator;

    @BindView(R.id.selection_container)
    View selectionContainer;

    @BindView(R.id.loading_indicator)
    VeonOverlayLoader mLoadingIndicatorLayout;

    @BindView(R.id.error_layout)
    OverlayErrorLayout mErrorLayout;

    @BindDrawable(R.drawable.divider)
    Drawable divider;

    /**
     * Holds every Rx subscription made while the view exists. clear() in onDestroyView
     * unsubscribes them all but keeps the container usable, so a recreated view can add to it
     * again.
     */
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    private ChooseFriendsAdapter friendsAdapter;
    private ChooseFriendsHeaderAdapter selectedUsersAdapter;

    /**
     * Taken from PresenterCache in onViewCreated and null until then, so onDestroyView depends on
     * onViewCreated having run.
     */
    private InvitesPresenter selectionPresenter = null;
    private InvitationLimitLayout invitationLimitLayout;

    /**
     * Built and started in bindSmsInvite and stopped in onDestroyView.
     */
    private InvitationSmsLifecycle smsInviter;

    /**
     * Stays -1 when there are no arguments. getLong returns 0 when the key is absent. Either way
     * showContacts preselects nothing, because it needs a value above 0.
     */
    private long userId = -1;

    /**
     * Checked again on each onStart and after the user confirms the rationale dialog.
     */
    private static final String[] REQUIRED_PERMISSIONS = {
            Manifest.permission.READ_CONTACTS
    };

    /**
     * Stores the id to preselect in the arguments, which Android keeps when it recreates the
     * fragment.
     */
    public static ChooseFriendsFragment newInstance(long userId){
        Bundle args = new Bundle();
        args.putLong(USER_ID, userId);

        ChooseFriendsFragment fragment = new ChooseFriendsFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onStart() {
        super.onStart();

        // Only permissions not yet granted are requested. Contact loading starts only from
        // onRequestPermissionsResult.
        requestContactsPermission(REQUIRED_PERMISSIONS);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_choose_friends, container, false);
    }

    @Override
    public void onDestroyView() {
        // Teardown runs in this order: detach the presenter, drop all Rx subscriptions, stop the
        // SMS inviter, then remove the MGM Dagger scope that bindSmsInvite took the
        // InvitationInteractor from.
        super.onDestroyView();

        selectionPresenter.detach();
        subscriptions.clear();
        smsInviter.stop();

        VeonDagger.getInstance(getActivity()).remove(ScopeGroup.getClassFromValue(ScopeGroup.MGM));
    }

    @Override
    public boolean isLocked() {
        // Back-press guard. An open bottom sheet is closed and true is returned, so the back event
        // is consumed. Otherwise false lets navigation proceed.
        if (bottomSheetView != null && bottomSheetView.getVisibility() == View.VISIBLE) {
            bottomSheetView.setVisibility(View.GONE);
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onViewCreated(final View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Context context = getContext();

        if(getArguments() != null)
            userId = getArguments().getLong(USER_ID);

        // The presenter comes from the shared cache rather than being created here. It is attached
        // to this view and detached again in onDestroyView.
        selectionPresenter = PresenterCache.getInstance().getFriendsPresenter();
        selectionPresenter.attach(context, this);

        // share() lets the LEFT and RIGHT filters below run on one upstream subscription to the
        // toolbar actions instead of two.
        Observable<VeonBaseToolbar.ToolbarAction> toolbarAction = toolbar.getActions().share();

        // RIGHT confirms the selection and starts the SMS invites, LEFT navigates back
        Observable<Activity> doneAction = toolbarAction.filter(action -> action == VeonBaseToolbar.ToolbarAction.RIGHT).map(action -> {
            // The done event carries the current activity, which the SMS invitation presenter
            // receives as its trigger.
            return getActivity();
        });

        subscriptions.add(toolbarAction.filter(action -> action == VeonBaseToolbar.ToolbarAction.LEFT).subscribe(action -> {
            UiUtils.navigateBack(context);
        }));

        bindSmsInvite(doneAction);

        friendsAdapter = new ChooseFriendsAdapter(context, this);
        friendsList.setLayoutManager(new LinearLayoutManager(context));
        friendsList.setAdapter(friendsAdapter);
        // The divider drawable is injected by the binding and inset using the activity horizontal
        // margin dimension.
        DividerItemDecoration decoration = new DividerItemDecoration(divider, getResources().getDimensionPixelSize(R.dimen.activity_horizontal_margin), 0);
        friendsList.addItemDecoration(decoration);

        selectedUsersList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        // A tap on a header chip passes the chip's position. removeSelectedUser turns it into a
        // presenter toggle, which deselects that user.
        selectedUsersAdapter = new ChooseFriendsHeaderAdapter(i -> removeSelectedUser(i), null);
        selectedUsersList.setAdapter(selectedUsersAdapter);

        bindSocialBanner();

        invitationLimitLayout = (InvitationLimitLayout) view.findViewById(R.id.invitationLimitView);

        // The limit view reports whether more contacts may be selected. The answer toggles the
        // invite display on the friends adapter, and observeOn keeps that adapter update on the
        // main thread.
        subscriptions.add(invitationLimitLayout.canSelectMore()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(state -> updateFriendsState(state)));

        // The container must declare a LayoutTransition in its layout; otherwise
        // getLayoutTransition returns null here.
        animateLayoutChanges((ViewGroup) view.findViewById(R.id.contentContainerLinearLayout));
    }

    /**
     * The position is an index into the header adapter, not the friends list. The presenter's
     * toggle deselects that user.
     */
    private void removeSelectedUser(int position) {
        selectionPresenter.toggleUser(selectedUsersAdapter.getUser(position));
    }

    private void updateFriendsState(Boolean canSelectMore) {
        friendsAdapter.setShowInvite(canSelectMore);
    }

    private static void animateLayoutChanges(ViewGroup viewGroup) {
        viewGroup.getLayoutTransition().enableTransitionType(LayoutTransition.CHANGING);
    }

    private void bindSmsInvite(Observable<Activity> doneAction){
        // Fails fast on a null trigger stream before any SMS wiring is built.
        Preconditions.checkNotNull(doneAction);

        // The interactor comes from the MGM component, whose scope onDestroyView removes from
        // VeonDagger.
        InvitationInteractor invitationInteractor = VeonDagger.getInstance(getActivity()).getComponent(MgmComponent.class).getInvitationInteractor();
        smsInviter = new SmsInvitationPresenter(
                doneAction,
                new SmsInvitationServiceImpl(getContext()),
                RemoteConfigSocialParams.create(),
                invitationInteractor);

        // loadingState is subscribed twice and split by IsTrue and IsFalse: true starts the
        // overlay loader, false stops it. Data is forwarded as an EventBus event, and errors open
        // the error layout.
        subscriptions.addAll(smsInviter.dataState().subscribe(data -> {
            postSmsEvent(data);
        }), smsInviter.loadingState().filter(IsTrue.INSTANCE).subscribe(data  -> {
            showLoading(data);
        }), smsInviter.loadingState().filter(IsFalse.INSTANCE).subscribe(loading -> {
            hideLoading(loading);
        }), smsInviter.errorState().subscribe(error -> {
            showError(error);
        }));
        // Started only after all four stream listeners are attached.
        smsInviter.start();
        // Tapping the error layout's subtitle hides it again.
        subscriptions.add(mErrorLayout.getSubtitleClicks().subscribe(click -> hideError(click)));
    }

    /**
     * Wraps the invitation data in a PhoneObject and posts it on the default EventBus. It is
     * static because it uses no fragment state.
     */
    private static void postSmsEvent(InvitationSmsData data){
        EventBus.getDefault().post(new PhoneObject(data));
    }

    private void showError(Throwable error){
        Logger.debug(error);
        mErrorLayout.setVisibility(View.VISIBLE);
    }

    /**
     * The argument is ignored; only true values reach this method because of the IsTrue filter.
     */
    private void showLoading(Boolean loading){
        mLoadingIndicatorLayout.start();
    }

    private void hideLoading(Boolean loading){
        mLoadingIndicatorLayout.stop();
    }

    private void hideError(Void aVoid){
        mErrorLayout.setVisibility(View.GONE);
    }

    private void bindSocialBanner(){
        // The banner drives the same overlay loader as the SMS inviter, so either source can start
        // or stop it.
        subscriptions.add(mSocialInviteBannerView.getLoadingState().share().subscribe(this::setLoadingState));
        subscriptions.add(mSocialInviteBannerView.getErrors().subscribe(this::showSnackbar));

        // blockingFirst holds the calling thread, here the main thread, until the repository
        // emits. toNullable yields null when there is no offer, and then no reward id is set.
        OfferSummary offerSummary = VeonDagger.getInstance(getActivity()).getAppComponent()
                .rewardOfferRepository().observeMgmOffer().blockingFirst().toNullable();

        if (offerSummary != null) {
            mSocialInviteBannerView.setRewardId(offerSummary.getOfferId());
        }

        mSocialInviteBannerView.setParams(RemoteConfigSocialParams.create());
    }

    private void setLoadingState(Boolean loading) {
        setLoadingVisible(loading);
    }

    private void showSnackbar(String text) {
        Snackbar.make(container, text, Snackbar.LENGTH_SHORT).show();
    }

    /**
     * Unboxes the Boolean passed by setLoadingState: true starts the loader, false stops it.
     */
    private void setLoadingVisible(boolean show) {
        if (show) {
            mLoadingIndicatorLayout.start();
        } else {
            mLoadingIndicatorLayout.stop();
        }
    }

    /**
     * Replaces the whole list and jumps to the top if anything is shown. Then each contact whose
     * user id equals userId is toggled and the limit view gets the new count. For example, userId
     * 42 toggles every contact whose getUserId() is 42. If getUserId() returns a null Long,
     * Long.equals returns false.
     */
    @Override
    public void showContacts(List<Contact> contacts) {
        friendsAdapter.setItems(contacts);
        friendsAdapter.notifyDataSetChanged();

        if (friendsAdapter.getItemCount() > 0) {
            friendsList.scrollToPosition(0);
        }

        if (userId > 0) {
            for (Contact contact : contacts) {
                if (Long.valueOf(userId).equals(contact.getUserId())) {
                    this.selectionPresenter.toggleUser(contact);
                    this.invitationLimitLayout.onUsersSelected(selectionPresenter.getSelectedUsers().size());
                }
            }
        }
    }

    @Override
    public void onUserSelected(Contact user) {
        selectedUsersAdapter.addUser(user);
        updateSeparator();
    }

    @Override
    public void onUserDeselected(Contact user) {
        selectedUsersAdapter.removeUser(user);
        updateSeparator();
    }

    /**
     * The separator is shown only while at least one chip is in the header.
     */
    private void updateSeparator() {
        separator.setVisibility(selectedUsersAdapter.getItemCount() > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setDoneEnabled(boolean enabled) {
        // Null-checked because the toolbar field is cleared on unbind. INVISIBLE, unlike GONE,
        // keeps the done action's space in the toolbar.
        if (toolbar != null) {
            int doneVisibility = enabled ?
                    View.VISIBLE :
                    View.INVISIBLE;

            toolbar.setActionVisibilities(0, doneVisibility);
        }
    }

    @Override
    public void setEmptyVisible(boolean isVisible) {
        // In the empty state the social banner replaces the selection area, and the reverse when
        // contacts exist.
        mSocialInviteBannerView.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        selectionContainer.setVisibility(isVisible ? View.GONE : View.VISIBLE);
    }

    @Override
    public void showSelection(Set<Contact> selection) {
        // The adapters exist only after onViewCreated, hence the null checks. The header list
        // takes a copy of the set in its iteration order, and the limit view gets the set's size.
        if (friendsAdapter != null)
            friendsAdapter.setSelected(selection);

        if (selectedUsersAdapter != null) {
            selectedUsersAdapter.setUsers(new ArrayList<>(selection));
            this.invitationLimitLayout.onUsersSelected(selection.size());
        }
    }

    @Override
    public void showPhoneChoice(final Contact user, final List<ContactDetail> contactDetails) {
        // Returns early when the fragment is detached. Otherwise the sheet is built later through
        // the view's message queue instead of inside this callback.
        final Activity activity = getActivity();
        if (activity == null) return;

        bottomSheetView.post(() ->  showBottomSheetNumbers(activity, user, contactDetails));
    }

    private void showBottomSheetNumbers(final Activity activity, Contact user, List<ContactDetail> contactDetails) {
        fillBottomSheet(activity, user, contactDetails);
    }

    /**
     * Clears rows from any earlier sheet and inflates one row per contact detail. Each number is
     * normalised to E.164 for selection and formatted for display. With 3 details, rows 0 and 1
     * get a bottom bar and row 2 does not. An empty list shows the sheet with only its title.
     */
    private void fillBottomSheet(Activity activity, Contact user, List<ContactDetail> contactDetails) {
        bottomSheetTitleView.setText(getResources().getString(R.string.choose_number));
        bottomSheetView.setVisibility(View.VISIBLE);

        LayoutInflater inflater = LayoutInflater.from(activity);
        bottomSheetList.removeAllViews();
        bottomSheetList.setBackgroundColor(Color.WHITE);

        int count = contactDetails.size();
        for (int i = 0; i < count; i++) {
            View view = inflater.inflate(R.layout.free_sms_item, bottomSheetList, false);
            // every item except the last one gets a bottom divider
            if (i < count - 1) {
                BottomBarDrawable bottomBarDrawable = new BottomBarDrawable(activity, R.dimen.height_1dp, R.color.gray_background);
                view.setBackground(bottomBarDrawable);
            }
            TextView numberView = (TextView) view.findViewById(R.id.number);
            String plainPhone = PhoneNumbers.toE164(contactDetails.get(i).getPhone());
            String formattedPhone = PhoneFormatUtils.formatPhoneNumber(plainPhone);
            numberView.setText(formattedPhone);
            // The click passes the E.164 string, not the formatted text shown in the row.
            view.setOnClickListener(v -> selectNumber(user, plainPhone, v));
            bottomSheetList.addView(view);
        }
    }

    /**
     * Hands the chosen number to the presenter together with the contact, then closes the sheet.
     */
    private void selectNumber(Contact user, String selectedPhone, View v) {
        selectionPresenter.addSelectedUser(user, selectedPhone);
        bottomSheetView.setVisibility(View.GONE);
    }

    /**
     * A null item at the tapped position is ignored. After a toggle the limit view receives the
     * presenter's new selection count.
     */
    @Override
    public void onItemClick(int position) {
        Logger.debug("Clicked: %d", position);
        Contact contact = friendsAdapter.getItem(position);

        if(contact == null) return;

        selectionPresenter.toggleUser(contact);
        this.invitationLimitLayout.onUsersSelected(selectionPresenter.getSelectedUsers().size());
    }

    /**
     * Bound to the search text container by the view binding. The ids of the selected contacts are
     * copied in the collection's iteration order, and the result comes back in onActivityResult.
     */
    @OnClick
    void openSearchView() {
        Collection<Contact> selected = this.selectionPresenter.getSelectedUsers();

        Iterator<Contact> iterator = selected.iterator();
        long[] selectedIds = new long[selected.size()];
        for (int i = 0; i < selectedIds.length; i++) {
            selectedIds[i] = iterator.next().getId();
        }

        VeonActivity.start(this, selectedIds, REQUEST_ADD_FRIEND);
    }

    @OnClick
    public void onClickBottomSheetBottomCancel() {
        bottomSheetView.setVisibility(View.GONE);
    }

    /**
     * Gathers the permissions not yet granted and requests only those, under request code 1. When
     * all are already granted, no request is made.
     */
    private void requestContactsPermission(String... permissions) {
        Context context = getContext();
        List<String> missingPermissions = new ArrayList<>(permissions.length);
        for (String permission : permissions) {
            if (ActivityCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                missingPermissions.add(permission);
            }
        }

        if (!missingPermissions.isEmpty()) {
            requestPermissions(missingPermissions.toArray(new String[missingPermissions.size()]), 1);
        }
    }

    /**
     * The dialog is not cancelable, so the user must choose. OK requests the permissions again;
     * Cancel does nothing.
     */
    private void showPermissionRationale(PermissionRationale rationale) {
        new AlertDialog.Builder(getActivity())
                .setTitle(rationale.getTitle())
                .setMessage(rationale.getMessage())
                .setPositiveButton(getString(R.string.common_ok), (dialog, which) -> onRationaleConfirmed(dialog, which))
                .setNegativeButton(getString(R.string.common_cancel), (dialog, which) -> onRationaleDismissed(dialog, which))
                .setCancelable(false)
                .show();
    }

    private void onRationaleConfirmed(DialogInterface dialog, int which) {
        requestContactsPermission(REQUIRED_PERMISSIONS);
    }

    private static void onRationaleDismissed(DialogInterface dialog, int which) {
        // cancelling the rationale needs no action
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantedResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantedResults);

        // Android reports an empty result array when the request is interrupted, so granted starts
        // false in that case. Any denied entry also clears it. At most one rationale dialog is
        // shown per result. For example, one denied permission with a rationale due shows the
        // dialog and loads nothing. Only a full grant posts PhoneNone and loads contacts.
        boolean granted = grantedResults.length > 0;
        boolean canUseRationale = true;
        for (int i = 0; i < grantedResults.length; i++) {
            int result = grantedResults[i];
            String permission = permissions[i];

            if (result == PackageManager.PERMISSION_DENIED) {
                boolean hasToShowRationale = ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), permission);
                if (hasToShowRationale && canUseRationale) {
                    // only one rationale popup is allowed
                    canUseRationale = false;
                    showPermissionRationale(new PermissionRationale(
                            getString(R.string.invite_friends_permission_contacts_rationale_title),
                            getString(R.string.invite_friends_permission_contacts_rationale_message)));
                }
                granted = false;
            }
        }
        if (granted) {
            EventBus.getDefault().post(new PhoneNone());
            selectionPresenter.loadContacts();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // For a successful search result, the id -1 is the default meaning no contact was returned
        // and is ignored. Any other id is toggled by id in the presenter. data is assumed non-null
        // whenever the result is RESULT_OK.
        switch (requestCode) {
            case REQUEST_ADD_FRIEND:
                if (resultCode == Activity.RESULT_OK) {
                    long contactId = data.getLongExtra("key_selected_contact_id", -1);
                    if (contactId == -1) return;

                    selectionPresenter.toggleUserById(contactId);
                }
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    @Override
    protected void onScopeFinished() {
        // The limit layout's scope is cleared before the base class finishes the scope.
        invitationLimitLayout.clearScope();
        super.onScopeFinished();
    }
}
