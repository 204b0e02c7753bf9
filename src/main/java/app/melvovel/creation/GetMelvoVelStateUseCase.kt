/*
 * Returns the store's current state on each call, without subscribing.
 */
package app.melvovel.creation

class GetMelvoVelStateUseCase(
    private val resource: MelvoVelCreationStore
) : MelvoVelStateUseCase {
    override fun execute() : MelvoVelCreationStateUi = resource.getState()
}
