/*
 * Shows AboutLayout as the whole screen and ties the layout's lifetime to the activity, so it is
 * created in onCreate and destroyed in onDestroy.
 */
package com.solvarel.about

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AppCompatActivity

/**
 * Hosts AboutLayout; opened from the settings screen.
 */
class AboutActivity : AppCompatActivity() {

    private var layout: AboutLayout? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = AboutLayout(this)
        layout = view
        setContentView(view)
    }

    /**
     * Lets the layout dispose its subscriptions and release its component before the activity
     * goes.
     */
    override fun onDestroy() {
        layout?.destroy()
        layout = null
        super.onDestroy()
    }

    companion object {
        @JvmStatic
        fun getIntent(context: Context): Intent = Intent(context, AboutActivity::class.java)
    }
}
