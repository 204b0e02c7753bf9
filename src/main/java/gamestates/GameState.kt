package gamestates

/** The phases of a game: waiting for the first tap, playing, or over. */
sealed class GameState

data object ReadyState : GameState()

data object PlayingState : GameState()

data class GameOverState(val score: Int) : GameState()
