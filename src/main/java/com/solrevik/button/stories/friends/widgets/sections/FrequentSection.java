package com.solrevik.button.stories.friends.widgets.sections;

import com.solrevik.button.stories.friends.widgets.indexer.FriendsWidget;

/**
 * The sections of a friends list that starts with its frequently contacted friends, under their
 * own title, followed by the rest by initial letter.
 */
public interface FrequentSection extends FriendsWidget {

    String getTitle();
}
