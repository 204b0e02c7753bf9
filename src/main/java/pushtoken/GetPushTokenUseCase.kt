package pushtoken

import be0.a0_2
import java.util.Optional

/** The current push token of this install; empty when there is none yet. */
interface GetPushTokenUseCase {
    fun execute(): a0_2<Optional<String>>
}
