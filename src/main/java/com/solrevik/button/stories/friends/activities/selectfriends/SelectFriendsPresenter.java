/*
 * Contract between the friend-picking screen and the logic that keeps its selection. attach wires
 * in a view, a starting selection and a limit; toggle, invite and deselect change the selection;
 * the getters read it back in several shapes; release ends the session.
 */
package com.solrevik.button.stories.friends.activities.selectfriends;

import android.content.Context;

import com.solrevik.button.db.model.Contact;

import java.util.List;
import java.util.Set;

public interface SelectFriendsPresenter {

    SelectFriendsPresenter EMPTY = new SelectFriendsPresenter() {
        @Override
        public void attach(final SelectFriendsView view, final Context context, final Set<Long> ids, final int maxCount) {
        }

        @Override
        public void release() {
        }

        @Override
        public void toggle(final Contact contact) {
        }

        @Override
        public void invite(final Contact contact, final long chatId) {
        }

        @Override
        public void deselect(final Contact contact) {
        }

        @Override
        public List<String> getSelectedNames() {
            return null;
        }

        @Override
        public int getSelectedCount() {
            return 0;
        }

        @Override
        public long[] getSelectedIds() {
            return new long[0];
        }

        @Override
        public List<String> getSelectedIdList() {
            return new java.util.ArrayList<>();
        }
    };

    /**
     * In the shown implementation, maxRecipients is the count at which the view is told the limit
     * has been reached.
     */
    void attach(SelectFriendsView view, Context context, Set<Long> selectedIds, int maxRecipients);

    void release();

    void toggle(Contact contact);

    void invite(Contact contact, long chatId);

    void deselect(Contact contact);

    List<String> getSelectedNames();

    int getSelectedCount();

    long[] getSelectedIds();

    /**
     * The identifiers of the selected contacts' users, as a new conversation takes them.
     */
    List<String> getSelectedIdList();
}
