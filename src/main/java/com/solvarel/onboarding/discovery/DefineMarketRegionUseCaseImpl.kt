/*
 * Resolves the market region when the Single is subscribed to. A Russia package always yields
 * RUSSIA; otherwise the detection service decides, with UNKNOWN when it returns null.
 */
package com.solvarel.onboarding.discovery

import android.content.Context
import com.solvarel.common.android.BuildProvider
import com.solvarel.common.identity.MarketRegion
import com.solvarel.onboarding.utils.CountryDetectionService
import io.reactivex.Single

class DefineMarketRegionUseCaseImpl(
    private val countryDetectionService: CountryDetectionService,
    private val context: Context
) : DefineMarketRegionUseCase {

    override fun execute(): Single<MarketRegion> {
        // fromCallable defers the check until subscription, so it runs on the subscriber's
        // scheduler.
        return Single.fromCallable {
            if (BuildProvider.isRussiaPackage(context)) {
                MarketRegion.RUSSIA
            } else {
                countryDetectionService.detectRegion(context) ?: MarketRegion.UNKNOWN
            }
        }
    }
}
