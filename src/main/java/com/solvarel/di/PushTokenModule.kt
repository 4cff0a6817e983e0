package com.solvarel.di

import com.google.firebase.iid.FirebaseInstanceId
import com.solvarel.common.providers.PushTokenProvider
import com.solvarel.listeners.ConfigSource
import com.solvarel.listeners.Listener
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

    /**
     * The listener the instance id service tells when the push token changed: it hands the
     * current token to the push token provider (ProviderConfigFactory builds it).
     */
    fun provideTokenRefreshHandler(it: PushTokenProviderImpl): Listener =
            Listener { it.onTokenRefreshed(FirebaseInstanceId.getInstance().token) }

    /**
     * The listeners of the set, as one (ConfigFactory builds it for the instance id service).
     */
    fun provideTokenRefreshHandler(it: ConfigSource): Listener = it
}
