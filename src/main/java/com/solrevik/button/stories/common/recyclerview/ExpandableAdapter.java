/*
 * Base adapter that shows a data list three rows at a time, followed by a view-more row that
 * expands it in steps of three and, once everything is shown, turns into a collapse row.
 * Subclasses supply the data count, their view types, and their own rows; this class creates only
 * the view-more holder, view type 999. expandState is 0 while rows are still hidden and 1 when
 * fully expanded, and visibleCount is the number of data rows shown while collapsed. The click
 * handler updates these fields and sends insert, remove and change notifications that must agree
 * with getItemCount.
 */
package com.solrevik.button.stories.common.recyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solvarel.veon.russia.R;

public abstract class ExpandableAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public abstract int getDataCount();

    /**
     * Application context taken on attach; it stays null until onAttachedToRecyclerView runs, and
     * ViewMoreItemHolder.bind reads it.
     */
    protected Context context;
    protected int expandState = 0;
    protected int visibleCount = 3;

    private boolean expandable = true;

    @Override
    public void onAttachedToRecyclerView(final RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);

        context = recyclerView
                .getContext()
                .getApplicationContext();
    }

    /*
      While expandable, positions past the shown items are the view-more row
     */
    @Override
    public int getItemViewType(int position) {
        if (!expandable) {
            return getDataItemViewType(position);
        }
        if (expandState == 1) {
            // When expanded, every data row comes first and the collapse row sits at position
            // getDataCount(); when collapsed, only the first visibleCount positions are data rows.
            return (position < getDataCount()) ? getDataItemViewType(position) : 999;
        } else {
            return (position < visibleCount) ? getDataItemViewType(position) : 999;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        // Any type other than 999 throws IllegalArgumentException.
        if (viewType != 999) {
            throw new IllegalArgumentException("viewType: " + viewType);
        }

        return new ViewMoreItemHolder(LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.view_more_item, parent, false)
        );
    }

    /*
      While expandable, one extra row holds the view-more or collapse item
     */
    @Override
    public int getItemCount() {
        // Example: with 7 data rows and visibleCount 3, the collapsed count is 4 (3 data rows plus
        // view-more) and the fully expanded count is 8. With 3 or fewer rows there is no extra row
        // while collapsed, and zero data gives zero rows.
        int count = getDataCount();
        if (!expandable || count == 0) {
            return count;
        }

        if (expandState == 1) {
            return count + 1;
        } else if (count <= visibleCount) {
            return count;
        }
        return visibleCount + 1;
    }

    public class ViewMoreItemHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.view_more_title)
        TextView viewMoreTitle;
        @BindView(R.id.view_more_text)
        TextView viewMoreText;

        ViewMoreItemHolder(final View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clicks are dropped while getAdapterPosition() reports NO_POSITION.
                    if (ViewMoreItemHolder.this.getAdapterPosition() == RecyclerView.NO_POSITION) {
                        return;
                    }
                    int triplets = getDataCount();
                    int newLimit;
                    // Expanding rebinds the view-more row at visibleCount, then inserts up to 3
                    // rows there. Example with 7 rows: 6 < 7, so 3 rows are inserted at 3 and
                    // visibleCount becomes 6. On the next click 9 >= 7, so 7-6=1 row is inserted,
                    // visibleCount becomes 9, and expandState becomes 1.
                    if (expandState == 0) {
                        ExpandableAdapter.this.notifyItemChanged(visibleCount);
                        int remaining = visibleCount + 3;
                        newLimit = remaining >= triplets ?
                                triplets - visibleCount
                                : 3;
                        ExpandableAdapter.this.notifyItemRangeInserted(visibleCount, newLimit);
                        visibleCount += 3;
                        if (visibleCount >= triplets) {
                            expandState = 1;
                        }
                        onExpand();
                    } else {
                        // Collapsing returns to three rows. With 7 data rows, the count goes from
                        // 8 to 4: rows 3 to 6 are removed, and the collapse row, now at position
                        // 3, is rebound as view-more.
                        expandState = 0;
                        visibleCount = 3;
                        ExpandableAdapter.this.notifyItemRangeRemoved(3, (triplets - 3));
                        ExpandableAdapter.this.notifyItemChanged(3);
                        onCollapse();
                    }
                }
            });
        }

        /**
         * The title shows view more or collapse according to expandState. The count line is shown
         * only while collapsed and formats visibleCount, getDataCount() and the lowercased
         * viewMoreStringRes text into number_of_shown.
         */
        public void bind(final int viewMoreStringRes) {
            viewMoreTitle.setText(expandState == 0 ?
                    R.string.view_more : R.string.common_collapse);

            int visibility = expandState == 0 ? View.VISIBLE : View.GONE;
            viewMoreText.setVisibility(visibility);
            viewMoreText.setText(context.getString(
                            R.string.number_of_shown,
                            visibleCount,
                            getDataCount(),
                            context.getString(viewMoreStringRes).toLowerCase()
                    )
            );
        }
    }

    protected abstract int getDataItemViewType(int position);
    protected abstract void onExpand();
    protected abstract void onCollapse();

    /**
     * Turning expansion off makes every position a data row and drops the extra row; no
     * notification is sent here.
     */
    protected void setExpandable(boolean expandable) {
        this.expandable = expandable;
    }

}
