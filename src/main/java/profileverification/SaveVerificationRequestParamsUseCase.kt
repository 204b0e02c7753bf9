package profileverification

import com.cydaza.rider.domain.lannevik.event.VerificationRequestParams
import io.reactivex.Completable

/** Keeps the params of the verification under way, for the step events that follow. */
interface SaveVerificationRequestParamsUseCase {
    fun execute(params: VerificationRequestParams): Completable
}
