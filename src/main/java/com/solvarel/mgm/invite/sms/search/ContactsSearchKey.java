/*
 * A Parceler-serialisable LayoutKey for the contacts search screen. It carries the ids of contacts
 * already selected and names its layout, the MGM scope group and its screen string resources.
 * getSelectedContacts returns those ids as a Set, the form ContactsSearcher.search takes.
 */
package com.solvarel.mgm.invite.sms.search;

import com.solvarel.veon.russia.R;
import com.jaldatro.veon.sdk.dagger.scopes.ScopeGroup;
import com.jaldatro.veon.sdk.flow.LayoutKey;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.parceler.Parcel;

@Parcel
public class ContactsSearchKey extends LayoutKey {

    public static final String KEY_SELECTED_CONTACT_LIST = "key_selected_contacts_list";
    public static final String KEY_SELECTED_CONTACT_ID = "key_selected_contact_id";

    /**
     * This spells the field name that ContactsSearchKey$$Parcelable passes to InjectionUtil, so
     * renaming mSelectedContacts means changing that string as well.
     */
    private static final String SELECTED_CONTACTS = "mSelectedContacts";

    private final List<Long> mSelectedContacts;

    public ContactsSearchKey(final List<Long> selectedContacts) {
        super();
        mSelectedContacts = selectedContacts;
    }

    @Override
    public ScopeGroup getScopeGroup() {
        return ScopeGroup.MGM;
    }

    @Override
    public int layout() {
        return R.layout.mgm_contacts_search_key;
    }

    Set<Long> getSelectedContacts() {
        final HashSet<Long> set = new HashSet<>();
        // A new set is built on each call, so callers may change it freely, and duplicate ids
        // collapse into one. addAll throws NullPointerException if the list is null.
        set.addAll(mSelectedContacts);
        return set;
    }

    @Override
    public int getScreenId() {
        return R.string.screen_mgm_contacts_search_id;
    }

    @Override
    public int getScreenName() {
        return R.string.screen_mgm_contacts_search_name;
    }

    @Override
    public int getScreenComponent() {
        return R.string.screen_mgm_contacts_search_category;
    }
}
