/*
 * Callbacks through which the selection presenter reports each change. EMPTY does nothing, so a
 * presenter can hold it instead of null before attach or after release.
 */
package com.solrevik.button.stories.friends.activities.selectfriends;

import com.solrevik.button.db.model.Contact;

import java.util.Set;

public interface SelectFriendsView {

    SelectFriendsView EMPTY = new SelectFriendsView() {
        @Override
        public void onSelectedIdsChanged(final Set<Long> ids) {
        }

        @Override
        public void onSelected(final Contact user) {
        }

        @Override
        public void onDeselected(final Contact user) {

        }

        @Override
        public void onCountChanged(final boolean limitExceeded, final int count) {
        }
    };

    void onSelectedIdsChanged(Set<Long> ids);

    void onSelected(Contact user);

    void onDeselected(Contact user);

    /**
     * In the shown presenter, limitExceeded is true once count has reached the configured maximum.
     */
    void onCountChanged(boolean limitExceeded, int count);
}
