/*
 * Lists contacts for sharing, one row each with avatar, online state or last status, name, and
 * either a send button or a sent label. Row taps go to the supplied listener by adapter position.
 * The context and fallback name are taken when the adapter is attached to a RecyclerView, so
 * binding before attachment would find them null. Contact lookup and the set of already-marked ids
 * come from the FriendsAdapter superclass.
 */
package com.solrevik.button.stories.friends.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.solrevik.button.db.model.Contact;
import com.solrevik.button.db.model.User;
import com.solrevik.button.emoji.EmojiconTextView;
import com.solrevik.button.stories.common.widget.OnItemClickListener;
import com.solrevik.button.utils.ContactUtils;
import com.solrevik.button.utils.TextFormatUtils;
import com.solvarel.common.widgets.UserAvatarImageView;
import com.solvarel.utils.avatars.AvatarGlideKt;
import com.solvarel.utils.avatars.AvatarImageViewTarget;
import com.solvarel.utils.avatars.AvatarParams;
import com.solvarel.utils.avatars.AvatarParamsKt;
import com.solvarel.veon.russia.R;
import com.solvarel.common.Preconditions;
import com.jaldatro.common.logging.Logger;

/**
 * Adapter for contact for share
 */

public class ShareContactsAdapter extends FriendsAdapter {

    /**
     * Kept separately from the superclass copy so the holder's click handler can reach it
     * directly.
     */
    private final OnItemClickListener shareItemClickListener;

    /**
     * The application context, not the view's, is used for Glide loads, so an image request is not
     * tied to one activity.
     */
    private Context appContext;

    private String unknownText;

    public ShareContactsAdapter(OnItemClickListener itemClickListener,
                                boolean isMultiSelect) {
        super(itemClickListener, isMultiSelect, false);
        // Fails at construction on a null listener. The third superclass argument is always false
        // for this adapter.
        this.shareItemClickListener = Preconditions.checkNotNull(itemClickListener);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);

        appContext = recyclerView.getContext().getApplicationContext();
        // Loaded once per attach and used as the display name when a contact has none.
        unknownText = appContext.getString(R.string.common_unknown);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return new ShareItemHolder(inflater.inflate(getItemLayout(viewType), parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ShareItemHolder itemHolder = (ShareItemHolder) holder;

        Contact contact = getContact(position);

        Logger.debug("onBindViewHolder: %d, %s", position, contact);

        // A null contact skips the avatar load and the online/status update; the avatar, online
        // indicator and status line are cleared instead.
        User user = (contact == null ? null : contact.getUser());

        if (contact != null) {
            AvatarParams params = AvatarParamsKt.getAvatarParams(contact);
            // The image goes into a custom target built with the same params, so the avatar view
            // gets both the bitmap and its avatar settings.
            AvatarGlideKt.loadAvatar(Glide.with(appContext), appContext, params)
                    .into(new AvatarImageViewTarget(itemHolder.avatar, params));
        }
        else {
            itemHolder.avatar.setImageDrawable(null);
        }

        if (user != null) {
            boolean online = ContactUtils.isOnline(user);
            itemHolder.avatar.setOnline(online);

            // Online users hide the status line. Offline users get their status text written in
            // and shown.
            if (online) {
                itemHolder.statusText.setVisibility(View.GONE);
            }
            else {
                ContactUtils.setUserStatus(itemHolder.statusText, user);
                itemHolder.statusText.setVisibility(View.VISIBLE);
            }
        }
        else {
            itemHolder.avatar.setOnline(false);
            itemHolder.statusText.setVisibility(View.GONE);
        }

        // A null contact still gets a name, the fallback text passed in here.
        itemHolder.name.setText(TextFormatUtils.getContactName(contact, unknownText));

        // Every check must pass to count as sent. A null set, null contact or null id shows the
        // send button. Example: markedIds holding "42" and a contact with id "42" hides the button
        // and shows the sent label.
        boolean sent = (markedIds != null && contact != null && contact.getId() != null &&
                markedIds.contains(contact.getId()));
        if (sent) {
            itemHolder.sendButton.setVisibility(View.GONE);
            itemHolder.sentText.setVisibility(View.VISIBLE);
        }
        else {
            itemHolder.sendButton.setVisibility(View.VISIBLE);
            itemHolder.sentText.setVisibility(View.GONE);
        }
    }

    @Override
    protected int getItemLayout(int viewType) {
        // viewType is ignored, so every row uses the same layout.
        return R.layout.share_contact_item;
    }

    class ShareItemHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.name) EmojiconTextView name;
        @BindView(R.id.avatar) UserAvatarImageView  avatar;
        @BindView(R.id.send_button) TextView         sendButton;
        @BindView(R.id.contact_sent) TextView         sentText;
        @BindView(R.id.status) TextView         statusText;


        ShareItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // One listener per holder, so the position is read at click time rather than captured
            // at bind time.
            itemView.setOnClickListener(this::onItemClicked);
        }

        private void onItemClicked(View view) {
            int position = getAdapterPosition();
            // NO_POSITION appears when the row was removed or the adapter changed before layout
            // finished. Such taps are dropped.
            if (position == RecyclerView.NO_POSITION) return;
            shareItemClickListener.onItemClick(position);
        }
    }
}
