/*
 * Shows Contact rows in a RecyclerView with avatar, presence, name and an optional status line,
 * and reports taps by adapter position. setContactsWithQuery replaces the list and search query,
 * rebuilds the FriendsListWidget returned by getWidget, requests users for the contacts and
 * redraws; setMarkedIds redraws with new marks. onAttachedToRecyclerView must run first, because
 * it stores the application context, drawables, colour, strings and current user that binding and
 * setContactsWithQuery read. Type 999 is the ExpandableAdapter "view more" row; every other type
 * binds a UserItemHolder.
 */
package com.solrevik.button.stories.friends.adapters;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.solrevik.button.db.model.Contact;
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
import com.solvarel.common.NullSafeChecks;
import com.solvarel.common.widgets.UserAvatarImageView;
import com.solvarel.utils.avatars.AvatarGlideKt;
import com.solvarel.utils.avatars.AvatarImageViewTarget;
import com.solvarel.utils.avatars.AvatarParams;
import com.solvarel.utils.avatars.AvatarParamsKt;
import com.solvarel.veon.russia.R;

import java.util.Collections;
import java.util.List;
import java.util.Set;

import com.solvarel.common.Preconditions;
import com.jaldatro.common.logging.Logger;

public class FriendsAdapter extends ExpandableAdapter implements HasTitle, FriendsWidgetProvider {

    /**
     * Never null: null input is replaced by an empty list, so getDataCount and getContact need no
     * null check.
     */
    private List<Contact> contacts = Collections.emptyList();
    protected final OnItemClickListener itemClickListener;
    Set<Long> markedIds;
    protected Context context;
    private Drawable selectorDrawable;
    private ColorDrawable transparentDrawable;
    /**
     * Created by updateSelection, so getWidget returns null until the first setContactsWithQuery.
     */
    private FriendsListWidget selectionState;
    private int accentColor;
    private String searchQuery;
    private String unknownName;
    private String youName;
    private final boolean hideDescription;
    private User currentUser;
    /**
     * Only stored and reported; positions in this adapter are not shifted by it.
     */
    private boolean headerVisible;

    @Override
    public FriendsWidget getWidget() {
        return selectionState;
    }

    public FriendsAdapter(OnItemClickListener itemClickListener, boolean hideDescription, boolean isExpandable) {
        setExpandable(isExpandable);
        this.itemClickListener = Preconditions.checkNotNull(itemClickListener);
        this.hideDescription = hideDescription;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView view) {
        super.onAttachedToRecyclerView(view);
        context = view.getContext().getApplicationContext();
        currentUser = UserStore.getCurrentUser();
        selectorDrawable = ContextCompat.getDrawable(context, R.drawable.button_list_selector);
        transparentDrawable = new ColorDrawable(ContextCompat.getColor(context, R.color.transparent));
        accentColor = ContextCompat.getColor(context, R.color.veon_blue);
        unknownName = context.getString(R.string.common_unknown);
        youName = context.getString(R.string.common_you);
    }

    /**
     * Uses the contact's id when set. Otherwise it returns the negated hash of the user's
     * username, e.g. hash 42 gives -42, or -1 when there is no user.
     */
    @Override
    public long getItemId(int position) {
        final Contact contact = getContact(position);
        if (contact == null) {
            return -1;
        }

        Long id = contact.getId();
        if (id != null) {
            return id;
        } else {
            final User user = contact.getUser();
            if (user == null) {
                return -1;
            }
            return -user.getUsername().hashCode();
        }
    }

    @Override
    protected int getDataItemViewType(int position) {
        int type = 0;
        final Contact contact = getContact(position);
        if (contact != null && contact.getUser() != null && contact.getContactType() != null) {
            type = contact.getContactType();
        }
        Logger.debug("getInnerViewType: %d, %d, %s", position, type, contact);
        return type;
    }

    @Override
    public int getDataCount() {
        return contacts.size();
    }

    public Contact getContact(int position) {
        return contacts.get(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every type other than 999 gets a UserItemHolder, using the layout from getItemLayout.
        if (viewType != 999) {
            return new UserItemHolder(LayoutInflater.from(parent.getContext())
                    .inflate(getItemLayout(viewType), parent, false));
        }

        return super.onCreateViewHolder(parent, viewType);
    }

    /**
     * Closes the current list if it is Closeable before dropping it for an empty list.
     */
    public void clearContacts() {
        MiscUtils.closeQuietly(contacts instanceof java.io.Closeable ? (java.io.Closeable) contacts : null);
        contacts = Collections.emptyList();
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == 999) {
            final ViewMoreItemHolder moreHolder = (ViewMoreItemHolder) holder;
            moreHolder.bind(R.string.common_people);
            return;
        }

        Contact contact = getContact(position);
        Logger.debug("onBindViewHolder: %d, %s", position, contact);
        final UserItemHolder userHolder = (UserItemHolder) holder;
        // Holders are recycled, so the selected state is reset before binding.
        userHolder.root.setSelected(false);
        Drawable backgroundDrawable;
        // Each row gets its own drawable made from the shared constant state, so rows do not share
        // one drawable's state. Rows fall back to the transparent drawable when there is no
        // constant state.
        final Drawable.ConstantState constantState = selectorDrawable.getConstantState();
        if (constantState != null) {
            backgroundDrawable = constantState.newDrawable();
        } else {
            backgroundDrawable = transparentDrawable;
        }
        ViewCompat.setBackground(userHolder.root, backgroundDrawable);

        final User user = (contact == null) ? null : contact.getUser();

        // load avatar
        if (contact != null) {
            final AvatarParams avatarParams = AvatarParamsKt.getAvatarParams(contact);
            // Glide is tied to the application context stored on attach, not to the row's view.
            AvatarGlideKt.loadAvatar(Glide.with(context), context, avatarParams)
                    .into(new AvatarImageViewTarget(userHolder.avatar, avatarParams));
        }

        // Set presence
        if (user != null) {
            final boolean isOnline = ContactUtils.isOnline(user);
            userHolder.avatar.setOnline(isOnline);
        } else {
            userHolder.avatar.setOnline(false);
        }

        // Users with status 4 or 5 are shown as the unnamed conversation instead of their name.
        if (contact != null && user != null && NullSafeChecks.isAnyOf(user.getStatus(), 4, 5)) {
            userHolder.name.setText(R.string.unnamed_conversation);
        } else {
            final String name;

            // The signed-in user is detected by comparing the contact's user id with the current
            // user's id.
            if (currentUser != null && contact != null && NullSafeChecks.equal(contact.getUserId(), currentUser.getId())) {
                name = youName;
            } else {
                name = TextFormatUtils.getContactName(contact, unknownName);
            }

            TextFormatUtils.highlightMatches(userHolder.name, name, searchQuery, accentColor);
        }

        // Set status
        if (hideDescription) {
            userHolder.descriptionText.setVisibility(View.GONE);
        } else if (!ContactUtils.isOnline(user)) {
            ContactUtils.setUserStatus(userHolder.descriptionText, user);
            userHolder.descriptionText.setVisibility(View.VISIBLE);
        } else {
            userHolder.descriptionText.setVisibility(View.GONE);
        }

        final boolean marked;
        // Marks are matched on the contact's user id; a contact without one is never marked.
        if (markedIds != null && contact != null && contact.getUserId() != null) {
            marked = markedIds.contains(contact.getUserId());
        } else {
            marked = false;
        }
        userHolder.root.setMarked(marked);
    }

    /**
     * Always friend_item here; the view type is ignored.
     */
    protected int getItemLayout(int viewType) {
        return R.layout.friend_item;
    }

    @Override
    protected void onExpand() {

    }

    @Override
    protected void onCollapse() {

    }

    public void setContactsWithQuery(List<Contact> contacts, String searchQuery) {
        // Returns early only when both the list instance and the query are unchanged; a new query
        // with the same list still redraws.
        if (this.contacts == contacts && NullSafeChecks.equal(searchQuery, this.searchQuery)) {
            Logger.debug("same list");
            return;
        }

        this.contacts = (contacts == null) ? Collections.emptyList() : contacts;

        this.searchQuery = searchQuery;
        updateSelection();

        // Checks the argument, not the field, so a null input requests no users.
        if (contacts != null) {
            FriendsManager.getInstance(context).requestContactUsers(contacts);
        }

        notifyDataSetChanged();
    }

    public void setMarkedIds(Set<Long> markedIds) {
        this.markedIds = markedIds;
        notifyDataSetChanged();
    }

    protected void updateSelection() {
        if (selectionState == null) {
            selectionState = new FriendsListWidget();
        }
        selectionState.setContacts(contacts);
    }

    @Override
    public String getTitle() {
        // Reads the context set on attach, so this needs onAttachedToRecyclerView to have run.
        return context.getString(R.string.veon_contacts);
    }

    /**
     * Whether the list shows its section header (the title) above its rows.
     */
    public void setHeaderVisible(boolean headerVisible) {
        this.headerVisible = headerVisible;
        notifyDataSetChanged();
    }

    public boolean isHeaderVisible() {
        return headerVisible;
    }

    class UserItemHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.root)
        FriendsItemLayout root;

        @BindView(R.id.name)
        EmojiconTextView name;

        @BindView(R.id.status)
        EmojiconTextView descriptionText;

        @BindView(R.id.avatar)
        UserAvatarImageView avatar;

        UserItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The click listener is set once per holder; onItemClick reads the position when the
            // tap happens.
            itemView.setOnClickListener(this::onItemClick);
        }

        private void onItemClick(View view) {
            final int pos = getAdapterPosition();
            if (pos == RecyclerView.NO_POSITION) {
                return;
            }

            // itemClickListener was checked for null in the constructor, so only NO_POSITION needs
            // guarding.
            itemClickListener.onItemClick(pos);
        }
    }

}
