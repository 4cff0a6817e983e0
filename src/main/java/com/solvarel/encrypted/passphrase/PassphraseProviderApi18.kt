/*
 * Provides the base class's cipher through two layers of keys. An RSA key pair created inside the
 * Android key store wraps a random 16-byte AES key, and the wrapped bytes are kept in shared
 * preferences under KEY_AES. generateCredentials creates the RSA pair first, because
 * generateAESKey needs its public key to wrap the AES bytes. Every getCipher call unwraps the AES
 * key with the RSA private key and initializes a new AES cipher. hasCredentials requires both the
 * key store alias and the stored wrapped key.
 */
package com.solvarel.encrypted.passphrase

import android.annotation.TargetApi
import android.content.Context
import android.os.Build
import android.security.KeyPairGeneratorSpec
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.math.BigInteger
import java.security.Key
import java.security.KeyPairGenerator
import java.security.KeyStore
import java.util.Calendar
import javax.crypto.Cipher
import javax.crypto.CipherInputStream
import javax.crypto.CipherOutputStream
import javax.crypto.spec.SecretKeySpec
import javax.security.auth.x500.X500Principal

@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
class PassphraseProviderApi18(private val context: Context) : BasePassphraseProvider(context) {

    /**
     * The key store must be loaded before it can be queried; the Android key store takes a null
     * stream.
     */
    private val keyStore = KeyStore.getInstance(KEYSTORE_NAME).apply { load(null) }

    override fun hasCredentials() = keyStore.containsAlias(KEY_ALIAS) && hasKey(KEY_AES)

    override fun generateCredentials() {
        generateRSAKey()
        generateAESKey()
    }

    /**
     * The AES key is unwrapped on every call, so each encrypt or decrypt also costs one RSA
     * private-key operation.
     */
    override fun getCipher(mode: Int): Cipher = Cipher.getInstance(CIPHER_TYPE_SYMMETRIC, "BC").apply {
        init(mode, getAESKey())
    }

    // The AES key material is stored wrapped with the RSA key held in the Android key store.
    private fun generateAESKey() {
        val bos = ByteArrayOutputStream()
        // Closing the stream at the end of use runs doFinal on the RSA cipher and flushes the
        // wrapped bytes into bos, so bos is complete only after the block ends.
        CipherOutputStream(bos, getRSACipher(Cipher.ENCRYPT_MODE)).use { output ->
            output.write(generateAlphanumericArray(SIZE_AES))
        }

        storeKey(KEY_AES, bos.toByteArray())
    }

    @Suppress("DEPRECATION")
    private fun generateRSAKey() {
        KeyPairGenerator.getInstance(TYPE_RSA, KEYSTORE_NAME).apply {
            val start = Calendar.getInstance()
            // The certificate is valid for 30 years from now.
            val end = Calendar.getInstance().apply { add(Calendar.YEAR, 30) }

            val spec = KeyPairGeneratorSpec.Builder(context)
                .setAlias(KEY_ALIAS)
                .setSubject(X500Principal("CN=$KEY_ALIAS"))
                .setSerialNumber(BigInteger.TEN)
                .setStartDate(start.time)
                .setEndDate(end.time).build()

            // initialize must come before generateKeyPair; the pair is stored in the key store
            // under KEY_ALIAS, so the returned pair is not kept.
            initialize(spec)

        }.generateKeyPair()
    }

    private fun getAESKey(): Key {
        val values = mutableListOf<Byte>()
        CipherInputStream(ByteArrayInputStream(retrieveKey(KEY_AES)), getRSACipher(Cipher.DECRYPT_MODE)).use { input ->
            var b = input.read()
            while (b != -1) {
                values.add(b.toByte())
                b = input.read()
            }
        }

        // 16 bytes make an AES-128 key.
        return SecretKeySpec(values.toByteArray(), "AES")
    }

    private fun getRSACipher(mode: Int): Cipher {
        // If the alias is missing, getEntry returns null and this cast throws.
        val entry = keyStore.getEntry(KEY_ALIAS, null) as KeyStore.PrivateKeyEntry
        return Cipher.getInstance(
            "RSA/ECB/PKCS1Padding",
            "AndroidOpenSSL"
        ).apply {
            // Any mode other than DECRYPT_MODE encrypts with the certificate's public key; only
            // unwrapping needs the private key.
            if (Cipher.DECRYPT_MODE == mode) {
                init(Cipher.DECRYPT_MODE, entry.privateKey)
            } else {
                init(Cipher.ENCRYPT_MODE, entry.certificate.publicKey)
            }
        }
    }

    private companion object {
        /**
         * This is the number of alphanumeric bytes, which are used directly as AES key material.
         */
        private val SIZE_AES = 16
        private const val KEYSTORE_NAME = "AndroidKeyStore"
        private const val KEY_ALIAS = "alias.veon"
        private const val KEY_AES = "key.aes"
        private const val TYPE_RSA = "RSA"
        private const val CIPHER_TYPE_SYMMETRIC = "AES/ECB/PKCS7Padding"
    }
}
