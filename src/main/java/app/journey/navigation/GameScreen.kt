package app.journey.navigation

interface GameScreen {
    fun finishGame()
    /**
     * Callers that omit the argument get an animated hide.
     */
    fun hideGame(animated: Boolean = true)
}
