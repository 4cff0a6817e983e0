/*
 * Shows the chosen contacts as a strip of round avatar items. addUser and removeUser change the
 * list one item at a time, and setUsers replaces it wholesale. Each change ends with a check that
 * runs onEmpty when no entries are left. The inflater comes from onAttachedToRecyclerView, so
 * holders can be created only once the adapter is attached. Taps on an item reach the listener as
 * its adapter position.
 */
package com.solrevik.button.stories.friends.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.solrevik.button.db.model.Contact;
import com.solrevik.button.emoji.EmojiconTextView;
import com.solrevik.button.stories.common.widget.OnItemClickListener;
import com.solvarel.common.Preconditions;
import com.solvarel.common.widgets.UserAvatarImageView;
import com.solvarel.utils.avatars.AvatarGlideKt;
import com.solvarel.utils.avatars.AvatarImageViewTarget;
import com.solvarel.utils.avatars.AvatarParams;
import com.solvarel.utils.avatars.AvatarParamsKt;
import com.solvarel.veon.russia.R;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action0;

public class ChooseFriendsHeaderAdapter extends RecyclerView.Adapter {

    private LayoutInflater inflater;
    private List<Contact> users = new ArrayList<>();

    private final OnItemClickListener clickListener;
    /**
     * May be null, in which case emptiness is not reported.
     */
    private Action0 onEmpty;

    public ChooseFriendsHeaderAdapter(final OnItemClickListener clickListener, final Action0 onEmpty) {
        this.clickListener = Preconditions.requireNonNull(clickListener);
        this.onEmpty = onEmpty;
    }

    @Override
    public void onAttachedToRecyclerView(final RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.inflater = LayoutInflater.from(recyclerView.getContext());
    }

    @Override
    public long getItemId(int position) {
        // Uses the contact's row ID directly, so every entry must be non-null.
        return users.get(position).getId();
    }

    @Override
    public UserItemHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        final View itemView = inflater.inflate(R.layout.item_choose_friend_round, parent, false);
        return new UserItemHolder(itemView, clickListener);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {
        UserItemHolder itemHolder = (UserItemHolder) viewHolder;
        itemHolder.bind(users.get(position));
    }

    public Contact getUser(final int position) {
        return users.get(position);
    }

    @Override
    public int getItemCount() {
        return users.size();
    }

    public void addUser(final Contact user) {
        users.add(user);
        // New entries are always appended, so the inserted position is the last index: adding to a
        // list of 3 notifies position 3.
        notifyItemInserted(users.size()  - 1);
        notifyIfEmpty();
    }

    public void removeUser(final Contact user) {
        // The contact must be in the list, because indexOf yields -1 otherwise and remove(-1)
        // throws IndexOutOfBoundsException. Only the first equal entry is removed.
        final int index = users.indexOf(user);
        users.remove(index);
        notifyItemRemoved(index);
        notifyIfEmpty();
    }

    private void notifyIfEmpty() {
        final boolean empty = getItemCount() == 0;
        // This runs after every change that leaves the list empty, including setUsers with an
        // already empty list, not just on the change to empty.
        if (empty && onEmpty != null) {
            onEmpty.call();
        }
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        // Clears the holder's subscriptions before the holder is reused for another contact.
        super.onViewRecycled(holder);
        ((UserItemHolder) holder).unsubscribe();
    }

    public void setUsers(final List<Contact> users) {
        if (users == null) {
            // null empties the current list in place. A non-null list is adopted as is, not
            // copied, so later addUser and removeUser calls change the caller's list.
            this.users.clear();
        } else {
            this.users = users;
        }

        notifyDataSetChanged();
        notifyIfEmpty();
    }

    public Contact getUserAt(int index) {
        return users.get(index);
    }

    static class UserItemHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.name)
        EmojiconTextView nameTextView;

        @BindView(R.id.avatar)
        UserAvatarImageView avatar;

        @BindView(R.id.cancel_button)
        View cancelButton;

        private final rx.subscriptions.CompositeSubscription subscriptions = new rx.subscriptions.CompositeSubscription();
        private final OnItemClickListener clickListener;

        UserItemHolder(View itemView, final OnItemClickListener clickListener) {
            super(itemView);
            this.clickListener = clickListener;
            ButterKnife.bind(this, itemView);

            // The position is read at click time, so it stays correct after items shift; it can be
            // RecyclerView.NO_POSITION while a removal is pending.
            itemView.setOnClickListener(v -> handleClick(v));
        }

        private void handleClick(final View view) {
            final int position = getAdapterPosition();
            clickListener.onItemClick(position);
        }

        private void unsubscribe() {
            subscriptions.clear();
        }

        private void bind(final Contact user) {

            nameTextView.setText(formatName(user.getDisplayName()));

            final AvatarParams params = AvatarParamsKt.getAvatarParams(user);
            final Context context = avatar.getContext();

            // The avatar is requested through Glide with parameters derived from the contact and
            // delivered into a target that also receives those parameters.
            AvatarGlideKt.loadAvatar(Glide.with(context), context, params)
                    .into(new AvatarImageViewTarget(avatar, params));

        }

        private String formatName(final String name) {
            // Only the first space becomes a line break, putting the first word on its own line:
            // "First Middle Last" becomes "First" over "Middle Last". A name without spaces is
            // unchanged.
            return name.replaceFirst(" ", "\r\n");
        }
    }
}
