package domain.profileverification

import be0.b_2

/** Reports a profile verification event. */
interface TrackProfileVerificationEventUseCase {
    fun execute(event: ProfileVerificationEvent): b_2
}
