package com.solvarel.events.di

import com.solvarel.events.EventsApi
import retrofit2.Retrofit

/**
 * Provides the front-end events API on the app's Retrofit.
 */
class EventsModule {

    fun provideEventsApi(retrofit: Retrofit): EventsApi = retrofit.create(EventsApi::class.java)
}
