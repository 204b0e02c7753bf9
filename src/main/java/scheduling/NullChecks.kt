package scheduling

fun Any?.isNull(): Boolean = this == null

/** Whether the value is there. */
fun Any?.isPresent(): Boolean = this != null
