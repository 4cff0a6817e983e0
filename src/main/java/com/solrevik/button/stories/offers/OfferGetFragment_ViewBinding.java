/*
 * Binds the save and my-profile views of an OfferGetFragment to its onClickSave and onClickMyVeon
 * handlers, on top of the base offer bindings. Neither view is stored in a fragment field. The
 * binding keeps each view only so that unbind can remove its listener. unbind throws if called
 * twice and otherwise delegates to the base class after clearing its own state.
 */
package com.solrevik.button.stories.offers;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvarel.veon.russia.R;

public class OfferGetFragment_ViewBinding extends BaseOfferFragment_ViewBinding {
    private OfferGetFragment fragment;

    private View saveButtonView;
    private View myVeonButtonView;

    public OfferGetFragment_ViewBinding(final OfferGetFragment fragment, View source) {
        super(fragment, source);

        this.fragment = fragment;

        // Throws if the save view is absent from the layout; the text names the handler method in
        // that error.
        View view = Utils.findRequiredView(source, R.id.save, "method 'onClickSave'");
        saveButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                fragment.onClickSave();
            }
        });

        view = Utils.findRequiredView(source, R.id.my_veon, "method 'onClickMyVeon'");
        myVeonButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                fragment.onClickMyVeon();
            }
        });
    }

    @Override
    public void unbind() {
        if (this.fragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // Only the guard reference is cleared here, because this class sets no fragment
            // fields.
            this.fragment = null;

            saveButtonView.setOnClickListener(null);
            saveButtonView = null;
            myVeonButtonView.setOnClickListener(null);
            myVeonButtonView = null;

            super.unbind();
        }
    }
}
