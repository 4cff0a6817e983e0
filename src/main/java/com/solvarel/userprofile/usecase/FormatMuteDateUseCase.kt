package com.solvarel.userprofile.usecase

import io.reactivex.Single
import java.util.Date

/**
 * The text telling until when a chat is muted, as seen at the current date.
 */
interface FormatMuteDateUseCase {
    fun execute(muteDateUtc: Date, currentDateUtc: Date): Single<String>
}
