package com.jaldatro.veon.sdk.config.remote;

/**
 * The SDK's remotely set configuration, as the application component hands it out.
 */
public interface RemoteConfig {
}
