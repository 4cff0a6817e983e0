package com.lorrovia.sdk.ubform.sdk.form

/**
 * Told the name of the page a form shows, each time it changes.
 */
interface PageTitleListener {
    fun setPageTitle(title: String)
}
