/*
 * Wraps another adapter and can append one extra last row, an empty-state footer inflated from one
 * of two layouts, while passing every other row, view type and lifecycle call to the wrapped
 * adapter. The footer row is marked with view type Integer.MIN_VALUE, so the wrapped adapter must
 * not use that value itself. Change events from the wrapped adapter are relayed at the same
 * positions, which line up because the footer always comes after all wrapped rows. showEmptyState
 * stores the footer's texts and click listener and turns the footer on; setEmptyHeight only stores
 * the height used at the next bind.
 */
package com.solrevik.button.stories.common.recyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.solvarel.veon.russia.R;

@Deprecated
public class EmptyStateAdapter extends RecyclerView.Adapter {

    public EmptyStateAdapter(RecyclerView.Adapter wrappedAdapter, boolean fullScreen) {
        this.wrappedAdapter = wrappedAdapter;
        this.fullScreen = fullScreen;

        // The RecyclerView observes only this adapter, so the wrapped adapter's notifications are
        // relayed here; positions need no shift because the footer is last.
        wrappedAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
                EmptyStateAdapter.this.notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                super.onItemRangeChanged(positionStart, itemCount);
                EmptyStateAdapter.this.notifyItemRangeChanged(positionStart, itemCount);
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
                super.onItemRangeChanged(positionStart, itemCount, payload);
                // The payload is dropped, so partial rebinds in the wrapped adapter arrive as
                // plain range changes.
                EmptyStateAdapter.this.notifyItemRangeChanged(positionStart, itemCount);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                super.onItemRangeInserted(positionStart, itemCount);
                EmptyStateAdapter.this.notifyItemRangeInserted(positionStart, itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                super.onItemRangeRemoved(positionStart, itemCount);
                EmptyStateAdapter.this.notifyItemRangeRemoved(positionStart, itemCount);
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                super.onItemRangeMoved(fromPosition, toPosition, itemCount);
                // A single-item move maps to notifyItemMoved; a move of several items falls back
                // to a full refresh.
                if (itemCount == 1) {
                    EmptyStateAdapter.this.notifyItemMoved(fromPosition, toPosition);
                } else {
                    EmptyStateAdapter.this.notifyDataSetChanged();
                }
            }
        });
    }

    private final RecyclerView.Adapter wrappedAdapter;
    /**
     * Chooses between the full-screen and the scrolling footer layout in createEmptyStateHolder.
     */
    private final boolean fullScreen;

    /**
     * Passed to the footer holder on bind; setEmptyHeight does not notify, so a new height appears
     * only when the footer is next bound.
     */
    private int emptyHeight;
    private boolean showFooter = false;
    private int emptyTitleRes;
    private int emptyDescriptionRes;
    private FooterClickListener footerClickListener;

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        wrappedAdapter.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        wrappedAdapter.onDetachedFromRecyclerView(recyclerView);
        super.onDetachedFromRecyclerView(recyclerView);
    }

    @Override
    public int getItemViewType(int position) {
        // While the footer is shown, the last position is the footer; for example, 4 wrapped rows
        // give a count of 5, and position 4 returns MIN_VALUE.
        return showFooter && position == getItemCount() - 1 ? Integer.MIN_VALUE : wrappedAdapter.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == Integer.MIN_VALUE) {
            return createEmptyStateHolder(parent);
        } else {
            return wrappedAdapter.onCreateViewHolder(parent, viewType);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatches on the holder's view type, which was set from getItemViewType, rather than on
        // the position.
        if (holder.getItemViewType() == Integer.MIN_VALUE) {
            FooterItemHolder emptyHolder = (FooterItemHolder) holder;
            emptyHolder.bind(emptyHeight, emptyTitleRes, emptyDescriptionRes);
            emptyHolder.setFooterClickListener(footerClickListener);
        } else {
            wrappedAdapter.onBindViewHolder(holder, position);
        }
    }

    private RecyclerView.ViewHolder createEmptyStateHolder(ViewGroup parent) {
        int layoutRes = this.fullScreen ? R.layout.empty_state_footer_full : R.layout.empty_state_footer_scroll;
        return new FooterItemHolder(LayoutInflater
                .from(parent.getContext())
                .inflate(layoutRes, parent, false));
    }

    /**
     * Triggers a full refresh because the row count changes by one.
     */
    public void setShowFooter(boolean showFooter) {
        this.showFooter = showFooter;
        notifyDataSetChanged();
    }

    public void showEmptyState(int titleRes,
                               int descriptionRes,
                               FooterClickListener listener) {
        emptyTitleRes = titleRes;
        emptyDescriptionRes = descriptionRes;
        footerClickListener = listener;
        showFooter = true;
        notifyDataSetChanged();
    }

    public RecyclerView.Adapter getWrappedAdapter() {
        return wrappedAdapter;
    }

    public void setEmptyHeight(int emptyHeight) {
        this.emptyHeight = emptyHeight;
    }

    @Override
    public int getItemCount() {
        // The extra row is counted whenever showFooter is true, whether or not the wrapped adapter
        // has rows.
        int offset = wrappedAdapter.getItemCount();
        return showFooter ? offset + 1 : offset;
    }
}
