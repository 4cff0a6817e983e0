/*
 * Joins several section adapters into one list and supplies sticky headers through
 * StickyRecyclerHeadersAdapter. locate maps a global position to a section and a local position by
 * summing section item counts in order, and every bind, view-type and header call goes through it.
 * Each section's view types are remapped to new global ids the first time they are seen, so two
 * sections can reuse the same local type numbers. Each section's change events are relayed by its
 * own observer after shifting by the section's current offset, and header ids come from the
 * section index, so all rows of one section share a header.
 */
package com.solrevik.button.stories.common.recyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solvarel.veon.russia.R;
import com.jaldatro.common.logging.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SectionedAdapter extends RecyclerView.Adapter implements com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter {

    /**
     * Sections in display order; this order decides both positions and header ids.
     */
    protected List<Section> sections;
    /**
     * Last global view type handed out; ids start at 1 and only grow.
     */
    private int nextViewType;
    /**
     * When true, header ids are shifted down by one, so the first section gets -1.
     */
    private boolean offsetIds;

    public SectionedAdapter(boolean offsetIds) {
        this.sections = new ArrayList<>();
        this.offsetIds = offsetIds;
        nextViewType = 0;
    }

    /**
     * Appends at the end, so the section's index equals its place in the list.
     */
    public void addSection(RecyclerView.Adapter section) {
        insertSection(sections.size(), section);
    }

    /**
     * Registers an observer so the section's own notifications reach this adapter with shifted
     * positions.
     */
    private void insertSection(int location, RecyclerView.Adapter<RecyclerView.ViewHolder> adapter) {
        SectionDataObserver observer = new SectionDataObserver(adapter);
        Section section = new Section(adapter, observer);
        section.index = location;
        sections.add(location, section);
        adapter.registerAdapterDataObserver(observer);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);

        // Forwards attach to each section so that sections which set up state there, such as
        // ExpandableAdapter's context, work inside this adapter.
        for (Section section : sections) {
            section.adapter.onAttachedToRecyclerView(recyclerView);
        }
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        for (Section section : sections) {
            section.adapter.onDetachedFromRecyclerView(recyclerView);
        }
        super.onDetachedFromRecyclerView(recyclerView);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Maps the global view type back to the section's own type; the id must first have been
        // handed out by getItemViewType, otherwise IllegalArgumentException is thrown.
        for (Section section : sections) {
            if (section.viewTypes.containsKey(viewType)) {
                Integer type = section.viewTypes.get(viewType);
                return section.adapter.onCreateViewHolder(parent, type);
            }
        }
        throw new IllegalArgumentException("viewType: " + viewType);
    }

    /**
     * Returns the sum of the item counts of the sections before the given one, or -1 if it is not
     * a section. Example: with sections of 4, 0 and 2 rows, the third section starts at 4.
     */
    public int getSectionOffset(RecyclerView.Adapter section) {
        int offset = 0;
        for (Section s : sections) {
            RecyclerView.Adapter<RecyclerView.ViewHolder> si = s.adapter;
            // An empty section matches too, so a removal that empties it gets its start position.
            if (si == section) {
                return offset;
            }
            offset += si.getItemCount();
        }
        return -1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Positions must be below getItemCount; beyond that, locate returns null.
        SectionPosition sp = locate(position);
        RecyclerView.Adapter<RecyclerView.ViewHolder> section = sp.getAdapter();
        section.onBindViewHolder(holder, sp.localPosition);
    }

    /**
     * Scans the sections in order. Example: with sections of 2 and 3 rows, position 3 fails 3 < 2,
     * so the offset becomes 2; then 3 < 5 gives local position 1 in the second section. An empty
     * section never matches and is passed over.
     */
    public SectionPosition locate(int position) {
        int offset = 0;
        for (Section s : sections) {
            RecyclerView.Adapter<RecyclerView.ViewHolder> si = s.adapter;
            int localSections = offset + si.getItemCount();
            if (position < localSections) {
                return new SectionPosition(s, position - offset);
            } else {
                offset = localSections;
            }
        }
        return null;
    }

    @Override
    public int getItemViewType(int position) {
        SectionPosition sectionPosition = locate(position);
        int viewType = sectionPosition.getAdapter().getItemViewType(sectionPosition.localPosition);

        // Reuses the global id already given to this section's type; the map goes from global id
        // to local type, so the search runs over its entries.
        if (sectionPosition.getViewTypeMap().containsValue(viewType)) {
            for (Map.Entry<Integer, Integer> entry : sectionPosition.getViewTypeMap().entrySet()) {
                if (entry.getValue() == viewType) return entry.getKey();
            }
        }

        // First time this section shows this type, so the next id is allocated. Example: section
        // A's types 0 and 1 get 1 and 2, and section B's type 0 then gets 3.
        nextViewType++;
        sectionPosition.getViewTypeMap().put(nextViewType, viewType);
        Logger.debug("getItemViewType: %d, %d -> %d", position, viewType, nextViewType);
        return nextViewType;
    }

    @Override
    public long getHeaderId(int position) {
        SectionPosition sectionPosition = locate(position);
        // The header id is the section index, or index - 1 with offsetIds, and -1 for a position
        // outside every section.
        return offsetIds ?
                sectionPosition != null ? sectionPosition.section.index - 1 : -1
                : sectionPosition != null ? sectionPosition.section.index : -1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.header_item, parent, false)) {
        };
    }

    /**
     * The parameter is used as a global position, since it goes through locate. The text is set
     * only when the section adapter implements HasTitle; otherwise the text view is left as it
     * was.
     */
    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int localSectionPosition) {
        TextView textView = (TextView) holder.itemView.findViewById(R.id.header_text);
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = null;
        SectionPosition position = locate(localSectionPosition);
        if (position != null) {
            adapter = position.section.adapter;
        }
        if (adapter == null) {
            Logger.error("info about inner adapter is absent");
            return;
        }
        if (adapter instanceof HasTitle) {
            textView.setText(((HasTitle) adapter).getTitle());
        }
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (Section section : sections) {
            count += section.adapter.getItemCount();
        }
        return count;
    }

    @Override
    public long getItemId(int position) {
        // The id is the global position itself, so it changes when rows are inserted or removed
        // before it.
        return position;
    }

    /**
     * Result of locate: the owning section and the row's position within it. DividerItemDecoration
     * reads localPosition.
     */
    public class SectionPosition {
        final Section section;
        public final int localPosition;

        SectionPosition(Section section, int localPosition) {
            this.section = section;
            this.localPosition = localPosition;
        }

        public RecyclerView.Adapter<RecyclerView.ViewHolder> getAdapter() {
            return section != null ? section.adapter : null;
        }

        Map<Integer, Integer> getViewTypeMap() {
            return section != null ? section.viewTypes : null;
        }
    }

    class Section {
        SectionDataObserver observer;
        public final RecyclerView.Adapter<RecyclerView.ViewHolder> adapter;
        /**
         * Maps a global view type to the section adapter's own view type; getItemViewType fills it
         * as types are first seen.
         */
        Map<Integer, Integer> viewTypes;
        int index;

        Section(RecyclerView.Adapter<RecyclerView.ViewHolder> adapter, SectionDataObserver observer) {
            viewTypes = new HashMap<>();
            this.adapter = adapter;
            this.observer = observer;
        }
    }

    private class SectionDataObserver extends RecyclerView.AdapterDataObserver {

        private RecyclerView.Adapter<RecyclerView.ViewHolder> adapter;

        SectionDataObserver(RecyclerView.Adapter<RecyclerView.ViewHolder> adapter) {
            this.adapter = adapter;
        }

        @Override
        public void onChanged() {
            // A whole-section change refreshes the entire combined list, since positions in later
            // sections may have shifted.
            SectionedAdapter.this.notifyDataSetChanged();
        }

        @Override
        public void onItemRangeChanged(final int positionStart, final int itemCount) {
            // The offset is read when the notification arrives, from the current item counts of
            // the sections before this one.
            final int offset = getSectionOffset(adapter);
            SectionedAdapter.this.notifyItemRangeChanged(offset + positionStart, itemCount);
        }

        @Override
        public void onItemRangeInserted(final int positionStart, final int itemCount) {
            final int offset = getSectionOffset(adapter);
            SectionedAdapter.this.notifyItemRangeInserted(offset + positionStart, itemCount);
        }

        @Override
        public void onItemRangeMoved(final int fromPosition, final int toPosition, final int itemCount) {
            final int offset = getSectionOffset(adapter);
            // Relayed as a single-item move shifted by the offset; itemCount is not passed on.
            SectionedAdapter.this.notifyItemMoved(fromPosition + offset, offset + toPosition);
        }

        @Override
        public void onItemRangeRemoved(final int positionStart, final int itemCount) {
            final int offset = getSectionOffset(adapter);
            SectionedAdapter.this.notifyItemRangeRemoved(offset + positionStart, itemCount);
        }
    }
}
