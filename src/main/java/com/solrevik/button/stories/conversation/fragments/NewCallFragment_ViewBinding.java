/*
 * Connects a NewCallFragment to its inflated layout. The constructor looks up each required view
 * by id and assigns it to the fragment's fields. It also hooks three views to the fragment's click
 * methods through debouncing listeners and resolves the title background colour. unbind reverses
 * this by nulling the fields and the click listeners, and it may succeed only once per binding.
 * The lookups throw if a view is missing or has the wrong type, and the quoted text names the
 * field or method affected.
 */
package com.solrevik.button.stories.conversation.fragments;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvarel.components.toolbars.VeonToolbar;
import com.solvarel.veon.russia.R;

public class NewCallFragment_ViewBinding implements Unbinder {
    /**
     * unbind sets this to null, so a second unbind sees null and throws.
     */
    private NewCallFragment target;

    /**
     * The clickable views are held separately so unbind can clear their listeners after the
     * fragment's fields have been nulled.
     */
    private View cancelView;
    private View bottomSheetCancelView;
    private View rootBottomSheetView;

    public NewCallFragment_ViewBinding(final NewCallFragment target, View source) {
        this.target = target;

        View view;
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.users_list, "field 'recyclerView'", RecyclerView.class);
        target.veonToolbar = Utils.findRequiredViewAsType(source, R.id.veon_toolbar, "field 'veonToolbar'", VeonToolbar.class);
        target.searchText = Utils.findRequiredViewAsType(source, R.id.search_edit_text, "field 'searchText'", EditText.class);
        view = Utils.findRequiredView(source, R.id.search_layout_delimiter, "field 'searchDelimiter'");
        target.searchDelimiter = view;
        // The root sheet view is both a field and the click target for onClickRootBottomSheet;
        // castView narrows the found view to ViewGroup for the field.
        view = Utils.findRequiredView(source, R.id.root_bottom_sheet, "field 'rootBottomSheet' and method 'onClickRootBottomSheet'");
        target.rootBottomSheet = Utils.castView(view, R.id.root_bottom_sheet, "field 'rootBottomSheet'", ViewGroup.class);
        rootBottomSheetView = view;
        // The debouncing listener drops rapid repeat clicks, so a double tap does not run the
        // handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickRootBottomSheet();
            }
        });
        target.bottomSheetTitle = Utils.findRequiredViewAsType(source, R.id.bottom_sheet_title, "field 'bottomSheetTitle'", TextView.class);
        target.bottomSheetList = Utils.findRequiredViewAsType(source, R.id.bottom_sheet_list, "field 'bottomSheetList'", ViewGroup.class);
        target.bottomSheetButton = Utils.findRequiredView(source, R.id.bottom_sheet_button, "field 'bottomSheetButton'");
        view = Utils.findRequiredView(source, R.id.bottom_sheet_cancel, "field 'bottomSheetCancel' and method 'onClickBottomSheetBottomCancel'");
        target.bottomSheetCancel = Utils.castView(view, R.id.bottom_sheet_cancel, "field 'bottomSheetCancel'", TextView.class);
        bottomSheetCancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickBottomSheetBottomCancel();
            }
        });
        target.noContactsLayout = Utils.findRequiredView(source, R.id.no_contacts_layout, "field 'noContactsLayout'");
        target.progressBar = Utils.findRequiredView(source, R.id.progress_bar, "field 'progressBar'");
        view = Utils.findRequiredView(source, R.id.cancel, "field 'cancel' and method 'onClickClearText'");
        target.cancel = Utils.castView(view, R.id.cancel, "field 'cancel'", TextView.class);
        cancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickClearText();
            }
        });
        Context context = source.getContext();
        // The colour is resolved from the source view's context, so it follows that context's
        // theme and configuration.
        target.titleBgColor = ContextCompat.getColor(context, R.color.light_gray_5);
    }

    @Override
    public void unbind() {
        NewCallFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields, so even if a later step throws, the binding
        // counts as already unbound.
        this.target = null;
        target.recyclerView = null;
        target.veonToolbar = null;
        target.searchText = null;
        target.searchDelimiter = null;
        target.rootBottomSheet = null;
        target.bottomSheetTitle = null;
        target.bottomSheetList = null;
        target.bottomSheetButton = null;
        target.bottomSheetCancel = null;
        target.noContactsLayout = null;
        target.progressBar = null;
        target.cancel = null;
        // Each listener is removed before the view reference is dropped, so the views no longer
        // point back to the fragment through the anonymous listener classes.
        cancelView.setOnClickListener(null);
        cancelView = null;
        rootBottomSheetView.setOnClickListener(null);
        rootBottomSheetView = null;
        bottomSheetCancelView.setOnClickListener(null);
        bottomSheetCancelView = null;
    }
}
