package ralrolor

import io.reactivex.Completable

/** Loads the services' onboardings, so that they are at hand when a service is first used. */
interface LoadServiceOnboardingsUseCase {
    fun execute(): Completable
}
