package com.solrevik.button.stories.friends.widgets.indexer;

/**
 * Sections of a contacts list (for example one per initial letter), for its fast-scroll index and
 * section headers.
 */
public interface FriendsWidget {

    String[] getSectionTitles();

    int getPositionForSection(int section);

    int getSectionForPosition(int position);
}
