package com.solvarel.repositories

import java.util.TimeZone

/**
 * The device's time zone, read on every call so a change of zone is picked up.
 */
class TimeZoneRepositoryImpl : TimeZoneRepository {

    override fun provideTimeZoneId(): String = TimeZone.getDefault().id
}
