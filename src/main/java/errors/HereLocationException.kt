package errors

import domain.Location

/** A HERE lookup that gave no stop, with the place it found at the point, if any. */
class HereLocationException(val result: Result?) : Exception() {
    data class Result(val location: Location?)
}
