package com.solrevik.button.stories.friends.widgets.model;

import android.text.TextUtils;

import com.solrevik.button.db.model.Contact;
import com.solrevik.button.stories.friends.widgets.indexer.FriendsWidget;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * The sections of a friends list sorted by name: one section per initial letter, in list order.
 * Names that do not start with a letter fall into the "#" section.
 */
public class FriendsListWidget implements FriendsWidget {

    private String[] sectionTitles = new String[0];
    private int[] sectionPositions = new int[0];
    private int[] positionSections = new int[0];

    /**
     * Recomputes the sections from the list as it is now; a null list gives no sections.
     */
    public void setContacts(List<Contact> contacts) {
        final List<String> names = new ArrayList<>();
        if (contacts != null) {
            for (Contact contact : contacts) {
                names.add(contact != null ? contact.getDisplayName() : null);
            }
        }
        setNames(names);
    }

    /**
     * Recomputes the sections from the rows' names, in list order.
     */
    public void setNames(List<String> names) {
        final List<String> list = names != null ? names : Collections.<String>emptyList();
        final List<String> titles = new ArrayList<>();
        final List<Integer> positions = new ArrayList<>();
        positionSections = new int[list.size()];
        for (int i = 0; i < list.size(); i++) {
            final String title = sectionTitle(list.get(i));
            if (titles.isEmpty() || !titles.get(titles.size() - 1).equals(title)) {
                titles.add(title);
                positions.add(i);
            }
            positionSections[i] = titles.size() - 1;
        }
        sectionTitles = titles.toArray(new String[0]);
        sectionPositions = new int[positions.size()];
        for (int i = 0; i < positions.size(); i++) {
            sectionPositions[i] = positions.get(i);
        }
    }

    private static String sectionTitle(String name) {
        if (TextUtils.isEmpty(name) || !Character.isLetter(name.charAt(0))) {
            return "#";
        }
        return name.substring(0, 1).toUpperCase(Locale.getDefault());
    }

    @Override
    public String[] getSectionTitles() {
        return sectionTitles;
    }

    /**
     * The first position of the section; a section past the end gives the last section's start.
     */
    @Override
    public int getPositionForSection(int section) {
        if (sectionPositions.length == 0 || section < 0) {
            return 0;
        }
        return sectionPositions[Math.min(section, sectionPositions.length - 1)];
    }

    @Override
    public int getSectionForPosition(int position) {
        if (positionSections.length == 0 || position < 0) {
            return 0;
        }
        return positionSections[Math.min(position, positionSections.length - 1)];
    }
}
