package com.jaldatro.veon.sdk.dagger.scopes;

/**
 * A navigation key whose screen lives in the Dagger scope of its group; the group's component is
 * reset or removed when the key leaves the history.
 */
public interface ScopedKey {

    ScopeGroup getScopeGroup();
}
