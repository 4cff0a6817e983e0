/*
 * Binds ContactSearchLayout's list, search field, cancel button and empty view by id. Each lookup
 * is required, so a missing or mistyped view throws at bind time. unbind clears all four fields
 * and drops the target.
 */
package com.solvarel.mgm.invite.sms.search;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvarel.veon.russia.R;

public class ContactSearchLayout_ViewBinding implements Unbinder {
    private ContactSearchLayout target;

    public ContactSearchLayout_ViewBinding(ContactSearchLayout target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mgm_search_list, "field 'mRecyclerView'", RecyclerView.class);
        target.mEditText = Utils.findRequiredViewAsType(source, R.id.mgm_search_input, "field 'mEditText'", EditText.class);
        target.mCancelView = Utils.findRequiredView(source, R.id.mgm_search_cancel, "field 'mCancelView'");
        target.mEmptyView = Utils.findRequiredView(source, R.id.mgm_search_contacts_empty, "field 'mEmptyView'");
    }

    @Override
    public void unbind() {
        ContactSearchLayout target = this.target;
        // Guards against a double unbind: the target is nulled right after this check, so any
        // later call lands here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.mEditText = null;
        target.mCancelView = null;
        target.mEmptyView = null;
    }
}
