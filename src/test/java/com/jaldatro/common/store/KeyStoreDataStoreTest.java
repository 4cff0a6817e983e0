/*
 * Checks that KeyStoreDataStore keeps values in a PKCS12 keystore file: one store writes a JSON
 * string, a second store on the same file reads it back as text and as a Token, and an unknown key
 * reads as null.
 */
package com.jaldatro.common.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.IOException;
import java.security.cert.Certificate;

/**
 * The plain Application class is used instead of the app's own.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class KeyStoreDataStoreTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Each call builds a fresh config around the given file, with no certificates.
     */
    private StoreConfig config(final File file) {
        return new StoreConfig() {
            @Override public String getKeystoreType() { return "PKCS12"; }
            @Override public String getPassword() { return "secret"; }
            @Override public File getKeystoreFile() { return file; }
            @Override public Certificate[] getCertificates() { return null; }
        };
    }

    /**
     * Its field names match the JSON keys, which the test expects retrieveObject to fill.
     */
    public static class Token {
        String access;
        long expiry;
    }

    /** A saved value is read back by a new store on the same file, as text and as an object. */
    @Test
    public void savedValueIsReadBackFromTheFile() throws IOException {
        File file = new File(folder.getRoot(), "secure.ks");
        new KeyStoreDataStore(config(file)).store("token", "{\"access\":\"abc\",\"expiry\":42}");

        // A second store, so the value has to come back through the file.
        KeyStoreDataStore reopened = new KeyStoreDataStore(config(file));
        assertEquals("{\"access\":\"abc\",\"expiry\":42}", reopened.retrieve("token"));
        Token token = reopened.retrieveObject("token", Token.class);
        assertEquals("abc", token.access);
        assertEquals(42L, token.expiry);
        assertNull(reopened.retrieve("missing"));
    }
}
