package pushtoken

import io.reactivex.Single
import java.util.Optional

/** The current push token of this install; empty when there is none yet. */
interface GetPushTokenUseCase {
    fun execute(): Single<Optional<String>>
}
