package com.solvarel.legacy.session.usecase

import javax.crypto.SecretKeyFactory
import javax.crypto.spec.PBEKeySpec

/**
 * PBKDF2 (HMAC-SHA1) of the password with the salt (UTF-8 bytes), as lower-case hex of
 * length bits.
 */
fun derivePBKDF2(password: String, salt: String, iterations: Int, length: Int): String {
    val spec = PBEKeySpec(password.toCharArray(), salt.toByteArray(Charsets.UTF_8), iterations, length)
    try {
        val key = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1").generateSecret(spec).encoded
        val hex = StringBuilder(key.size * 2)
        for (b in key) {
            hex.append(String.format("%02x", b.toInt() and 0xff))
        }
        return hex.toString()
    } finally {
        spec.clearPassword()
    }
}
