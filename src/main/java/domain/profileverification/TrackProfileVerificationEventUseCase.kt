package domain.profileverification

import io.reactivex.Completable

/** Reports a profile verification event. */
interface TrackProfileVerificationEventUseCase {
    fun execute(event: ProfileVerificationEvent): Completable
}
