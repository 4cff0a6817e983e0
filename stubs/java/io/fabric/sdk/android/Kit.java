// Stand-in for Fabric (io.fabric.sdk.android:fabric): a plain service stand-in; a kit is a named
// part that Fabric.with starts.
package io.fabric.sdk.android;

public abstract class Kit {

    public abstract String getIdentifier();
}
