/*
 * Binds the toolbar, web view and overlay loader of an OfferWebFragment by id and type, and clears
 * those fields on unbind. It has no click bindings and no base class, so unbind only nulls the
 * three fields. A second unbind throws because the stored fragment is already null.
 */
package com.solrevik.button.stories.offers;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvarel.components.loaders.VeonOverlayLoader;
import com.solvarel.components.toolbars.VeonToolbar;
import com.solvarel.veon.russia.R;

public class OfferWebFragment_ViewBinding implements Unbinder {
    private OfferWebFragment fragment;

    public OfferWebFragment_ViewBinding(OfferWebFragment fragment, View source) {
        this.fragment = fragment;

        // findRequiredViewAsType throws if a view is missing or has another type, naming the field
        // in the message.
        fragment.mVeonToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mVeonToolbar'", VeonToolbar.class);
        fragment.mWebView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebView'", WebView.class);
        fragment.mVeonOverlayLoader = Utils.findRequiredViewAsType(source, R.id.progress, "field 'mVeonOverlayLoader'", VeonOverlayLoader.class);
    }

    @Override
    public void unbind() {
        if (this.fragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            OfferWebFragment fragment = this.fragment;
            this.fragment = null;

            fragment.mVeonToolbar = null;
            fragment.mWebView = null;
            fragment.mVeonOverlayLoader = null;
        }
    }
}
