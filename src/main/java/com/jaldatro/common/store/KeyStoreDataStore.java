/*
 * Keeps strings in a password-protected java.security.KeyStore file by wrapping each value's UTF-8
 * bytes in a SecretKeySpec entry under its key as alias, and reads them back by decoding the same
 * bytes; objects are read by parsing the stored string as JSON. Every retrieve and store reloads
 * the whole keystore from disk, and store rewrites the whole file, so the in-memory KeyStore is
 * only a working copy. The constructor creates an empty file when none exists, or probes an
 * existing one and recreates it empty when the probe fails. Checked failures are wrapped in
 * DataStoreException and rethrown unchecked through Exceptions.propagate.
 */
package com.jaldatro.common.store;

import static com.jaldatro.common.store.DataStoreException.FAILED_TO_CONVERT_TO_OBJECT;
import static com.jaldatro.common.store.DataStoreException.FAILED_TO_DELETE_KEYSTORE;
import static com.jaldatro.common.store.DataStoreException.FAILED_TO_RETRIEVE;
import static com.jaldatro.common.store.DataStoreException.FAILED_TO_STORE;
import static com.jaldatro.common.store.DataStoreException.KEY_NOT_FOUND;
import static com.jaldatro.common.store.DataStoreException.STORAGE_FAILED;

import com.fasterxml.jackson.annotation.JsonAutoDetect.Visibility;
import com.fasterxml.jackson.annotation.PropertyAccessor;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.util.ISO8601DateFormat;
import com.jaldatro.common.logging.Logger;
import com.solvarel.common.Preconditions;
import com.solvarel.common.StringUtils;
import com.jaldatro.common.util.io.IoUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.KeyStore.PasswordProtection;
import java.security.KeyStore.SecretKeyEntry;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableEntryException;
import java.security.cert.CertificateException;

import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

import rx.exceptions.Exceptions;

public final class KeyStoreDataStore {

  /**
   * Used as both alias and value, so a readable keystore returns exactly this string for it.
   */
  private static final String TEST_DATA = "TEST_DATA";

  private final StoreConfig config;
  /**
   * Reads fields of any visibility and ignores getters, skips unknown JSON properties instead of
   * failing, and parses dates as ISO 8601.
   */
  private final ObjectMapper mapper
      = new ObjectMapper().setDateFormat(new ISO8601DateFormat())
      .setVisibility(PropertyAccessor.IS_GETTER, Visibility.NONE)
      .setVisibility(PropertyAccessor.GETTER, Visibility.NONE)
      .setVisibility(PropertyAccessor.FIELD, Visibility.ANY)
      .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
  private KeyStore keyStore = null;
  /**
   * The same password protects the file as a whole and each entry inside it.
   */
  private PasswordProtection passwordProtection = null;

  /**
   * Constructor.
   *
   * @param storeConfig - config for store
   */
  public KeyStoreDataStore(StoreConfig storeConfig) {
    this.config = Preconditions.requireNonNull(storeConfig, "secureStoreConfig");
    FileOutputStream fos = null;
    try {
      keyStore = KeyStore.getInstance(Preconditions.requireNonNull(config.getKeystoreType(),
          "keystoreType"));
      passwordProtection = new PasswordProtection(
          Preconditions.requireNonNull(config.getPassword(), "password").toCharArray());
      final File keystoreFile =
          Preconditions.requireNonNull(config.getKeystoreFile(), "keystoreFile");
      // If the probe fails, resetKeyStore deletes the file and recreates it empty, so every stored
      // entry is lost; this also happens when the password no longer matches, because
      // KeyStore.load then throws an IOException.
      if (keystoreFile.exists()) {
        if (!isKeyStoreUsable()) {
          resetKeyStore();
        }
      } else {
        fos = new FileOutputStream(keystoreFile);
        // Loading from a null stream initializes an empty keystore, which is then written out so
        // later loads find a valid file.
        keyStore.load(null, passwordProtection.getPassword());
        keyStore.store(fos, passwordProtection.getPassword());
      }
    } catch (KeyStoreException | CertificateException | IOException | NoSuchAlgorithmException e) {
      // Exceptions.propagate throws, so the constructor never completes after a failure.
      Exceptions.propagate(new DataStoreException(e, STORAGE_FAILED));
    } finally {
      IoUtils.closeQuietly(fos);
    }
  }

  /**
   * Retrieve a value from key store.
   *
   * @param key - key for value
   * @return value
   */
  public synchronized String retrieve(final String key) {
    Preconditions.requireNonNull(key, "key");
    FileInputStream is = null;
    try {
      is = new FileInputStream(config.getKeystoreFile());
      keyStore.load(is, passwordProtection.getPassword());
      // A missing alias is only logged; control falls through to the final return null.
      if (!keyStore.containsAlias(key)) {
        Logger.e(KEY_NOT_FOUND, key);
      } else {
        // The cast relies on every entry having been written by store as a secret key.
        SecretKeyEntry existingEntry = (SecretKeyEntry) keyStore
            .getEntry(key, passwordProtection);
        return new String(existingEntry.getSecretKey().getEncoded(), "UTF-8");
      }
    } catch (KeyStoreException | UnrecoverableEntryException
        | NoSuchAlgorithmException | CertificateException | IOException e) {
      Exceptions.propagate(new DataStoreException(e, FAILED_TO_RETRIEVE, key));
    } finally {
      IoUtils.closeQuietly(is);
    }
    return null;
  }

  /**
   * Store a string value in key store file.
   *
   * @param key - key for value
   * @param value - value
   */
  public synchronized void store(final String key, final String value) {
    Preconditions.requireNonNull(key, "key");
    Preconditions.requireNonNull(value, "value");
    InputStream is = null;
    FileOutputStream fos = null;
    try {
      is = new FileInputStream(config.getKeystoreFile());
      // Reloading first keeps entries written to the file since the last call.
      keyStore.load(is, passwordProtection.getPassword());
      final byte[] rawBytes = value.getBytes("UTF-8");
      // An empty value makes SecretKeySpec throw IllegalArgumentException, which this catch block
      // does not handle.
      final SecretKey secretKey = new SecretKeySpec(rawBytes, 0, rawBytes.length, "AES");
      keyStore.setKeyEntry(key,
          secretKey,
          passwordProtection.getPassword(),
          config.getCertificates());
      // The output stream is opened only after the load because opening it truncates the file;
      // opening it earlier would make the load read an empty file.
      fos = new FileOutputStream(config.getKeystoreFile());
      keyStore.store(fos, passwordProtection.getPassword());
    } catch (IOException | GeneralSecurityException e) {
      Exceptions.propagate(new DataStoreException(e, FAILED_TO_STORE, key));
    } finally {
      IoUtils.closeQuietly(is);
      IoUtils.closeQuietly(fos);
    }
  }

  /**
   * Retrieve an encoded object.
   *
   * @param key key for object
   * @param vClass object class
   * @param <T> class object
   * @return object
   */
  public <T> T retrieveObject(final String key, final Class<T> vClass) {
    try {
      final String json = retrieve(key);
      // A null or empty stored string returns null without calling Jackson.
      if (!StringUtils.isEmpty(json)) {
        return mapper.readValue(json, vClass);
      }
    } catch (IOException e) {
      Exceptions.propagate(new DataStoreException(e, FAILED_TO_CONVERT_TO_OBJECT));
    }
    return null;
  }

  /**
   * Probes an existing file: first reads the probe entry, and if it is absent or different, writes
   * it and reads it back. Any RuntimeException, including a DataStoreException propagated by
   * retrieve or store, counts as unusable and returns false.
   */
  private boolean isKeyStoreUsable() {
    try {
      //we need to check readability of keystore
      if (TEST_DATA.equals(retrieve(TEST_DATA))) {
        return true;
      } else {
        //KeyStore is not usable for read so lets try to store some data
        store(TEST_DATA, TEST_DATA);
        return (TEST_DATA.equals(retrieve(TEST_DATA)));
      }
    } catch (RuntimeException e) {
      return false;
    }
  }

  /**
   * Deletes the keystore file and writes a fresh empty one in its place; does nothing if the file
   * no longer exists.
   */
  private synchronized void resetKeyStore() {
    FileOutputStream fos = null;
    try {
      final File file = config.getKeystoreFile();
      if (config.getKeystoreFile().exists()) {
        if (!file.delete()) {
          // Caught by the catch below and wrapped again as STORAGE_FAILED, so the caller sees the
          // delete failure as the cause.
          throw new DataStoreException(FAILED_TO_DELETE_KEYSTORE, file.getAbsolutePath());
        } else {
          fos = new FileOutputStream(file);
          keyStore.load(null, passwordProtection.getPassword());
          keyStore.store(fos, passwordProtection.getPassword());
        }
      }
    } catch (DataStoreException | IOException | CertificateException | NoSuchAlgorithmException
        | KeyStoreException e) {
      Exceptions.propagate(new DataStoreException(e, STORAGE_FAILED));
    } finally {
      IoUtils.closeQuietly(fos);
    }
  }
}
