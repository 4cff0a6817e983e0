package com.solvarel.consents.models

/**
 * Labels the consents backend files consents and decisions under; type is the label sent and
 * received.
 */
enum class ConsentLabel(val type: String) {
    REGISTRATION("registration"),
    MARKETING("marketing");

    companion object {
        /**
         * Any unrecognised label maps to null instead of throwing.
         */
        @JvmStatic
        fun fromType(type: String?): ConsentLabel? = values().firstOrNull { it.type == type }
    }
}
