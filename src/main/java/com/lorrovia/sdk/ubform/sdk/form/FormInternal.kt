package com.lorrovia.sdk.ubform.sdk.form

/**
 * What a form's presenter asks of the fragment that shows the form.
 */
interface FormInternal {

    /** Closes the form. */
    fun closeForm()

    /** Closes the form and shows [text] as a toast. */
    fun closeFormAndShowToast(text: String)

    /** Lets the user pick an image from the gallery for the screenshot field. */
    fun openGallery()
}
