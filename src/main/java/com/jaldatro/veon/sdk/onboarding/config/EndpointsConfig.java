/*
 * Immutable result of endpoint discovery, built by Jackson from a JSON object with an "endpoints"
 * map of named DiscoveredEndpoint entries and a "country" string. Both constructor values pass
 * through Preconditions.requireNonNull, labelled with their field names.
 */
package com.jaldatro.veon.sdk.onboarding.config;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.solvarel.common.Preconditions;
import com.jaldatro.veon.sdk.onboarding.discovery.model.DiscoveredEndpoint;

import java.util.Map;

public final class EndpointsConfig {
    /**
     * Annotating the fields too lets Jackson write these private fields back out under the same
     * JSON names.
     */
    @JsonProperty("endpoints")
    private final Map<String, DiscoveredEndpoint> mEndpoints;
    @JsonProperty("country")
    private final String mCountry;

    @JsonCreator
    public EndpointsConfig(@JsonProperty("endpoints") final Map<String, DiscoveredEndpoint> _endpoints,
                           @JsonProperty("country") final String _country) {
        mEndpoints = Preconditions.requireNonNull(_endpoints, "endpoints");
        mCountry = Preconditions.requireNonNull(_country, "country");
    }

    public Map<String, DiscoveredEndpoint> getEndpoints() {
        return mEndpoints;
    }

    public String getCountry() {
        return mCountry;
    }

}
