/*
 * Contract for keeping discovered endpoints: full entries go in and a map of strings comes out.
 */
package com.jaldatro.veon.sdk.onboarding.endpoints;

import com.jaldatro.veon.sdk.onboarding.discovery.model.DiscoveredEndpoint;

import java.util.Map;

public interface EndpointStore {

    void setEndpoints(Map<String, DiscoveredEndpoint> _endpoints);

    Map<String, String> getEndpointUrls();

}
