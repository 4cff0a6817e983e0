/*
 * Shows the current contact search results and highlights the query in each name. updateItems
 * replaces the list, publishes the new results to loadContacts subscribers and dispatches a
 * DiffUtil diff, so only changed rows are rebound. Each row click pushes the holder's adapter
 * position into a shared subject, which selectionChanges maps to a contact id against the current
 * list. The inflater is taken when the adapter is attached to a RecyclerView, so rows can only be
 * created after that.
 */
package com.solvarel.mgm.invite.sms.search;

import static com.solvarel.common.Preconditions.requireNonNull;

import android.support.v7.util.DiffUtil;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding.view.RxView;
import com.solrevik.button.utils.TextFormatUtils;
import com.solvarel.veon.russia.R;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.subjects.PublishSubject;
import rx.subjects.Subject;

public class ContactsSearchAdapter extends RecyclerView.Adapter
        implements ContactsProvider {

    private final PublishSubject<Integer> selectionSubject = PublishSubject.create();
    private List<SearchContact> items = new ArrayList<>(0);

    private final PublishSubject<List<SearchContact>> resultsSubject = PublishSubject.create();

    private LayoutInflater inflater;

    /**
     * Holds the query last passed to updateItems; each bind highlights it, and null means no
     * highlight.
     */
    private String query;


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createContactsViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((ContactsSearchViewHolder) holder, position);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        inflater = LayoutInflater.from(recyclerView.getContext());
    }

    /**
     * The query is stored before the diff so rows rebound by the dispatched updates use the new
     * highlight. The incoming list is copied, so later changes to the caller's list do not reach
     * the adapter. items is swapped before dispatching so that notified rebinds read the new
     * contents.
     */
    void updateItems(List<SearchContact> newItems, String query) {

        this.query = query;

        requireNonNull(newItems);

        List<SearchContact> updatedItems = new ArrayList<>(newItems.size());

        // loadContacts subscribers get the caller's list itself, not the adapter's copy.
        resultsSubject.onNext(newItems);
        updatedItems.addAll(newItems);

        DiffUtil.DiffResult result = DiffUtil.calculateDiff(new ContactsDiffCallback(items, updatedItems));
        items = updatedItems;
        result.dispatchUpdatesTo(this);
    }

    public ContactsSearchViewHolder createContactsViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.mgm_item_search_contacts, parent, false);
        return new ContactsSearchViewHolder(view, selectionSubject);
    }

    public void bindViewHolder(ContactsSearchViewHolder holder, int position) {
        SearchContact contact = items.get(position);
        holder.bind(contact, query);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    @Override
    public Observable<List<SearchContact>> loadContacts() {
        return resultsSubject.asObservable();
    }

    /**
     * Gives an observable that emits user's selection events
     */
    Observable<Long> selectionChanges() {
        return selectionSubject
                .asObservable()
                .map(p -> toContactId(p));
    }

    /**
     * The position is read against items at emission time, so a click resolves to whichever
     * contact sits there now.
     */
    private Long toContactId(Integer position) {
        SearchContact contact = items.get(position);
        return contact.getId();
    }

    //view holder
    static class ContactsSearchViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.mgm_item_search_contacts_checkbox)
        AppCompatCheckBox mCheckBox;

        @BindView(R.id.mgm_item_search_contacts_text)
        TextView mTextView;

        @BindView(R.id.mgm_item_search_contacts_invite_sent)
        TextView mSentView;

        @BindColor(R.color.veon_blue)
        int color;

        ContactsSearchViewHolder(View itemView, final Subject<Integer, Integer> selectionSubject) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            requireNonNull(selectionSubject);

            RxView
                    .clicks(itemView)
                    .subscribe(v -> emitClick(selectionSubject, v));
        }

        /**
         * NO_POSITION appears while the holder is being removed or is not yet laid out; skipping
         * it keeps toContactId from indexing out of range.
         */
        private void emitClick(Subject selectionSubject, Void none) {
            int position = getAdapterPosition();
            if (position != RecyclerView.NO_POSITION) {
                selectionSubject.onNext(position);
            }
        }


        public void bind(SearchContact contact, String query) {
            String text = contact.getDisplayName();

            // Matching compares lowercase forms taken char by char, so indices stay those of the
            // text, and only the first match is coloured.
            int start = query == null ? -1 : TextFormatUtils.toLowerCasePerChar(text).indexOf(TextFormatUtils.toLowerCasePerChar(query));
            if (start >= 0) {
                // For "Anna Smith" and the query "sm", the match starts at 5 and end becomes 7, so
                // the span covers "Sm".
                int end = start + query.length();
                SpannableString spannableString = new SpannableString(text);
                ForegroundColorSpan color = new ForegroundColorSpan(this.color);
                spannableString.setSpan(color, start, end, 33);
                mTextView.setText(spannableString);
            } else {
                mTextView.setText(text);
            }
            // Both views are set on every bind because a recycled holder keeps the state of the
            // row it showed before.
            mCheckBox.setChecked(contact.isSelected());
            if (contact.isInviteSent()) {
                mSentView.setVisibility(View.VISIBLE);
                mCheckBox.setVisibility(View.GONE);
            } else {
                mSentView.setVisibility(View.GONE);
                mCheckBox.setVisibility(View.VISIBLE);
            }
        }
    }
}
