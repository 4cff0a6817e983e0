package com.solvarel.network.di;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

/**
 * Network pieces shared by the app's HTTP clients: the interceptor that sits where a build with
 * stubbed responses answers requests itself (this build sends every request on unchanged), and a
 * plain client around it.
 */
@Module
public class NetworkModule {

    @Provides
    @Singleton
    public Interceptor provideNetworkInterceptor() {
        return chain -> chain.proceed(chain.request());
    }

    @Provides
    public OkHttpClient provideOkHttpClient() {
        return new OkHttpClient.Builder()
                .addInterceptor(provideNetworkInterceptor())
                .build();
    }
}
