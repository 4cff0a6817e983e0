package com.solvarel.di

import com.solvarel.common.providers.PushTokenProvider
import com.solvarel.providers.PushTokenProviderImpl
import com.solvarel.push.CompositeTokenRefreshExternalHandler
import com.solvarel.push.TokenRefreshExternalHandler
import dagger.Module
import dagger.Provides
import javax.inject.Named

@ActivityScope
@Module
class PushTokenModule {

    @Provides
    @Named("tokenRefreshHandler")
    fun provideTokenRefreshHandler(it: CompositeTokenRefreshExternalHandler): TokenRefreshExternalHandler = it

    /**
     * The same PushTokenProviderImpl type is also injected unqualified as PushTokenProvider below.
     */
    @Provides
    @Named("xmppTokenRefreshHandler")
    fun provideXmppTokenRefreshHandler(it: PushTokenProviderImpl): TokenRefreshExternalHandler = it

    @Provides
    @ActivityScope
    fun providePushTokenProvider(it: PushTokenProviderImpl): PushTokenProvider {
        return it
    }
}
