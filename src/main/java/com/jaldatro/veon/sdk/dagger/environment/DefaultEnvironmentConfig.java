/*
 * EnvironmentConfig built from two URL strings, both checked for null. getBaseUrl parses the HTTPS
 * base URL on each call, and getNetworkConfig returns a new DefaultCertificatePinnerConfig each
 * time.
 */
package com.jaldatro.veon.sdk.dagger.environment;

import com.solvarel.common.Preconditions;
import com.solvarel.common.network.CertificatePinnerConfig;

import okhttp3.HttpUrl;

public class DefaultEnvironmentConfig implements EnvironmentConfig {
    private final String cmsApiUrl;
    private final String httpsServerBaseUrl;

    public DefaultEnvironmentConfig(String cmsApiUrl, String httpsServerBaseUrl) {
        this.cmsApiUrl = Preconditions.requireNonNull(cmsApiUrl, "cmsApiUrl");
        this.httpsServerBaseUrl = Preconditions.requireNonNull(httpsServerBaseUrl, "httpsServerBaseUrl");
    }

    @Override
    public HttpUrl getBaseUrl() {
        // HttpUrl.parse returns null for a malformed string, so a bad base URL shows up only when
        // it is read, not in the constructor.
        return HttpUrl.parse(httpsServerBaseUrl);
    }

    @Override
    public CertificatePinnerConfig getNetworkConfig() {
        return new DefaultCertificatePinnerConfig();
    }

}
