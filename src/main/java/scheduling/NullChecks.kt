package scheduling

fun Any?.isNull(): Boolean = this == null

/** Whether the flag is there and set. */
fun Boolean?.isTrue(): Boolean = this == true

/** Whether the value is there. */
fun Any?.isPresent(): Boolean = this != null

/** The values as a list when none of them is null, else null. */
fun <T : Any> allNotNull(vararg values: T?): List<T>? =
    if (values.all { it != null }) values.map { it!! } else null
