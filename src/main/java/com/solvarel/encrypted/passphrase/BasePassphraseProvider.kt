/*
 * Supplies a random 64-character alphanumeric passphrase that is generated once, encrypted with a
 * cipher from the subclass, and kept Base64-encoded in private shared preferences. On each request
 * the stored passphrase is decrypted. get() first makes sure the subclass credentials exist, then
 * makes sure the stored passphrase exists, then decrypts it. Subclasses provide hasCredentials,
 * generateCredentials and getCipher, and can keep their own entries in the same preferences file
 * through hasKey, storeKey and retrieveKey.
 */
package com.solvarel.encrypted.passphrase

import android.annotation.SuppressLint
import android.content.Context
import android.util.Base64
import java.security.SecureRandom
import javax.crypto.Cipher

abstract class BasePassphraseProvider(context: Context) : PassphraseProvider {

    private val random = SecureRandom()
    private val prefs = context.getSharedPreferences("prefs.database", Context.MODE_PRIVATE)

    /**
     * Calls on the same instance are serialized, so two callers cannot both find the passphrase
     * missing and each store a different one.
     */
    @Synchronized
    override fun get(): CharArray {
        // Credentials must exist before the passphrase is encrypted or decrypted, because both
        // steps go through getCipher.
        if (!hasCredentials()) {
            generateCredentials()
        }

        if (!hasKey(KEY_PASSPHRASE)) {
            // Only the encrypted bytes are persisted, never the plaintext.
            storeKey(KEY_PASSPHRASE, encrypt(generateAlphanumericArray(SIZE_PASSPHRASE)))
        }
        val decrypted = String(decrypt(retrieveKey(KEY_PASSPHRASE)))
        return decrypted.toCharArray()
    }

    /**
     * Each position picks one of the 62 CHARS with SecureRandom; since every character is ASCII,
     * the UTF-8 result has exactly size bytes, e.g. 64 characters give 64 bytes.
     */
    internal fun generateAlphanumericArray(size: Int): ByteArray {
        val arr = StringBuilder(size)
        for (i in 0 until size) {
            arr.append(CHARS[random.nextInt(CHARS.length)])
        }

        return arr.toString().toByteArray(Charsets.UTF_8)
    }

    internal fun hasKey(keyAlias: String) = prefs.contains(keyAlias)

    internal abstract fun hasCredentials(): Boolean

    internal abstract fun generateCredentials()

    internal abstract fun getCipher(mode: Int): Cipher

    internal fun retrieveKey(keyAlias: String): ByteArray =
        Base64.decode(prefs.getString(keyAlias, ""), Base64.NO_WRAP)

    @SuppressLint("ApplySharedPref")
    internal fun storeKey(keyAlias: String, byteArray: ByteArray) {
        // commit() writes synchronously, so the value is saved before the caller continues.
        prefs.edit()
            .putString(keyAlias, String(Base64.encode(byteArray, Base64.NO_WRAP))).commit()
    }

    private fun decrypt(encryptedPassphrase: ByteArray) = getCipher(Cipher.DECRYPT_MODE).doFinal(encryptedPassphrase)

    private fun encrypt(passphrase: ByteArray) = getCipher(Cipher.ENCRYPT_MODE).doFinal(passphrase)

    internal companion object {
        private const val KEY_PASSPHRASE = "key.passphrase"
        private const val SIZE_PASSPHRASE = 64
        private const val CHARS = "0123456789" +
                "ABCDEFGHIJKLMNOPQRSTUVWXYZ" +
                "abcdefghijklmnopqrstuvwxyz"
    }
}
