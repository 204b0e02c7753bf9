package verification

import app.threading.SchedulersProvider
import io.reactivex.Single

/**
 * Checks the code sent to the number; a wrong code fails with [VerifyCodeException.InvalidCode].
 */
interface VerifySMSCodeUseCase {
    fun verifyCode(countryCode: String, phoneNumber: String, code: String): Single<Unit>
}

/** The code check under the name the code screen's presenter takes it by. */
typealias PhoneValidator = VerifySMSCodeUseCase

class VerifySMSCodeUseCaseImpl(
    private val phoneVerificationResource: PhoneValidationApi,
    private val scheduler: SchedulersProvider
) : VerifySMSCodeUseCase {
    override fun verifyCode(countryCode: String, phoneNumber: String, code: String): Single<Unit> =
        phoneVerificationResource.checkCode(countryCode, phoneNumber, code)
            .toSingleDefault(Unit)
            .subscribeOn(scheduler.getIoScheduler())
            .observeOn(scheduler.getMainScheduler())
}
