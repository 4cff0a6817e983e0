/*
 * Binds the contact row holder's checkbox, name text and sent label by id, and resolves the
 * highlight colour from the row's context. The lookups are required, so they throw if a view is
 * missing or has the wrong type. unbind clears the three view fields and drops the target; the
 * colour is a plain int and is left as it is, and a second unbind throws.
 */
package com.solvarel.mgm.invite.sms.search;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatCheckBox;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvarel.veon.russia.R;

public class ContactsSearchAdapter$ContactsSearchViewHolder_ViewBinding implements Unbinder {
  private ContactsSearchAdapter.ContactsSearchViewHolder target;

  public ContactsSearchAdapter$ContactsSearchViewHolder_ViewBinding(ContactsSearchAdapter.ContactsSearchViewHolder target,
      View source) {
    this.target = target;

    target.mCheckBox = Utils.findRequiredViewAsType(source, R.id.mgm_item_search_contacts_checkbox, "field 'mCheckBox'", AppCompatCheckBox.class);
    target.mTextView = Utils.findRequiredViewAsType(source, R.id.mgm_item_search_contacts_text, "field 'mTextView'", TextView.class);
    target.mSentView = Utils.findRequiredViewAsType(source, R.id.mgm_item_search_contacts_invite_sent, "field 'mSentView'", TextView.class);
    target.color = ContextCompat.getColor(source.getContext(), R.color.veon_blue);
  }

  @Override
  public void unbind() {
    ContactsSearchAdapter.ContactsSearchViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCheckBox = null;
    target.mTextView = null;
    target.mSentView = null;
  }
}
