/*
 * Maps adapter positions to sections and back using two parallel arrays, section titles and each
 * section's start position, both given through setData.
 */
package com.solrevik.button.stories.conversation.widgets.decorations;

import android.widget.SectionIndexer;

import com.solrevik.button.stories.friends.widgets.indexer.FriendsWidget;

public class SectionIndex implements SectionIndexer, FriendsWidget {
    private String[] sections;
    private Integer[] positions;

    @Override
    public Object[] getSections() {
        return getSectionTitles();
    }

    public void setData(String[] sections, Integer[] positions) {
        // Null inputs become empty arrays, so after setData getSectionTitles does not return null;
        // before it, it does.
        this.sections = sections != null ? sections : new String[]{};
        this.positions = positions != null ? positions : new Integer[]{};
    }

    @Override
    public String[] getSectionTitles() {
        return sections;
    }

    @Override
    public int getPositionForSection(int section) {
        // With no positions every section maps to 0; otherwise the index must lie within the
        // array.
        if (positions != null && positions.length > 0) {
            return positions[section];
        } else {
            return 0;
        }
    }

    @Override
    public int getSectionForPosition(int position) {
        // Returns the last section whose start is at or before the position, e.g. starts [0, 5,
        // 12] and position 7 give 1; a null start does not end the scan, and with no starts the
        // answer is 0.
        int section = 0;

        if (positions != null) {
            for (int i = 0; i < positions.length; i++) {
                if (positions[i] != null && positions[i] > position) {
                    break;
                }

                section = i;
            }
        }

        return section;
    }
}
