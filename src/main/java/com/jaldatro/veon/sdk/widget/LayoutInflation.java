/*
 * Inflates a layout resource into a ViewGroup and binds that group's ButterKnife fields.
 */
package com.jaldatro.veon.sdk.widget;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import butterknife.ButterKnife;

public final class LayoutInflation {

    public static void inflateLayout(int layoutId, ViewGroup viewGroup) {
        LayoutInflater.from(viewGroup.getContext()).inflate(layoutId, viewGroup, true);
        // Binding is skipped in the layout editor preview, where views are inflated but fields
        // stay unbound.
        if(!viewGroup.isInEditMode()) {
            ButterKnife.bind(viewGroup);
        }
    }

}
