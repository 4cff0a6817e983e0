/*
 * Builds an alert dialog that shows a bundled HTML license page in a web view and closes on its OK
 * button.
 */
package com.solvarel.about.dialogs

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.view.LayoutInflater
import android.webkit.WebView
import com.solvarel.veon.russia.R

class ThirdPartyLicenseDialog(context: Context) : AlertDialog(context) {
    init {
        val view = LayoutInflater.from(context).inflate(R.layout.third_party_license_dialog, null)
        // Loads from the app's assets folder; a layout without this web view just skips the load.
        view.findViewById<WebView>(R.id.third_party_license_webview)
                ?.loadUrl("file:///android_asset/ThirdPartyLibraries-Android.html")
        setView(view)
        setButton(DialogInterface.BUTTON_POSITIVE, context.getString(R.string.common_ok),
                DialogInterface.OnClickListener { dialog, which -> dismiss() })
    }
}
