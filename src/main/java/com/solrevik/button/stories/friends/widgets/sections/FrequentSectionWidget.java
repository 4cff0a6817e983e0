/*
 * bind counts the run of leading contacts whose ids are in the frequent set and builds the letter
 * sections from the contacts after it. The three FriendsWidget methods then shift section numbers
 * by one and positions by that count, but only when the run is not empty.
 */
package com.solrevik.button.stories.friends.widgets.sections;

import android.content.Context;

import com.solrevik.button.db.model.Contact;
import com.solrevik.button.stories.friends.widgets.model.FriendsListWidget;

import java.util.Collections;
import java.util.List;
import java.util.Set;

/**
 * The leading contacts whose ids are frequent form the first section, under the title; the
 * others follow in sections by initial letter. Without frequent ids there is no such section.
 */
public class FrequentSectionWidget implements FrequentSection {

    private final FriendsListWidget letterSections = new FriendsListWidget();

    private String title = "";

    /**
     * Length of the leading frequent run; a frequent contact that comes after a non-frequent one
     * is placed in a letter section instead.
     */
    private int frequentCount;

    public void setTitle(String title) {
        this.title = title != null ? title : "";
    }

    @Override
    public String getTitle() {
        return title;
    }

    public void bind(Context context, List<Contact> items, Set<Long> frequentIds) {
        final List<Contact> list = items != null ? items : Collections.<Contact>emptyList();
        int count = 0;
        if (frequentIds != null) {
            // The run stops at the first null or non-frequent contact, so with a null set it is
            // empty.
            while (count < list.size() && list.get(count) != null
                    && frequentIds.contains(list.get(count).getId())) {
                count++;
            }
        }
        frequentCount = count;
        // The letter sections see positions counted from the end of the run, which is why the
        // lookups below add or subtract frequentCount.
        letterSections.setContacts(list.subList(count, list.size()));
    }

    private int offset() {
        return frequentCount > 0 ? 1 : 0;
    }

    @Override
    public String[] getSectionTitles() {
        final String[] letters = letterSections.getSectionTitles();
        if (frequentCount == 0) {
            return letters;
        }
        final String[] titles = new String[letters.length + 1];
        titles[0] = title;
        System.arraycopy(letters, 0, titles, 1, letters.length);
        return titles;
    }

    @Override
    public int getPositionForSection(int section) {
        // Section 0, or a negative one, is the frequent section starting at position 0; for
        // example, with 3 frequent contacts, section 2 maps to letter section 1, whose start is
        // then shifted by 3.
        if (frequentCount > 0 && section <= 0) {
            return 0;
        }
        return frequentCount + letterSections.getPositionForSection(section - offset());
    }

    @Override
    public int getSectionForPosition(int position) {
        // Positions inside the run belong to section 0; with no run this test never holds for a
        // position of 0 or more.
        if (position < frequentCount) {
            return 0;
        }
        return offset() + letterSections.getSectionForPosition(position - frequentCount);
    }
}
