package com.solrevik.button.stories.friends.widgets.itemdecoration;

import com.solrevik.button.stories.friends.widgets.model.FriendsListWidget;
import com.solvarel.home.contacts.BaseContactViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The alphabet sections of a contacts list sorted by name: one section per initial letter, in list
 * order; names that do not start with a letter fall into the "#" section.
 */
public class ButtonAlphabetSectionIndexer extends FriendsListWidget {

    /**
     * Recomputes the sections from the list as it is now; a null list gives no sections.
     */
    public void setItems(List<? extends BaseContactViewModel> items) {
        final List<String> names = new ArrayList<>();
        if (items != null) {
            for (BaseContactViewModel item : items) {
                names.add(item != null ? item.getName() : null);
            }
        }
        setNames(names);
    }
}
