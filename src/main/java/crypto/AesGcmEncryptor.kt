/*
 * Encrypts a string with AES in GCM mode and returns the ciphertext and the IV as Base64 text
 * joined by a colon. Each call builds a fresh Cipher, so calls share no state.
 */
package crypto

import android.util.Base64
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import javax.crypto.BadPaddingException
import javax.crypto.Cipher
import javax.crypto.IllegalBlockSizeException
import javax.crypto.NoSuchPaddingException
import javax.crypto.spec.SecretKeySpec
import security.crypto.Encryptor

class AesGcmEncryptor : Encryptor {

    @Throws(
        InvalidKeyException::class,
        NoSuchAlgorithmException::class,
        BadPaddingException::class,
        IllegalBlockSizeException::class,
        NoSuchPaddingException::class
    )
    override fun encrypt(plainText: String, key: ByteArray): String {
        val keySpec = SecretKeySpec(key, KEY_FACTORY)
        val cipher = Cipher.getInstance(ENCRYPTOR_ALGORITHM)
        // No IV is passed, so the provider generates a random one here; the return line reads it
        // back through cipher.iv.
        cipher.init(Cipher.ENCRYPT_MODE, keySpec)

        val ciphered = cipher.doFinal(plainText.toByteArray())

        // Result format: base64(cipherText):base64(iv)
        return ciphered.toBase64() + TEXT_SEPARATOR + cipher.iv.toBase64()
    }

    /**
     * Base64.DEFAULT inserts line breaks, so each encoded part can end in a newline before or
     * after the colon separator.
     */
    fun ByteArray.toBase64(): String = Base64.encodeToString(this, Base64.DEFAULT)

    companion object {
        private const val ENCRYPTOR_ALGORITHM = "AES/GCM/NoPadding"
        private const val KEY_FACTORY = "AES"
        private const val TEXT_SEPARATOR = ":"
    }
}
