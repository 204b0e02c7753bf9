package passwordrecovery.usecase

import com.cydaza.rider.data.passwordrecovery.PasswordRecoveryApiDefinition
import com.cydaza.rider.data.passwordrecovery.RecoveryCodeApiRequest
import io.reactivex.Single
import passwordrecovery.model.CheckRecoveryCodeRequest
import passwordrecovery.model.CheckRecoveryCodeResponse

/** Asks the server whether the code is the one the recovery email sent. */
class CheckEmailRecoveryCodeUseCase(private val api: PasswordRecoveryApiDefinition) {

    fun check(request: CheckRecoveryCodeRequest): Single<CheckRecoveryCodeResponse> =
        api.checkRecoveryCode(RecoveryCodeApiRequest(request.email, request.code)).map { CheckRecoveryCodeResponse(it.valid) }
}
