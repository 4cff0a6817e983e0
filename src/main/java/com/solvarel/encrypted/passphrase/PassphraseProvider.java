/*
 * Supplies a passphrase to callers as a char array.
 */
package com.solvarel.encrypted.passphrase;


public interface PassphraseProvider {
    char[] get();
}
