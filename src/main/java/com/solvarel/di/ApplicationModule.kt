/*
 * Supplies the app-wide singletons that Dagger shares across the whole application graph. The
 * application context is the root: the key-value store, the permission checker and the
 * secure-store config are all built from it. The certificate pinning config is taken from the
 * injected EnvironmentConfig.
 */
package com.solvarel.di

import android.app.Application
import android.content.Context
import com.solvarel.common.android.PermissionChecker
import com.solvarel.common.android.fragment.FragmentScopeFinisher
import com.solvarel.common.android.fragment.ScopeFinisher
import com.solvarel.common.network.CertificatePinnerConfig
import com.jaldatro.common.store.SecureStoreConfig
import com.jaldatro.veon.sdk.storage.keyvalue.KeyValueStore
import com.jaldatro.veon.sdk.storage.keyvalue.SharedPrefsStore
import com.jaldatro.veon.sdk.dagger.environment.EnvironmentConfig
import com.jaldatro.veon.sdk.utils.DemoCertificateStore
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

/**
 * This is the Dagger module designed for application level classes dependencies.
 * These dependencies are the objects that will be needed all-over the application:
 * [android.content.Context], persistence, utils etc.
 */
@Module
class ApplicationModule {
    /**
     * Provides base application context.
     */
    @Provides
    @Singleton
    fun provideContext(application: Application): Context {
        // Singletons built from this context live as long as the process, so it must be the
        // application context and not an Activity context.
        return application.applicationContext
    }

    @Provides
    @Singleton
    fun provideGson(): Gson {
        // No builder options are set, so this behaves like a default Gson.
        return GsonBuilder().create()
    }

    /**
     * Callers depend only on KeyValueStore, which is backed by SharedPrefsStore.
     */
    @Provides
    @Singleton
    fun provideDataPersistenceManager(context: Context): KeyValueStore =
      SharedPrefsStore(context)

    @Provides
    @Singleton
    fun providePermissionChecker(context: Context): PermissionChecker =
            PermissionChecker(context)

    @Provides
    @Singleton
    fun providesScopeFinisher(): ScopeFinisher = FragmentScopeFinisher()

    @Provides
    @Singleton
    fun providesStoreConfiguration(context: Context): SecureStoreConfig = DemoCertificateStore(context)

    /**
     * The pinned host pattern and pins follow whichever EnvironmentConfig the graph supplies.
     */
    @Provides
    @Singleton
    fun provideCertificatePinnerConfig(environmentConfig: EnvironmentConfig): CertificatePinnerConfig = environmentConfig.networkConfig
}
