/*
 * Shows a web page inside a fragment with a toolbar and a loading overlay. newInstance stores the
 * URL and title in the arguments bundle. onViewCreated injects dependencies, wires the toolbar's
 * left action to go back, and configures the WebView and its client. onStart reads the arguments,
 * reports a screen event and loads the page. The client hands mailto links to an outside activity
 * and shows the overlay during each page load, while the toolbar subscription lives until
 * onDestroy.
 */
package com.solvarel.browser

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import com.solvarel.analytics.core.AnalyticsService
import com.solvarel.analytics.core.Screen
import com.solvarel.common.analytics.AnalyticsContract
import com.solvarel.common.android.fragment.BaseFragment
import com.solvarel.common.android.utils.ViewDelegates
import com.solvarel.common.rx.observeOnMain
import com.solvarel.components.loaders.VeonOverlayLoader
import com.solvarel.components.toolbars.ToolbarActionFilter
import com.solvarel.components.toolbars.VeonBaseToolbar
import com.solvarel.components.toolbars.VeonSimpleToolbar
import com.solvarel.di.VeonDagger
import com.solvarel.veon.russia.R
import com.jaldatro.common.navigation.IntentResolver
import com.jaldatro.common.navigation.Navigator

import io.reactivex.disposables.Disposable

import javax.inject.Inject

/**
 * Basic browser screen.
 */
@SuppressLint("SetJavaScriptEnabled")
class VeonBrowserFragment : BaseFragment() {
    private var disposable: Disposable? = null

    @Inject
    lateinit var analytics: AnalyticsService

    private val toolbarView: VeonSimpleToolbar by ViewDelegates.bindView<VeonSimpleToolbar>(this, R.id.veon_browser_toolbar)
    private val webView: WebView by ViewDelegates.bindView<WebView>(this, R.id.veon_browser_webview)
    private val progressView: VeonOverlayLoader by ViewDelegates.bindView<VeonOverlayLoader>(this, R.id.veon_browser_progress_wrapper)

    //region Create

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.veon_browser_layout, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Injection must run here, before onStart uses analytics, because a lateinit property
        // throws if read before it is set.
        VeonDagger.getInstance(context!!).get(BrowserComponent::class.java).inject(this)

        // Disposing any earlier subscription keeps a single back listener when the view is
        // recreated but the fragment instance survives.
        disposable?.dispose()
        disposable = toolbarView.filteredActions(ToolbarActionFilter(VeonBaseToolbar.ToolbarAction.LEFT))
                .observeOnMain()
                .subscribe { Navigator.back(context!!) }

        webView.settings?.run {
            // Enable Javascript
            javaScriptEnabled = true
            loadWithOverviewMode = true
            useWideViewPort = true
            // With LOAD_NO_CACHE the page is fetched from the network each time instead of from a
            // cached copy.
            cacheMode = WebSettings.LOAD_NO_CACHE
            builtInZoomControls = true
        }

        webView.webViewClient = object : WebViewClient() {
            // Returning true tells the WebView to drop this navigation, and returning false lets
            // it load the URL in place.
            override fun shouldOverrideUrlLoading(view: WebView, url: String?): Boolean {
                // Check if this is a mail url and launch new activity with an implicit intent
                if (url != null && url.startsWith(MAILTO)) {
                    val activity = Navigator.findActivity(context!!)

                    if (activity != null) {
                        val mailer = Intent(Intent.ACTION_SENDTO, Uri.parse(url))
                        // Checking that some activity handles the intent before starting it keeps
                        // startActivity from failing when no mail app is installed.
                        if (IntentResolver.canResolve(activity, mailer)) {
                            activity.startActivity(mailer)
                        }
                    }
                    // Returns true even when no activity or handler was found, so a mailto link is
                    // never loaded inside the WebView.
                    return true
                }

                return false
            }

            override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
                progressView?.start()
                super.onPageStarted(view, url, favicon)
            }

            override fun onPageFinished(view: WebView, url: String) {
                progressView?.stop()
                super.onPageFinished(view, url)
            }
        }
    }

    //endregion

    //region Start

    override fun onStart() {
        super.onStart()

        // These are read on every start, so the page is reloaded each time the fragment becomes
        // visible again.
        val url = arguments?.getString("extra_browser_url") ?: ""
        val title = arguments?.getString("extra_title") ?: ""

        // The URL is part of the screen event, so each start reports which page was shown.
        analytics.track(Screen(AnalyticsContract.ID.BROWSER.id, url, AnalyticsContract.Category.BROWSER.categoryName))

        webView.loadUrl(url)
        toolbarView.setVeonTitle(title)
    }

    //endregion

    //region Destroy

    override fun onDestroy() {
        // The subscription is disposed here rather than when the view is destroyed.
        disposable?.dispose()
        super.onDestroy()
    }

    //endregion

    //region Scope

    override fun onScopeFinished() {
        VeonDagger.getInstance(context!!).remove(BrowserComponent::class.java)
        super.onScopeFinished()
    }

    //endregion

    companion object {
        /**
         * startsWith is case-sensitive, so only a lowercase prefix is intercepted.
         */
        private const val MAILTO = "mailto:"

        /**
         * These keys must match the ones onStart reads.
         */
        fun newInstance(url: String, title: String): VeonBrowserFragment {
            val args: Bundle = Bundle().apply {
                putString("extra_browser_url", url)
                putString("extra_title", title)
            }

            return VeonBrowserFragment().apply { arguments = args }
        }
    }
}
