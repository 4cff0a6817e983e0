package com.jaldatro.veon.sdk.account.storage;

/**
 * Where the SDK keeps the signed-in account, as the application component hands it out.
 */
public interface AccountStorage {
}
