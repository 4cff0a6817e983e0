/*
 * Supplies the friends widget that callers read through a single getter.
 */
package com.solrevik.button.stories.friends.adapters;

import com.solrevik.button.stories.friends.widgets.indexer.FriendsWidget;

/**
 * Widget provider
 */

public interface FriendsWidgetProvider {
    FriendsWidget getWidget();
}
