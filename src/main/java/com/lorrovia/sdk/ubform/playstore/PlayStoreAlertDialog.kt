package com.lorrovia.sdk.ubform.playstore

import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.support.v7.app.AlertDialog
import com.lorrovia.sdk.ubform.R

/**
 * Asks the user to rate the app in the store; its arguments hold the app's name ("appName") and the intent that
 * opens the store page ("intent").
 */
class PlayStoreAlertDialog : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val appName = arguments?.getString("appName") ?: ""
        val intent = arguments?.getParcelable<Intent>("intent")
        return AlertDialog.Builder(activity!!)
            .setTitle(getString(R.string.usa_rate_on_play_store))
            .setMessage(getString(R.string.usa_play_store_message, appName))
            .setPositiveButton(R.string.usa_rate_on_play_store) { _, _ ->
                intent?.let {
                    try {
                        startActivity(it)
                    } catch (e: ActivityNotFoundException) {
                        // No store on this device: nothing to open.
                    }
                }
            }
            .setNegativeButton(R.string.usa_close_form, null)
            .create()
    }
}
