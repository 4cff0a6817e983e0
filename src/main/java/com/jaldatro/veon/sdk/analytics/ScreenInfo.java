/*
 * Supplies a screen's id, name and component as string resource ids for analytics tracking.
 */
package com.jaldatro.veon.sdk.analytics;

public interface ScreenInfo {

    int getScreenComponent();

    int getScreenName();

    int getScreenId();
}
