/*
 * Shows a web page for an offer, loading a URL passed in through the arguments. After the view is
 * created, it hooks back navigation to the toolbar and configures the WebView with JavaScript, a
 * wide viewport, no cache and zoom. It then starts the overlay loader and loads the URL. The
 * installed OfferWebViewClient stops that loader when a page starts. The toolbar subscription
 * lives from onViewCreated to onDestroyView, where it is released.
 */
package com.solrevik.button.stories.offers;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.BindView;

import com.solrevik.button.utils.UiUtils;
import com.solvarel.common.android.fragment.BaseFragment;
import com.solvarel.components.loaders.VeonOverlayLoader;
import com.solvarel.components.toolbars.VeonToolbar;
import com.solvarel.veon.russia.R;
import com.jaldatro.common.logging.Logger;
import com.solvarel.common.rx.RxUtils;

import rx.Subscription;

public class OfferWebFragment extends BaseFragment {

    @BindView(R.id.toolbar)
    VeonToolbar mVeonToolbar;

    @BindView(R.id.webview)
    WebView mWebView;

    @BindView(R.id.progress)
    VeonOverlayLoader mVeonOverlayLoader;

    /**
     * Created in onViewCreated and released in onDestroyView, so there is one per created view.
     */
    private Subscription toolbarSubscription;

    /**
     * Logs the URL at debug level and stores it under "url", the key onViewCreated reads.
     */
    public static OfferWebFragment newInstance(String url) {
        Logger.debug("OfferWebFragment: %s", url);
        OfferWebFragment fragment = new OfferWebFragment();
        Bundle arguments = new Bundle();
        arguments.putString("url", url);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view;

        view = inflater.inflate(R.layout.fragment_offer_web, container, false);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        toolbarSubscription = UiUtils.subscribeBackNavigation(mVeonToolbar);

        // Setup web view
        mWebView.setWebViewClient(new OfferWebViewClient(mVeonOverlayLoader));
        final WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        // With overview mode and a wide viewport together, the page is laid out at its own
        // viewport width and first shown zoomed out to fit the screen.
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        // LOAD_NO_CACHE skips the cache and fetches the content from the network each time.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // Enable zoom
        settings.setBuiltInZoomControls(true);

        // Load content
        String url = getArguments().getString("url");
        // The loader is started before loadUrl, so it is already visible when the client checks
        // its visibility in onPageStarted.
        mVeonOverlayLoader.start();
        mWebView.loadUrl(url);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Ends the toolbar back-navigation subscription so it does not outlive the view.
        RxUtils.unsubscribe(toolbarSubscription);
    }
}
