/*
 * Turns a mute expiry into display text. A far-off expiry reads as an open-ended mute, and other
 * expiries show a time using the same-day or other-day format.
 */
package com.solvarel.userprofile.usecase

import android.content.Context
import com.solvarel.userprofile.DateFormatter
import com.solvarel.veon.russia.R
import io.reactivex.Single
import java.util.Date

internal class FormatMuteDateUseCaseImpl(private val appContext: Context) :
    FormatMuteDateUseCase {

    companion object {
        /**
         * 371 days in milliseconds, so a one-year (365-day) mute still shows its date.
         */
        private const val MORE_THAN_A_YEAR_MS = 371L * 24 * 60 * 60 * 1000
    }

    override fun execute(muteDateUtc: Date, currentDateUtc: Date): io.reactivex.Single<String> =
        Single.fromCallable {
            // Branches are tested in order, so a mute 400 days ahead takes the first one
            // regardless of day.
            when {
                (muteDateUtc.time - currentDateUtc.time) > MORE_THAN_A_YEAR_MS -> appContext.getString(R.string.until_i_unmute)

                // Same-day is decided by comparing both dates formatted with SIMPLE_DAY_OF_YEAR,
                // so it follows that formatter's pattern and time zone.
                DateFormatter.SIMPLE_DAY_OF_YEAR.format(muteDateUtc) ==
                        DateFormatter.SIMPLE_DAY_OF_YEAR.format(currentDateUtc) -> {
                    appContext.getString(
                        R.string.until_time,
                        DateFormatter.MUTE_TIME_SAME_DAY.format(muteDateUtc)
                    )
                }
                else -> appContext.getString(
                    R.string.until_time,
                    DateFormatter.MUTE_TIME_OTHER_DAY.format(muteDateUtc)
                )
            }

        }
}
