package verification

import app.threading.SchedulersProvider
import io.reactivex.Single

/** Asks the server to send a verification code to the number; succeeds once it is sent. */
interface VerifyPhoneNumberUseCase {
    fun verifyPhoneNumber(countryCode: String, phoneNumber: String): Single<Unit>
}

class VerifyPhoneNumberUseCaseImpl(
    private val phoneVerificationResource: PhoneValidationApi,
    private val scheduler: SchedulersProvider
) : VerifyPhoneNumberUseCase {
    override fun verifyPhoneNumber(countryCode: String, phoneNumber: String): Single<Unit> =
        phoneVerificationResource.sendCode(countryCode, phoneNumber)
            .toSingleDefault(Unit)
            .subscribeOn(scheduler.getIoScheduler())
            .observeOn(scheduler.getMainScheduler())
}
