/*
 * Names the three environment flavours: GLOBAL, RUSSIA and UAT.
 */
package com.jaldatro.veon.sdk.dagger.environment;

public enum EnvironmentConfigFlavour {
    GLOBAL,
    RUSSIA,
    UAT,
}
