/*
 * Shows contacts in a list filled by a chat-contacts presenter, and opens a bottom sheet with the
 * tapped contact's avatar and name. The presenter is created in onCreate, attached to the activity
 * and this view in onResume, and detached in onDestroyView, where the adapter's contacts are also
 * released. showContacts only reaches the adapter while a view and adapter exist. The sheet header
 * is inflated on each view creation and inserted at the top of the sheet. A tap on the backdrop or
 * on cancel hides the sheet. isLocked hides a visible sheet and returns true.
 */
package com.solrevik.button.stories.settings.fragments;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.solrevik.button.db.model.Contact;
import com.solrevik.button.stories.common.recyclerview.DividerItemDecoration;
import com.solrevik.button.stories.common.widget.OnItemClickListener;
import com.solrevik.button.stories.settings.adapters.BlockedContactsAdapter;
import com.solrevik.button.stories.settings.presenters.chat.ChatContactsPresenter;
import com.solrevik.button.stories.settings.presenters.chat.ChatContactsPresenterImpl;
import com.solrevik.button.stories.settings.presenters.chat.ChatContactsView;
import com.solrevik.button.utils.GuardedFragment;
import com.solrevik.button.utils.TextFormatUtils;
import com.solrevik.button.utils.UiUtils;
import com.solvarel.common.android.fragment.BaseFragment;
import com.solvarel.common.widgets.UserAvatarImageView;
import com.solvarel.utils.avatars.AvatarGlideKt;
import com.solvarel.utils.avatars.AvatarImageViewTarget;
import com.solvarel.utils.avatars.AvatarParams;
import com.solvarel.utils.avatars.AvatarParamsKt;
import com.solvarel.veon.russia.R;
import com.jaldatro.common.logging.Logger;

import java.util.List;

public class DeletedContactsFragment extends BaseFragment implements OnItemClickListener, ChatContactsView, GuardedFragment {

    @BindView(R.id.contacts_list)
    RecyclerView contactsView;

    @BindView(R.id.progress_bar)
    View progressBar;

    @BindView(R.id.root_bottom_sheet)
    ViewGroup rootBottomSheet;

    @BindView(R.id.bottom_sheet)
    ViewGroup bottomSheet;

    @BindView(R.id.bottom_sheet_title)
    TextView bottomSheetTitle;

    @BindView(R.id.bottom_sheet_list)
    ViewGroup bottomSheetList;

    @BindView(R.id.bottom_sheet_button)
    Button bottomSheetButton;

    @BindView(R.id.bottom_sheet_cancel)
    TextView bottomSheetCancel;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindDrawable(R.drawable.divider)
    Drawable divider;

    private BlockedContactsAdapter adapter;
    private UserAvatarImageView avatarView;
    private TextView nameView;

    /**
     * Defaults to EMPTY so onResume and onDestroyView always have a non-null presenter to call.
     */
    private ChatContactsPresenter presenter = ChatContactsPresenter.EMPTY;
    /**
     * Fallback label passed to TextFormatUtils.getContactName; read once in onCreate, where the
     * fragment is attached and getString can resolve it.
     */
    private String unknownLabel;

    @Override
    public void onCreate(Bundle savedState) {
        super.onCreate(savedState);

        presenter = new ChatContactsPresenterImpl();
        unknownLabel = getString(R.string.common_unknown);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        return layoutInflater.inflate(R.layout.fragment_deleted_contacts, viewGroup, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedState) {
        super.onViewCreated(view, savedState);

        toolbar.setTitle(R.string.blocked_contacts);
        toolbar.setNavigationIcon(R.drawable.ic_action_arrow);
        UiUtils.bindBackButton(toolbar);
        final LinearLayoutManager llm = new LinearLayoutManager(getActivity());
        contactsView.setLayoutManager(llm);
        adapter = new BlockedContactsAdapter(getActivity(), this);
        contactsView.setAdapter(adapter);
        // Both inset arguments use activity_horizontal_margin, so the divider is indented equally
        // on each side.
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(divider,
                getResources().getDimensionPixelSize(R.dimen.activity_horizontal_margin),
                getResources().getDimensionPixelSize(R.dimen.activity_horizontal_margin));
        contactsView.addItemDecoration(dividerItemDecoration);

        // The sheet's own title is hidden because the user header added below takes its place at
        // the top.
        bottomSheetTitle.setVisibility(View.GONE);

        // rootBottomSheet is passed only so the header gets proper layout params. The header is
        // then added to bottomSheet at index 0, above the sheet's other children, and its avatar
        // and name views are kept for onItemClick.
        final View header = LayoutInflater
                .from(getContext())
                .inflate(R.layout.bottom_sheet_user_header, rootBottomSheet, false);
        avatarView = (UserAvatarImageView) header.findViewById(R.id.avatar);
        nameView = (TextView) header.findViewById(R.id.name);
        bottomSheet.addView(header, 0);
    }

    @Override
    public void showContacts(final List<Contact> contacts) {
        // The presenter may deliver before the view is built or after it is destroyed; in those
        // cases the update is dropped rather than touching a missing adapter or list.
        if (getActivity() != null && adapter != null && contactsView != null) {
            // Update adapter data.
            adapter.setContacts(contacts);
            // A full data-set change redraws every row, since the new list is not compared with
            // the old one.
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Attached on each resume, so the presenter can push contacts through showContacts and
        // refresh.
        presenter.attach(getActivity(), this);
    }

    @Override
    public void refresh() {
        // refresh only hides the progress bar; the null check covers calls after the view fields
        // were cleared on unbind.
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroyView() {
        // The presenter is detached before the adapter's data is released, so no further
        // showContacts call lands on a released adapter.
        presenter.detach();
        if (adapter != null) {
            adapter.releaseContacts();
        }
        super.onDestroyView();
    }

    @Override
    public void onItemClick(int position) {
        Logger.debug("Clicked: %d", position);
        // -1 is RecyclerView's NO_POSITION value, reported when a row no longer has a position,
        // for example while it is being removed.
        if (position == -1) {
            return;
        }

        Contact contact = adapter.getContact(position);
        // A position with no contact leaves the sheet hidden. Otherwise the header is filled first
        // and the sheet is shown last.
        if (contact != null) {
            Context context = getContext();
            final AvatarParams avatarParams = AvatarParamsKt.getAvatarParams(contact);
            // The same avatar params drive both the Glide request and the target that draws into
            // avatarView.
            AvatarGlideKt.loadAvatar(Glide.with(context), context, avatarParams).into(new AvatarImageViewTarget(avatarView, avatarParams));

            nameView.setText(TextFormatUtils.getContactName(contact, unknownLabel));

            rootBottomSheet.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Tapping the backdrop outside the sheet dismisses it.
     */
    @OnClick(R.id.root_bottom_sheet)
    public void onClickRootBottomSheet() {
        rootBottomSheet.setVisibility(View.GONE);
    }

    @OnClick(R.id.bottom_sheet_cancel)
    public void onClickBottomSheetCancel() {
        rootBottomSheet.setVisibility(View.GONE);
    }

    @Override
    public boolean isLocked() {
        // Returns true only when it had to close a visible sheet, so a second call returns false.
        // The null check covers calls after the view is unbound.
        if (rootBottomSheet != null && rootBottomSheet.getVisibility() == View.VISIBLE) {
            rootBottomSheet.setVisibility(View.GONE);
            return true;
        }
        return false;
    }
}
