/*
 * Shows the contacts to pick from in a RecyclerView, one checkbox row per contact, and exposes a
 * frequently-contacted section widget built from the same list. setItems replaces the list, closes
 * the old one when it is Closeable, rebinds the section and redraws. setSelected and setShowInvite
 * change how rows are drawn. Each row marks itself checked from the selected set and chooses
 * between the checkbox and the sent-invite marker. Taps go back as adapter positions to the
 * listener given at construction.
 */
package com.solrevik.button.stories.friends.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solrevik.button.db.model.Contact;
import com.solrevik.button.db.model.Contact2;
import com.solrevik.button.emoji.EmojiconTextView;
import com.solrevik.button.stories.common.widget.OnItemClickListener;
import com.solrevik.button.stories.friends.widgets.sections.FrequentSection;
import com.solrevik.button.stories.friends.widgets.sections.FrequentSectionWidget;
import com.solrevik.button.stories.friends.widgets.indexer.FriendsWidget;
import com.solrevik.button.utils.MiscUtils;
import com.solvarel.common.NullSafeChecks;
import com.solvarel.common.Preconditions;
import com.solvarel.veon.russia.R;

import java.util.List;
import java.util.Set;

public class ChooseFriendsAdapter extends RecyclerView.Adapter implements FriendsWidgetProvider {
    private List<Contact> items;

    /**
     * Rows are checked with Set.contains, so matching depends on how Contact defines equality. A
     * null set means no row is checked.
     */
    private Set<Contact> selected;

    private OnItemClickListener clickListener;

    private FrequentSection frequentSection;

    private Context context;

    private boolean showInvite = true;

    public ChooseFriendsAdapter(Context context,
                                OnItemClickListener clickListener) {
        // Keeps the application context, which outlives any single screen, for string lookups and
        // for binding the section widget.
        this.context = Preconditions.requireNonNull(context).getApplicationContext();
        this.clickListener = Preconditions.requireNonNull(clickListener);
    }

    @Override
    public long getItemId(int position) {
        // Yields -1 before any list is set and for a null entry, so such rows share that ID.
        if (items == null) {
            return -1;
        }

        final Contact contact = items.get(position);
        return contact != null ? contact.getId() : -1;
    }

    @Override
    public ChooseFriendHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        final View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_choose_friend, parent, false);
        return new ChooseFriendHolder(itemView, clickListener);
    }

    private void refreshFrequentSection() {
        // The widget is built and given its title once; later calls only rebind it to the current
        // items.
        if (frequentSection == null) {
            frequentSection = new FrequentSectionWidget();
            ((FrequentSectionWidget) frequentSection).setTitle(context.getString(R.string.frequently_contacted));
        }

        ((FrequentSectionWidget) frequentSection).bind(context, items, null);
    }

    @Override
    public FriendsWidget getWidget() {
        return frequentSection;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final ChooseFriendHolder friendHolder = (ChooseFriendHolder) holder;
        final Contact contact = getItem(position);
        friendHolder.bind(contact, selected != null && selected.contains(contact), showInvite, isInvited(contact));
    }

    private boolean isInvited(Contact contact) {
        final Contact2 contact2 = contact.getContact2();
        // A contact counts as invited only when its secondary record exists and its status equals
        // 1. A null status gives false through the null-safe comparison.
        return contact2 != null && NullSafeChecks.isEqualTo(contact2.getStatus(), 1);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    /**
     * Unlike getItemId, this has no guard, so it requires setItems to have run.
     */
    public Contact getItem(int position) {
        return items.get(position);
    }

    public void setItems(final List<Contact> items) {
        List<Contact> oldItems = this.items;
        this.items = items;

        // The old list is closed only after the new one is stored, so the adapter never reads a
        // closed list. For anything that is not Closeable, null is passed instead.
        MiscUtils.closeQuietly(oldItems instanceof java.io.Closeable ? (java.io.Closeable) oldItems : null);

        refreshFrequentSection();

        notifyDataSetChanged();
    }

    public void setSelected(final Set<Contact> selected) {
        this.selected = selected;
        notifyDataSetChanged();
    }

    public void setShowInvite(boolean showInvite) {
        this.showInvite = showInvite;
        notifyDataSetChanged();
    }

    static class ChooseFriendHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.name)
        EmojiconTextView nameTextView;

        @BindView(R.id.invite_checkbox)
        CheckBox inviteCheckbox;

        @BindView(R.id.invite_sent)
        View inviteAgainView;

        boolean showInvite;

        ChooseFriendHolder(final View itemView, final OnItemClickListener clickListener) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            com.jakewharton.rxbinding.view.RxView.clicks(itemView).subscribe((it) -> {
                notifyClick(clickListener, it);
            });
        }

        private void notifyClick(final OnItemClickListener clickListener, final Void it) {
            // When invite mode is off, only rows whose checkbox is checked report clicks. The
            // position read here can be RecyclerView.NO_POSITION during layout changes.
            if (showInvite || inviteCheckbox.isChecked()) {
                clickListener.onItemClick(getAdapterPosition());
            }
        }

        void bind(final Contact contact, final boolean selected, final boolean showInviteCheckbox, final boolean invited) {
            final String name = contact.getDisplayName();
            nameTextView.setText(name);
            inviteCheckbox.setChecked(selected);
            // Stored for notifyClick, which reads it at click time.
            this.showInvite = showInviteCheckbox;

            // Only an unchecked row in invite mode can swap its checkbox out. Trace: selected
            // false, showInvite true and invited true give hide true, which shows the sent marker.
            // With invited false, the checkbox stays. Any selected row, or invite mode off, shows
            // the checkbox.
            boolean hide = !selected && showInviteCheckbox;
            if (!hide) {
                inviteCheckbox.setVisibility(View.VISIBLE);
                inviteAgainView.setVisibility(View.GONE);
            } else {
                if (invited) {
                    inviteCheckbox.setVisibility(View.GONE);
                    inviteAgainView.setVisibility(View.VISIBLE);
                } else {
                    inviteCheckbox.setVisibility(View.VISIBLE);
                    inviteAgainView.setVisibility(View.GONE);
                }
            }
        }
    }
}
