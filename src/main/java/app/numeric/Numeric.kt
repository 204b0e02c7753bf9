/*
 * Sign and rounding extensions for Int, Long, Double and Float, each with its own JVM name. Every
 * rounding function rejects NaN with IllegalArgumentException.
 */
package app.numeric

@JvmName("signInt")
inline fun Int.sign(): Int = Integer.signum(this)

@JvmName("signLong")
inline fun Long.sign(): Int = java.lang.Long.signum(this)

@JvmName("roundDoubleToInt")
fun Double.roundToInt(): Int {
    if (isNaN()) throw IllegalArgumentException("Cannot round NaN value.")
    // Out-of-range values clamp. For example, 3e9 returns Int.MAX_VALUE instead of wrapping in the
    // Long-to-Int conversion.
    if (this > Int.MAX_VALUE) return Int.MAX_VALUE
    if (this < Int.MIN_VALUE) return Int.MIN_VALUE

    return Math.round(this).toInt()
}

@JvmName("roundFloatToInt")
fun Float.roundToInt(): Int {
    if (isNaN()) throw IllegalArgumentException("Cannot round NaN value.")
    // Math.round(Float) already returns an Int.
    return Math.round(this)
}

@JvmName("roundDoubleToLong")
fun Double.roundToLong(): Long {
    if (isNaN()) throw IllegalArgumentException("Cannot round NaN value.")
    return Math.round(this)
}

@JvmName("roundFloatToLong")
inline fun Float.roundToLong(): Long = toDouble().roundToLong()
