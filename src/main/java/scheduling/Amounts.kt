package scheduling

/** A price in cents as an amount in the currency's units: 1250 is 12.5. */
fun Int.toFloatAmount(): Float = this / 100f
