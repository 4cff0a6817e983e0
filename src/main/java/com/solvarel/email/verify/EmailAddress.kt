package com.solvarel.email.verify

/** The address being verified, Empty until it is loaded. */
sealed class EmailAddress {
    object Empty : EmailAddress() {
        override fun toString(): String = ""
    }

    data class Value(val address: String) : EmailAddress() {
        override fun toString(): String = address
    }
}
