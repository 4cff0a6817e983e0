package com.solvarel.onboarding.discovery

import com.solvarel.common.identity.MarketRegion
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

/**
 * What the user chose on the discovery screen so far: the market region and the phone number
 * typed. Both replay their latest value, so a recreated screen shows them again.
 */
class DiscoveryStateRepository {

    private val marketRegion = BehaviorSubject.create<MarketRegion>()

    private val msisdn = BehaviorSubject.create<String>()

    fun saveMarketRegion(region: MarketRegion) {
        marketRegion.onNext(region)
    }

    fun observeMarketRegion(): Observable<MarketRegion> = marketRegion.hide()

    fun saveMsisdn(phoneNumber: String) {
        msisdn.onNext(phoneNumber)
    }

    fun observeMsisdn(): Observable<String> = msisdn.hide()
}
