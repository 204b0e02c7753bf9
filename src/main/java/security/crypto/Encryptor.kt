/*
 * Contract that encrypts a plain string with a raw byte key into a string. @Throws makes the
 * listed JCA exceptions checked ones for Java callers.
 */
package security.crypto

import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import javax.crypto.BadPaddingException
import javax.crypto.IllegalBlockSizeException
import javax.crypto.NoSuchPaddingException

interface Encryptor {
    @Throws(
        InvalidKeyException::class,
        NoSuchAlgorithmException::class,
        BadPaddingException::class,
        IllegalBlockSizeException::class,
        NoSuchPaddingException::class
    )
    fun encrypt(plainText: String, key: ByteArray): String
}
