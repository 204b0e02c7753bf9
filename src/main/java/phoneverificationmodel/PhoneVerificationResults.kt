package phoneverificationmodel

import io.reactivex.Completable
import retrofit2.HttpException
import verification.VerifyCodeException

/** The server refuses a wrong or spent code with 422, which the screens show as an invalid code. */
fun Completable.verifyCodeToCompletable(): Completable = onErrorResumeNext { error ->
    Completable.error(if (error is HttpException && error.code() == 422) VerifyCodeException.InvalidCode() else error)
}

/** Sending a code has no error of its own: a failure reaches the caller as it came. */
fun Completable.verifyPhoneToCompletable(): Completable = this
