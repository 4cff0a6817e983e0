/*
 * Supplies the server base URL and the certificate pinning configuration for networking.
 */
package com.jaldatro.veon.sdk.dagger.environment;

import com.solvarel.common.network.CertificatePinnerConfig;

import okhttp3.HttpUrl;

public interface EnvironmentConfig {

    HttpUrl getBaseUrl();

    CertificatePinnerConfig getNetworkConfig();
}
