/*
 * Logs each page start and finish for the offer web view, and stops the overlay loader on the
 * first page start where that loader is visible. The loader is held through a weak reference, so
 * the client does not keep it alive. Once the loader is stopped, the reference is cleared, so
 * later page starts leave the loader alone. URL loading is not overridden, and the WebView loads
 * links itself.
 */
package com.solrevik.button.stories.offers;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.solvarel.components.loaders.VeonOverlayLoader;
import com.jaldatro.common.logging.Logger;

import java.lang.ref.WeakReference;

final class OfferWebViewClient extends WebViewClient {

    private final WeakReference<VeonOverlayLoader> loaderRef;

    OfferWebViewClient(VeonOverlayLoader loader) {
        loaderRef = new WeakReference<>(loader);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        Logger.debug("loading %s", url);
        super.onPageStarted(view, url, favicon);

        VeonOverlayLoader loader = loaderRef.get();
        // If the loader has been collected or is not visible, nothing is stopped and the reference
        // is kept for the next page start.
        if ((loader != null) && (loader.getVisibility() == View.VISIBLE)) {
            loader.stop();
            loaderRef.clear();
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        Logger.debug("finished loading %s", url);
        super.onPageFinished(view, url);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        // Returning false lets the WebView load the URL itself.
        return false;
    }
}
