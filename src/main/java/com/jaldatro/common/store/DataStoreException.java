/*
 * Checked exception for the store package whose message is built with String.format from a
 * template and arguments. Both constructors also log that template through Logger, so creating one
 * writes a log entry even if it is never thrown. The templates take the key or file path as %s.
 */
package com.jaldatro.common.store;

import com.jaldatro.common.logging.Logger;

public class DataStoreException extends Exception {

  /*package*/ static final String STORAGE_FAILED = "Storage failed";

  /*package*/ static final String FAILED_TO_CONVERT_TO_STRING = "Error while converting object to string";

  /*package*/ static final String FAILED_TO_CONVERT_TO_OBJECT = "Error while converting string to object";

  /*package*/ static final String FAILED_TO_STORE = "Error while storing key %s";

  /*package*/ static final String FAILED_TO_RETRIEVE = "Error while retrieve key %s";

  /*package*/ static final String FAILED_TO_CLEAR = "Error while clearing key %s";

  /*package*/ static final String FAILED_TO_DELETE_KEYSTORE = "Failed to delete keystore %s";

  /*package*/ static final String KEY_NOT_FOUND = "Alias %s not found";

  /*package*/ DataStoreException(String message, Object... params) {
    super(String.format(message, params));
    // The raw template and params are logged rather than the formatted message, leaving formatting
    // to Logger.
    Logger.e(message, params);
  }

  public DataStoreException(Throwable throwable, String message, Object... params) {
    super(String.format(message, params), throwable);
    Logger.error(throwable, message, params);
  }
}
