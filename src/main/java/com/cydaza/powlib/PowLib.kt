package com.cydaza.powlib

import android.util.Pair
import java.security.MessageDigest

/**
 * Proof of work: finds the first index whose SHA-256 of the input and the index starts with
 * [target] zero bits, and returns the hash (hex) with that index.
 */
class PowLib {

    fun getIamPow(challenge: String, target: Int): Pair<String, Int> = search(challenge, target)

    fun getPow(hashUser: String, userPassword: String, nonce: String, target: Int): Pair<String, Int> =
        search("$hashUser:$userPassword:$nonce", target)

    private fun search(input: String, target: Int): Pair<String, Int> {
        val digest = MessageDigest.getInstance("SHA-256")
        var index = 0
        while (true) {
            val hash = digest.digest("$input:$index".toByteArray())
            if (leadingZeroBits(hash) >= target) return Pair(hash.joinToString("") { "%02x".format(it) }, index)
            index++
        }
    }

    private fun leadingZeroBits(hash: ByteArray): Int {
        var bits = 0
        for (byte in hash) {
            val value = byte.toInt() and 0xff
            if (value == 0) { bits += 8; continue }
            return bits + Integer.numberOfLeadingZeros(value) - 24
        }
        return bits
    }
}
