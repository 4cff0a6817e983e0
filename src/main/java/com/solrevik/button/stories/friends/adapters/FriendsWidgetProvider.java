package com.solrevik.button.stories.friends.adapters;

import com.solrevik.button.stories.friends.widgets.base.FriendsWidget;

/**
 * Widget provider
 */

public interface FriendsWidgetProvider {
    /**
     * Implementers supply the FriendsWidget they manage.
     */
    FriendsWidget getWidget();
}
