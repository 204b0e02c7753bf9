package optional

import java.util.Optional

/** The value, or an empty Optional for null. */
fun <T : Any> T?.toOptional(): Optional<T> = Optional.ofNullable(this)
