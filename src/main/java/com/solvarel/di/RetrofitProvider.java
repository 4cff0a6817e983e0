/*
 * Builds a Retrofit instance through ApiModule.provideTokenInterceptorJacksonRetrofit. It passes
 * the base URL, a Converter.Factory, RxJava 2 and RxJava 1 call adapter factories and the
 * OkHttpClient, each fetched from its provider on every get(). It differs from
 * RetrofitInstanceProvider only in the module method it calls. Picking the wrong one of the two
 * classes gives a Retrofit from the other module method with no compile error.
 */
package com.solvarel.di;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public final class RetrofitProvider implements Factory {
    private final ApiModule module;
    private final Provider<okhttp3.HttpUrl> baseUrlProvider;
    /**
     * Typed only as Converter.Factory, so providers from ObjectMapperConverterFactory and
     * ConverterFactoryProvider both fit. The provider passed to create() decides whether this
     * Jackson-named variant gets the Jackson or the Gson converter.
     */
    private final Provider<Converter.Factory> converterFactoryProvider;
    private final Provider<RxJava2CallAdapterFactory> rxJava2AdapterProvider;
    private final Provider<RxJavaCallAdapterFactory> rxJavaAdapterProvider;
    private final Provider<okhttp3.OkHttpClient> callFactoryProvider;

    public RetrofitProvider(ApiModule module, Provider<okhttp3.HttpUrl> baseUrlProvider, Provider<Converter.Factory> converterFactoryProvider, Provider<RxJava2CallAdapterFactory> rxJava2AdapterProvider, Provider<RxJavaCallAdapterFactory> rxJavaAdapterProvider, Provider<okhttp3.OkHttpClient> callFactoryProvider) {
        assert module != null;
        this.module = module;
        assert baseUrlProvider != null;
        this.baseUrlProvider = baseUrlProvider;
        assert converterFactoryProvider != null;
        this.converterFactoryProvider = converterFactoryProvider;
        assert rxJava2AdapterProvider != null;
        this.rxJava2AdapterProvider = rxJava2AdapterProvider;
        assert rxJavaAdapterProvider != null;
        this.rxJavaAdapterProvider = rxJavaAdapterProvider;
        assert callFactoryProvider != null;
        this.callFactoryProvider = callFactoryProvider;
    }

    @Override
    public Object get() {
        return provideRetrofit();
    }

    public Retrofit provideRetrofit() {
        return Preconditions.checkNotNull(this.module.provideTokenInterceptorJacksonRetrofit(this.baseUrlProvider.get(), this.converterFactoryProvider.get(), this.rxJava2AdapterProvider.get(), this.rxJavaAdapterProvider.get(), this.callFactoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Forwards its arguments to the constructor in the same order.
     */
    public static Factory<Retrofit> create(ApiModule module, Provider<okhttp3.HttpUrl> baseUrlProvider, Provider<Converter.Factory> converterFactoryProvider, Provider<RxJava2CallAdapterFactory> rxJava2AdapterProvider, Provider<RxJavaCallAdapterFactory> rxJavaAdapterProvider, Provider<okhttp3.OkHttpClient> callFactoryProvider) {
        return new RetrofitProvider(module, baseUrlProvider, converterFactoryProvider, rxJava2AdapterProvider, rxJavaAdapterProvider, callFactoryProvider);
    }
}
