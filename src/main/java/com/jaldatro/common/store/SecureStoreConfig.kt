package com.jaldatro.common.store

/** The key store configuration under the name the launch code uses. */
typealias SecureStoreConfig = StoreConfig
