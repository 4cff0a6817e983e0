/*
 * Immutable JSON model for one discovered service, holding only its url. Jackson builds it through
 * the annotated constructor, and EndpointsConfig keys these entries by name.
 */
package com.jaldatro.veon.sdk.onboarding.discovery.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.solvarel.common.Preconditions;

public final class DiscoveredEndpoint {

    @JsonProperty("url")
    private final String mUrl;

    @JsonCreator
    public DiscoveredEndpoint(@JsonProperty("url") final String _url) {
        mUrl = Preconditions.requireNonNull(_url, "url");
    }

    public String getUrl() {
        return mUrl;
    }
}
