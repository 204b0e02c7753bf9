/*
 * An exception whose message is not written in the source. Instead, buildMessage produces it on
 * every construction by running decode over static data held in the companion object. decode makes
 * two passes. The first turns each encoded char into a long through three reflected static
 * methods: a per-char transform, a combine step that takes the index, decodeKey and a key char,
 * and a call that steps a shared LoopCounter. Each Method is cached in ClassResolver.methodCache.
 * The second pass narrows the longs to chars, and decodeName supplies the method names for the
 * lookups.
 */
package com.telrofen.welcome_sdk.commons.exceptions

import android.graphics.Color
import android.telephony.cdma.CdmaCellLocation
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import androidx.annotation.Keep
import com.support.util.LoopCounter
import loader.ClassResolver
import java.lang.reflect.Method

@Keep
class LibraryDownloadException : Exception {
    /**
     * These statics are shared by every instance and set once when the class initializes;
     * stepIndex also carries over from one decode call to the next.
     */
    companion object {
        @JvmField
        var nameBytes: ByteArray? = null
        @JvmField
        var nameSeed: Int = 0
        private var encodedChars: CharArray? = null
        private var decodeKey: Long = 0L
        private var stepIndex: Int = 0
        private var stepNext: Int = 0
        private var stateIndex: Int = 0
        private var stateStep: Int = 0

        /**
         * Traced through: stateIndex is 0, so next is 99 and stateStep becomes 99. Since 99 is
         * odd, the initializer does not throw and class loading completes.
         */
        init {
            initNameBytes()
            stepIndex = 0
            stepNext = 1
            stateIndex = 0
            stateStep = 1
            initEncoded()
            val next = stateIndex + 99
            stateStep = next % 128
            if (next % 2 == 0) {
                throw NullPointerException()
            }
        }

        /**
         * decode reads encodedChars at offset plus or minus position and passes decodeKey
         * unchanged into every combine call.
         */
        @JvmStatic
        fun initEncoded() {
            encodedChars = charArrayOf()
            decodeKey = -2404628966989528566L
        }

        /**
         * decodeName reads nameBytes only when its count argument is above zero.
         */
        @JvmStatic
        fun initNameBytes() {
            nameBytes = byteArrayOf()
            nameSeed = 64
        }

        /**
         * Derives key, length and offset from platform calls on fixed arguments, decodes into a
         * one-slot array and returns the interned result.
         */
        @JvmStatic
        private fun buildMessage(): String {
            val key = (53249 - TextUtils.indexOf("", '0', 0)).toChar()
            val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
            // The ternary is the sign of degrees (-1, 0 or 1), so length is 50, 49 or 48; for
            // example, degrees of 0.0 gives 49 characters.
            val length = 49 - (if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1)
            val complex = TypedValue.complexToFloat(0)
            // offset is likewise a sign, -1, 0 or 1, and sets where reading starts in
            // encodedChars.
            val offset = if (complex > 0.0f) 1 else if (complex == 0.0f) 0 else -1
            val out = arrayOfNulls<Any>(1)
            decode(key, length, offset, out)
            // intern() makes equal messages from separate constructions share one pooled String.
            return (out[0] as String).intern()
        }

        // Decodes the message characters one by one through reflectively resolved helper methods.
        @JvmStatic
        private fun decode(key: Char, length: Int, offset: Int, out: Array<Any?>) {
            // The counter is passed to the reflected step method as both arguments. Neither loop
            // increments counter.index itself, so each loop ends only if that call advances it.
            val counter = LoopCounter()
            // Holds one long per output character; the first pass fills it and the second narrows
            // it.
            val decoded = LongArray(length)
            counter.index = 0
            while (counter.index < length) {
                val position = counter.index
                val next = stepIndex + 47
                stepNext = next % 128
                // The branch depends on stepIndex, which this loop never changes, so every
                // position in one call takes the same branch. On the first call stepIndex is 0 and
                // next is 47, which is odd, so the else branch runs.
                if (next % 2 == 0) {
                    val encoded = encodedChars!![offset - position]
                    val value = try {
                        val args = arrayOf<Any?>(encoded.code)
                        val cache = ClassResolver.methodCache
                        // On a cache miss the class is resolved and the method looked up once;
                        // later positions and later calls reuse the cached Method under the same
                        // key.
                        var method = cache[809665822]
                        if (method == null) {
                            val type = ClassResolver.resolve(
                                (ViewConfiguration.getScrollBarSize() shr 8).toChar(),
                                26 - TextUtils.lastIndexOf("", '0', 0),
                                (ViewConfiguration.getFadingEdgeLength() shr 16) + 507
                            ) as Class<*>
                            // b is -1 and b1 is 0, so decodeName gets start -1, count 0 and seed
                            // 1.
                            val b: Byte = -1
                            val b1 = (b + 1).toByte()
                            val names = arrayOfNulls<Any>(1)
                            decodeName(b.toInt(), b1, (b1 + 1).toByte(), names)
                            // The transform has to be public and static and take one primitive
                            // int, since it is invoked with a null receiver and a boxed char code.
                            method = type.getMethod(names[0] as String, Int::class.javaPrimitiveType)
                            cache[809665822] = method
                        }
                        (method as Method).invoke(null, *args) as Long
                    } catch (e: Throwable) {
                        // Method.invoke wraps a thrown exception in InvocationTargetException, so
                        // rethrowing the cause surfaces the original exception; a failure that has
                        // no cause is rethrown as it is.
                        throw e.cause ?: e
                    }
                    val index = counter.index.toLong()
                    val keyLong = decodeKey
                    // The arguments must match the looked-up signature (long, long, long, int):
                    // the transformed value, the position as a long, decodeKey, and the key char's
                    // code.
                    val combined = try {
                        val args = arrayOfNulls<Any>(4)
                        args[3] = key.code
                        args[2] = keyLong
                        args[1] = index
                        args[0] = value
                        val cache = ClassResolver.methodCache
                        var method = cache[-477442310]
                        if (method == null) {
                            val type = ClassResolver.resolve(
                                TextUtils.indexOf("", "", 0, 0).toChar(),
                                25 - (android.os.Process.myTid() shr 22),
                                View.getDefaultSize(0, 0) + 431
                            ) as Class<*>
                            val b: Byte = -1
                            val b1 = (b + 1).toByte()
                            val names = arrayOfNulls<Any>(1)
                            // Here the seed is 0 rather than 1, so this name starts from a
                            // different byte than the transform's name.
                            decodeName(b.toInt(), b1, b1, names)
                            val name = names[0] as String
                            val types = arrayOfNulls<Class<*>>(4)
                            val longType = Long::class.javaPrimitiveType
                            types[0] = longType
                            types[1] = longType
                            types[2] = longType
                            types[3] = Int::class.javaPrimitiveType
                            method = type.getMethod(name, *types)
                            cache[-477442310] = method
                        }
                        (method as Method).invoke(null, *args) as Long
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    decoded[position] = combined
                    try {
                        val args = arrayOfNulls<Any>(2)
                        // The same LoopCounter goes in twice, and the loop needs this call to move
                        // counter.index to the next position.
                        args[1] = counter
                        args[0] = counter
                        val cache = ClassResolver.methodCache
                        var method = cache[1575965699]
                        if (method == null) {
                            method = (ClassResolver.resolve(
                                (ViewConfiguration.getJumpTapTimeout() shr 16).toChar(),
                                42 - (ViewConfiguration.getPressedStateDuration() shr 16),
                                (android.os.Process.myTid() shr 22) + 1550
                            ) as Class<*>).getMethod("", Any::class.java, Any::class.java)
                            cache[1575965699] = method
                        }
                        (method as Method).invoke(null, *args)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                } else {
                    // Reads forward from offset, so encodedChars needs at least offset + length
                    // entries, or the access throws ArrayIndexOutOfBoundsException.
                    val encoded = encodedChars!![offset + position]
                    val value = try {
                        val args = arrayOf<Any?>(encoded.code)
                        val cache = ClassResolver.methodCache
                        var method = cache[809665822]
                        if (method == null) {
                            val type = ClassResolver.resolve(
                                (ViewConfiguration.getWindowTouchSlop() shr 8).toChar(),
                                Color.red(0) + 27,
                                KeyEvent.getModifierMetaStateMask().toByte() + 508
                            ) as Class<*>
                            val b: Byte = -1
                            val b1 = (b + 1).toByte()
                            val names = arrayOfNulls<Any>(1)
                            decodeName(b.toInt(), b1, (b1 + 1).toByte(), names)
                            method = type.getMethod(names[0] as String, Int::class.javaPrimitiveType)
                            // Shares cache key 809665822 with the other branch, so whichever
                            // branch fills it first serves both.
                            cache[809665822] = method
                        }
                        (method as Method).invoke(null, *args) as Long
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    val index = counter.index.toLong()
                    val keyLong = decodeKey
                    val combined = try {
                        val args = arrayOfNulls<Any>(4)
                        args[3] = key.code
                        args[2] = keyLong
                        args[1] = index
                        args[0] = value
                        val cache = ClassResolver.methodCache
                        var method = cache[-477442310]
                        if (method == null) {
                            val type = ClassResolver.resolve(
                                (Color.rgb(0, 0, 0) + 16777216).toChar(),
                                KeyEvent.getModifierMetaStateMask().toByte() + 26,
                                431 - Color.argb(0, 0, 0, 0)
                            ) as Class<*>
                            val b: Byte = -1
                            val b1 = (b + 1).toByte()
                            val names = arrayOfNulls<Any>(1)
                            decodeName(b.toInt(), b1, b1, names)
                            val name = names[0] as String
                            val types = arrayOfNulls<Class<*>>(4)
                            val longType = Long::class.javaPrimitiveType
                            types[0] = longType
                            types[1] = longType
                            types[2] = longType
                            types[3] = Int::class.javaPrimitiveType
                            method = type.getMethod(name, *types)
                            cache[-477442310] = method
                        }
                        (method as Method).invoke(null, *args) as Long
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    decoded[position] = combined
                    try {
                        val args = arrayOfNulls<Any>(2)
                        args[1] = counter
                        args[0] = counter
                        val cache = ClassResolver.methodCache
                        var method = cache[1575965699]
                        if (method == null) {
                            method = (ClassResolver.resolve(
                                (-1 - KeyEvent.getModifierMetaStateMask().toByte()).toChar(),
                                ((android.os.Process.getThreadPriority(0) + 20) shr 6) + 42,
                                1550 - View.resolveSizeAndState(0, 0, 0)
                            ) as Class<*>).getMethod("", Any::class.java, Any::class.java)
                            cache[1575965699] = method
                        }
                        (method as Method).invoke(null, *args)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                }
            }
            // Second pass: after resetting the counter to 0, it converts every stored long to a
            // char and again relies on the reflected step call to advance the counter.
            val chars = CharArray(length)
            counter.index = 0
            while (counter.index < length) {
                val position = counter.index
                // toInt().toChar() keeps only the low 16 bits; for example, 65537L becomes char
                // code 1.
                chars[position] = decoded[position].toInt().toChar()
                try {
                    val args = arrayOfNulls<Any>(2)
                    args[1] = counter
                    args[0] = counter
                    val cache = ClassResolver.methodCache
                    var method = cache[1575965699]
                    if (method == null) {
                        // This lookup runs only on a cache miss for key 1575965699, the key under
                        // which the first pass stores its step method.
                        val first = ((android.os.Process.getThreadPriority(0) + 20) shr 6).toChar()
                        val second = 42 - (KeyEvent.getMaxKeyCode() shr 16)
                        val complex = TypedValue.complexToFloat(0)
                        method = (ClassResolver.resolve(
                            first,
                            second,
                            1550 - (if (complex > 0.0f) 1 else if (complex == 0.0f) 0 else -1)
                        ) as Class<*>).getMethod("", Any::class.java, Any::class.java)
                        cache[1575965699] = method
                    }
                    (method as Method).invoke(null, *args)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            // The string is built only after both passes finish, so a failure in any reflected
            // call leaves out[0] unset.
            val result = String(chars)
            // Advances stepIndex for the next call: after a first call stepNext is 47, so
            // stepIndex becomes 86.
            stepIndex = (stepNext + 39) % 128
            out[0] = result
        }

        /**
         * Builds a name of count * 2 + 1 bytes. The first byte comes from seed, and each later
         * byte subtracts the next nameBytes entry from the running value.
         */
        @JvmStatic
        private fun decodeName(start: Int, count: Byte, seed: Byte, out: Array<Any?>) {
            var index = start + 4
            // last is the final index of result. With count 0 it is 0, so only one byte is written
            // and nameBytes is never read.
            val last = count * 2
            val source = nameBytes
            var current = seed * 3 + 113
            val result = ByteArray(last + 1)
            var position = -1
            // When nameBytes is missing, the running value is lowered by last before the first
            // byte is written.
            if (source == null) {
                current += -last
            }
            while (true) {
                position++
                result[position] = current.toByte()
                index++
                if (position == last) {
                    // This String(byte[], int hibyte) constructor maps each byte to a char with a
                    // high byte of 0, so bytes become chars 0 to 255 without any charset.
                    out[0] = java.lang.String(result, 0).toString()
                    return
                }
                // index is incremented before this read, so the first entry used is
                // nameBytes[start + 5]; for example, index 4 when start is -1.
                current += -source!![index]
            }
        }
    }

    /**
     * Every instance runs buildMessage again, so each construction repeats the full decode,
     * reusing only the methods already cached.
     */
    constructor() : super(buildMessage())
}
