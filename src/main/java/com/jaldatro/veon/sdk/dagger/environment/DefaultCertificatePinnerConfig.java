package com.jaldatro.veon.sdk.dagger.environment;

import com.solvarel.common.network.CertificatePinnerConfig;

/**
 * Pinning for the environment's own servers. This build talks to local replacement servers, which
 * have no pinned keys, so the pattern names a host that is never contacted and no real connection
 * is pinned.
 */
public class DefaultCertificatePinnerConfig implements CertificatePinnerConfig {

    private static final String PATTERN = "pinned.invalid";
    private static final String PIN = "sha256/AAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAA=";

    @Override
    public String getPattern() {
        return PATTERN;
    }

    @Override
    public String[] getPins() {
        return new String[]{PIN};
    }

    @Override
    public String certificates() {
        return "";
    }
}
