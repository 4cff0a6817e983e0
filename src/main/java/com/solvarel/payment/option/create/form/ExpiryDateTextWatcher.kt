package com.solvarel.payment.option.create.form

import android.text.Editable
import android.text.TextWatcher
import com.solvarel.payment.creditcard.expiry.ExpiryDateFormatter

/**
 * Keeps the expiry field in the MM/YY form while the user types: the digits are corrected by the
 * formatter and a slash is put after the month. Deleting the slash deletes the month's last digit.
 */
class ExpiryDateTextWatcher(private val expiryDateFormatter: ExpiryDateFormatter) : TextWatcher {

    private var editing = false
    private var deleting = false

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        deleting = count > after
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(editable: Editable) {
        if (editing) return
        editing = true
        var digits = expiryDateFormatter.formatDate(editable.toString())
        if (deleting && editable.length == 2 && !editable.contains(SEPARATOR)) {
            // the slash was just removed: the month loses its last digit too
            digits = digits.take(1)
        }
        val formatted = when {
            digits.length > 2 -> digits.substring(0, 2) + SEPARATOR + digits.substring(2)
            digits.length == 2 && !deleting -> digits + SEPARATOR
            else -> digits
        }
        if (formatted != editable.toString()) {
            editable.replace(0, editable.length, formatted)
        }
        editing = false
    }

    private companion object {
        const val SEPARATOR = '/'
    }
}
