/*
 * Contract for reading the current creation state on demand.
 */
package app.melvovel.creation

interface MelvoVelStateUseCase {
    fun execute() : MelvoVelCreationStateUi
}
