package outcome

/** The result of a step that either fails with an error of type [E] or gives a value of type [V]. */
sealed class Outcome<out E, out V> {

    data class Success<out V>(val value: V) : Outcome<Nothing, V>()

    data class Failure<out E>(val error: E) : Outcome<E, Nothing>()

    /** Runs onFailure with the error or onSuccess with the value. */
    fun <R> subscribeToResult(onFailure: (E) -> R, onSuccess: (V) -> R): R = when (this) {
        is Failure -> onFailure(error)
        is Success -> onSuccess(value)
    }

    companion object {
        fun <V> success(value: V): Outcome<Nothing, V> = Success(value)

        fun <E> failure(error: E): Outcome<E, Nothing> = Failure(error)
    }
}
