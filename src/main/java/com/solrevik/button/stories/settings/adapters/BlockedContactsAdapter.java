/*
 * Supplies rows for a list of blocked contacts: each row shows the contact's avatar, online dot
 * and name, plus an unblock control. setContacts swaps in a new list and asks FriendsManager to
 * load the users for those contacts. releaseContacts closes the list if it is Closeable and
 * empties the adapter. Taps on a row's unblock view go to the OnItemClickListener with the row's
 * adapter position, and the caller maps that position back to a contact through getContact.
 */
package com.solrevik.button.stories.settings.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.solrevik.button.db.model.Contact;
import com.solrevik.button.db.model.User;
import com.solrevik.button.emoji.EmojiconTextView;
import com.solrevik.button.stories.common.widget.OnItemClickListener;
import com.solrevik.button.stories.friends.FriendsManager;
import com.solrevik.button.utils.ContactUtils;
import com.solrevik.button.utils.MiscUtils;
import com.solrevik.button.utils.TextFormatUtils;
import com.jaldatro.common.logging.Logger;
import com.solvarel.common.widgets.UserAvatarImageView;
import com.solvarel.utils.avatars.AvatarGlideKt;
import com.solvarel.utils.avatars.AvatarImageViewTarget;
import com.solvarel.utils.avatars.AvatarParams;
import com.solvarel.utils.avatars.AvatarParamsKt;
import com.solvarel.veon.russia.R;

import java.util.List;

public class BlockedContactsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    private final String unknownName;
    /**
     * May be null, in which case the adapter reports zero items; it is replaced only by
     * setContacts and releaseContacts.
     */
    private List<Contact> contacts;
    private final OnItemClickListener itemClickListener;

    public BlockedContactsAdapter(Context context, OnItemClickListener itemClickListener) {
        // The application context is kept so the adapter, which may outlive a screen, does not
        // hold onto the caller's activity.
        this.context = context.getApplicationContext();
        this.itemClickListener = itemClickListener;
        // Read once here, then used as the name fallback for every bound row.
        unknownName = context.getString(R.string.common_unknown);
    }

    @Override
    public long getItemId(int position) {
        Contact contact = getContact(position);

        // A null contact yields -1 instead of throwing. For a non-null contact, a stored id of 42
        // returns 42, and with no id an identifier hash of 1000 returns -1000.
        if (contact == null) {
            Logger.log("Contact on %d position is null", position);
            return -1;
        }

        Long id = contact.getId();

        // Contacts without a stored id fall back to a negative hash of the user's identifier
        return id != null
                ? id
                : -contact.getUser().getIdentifier().hashCode();
    }

    public Contact getContact(int position) {
        // Position must be within the list's bounds, because List.get throws otherwise; only an
        // absent list returns null.
        return contacts == null ? null : contacts.get(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_blocked_contact, parent, false);
        return new ViewHolder(view);
    }

    public void releaseContacts() {
        // Closing before dropping the reference lets a list that holds resources free them; a
        // plain list is simply discarded.
        if (contacts instanceof java.io.Closeable) MiscUtils.closeQuietly((java.io.Closeable) contacts);
        contacts = null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        Contact contact = getContact(position);
        // A null user shows the row as offline; the name line below still runs.
        User user = (contact == null) ? null : contact.getUser();

        if (contact != null) {
            // The avatar is requested only for a real contact, so a null contact keeps whatever
            // image the recycled view had.
            AvatarParams params = AvatarParamsKt.getAvatarParams(contact);
            AvatarGlideKt.loadAvatar(Glide.with(context), context, params)
                    .into(new AvatarImageViewTarget(viewHolder.avatar, params));
        }

        if (user != null) {
            viewHolder.avatar.setOnline(ContactUtils.isOnline(user));
        } else {
            viewHolder.avatar.setOnline(false);
        }

        viewHolder.name.setText(TextFormatUtils.getContactName(contact, unknownName));
    }

    @Override
    public int getItemCount() {
        return contacts == null ? 0 : contacts.size();
    }

    public void setContacts(List<Contact> contacts) {
        this.contacts = contacts;
        // Only a non-null list triggers the user lookup. Passing null clears the rows without
        // closing the previous list.
        if (contacts != null)
            FriendsManager.getInstance(context).requestContactUsers(contacts);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.name) EmojiconTextView name;
        @BindView(R.id.avatar) UserAvatarImageView avatar;
        @BindView(R.id.unblock) View unblockView;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick void onClickUnblockView() {
            int position = getAdapterPosition();
            // NO_POSITION comes back while the row is being removed or the adapter is mid-update,
            // so the tap is dropped rather than reported with a stale index.
            if (position == RecyclerView.NO_POSITION) return;
            itemClickListener.onItemClick(position);
        }
    }
}
