package app.journey.navigation

interface GameScreen {
    /** Plays the waiting game: with the sponsor's sprites when an ad carries them. */
    fun showGame()
    fun finishGame()
    /**
     * Callers that omit the argument get an animated hide.
     */
    fun hideGame(animated: Boolean = true)
}
