/*
 * Creates and hands out the AES key and the IV that the passphrase cipher uses.
 * generateCredentials makes the key and one random IV, and hasCredentials reports whether both
 * exist. getCipher should only run after that, because it rebuilds an AES/CBC cipher from the
 * stored key and IV on every call.
 */
package com.solvarel.encrypted.passphrase

import android.annotation.TargetApi
import android.content.Context
import android.os.Build
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import android.util.Base64
import java.security.KeyStore
import java.security.SecureRandom
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * From API 23 the AES key lives in the Android key store itself, so no RSA wrapping is needed.
 * Where the platform has no key store provider, the key is generated in software and kept in the
 * same private preferences as the passphrase.
 */
@TargetApi(Build.VERSION_CODES.M)
class PassphraseProviderApi23(context: Context) : BasePassphraseProvider(context) {

    private val prefs = context.getSharedPreferences("prefs.database.key", Context.MODE_PRIVATE)

    /**
     * This is null when AndroidKeyStore cannot be loaded. The choice is made once per instance and
     * decides, in every method, whether the key store key or the software key is used.
     */
    private val keyStore: KeyStore? = try {
        KeyStore.getInstance(KEYSTORE_NAME).apply { load(null) }
    } catch (e: Exception) {
        null
    }

    /**
     * Both parts are required. With a key store the alias must exist; without one the software key
     * must be in preferences; the IV is needed either way.
     */
    override fun hasCredentials(): Boolean =
        (keyStore?.containsAlias(KEY_ALIAS) ?: prefs.contains(KEY_SOFTWARE)) && prefs.contains(KEY_IV)

    override fun generateCredentials() {
        val store = keyStore
        if (store != null) {
            KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, KEYSTORE_NAME).apply {
                // Randomized encryption is turned off because getCipher passes its own stored IV
                // when encrypting, and the key store otherwise refuses a caller-supplied IV.
                init(KeyGenParameterSpec.Builder(KEY_ALIAS, KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT)
                    .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                    .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7)
                    .setRandomizedEncryptionRequired(false)
                    .build())
            }.generateKey()
        } else {
            // SIZE_AES of 16 bytes gives a 128-bit AES key.
            val key = ByteArray(SIZE_AES).also { SecureRandom().nextBytes(it) }
            prefs.edit().putString(KEY_SOFTWARE, Base64.encodeToString(key, Base64.NO_WRAP)).commit()
        }
        val iv = ByteArray(SIZE_IV).also { SecureRandom().nextBytes(it) }
        // commit writes synchronously, so the IV is saved before getCipher can read it. That same
        // IV then serves every later cipher, so it must stay paired with this key.
        prefs.edit().putString(KEY_IV, Base64.encodeToString(iv, Base64.NO_WRAP)).commit()
    }

    override fun getCipher(mode: Int): Cipher = Cipher.getInstance(CIPHER_TYPE).apply {
        init(mode, getKey(), IvParameterSpec(Base64.decode(prefs.getString(KEY_IV, ""), Base64.NO_WRAP)))
    }

    private fun getKey(): SecretKey {
        val store = keyStore
        return if (store != null) {
            (store.getEntry(KEY_ALIAS, null) as KeyStore.SecretKeyEntry).secretKey
        } else {
            SecretKeySpec(Base64.decode(prefs.getString(KEY_SOFTWARE, ""), Base64.NO_WRAP), "AES")
        }
    }

    private companion object {
        private const val KEYSTORE_NAME = "AndroidKeyStore"
        private const val KEY_ALIAS = "alias.veon.aes"
        private const val KEY_IV = "key.iv"
        private const val KEY_SOFTWARE = "key.software"
        private const val SIZE_AES = 16
        private const val SIZE_IV = 16
        private const val CIPHER_TYPE = "AES/CBC/PKCS7Padding"
    }
}
