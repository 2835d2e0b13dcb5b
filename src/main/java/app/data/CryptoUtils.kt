/*
 * Turns a password and salt into a key with deriveKey, which encryptAesGcm and decryptAesGcm then
 * use; the base64 that encryption returns is exactly what decryption reads, so the two round-trip.
 * The gzip, base64 and HMAC helpers work on their own, and the only shared state is the
 * SecureRandom that supplies nonces.
 */
package app.data

import android.util.Base64
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.security.SecureRandom
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream
import javax.crypto.Cipher
import javax.crypto.Mac
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.PBEKeySpec
import javax.crypto.spec.SecretKeySpec

/** Yedek kriptosu: PBKDF2-HMAC-SHA256 (210000 tur, 256 bit anahtar) +
 *  AES-GCM; şifreli çıktı (nonce ‖ ct||tag → tek base64).
 *  Ayrıca gzip ve HMAC-SHA256 yardımcıları. */
object CryptoUtils {

    val random = SecureRandom()

    fun gunzip(bytes: ByteArray) =
        GZIPInputStream(ByteArrayInputStream(bytes)).use { it.readBytes() }

    fun gzip(bytes: ByteArray) =
        ByteArrayOutputStream().also { bos ->
            GZIPOutputStream(bos).use { it.write(bytes) }
        }.toByteArray()

    /**
     * PBEKeySpec holds its own copy of the password, so the finally wipes that copy even if
     * derivation throws; the caller's CharArray is not cleared.
     */
    fun deriveKey(parola: CharArray, tuz: ByteArray): ByteArray {
        val spec = PBEKeySpec(parola, tuz, 210000, 256)
        return try {
            SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256").generateSecret(spec).encoded
        } finally { spec.clearPassword() }
    }

    fun b64encode(b: ByteArray): String = Base64.encodeToString(b, Base64.NO_WRAP)

    fun b64decode(s: String): ByteArray = Base64.decode(s, Base64.NO_WRAP)

    /** The names CalendarSync uses. */
    fun base64Encode(b: ByteArray): String = b64encode(b)
    fun base64Decode(s: String): ByteArray = b64decode(s)

    /**
     * The first 12 decoded bytes become the nonce and the rest is ciphertext plus a 128-bit tag; a
     * wrong key or altered payload makes doFinal throw instead of returning data.
     */
    fun decryptAesGcm(anahtar: ByteArray, b64: String): ByteArray {
        val data = b64decode(b64)
        val cipher = Cipher.getInstance("AES/GCM/NoPadding")
        cipher.init(Cipher.DECRYPT_MODE, SecretKeySpec(anahtar, "AES"),
            GCMParameterSpec(128, data, 0, 12))
        return cipher.doFinal(data, 12, data.size - 12) // tag ciphertext sonunda (JCE varsayılanı)
    }

    fun encryptAesGcm(anahtar: ByteArray, plaintext: ByteArray): String {
        val nonce = ByteArray(12).also { random.nextBytes(it) }
        val cipher = Cipher.getInstance("AES/GCM/NoPadding")
        cipher.init(Cipher.ENCRYPT_MODE, SecretKeySpec(anahtar, "AES"),
            GCMParameterSpec(128, nonce))
        val ct = cipher.doFinal(plaintext)
        // copyOf keeps the 12 nonce bytes and zero-fills the tail, which arraycopy overwrites; for
        // example, 5 plaintext bytes give 21 ciphertext bytes and a 33-byte, 44-character result.
        val out = nonce.copyOf(12 + ct.size)
        System.arraycopy(ct, 0, out, 12, ct.size)
        return b64encode(out)
    }

    fun hmacSha256Hex(anahtar: ByteArray, data: ByteArray): String =
        Mac.getInstance("HmacSHA256").run {
            init(SecretKeySpec(anahtar, "HmacSHA256"))
            // Only the first 12 of the 32 MAC bytes are kept, so the string is 24 lowercase hex
            // characters.
            doFinal(data).take(12).joinToString("") { "%02x".format(it) }
        }
}
