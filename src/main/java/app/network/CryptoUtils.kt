/*
 * encrypt turns UTF-8 text into single-line Base64 cipher text, and decrypt reverses it with the
 * same key and transformation. Only output made by this pairing round-trips. Each call builds a
 * fresh Cipher, so calls share no cipher state.
 */
package app.network

import android.util.Base64

import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec

/**
 * Body encryption of the encrypted client: AES with one fixed key, the cipher text sent as
 * Base64 text. The server uses the same key for both directions.
 */
object CryptoUtils {

    private const val TRANSFORMATION = "AES/ECB/PKCS5Padding"

    private val key = SecretKeySpec("symero_lucky_key".toByteArray(Charsets.UTF_8), "AES")

    fun encrypt(plain: String): String {
        val cipher = Cipher.getInstance(TRANSFORMATION)
        cipher.init(Cipher.ENCRYPT_MODE, key)
        return Base64.encodeToString(cipher.doFinal(plain.toByteArray(Charsets.UTF_8)), Base64.NO_WRAP)
    }

    fun decrypt(encrypted: String): String {
        val cipher = Cipher.getInstance(TRANSFORMATION)
        cipher.init(Cipher.DECRYPT_MODE, key)
        // Malformed Base64 or bad padding throws an exception; no partial text is returned.
        return String(cipher.doFinal(Base64.decode(encrypted, Base64.NO_WRAP)), Charsets.UTF_8)
    }
}
