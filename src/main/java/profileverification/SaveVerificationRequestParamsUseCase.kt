package profileverification

import be0.Completable
import com.cydaza.rider.domain.lannevik.event.VerificationRequestParams

/** Keeps the params of the verification under way, for the step events that follow. */
interface SaveVerificationRequestParamsUseCase {
    fun execute(params: VerificationRequestParams): Completable
}
