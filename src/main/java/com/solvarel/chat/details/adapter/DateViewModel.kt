/*
 * Decides whether a message row shows a date, producing either a dated model or WithoutData.
 */
package com.solvarel.chat.details.adapter

import java.util.Date

sealed class DateViewModel {

    object WithoutData : DateViewModel()

    companion object {

        fun create(message: CommonMessage, hideDate: Boolean): DateViewModel {
            return when (message.type) {
                // Type 3 messages never get a date, whatever hideDate says.
                3 -> WithoutData
                else ->
                    if (hideDate) {
                        WithoutData
                    } else {
                        WithData(message.date)
                    }
            }
        }
    }

    data class WithData(val date: Date?) : DateViewModel()

}
