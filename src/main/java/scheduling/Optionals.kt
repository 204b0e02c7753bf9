package scheduling

import java.util.Optional

/** Hands the value to ifPresent, or calls ifEmpty when there is none. */
fun <T> ifPresentOrElse(optional: Optional<T>, ifPresent: (T) -> Unit, ifEmpty: () -> Unit) =
    if (optional.isPresent) ifPresent(optional.get()) else ifEmpty()
