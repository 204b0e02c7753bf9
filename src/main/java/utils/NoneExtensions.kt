package utils

/** True when there is no value. */
fun Any?.isNone() = this == null
