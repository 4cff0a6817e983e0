/*
 * Rewrites outgoing OkHttp requests that carry a "veon_dynamic_url" header naming an entry in the
 * EndpointStore map. Such a request loses the header and is sent to the mapped base URL's scheme,
 * host and port, keeping its own encoded path and query. Requests without the header pass through
 * unchanged. A key with no map entry only loses the header. The map is read again for every tagged
 * request, so endpoint changes apply from the next call on.
 */
package com.jaldatro.veon.sdk.retrofit.interceptors;

import com.solvarel.common.Preconditions;
import com.solvarel.common.StringUtils;
import com.jaldatro.veon.sdk.onboarding.endpoints.EndpointStore;

import java.io.IOException;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;

public class DynamicUrlInterceptor implements Interceptor {
    /**
     * Source of the key-to-base-URL map, queried per intercepted request.
     */
    private final EndpointStore repository;

    public DynamicUrlInterceptor(EndpointStore repository) {
        this.repository = Preconditions.requireNonNull(repository, "wayfRepository");
    }

    @Override
    public okhttp3.Response intercept(Chain chain) throws IOException {
        final Request originalRequest = chain.request();
        String baseUrlKey = originalRequest.header("veon_dynamic_url");
        final Map<String, String> servicesMap;
        if (baseUrlKey == null) {
            baseUrlKey = originalRequest.header("veon_dynamic_url");
        }
        final Request newRequest;
        if (baseUrlKey != null) {
            servicesMap = repository.getEndpointUrls();
            final Request.Builder requestBuilder = originalRequest.newBuilder()
                    .removeHeader("veon_dynamic_url");
            // Only a mapped key redirects: a request for path /v1/items with query page=2 keeps
            // exactly that path and query but goes to the host of the mapped base URL.
            if (servicesMap.containsKey(baseUrlKey)) {
                final HttpUrl originalHttpUrl = originalRequest.url();
                final HttpUrl.Builder newDynamicUrlBuilder = HttpUrl.parse(servicesMap.get(baseUrlKey))
                        .newBuilder();
                for (String parameter :  originalHttpUrl.queryParameterNames()) {
                    if (!StringUtils.isBlank(parameter)) {
                        newDynamicUrlBuilder.removeAllQueryParameters(parameter);
                    }
                }
                // The encoded forms are copied, so percent-escapes are not encoded a second time.
                // Setting the query replaces any query the mapped base carried, and a request with
                // no query leaves none.
                newRequest = requestBuilder.url(newDynamicUrlBuilder
                        .encodedPath(originalHttpUrl.encodedPath())
                        .encodedQuery(originalHttpUrl.encodedQuery())
                        .build()).build();
                return chain.proceed(newRequest);
            }
            // The key is present but unmapped, so the request keeps its original URL and only
            // drops the header.
            newRequest = requestBuilder.build();
        } else {
            newRequest = originalRequest;
        }
        return chain.proceed(newRequest);
    }
}
