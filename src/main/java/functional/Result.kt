package functional

/** The outcome of an operation: a failure of type F or a success of type S. */
sealed class Result<out F, out S> {

    data class Failure<out F>(val value: F) : Result<F, Nothing>()

    data class Success<out S>(val value: S) : Result<Nothing, S>()

    inline fun <R> fold(ifLeft: (F) -> R, ifRight: (S) -> R): R = when (this) {
        is Failure -> ifLeft(value)
        is Success -> ifRight(value)
    }

    companion object {
        fun <F> failure(value: F): Result<F, Nothing> = Failure(value)
        fun <S> success(value: S): Result<Nothing, S> = Success(value)
    }
}
