/*
 * Loads Jingle credentials of a requested type asynchronously, as a single-value RxJava result.
 */
package com.solvarel.xmpp;

import io.reactivex.Single;

public interface JingleCredentialsLoader {
   Single<JingleCredentials> load(JingleCredentials.Type type);
}
