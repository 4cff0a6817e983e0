package com.solvarel.payment.checkout.threeds

import android.graphics.Bitmap
import android.webkit.WebView
import android.webkit.WebViewClient
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/**
 * Reports the URLs the 3-D Secure page goes to. Links the page follows are reported from
 * shouldOverrideUrlLoading; with interceptPostOnly (a form was posted) also the pages that start
 * loading, which is how a posted form's answer arrives. Non-web schemes (the TermUrl) are not loaded.
 */
class RequestInterceptorWebClient(private val webView: WebView) : WebViewClient() {

    private val urls = PublishSubject.create<String>()

    @Volatile
    private var interceptPostOnly = false

    fun observeUrl(): Observable<String> = urls.hide()

    fun setInterceptPostOnly(interceptPostOnly: Boolean) {
        this.interceptPostOnly = interceptPostOnly
    }

    @Suppress("OverridingDeprecatedMember")
    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        urls.onNext(url)
        return !isWebUrl(url)
    }

    override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        if (interceptPostOnly) {
            urls.onNext(url)
            if (!isWebUrl(url)) webView.stopLoading()
        }
    }

    private fun isWebUrl(url: String) = url.startsWith("http://") || url.startsWith("https://")
}
