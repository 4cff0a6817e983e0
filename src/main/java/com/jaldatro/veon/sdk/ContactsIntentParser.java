/*
 * Turns an Intent into the layout key its screen should show first, or null when the Intent names
 * none.
 */
package com.jaldatro.veon.sdk;

import android.content.Context;
import android.content.Intent;

import com.solvarel.common.Preconditions;
import com.solvarel.mgm.invite.sms.search.ContactsSearchKey;
import com.jaldatro.veon.sdk.flow.LayoutKey;

import java.util.ArrayList;
import java.util.List;

public final class ContactsIntentParser {
  LayoutKey resolveKey(Intent intent, Context context) {
    Preconditions.requireNonNull(intent, "intent");
    Preconditions.requireNonNull(context, "context");
    if (intent.hasExtra("LAYOUT")) {
      // 9 is the only recognized layout code; any other value, including the -1 default, throws.
      if (intent.getIntExtra("LAYOUT", -1) == 9) {
        final long[] selectedContacts = intent.getLongArrayExtra("key_selected_contacts_list");
        // The id array must be present with code 9; each id is boxed into the list
        // ContactsSearchKey takes.
        List<Long> cItems = new ArrayList<>(selectedContacts.length);
        for (long selectedContact : selectedContacts) {
          cItems.add(selectedContact);
        }
        return new ContactsSearchKey(cItems);
      }
      throw new IllegalStateException("Unknown key was requested.");
    }
    // With no LAYOUT extra, VeonActivity leaves its navigation history as it is.
    return null;
  }
}
