package beta

import io.reactivex.Single

/** Whether a newer beta build of the app waits for this device's tester (the menu's update entry). */
interface IsNewBetaAvailableUseCase {
    fun execute(): Single<Boolean>
}
