package result

/** The outcome of a call: an error of type E or a value of type V. */
sealed class Result2<out E, out V> {

    data class Success<out V>(val success: V) : Result2<Nothing, V>()

    data class Failure<out E>(val failure: E) : Result2<E, Nothing>()

    /** The error, or null on success. */
    fun error(): E? = (this as? Failure)?.failure

    /** The value, or null on failure. */
    val value: V? get() = (this as? Success)?.success

    /** Whichever value it holds. */
    fun value(): Any = fold({ it as Any }, { it as Any })

    /** One-of use (e.g. email or phone): the success side is the first one. */
    fun firstOrNull(): V? = value

    inline fun <R> fold(onSuccess: (V) -> R, onFailure: (E) -> R): R = when (this) {
        is Success -> onSuccess(success)
        is Failure -> onFailure(failure)
    }

    companion object {
        fun <V> first(value: V): Result2<Nothing, V> = Success(value)
        fun <V> success(value: V): Result2<Nothing, V> = Success(value)
        fun <E> failure(error: E): Result2<E, Nothing> = Failure(error)
    }
}
