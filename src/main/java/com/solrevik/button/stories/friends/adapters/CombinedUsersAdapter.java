/*
 * Shows Contact rows in a RecyclerView, with an optional header row first, and lets rows be tapped
 * or, for phone contacts, invited. setContacts swaps the backing list and closes the old one if it
 * is Closeable. It then passes the new list to the FriendsListWidget selection, asks
 * FriendsManager to load the contacts' users, and redraws. A row's view type is a bit mask: 2 when
 * the contact has a valid user and 1 when it has a positive phone contact id; 5 is the header and
 * 999 is ExpandableAdapter's "view more" row. onAttachedToRecyclerView must run before setContacts
 * or binding, because it stores the context, resources and current user they read.
 */
package com.solrevik.button.stories.friends.adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.solrevik.button.db.model.Contact;
import com.solrevik.button.db.model.Contact2;
import com.solrevik.button.db.model.User;
import com.solrevik.button.db.model.callhistory.UserStore;
import com.solrevik.button.emoji.EmojiconTextView;
import com.solrevik.button.stories.common.recyclerview.ExpandableAdapter;
import com.solrevik.button.stories.common.recyclerview.HasTitle;
import com.solrevik.button.stories.common.widget.OnItemClickListener;
import com.solrevik.button.stories.friends.FriendsManager;
import com.solrevik.button.stories.friends.widgets.FriendsItemLayout;
import com.solrevik.button.stories.friends.widgets.model.FriendsListWidget;
import com.solrevik.button.stories.friends.widgets.indexer.FriendsWidget;
import com.solrevik.button.utils.ContactUtils;
import com.solrevik.button.utils.MiscUtils;
import com.solrevik.button.utils.TextFormatUtils;
import com.solrevik.button.utils.ThreadPools;
import com.solvarel.common.NullSafeChecks;
import com.solvarel.common.analytics.AnalyticsContract;
import com.solvarel.common.analytics.AnalyticsTracker;
import com.solvarel.common.widgets.UserAvatarImageView;
import com.solvarel.search.listeners.ShowInviteListener;
import com.solvarel.utils.avatars.AvatarImageViewTarget;
import com.solvarel.utils.avatars.AvatarGlideKt;
import com.solvarel.utils.avatars.AvatarParams;
import com.solvarel.utils.avatars.AvatarParamsKt;
import com.solvarel.veon.russia.R;

import java.util.HashSet;
import java.util.List;

import org.greenrobot.greendao.query.LazyList;

import com.solvarel.common.Preconditions;
import com.jaldatro.common.logging.Logger;

public class CombinedUsersAdapter extends ExpandableAdapter implements HasTitle, FriendsWidgetProvider {

    /**
     * Starts empty, so names are shown without highlights until setContactsWithQuery supplies a
     * query.
     */
    private String searchQuery = "";
    private Context appContext;
    private ShowInviteListener inviteListener;
    private Drawable placeholderDrawable;
    private User currentUser;
    /**
     * User ids whose rows are drawn marked; when null, no row is marked.
     */
    private HashSet<Long> markedIds;
    private int accentColor;
    private String unnamedTitle;
    private String youLabel;
    private OnItemClickListener itemClickListener;
    private final FriendsListWidget selection;
    /**
     * May be a greenDAO LazyList, which setContacts and closeContacts close.
     */
    private List<Contact> contacts;
    private final boolean inviteFromSearch;
    /**
     * When true, adapter position 0 is the header and contact index = position - 1 everywhere
     * (getItemId, getDataItemViewType, onBindViewHolder, getContact).
     */
    private boolean hasHeader;
    private boolean invitesHidden;

    /**
     * Posts the redraw to the main handler instead of calling notifyDataSetChanged directly.
     * RecyclerView rejects data-change notifications while it is computing a layout, and this is
     * reached from getDataItemViewType during that pass.
     */
    private void refreshOnMainThread() {
        ThreadPools.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public FriendsWidget getWidget() {
        return getSelection();
    }

    public CombinedUsersAdapter(OnItemClickListener itemClickListener, ShowInviteListener inviteListener,
                                boolean inviteFromSearch, boolean isExpandable) {
        setExpandable(isExpandable);
        // A null item listener fails here; inviteListener may be null and is checked when an
        // invite is clicked.
        this.itemClickListener = Preconditions.checkNotNull(itemClickListener);
        this.inviteFromSearch = inviteFromSearch;
        selection = new FriendsListWidget();
        this.inviteListener = inviteListener;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView view) {
        super.onAttachedToRecyclerView(view);
        Context context = view.getContext();
        // The application context is kept for later use, so the adapter does not hold on to the
        // view's context.
        appContext = context.getApplicationContext();
        placeholderDrawable = ContextCompat.getDrawable(context, R.drawable.shape_filled_grey_mid_radius_24);
        accentColor = ContextCompat.getColor(context, R.color.veon_blue);
        unnamedTitle = context.getString(R.string.unnamed_conversation);
        currentUser = UserStore.getCurrentUser();
        youLabel = appContext.getString(R.string.common_you);
    }

    /**
     * Returns the contact's id, or -1 for a negative position, the header, a missing list, a null
     * contact or any failed lookup. For example, with a header, position 3 reads contacts.get(2),
     * while an out-of-range index is caught and gives -1.
     */
    @Override
    public long getItemId(int position) {
        if (position < 0) {
            return -1;
        }
        if (hasHeader && position == 0) {
            return -1;
        }

        if (contacts == null) {
            return -1;
        }

        final int itemPosition = (hasHeader) ? position - 1 : position;
        try {
            Contact contact = contacts.get(itemPosition);
            return (contact != null) ? contact.getId() : -1;
        } catch (Throwable ignore) {
            return -1;
        }
    }

    /**
     * Counts contacts plus one for the header, e.g. 10 contacts with a header gives 11; a null
     * list counts as 0.
     */
    @Override
    public int getDataCount() {
        int result = 0;
        if (contacts != null) {
            result += contacts.size();
        }
        if (hasHeader) {
            ++result;
        }
        return result;
    }

    @Override
    protected int getDataItemViewType(int position) {
        if (hasHeader && position == 0) {
            return 5;
        }

        final int itemPosition = (hasHeader) ? position - 1 : position;

        Contact contact = contacts.get(itemPosition);
        if (contact != null && (contact.getPhoneContactId() != null || contact.getUserId() != null)) {
            int viewType = 0;

            User user = ContactUtils.getValidUser(contact);
            if (user != null) {
                // contact has a user
                viewType |= 2;
            }

            Long phoneContactId = contact.getPhoneContactId();
            // Only a positive phone contact id sets the phone bit; a zero or negative id with a
            // valid user still yields type 2.
            if (phoneContactId != null && phoneContactId > 0) {
                // contact has a phone contact
                viewType |= 1;
            }

            // neither a user nor a phone contact
            if (viewType == 0) {
                Logger.debug("Invalid contact: %s", contact);
                refreshOnMainThread();
            }

            return viewType;
        }

        Logger.debug("Invalid contact: %s", contact);
        refreshOnMainThread();
        return -1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        switch (viewType) {
            case 5:
                holder = new UserItemHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.friend_item, parent, false), viewType);
                break;

            case 3:
            case 2:
                holder = new UserItemHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.friend_item, parent, false), viewType);
                break;

            case 1:
                holder = new UserItemHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.not_friend_item, parent, false), viewType);
                break;

            case 999:
                holder = super.onCreateViewHolder(parent, viewType);
                break;

            default:
                Logger.error("Invalid view type");
                holder = new UserItemHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.friend_item, parent, false), viewType);
                break;
        }

        // The 999 holder comes from the superclass and is not a UserItemHolder, so the cast below
        // must not reach it.
        if (viewType != 999) {
            bindClickListener((UserItemHolder) holder);
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final int viewType = holder.getItemViewType();
        // The "view more" check uses the adapter's current type for the position, while the rows
        // below use the holder's stored type.
        if (getItemViewType(position) == 999) {
            final ViewMoreItemHolder moreHolder = (ViewMoreItemHolder) holder;
            moreHolder.bind(R.string.contacts_tab);
            return;
        }

        final UserItemHolder userHolder = (UserItemHolder) holder;

        // The header row only shows the placeholder avatar and the unnamed title; no contact is
        // read.
        if (viewType == 5) {
            userHolder.avatarImage.setImageDrawable(placeholderDrawable);
            userHolder.nameTextView.setText(unnamedTitle);
        } else {
            final int itemPosition = (hasHeader) ? position - 1 : position;
            final Contact contact = contacts.get(itemPosition);
            User user = null;

            // The user is looked up only for types with the user bit. For type 1 rows user stays
            // null, which rules out the "you" label and marking.
            if (viewType == 3 || viewType == 2) {
                user = ContactUtils.getValidUser(contact);
            }

            // Invite controls exist only in layouts that have both views. Invite status 1 shows
            // the "sent" label; any other status shows the invite button. When invites are hidden,
            // both stay gone and no click listener is set.
            if ((viewType == 3 || viewType == 1) && contact != null && contact.getPhoneContactId() > -1) {
                final Contact2 phoneContact = contact.getPhoneContact();

                if (phoneContact != null) {
                    if (userHolder.invite != null && userHolder.inviteSent != null) {
                        if (invitesHidden) {
                            userHolder.invite.setVisibility(View.GONE);
                            userHolder.inviteSent.setVisibility(View.GONE);
                        } else {
                            if (NullSafeChecks.equal(phoneContact.getInviteStatus(), 1)) {
                                userHolder.invite.setVisibility(View.GONE);
                                userHolder.inviteSent.setVisibility(View.VISIBLE);
                            } else {
                                userHolder.invite.setVisibility(View.VISIBLE);
                                userHolder.inviteSent.setVisibility(View.GONE);
                            }

                            userHolder.invite.setOnClickListener(view -> onInviteClick(contact, view));
                        }
                    }
                }
            }

            // Users with status 4 or 5 get the placeholder instead of a loaded avatar.
            if (user != null && NullSafeChecks.isAnyOf(user.getStatus(), 4, 5)) {
                userHolder.avatarImage.setImageDrawable(placeholderDrawable);
            } else {
                // Avatar parameters come from the contact; Glide loads them into a target that
                // wraps the row's avatar view.
                final AvatarParams avatarParams = AvatarParamsKt.getAvatarParams(contact);
                AvatarGlideKt.loadAvatar(Glide.with(userHolder.itemView.getContext()),
                        userHolder.itemView.getContext(), avatarParams)
                        .into(new AvatarImageViewTarget(userHolder.avatarImage, avatarParams));
            }

            // The signed-in user's own row is labelled with youLabel; other rows show the contact
            // name, with searchQuery matches tinted accentColor.
            if (currentUser != null && user != null && NullSafeChecks.equal(user.getId(), currentUser.getId())) {
                userHolder.nameTextView.setText(youLabel);
            } else {
                final String name = TextFormatUtils.getContactName(contact, "");
                TextFormatUtils.highlightMatches(userHolder.nameTextView, name, searchQuery, accentColor);
            }

            if (userHolder.status != null) {
                // The avatar view is passed only for rows with a user; phone-only rows pass null.
                ContactUtils.setUserStatus(userHolder.status, (viewType == 3 || viewType == 2) ? userHolder.avatarImage : null, user);
            }

            boolean marked;
            if (markedIds != null && user != null && user.getId() != null) {
                marked = markedIds.contains(user.getId());
            } else {
                marked = false;
            }
            userHolder.root.setMarked(marked);
        }
    }

    /**
     * Passes the contact's database id to the invite listener, if one is set. Analytics records
     * CLICK_59 when invites come from search and CLICK_60 otherwise.
     */
    private void onInviteClick(Contact contact, View view) {
        if (inviteListener != null) {
            inviteListener.onShowInvite(contact.getId());
        }

        AnalyticsTracker.trackContent(inviteFromSearch ? AnalyticsContract.ID.CLICK_59 : AnalyticsContract.ID.CLICK_60,
                AnalyticsContract.ContentType.INVITE);
    }

    /**
     * The listener is set once per holder and reads the position at click time, so a recycled
     * holder reports the row it now shows.
     */
    private void bindClickListener(UserItemHolder holder) {
        holder.itemView.setOnClickListener(view -> onItemClick(holder, view));
    }

    /**
     * The position is passed on unchanged, header included; getContact(position) removes the
     * header shift. NO_POSITION, returned for a row that is being removed, is ignored.
     */
    private void onItemClick(UserItemHolder holder, View view) {
        final int pos = holder.getAdapterPosition();
        if (itemClickListener == null || pos == RecyclerView.NO_POSITION) {
            return;
        }
        itemClickListener.onItemClick(pos);
    }

    @Override
    protected void onExpand() {

    }

    @Override
    protected void onCollapse() {

    }

    /**
     * Passing the same list instance returns at once, with no redraw and no user request.
     */
    public void setContacts(List<Contact> contacts) {
        if (this.contacts == contacts) {
            Logger.debug("setContacts same list");
            return;
        }

        final List<Contact> oldContacts = this.contacts;
        this.contacts = contacts;

        // The old list is closed after the field has switched, so nothing is left pointing at a
        // closed list. A list that is not Closeable passes null, which closeQuietly receives.
        MiscUtils.closeQuietly(oldContacts instanceof java.io.Closeable ? (java.io.Closeable) oldContacts : null);

        selection.setContacts(contacts);

        if (contacts != null) {
            // Users are requested only for a non-null list; a null list just clears the rows and
            // the selection.
            FriendsManager.getInstance(appContext).requestContactUsers(contacts);
        }

        notifyDataSetChanged();
    }

    public void setContactsWithQuery(List<Contact> contacts, String query) {
        // The query is stored before setContacts, so the redraw it triggers uses the new
        // highlight.
        searchQuery = query;
        setContacts(contacts);
    }


    public FriendsListWidget getSelection() {
        return selection;
    }

    /**
     * Shifts past the header, then reads the list; returns null with no list. An out-of-range
     * index is not caught here.
     */
    public Contact getContact(int position) {
        if (hasHeader) {
            position--;
        }
        if (contacts != null) {
            return contacts.get(position);
        }
        return null;
    }

    @Override
    public String getTitle() {
        // Uses appContext, so this needs onAttachedToRecyclerView to have run.
        return appContext.getString(R.string.your_contacts);
    }

    /**
     * Closes only a LazyList, and only if it is still open. The field keeps pointing at the closed
     * list until setContacts replaces it.
     */
    public void closeContacts() {
        if (contacts != null && contacts instanceof LazyList) {
            @SuppressWarnings("unchecked")
            final LazyList<Contact> list = (LazyList<Contact>) contacts;
            if (!list.isClosed()) {
                list.close();
            }
        }
    }

    public void setInvitesHidden(boolean invitesHidden) {
        // No redraw is triggered; the flag takes effect when rows are next bound.
        this.invitesHidden = invitesHidden;
    }

    /**
     * A list for calling offers no invites.
     */
    public void setCallMode(boolean callMode) {
        setInvitesHidden(callMode);
    }

    /**
     * Closes the shown list when its screen goes away.
     */
    public void release() {
        closeContacts();
    }

    /**
     * Its views are filled by CombinedUsersAdapter$UserItemHolder_ViewBinding; status, invite and
     * inviteSent may be null depending on the inflated layout.
     */
    static class UserItemHolder extends RecyclerView.ViewHolder {

        @BindColor(R.color.black_solid)
        int blackSolidColor;

        @BindColor(R.color.light_gray_3)
        int greyColor;

        @BindView(R.id.root)
        FriendsItemLayout root;

        @BindView(R.id.name)
        EmojiconTextView nameTextView;

        @BindView(R.id.status)
        EmojiconTextView status;

        @Nullable
        @BindView(R.id.invite)
        TextView invite;

        @Nullable
        @BindView(R.id.invite_sent)
        TextView inviteSent;

        @BindView(R.id.avatar)
        UserAvatarImageView avatarImage;

        /**
         * Set from the creating view type; onBindViewHolder reads holder.getItemViewType()
         * instead.
         */
        int viewType;

        UserItemHolder(View itemView, int viewType) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.viewType = viewType;
        }
    }

}
