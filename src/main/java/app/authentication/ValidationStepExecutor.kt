/*
 * StepExecutor that forwards each step to PowSignInFlow.submitVerificationCode with the first
 * argument fixed to true. Only the deprecated executeScheduled adds applyCompletableScheduler with
 * the injected SchedulersProvider.
 */
package app.authentication

import app.auth.PowSignInFlow
import app.threading.SchedulersProvider
import app.threading.applyCompletableScheduler
import com.cydaza.rider.domain.authenticator.model.FieldType
import com.cydaza.rider.domain.authenticator.model.PhoneCodeInfo
import io.reactivex.Completable

class ValidationStepExecutor(private val validationResource: PowSignInFlow,
                             private val threadScheduler: SchedulersProvider) : StepExecutor {

    /**
     * Calls execute without requestResendOtp, so the inherited default of false applies; only a
     * direct execute call can ask for a resend.
     */
    @Deprecated("Use execute instead")
    override fun executeScheduled(codeProvider: PhoneCodeInfo?, step: FieldType?): Completable =
            execute(codeProvider, step).applyCompletableScheduler(threadScheduler)

    override fun execute(codeProvider: PhoneCodeInfo?, step: FieldType?, requestResendOtp: Boolean): Completable =
            validationResource.submitVerificationCode(true, codeProvider, step, requestResendOtp)

}
