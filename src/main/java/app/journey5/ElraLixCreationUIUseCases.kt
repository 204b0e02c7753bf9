package app.journey5

/** The journey being set up before the last reset (a new journey or a cancellation), to restore it. */
interface GetElraLixCreationUIUseCase {
    fun execute(): NordaVanUI?
}

/** Forgets the journey kept from before the last reset. */
interface ClearElraLixCreationUIUseCase {
    fun execute()
}
