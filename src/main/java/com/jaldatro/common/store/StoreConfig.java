/*
 * Supplies the keystore type, password, file and certificate chain that the store needs.
 */
package com.jaldatro.common.store;

import java.io.File;
import java.security.cert.Certificate;

public interface StoreConfig {
  String getKeystoreType();

  String getPassword();

  File getKeystoreFile();

  Certificate[] getCertificates();
}
