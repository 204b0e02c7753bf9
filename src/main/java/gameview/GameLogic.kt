package gameview

import android.graphics.Canvas
import ridergame.RiderGameConfig

/** The rules and drawing of a game shown by a GameView; T is the kind of banner it shows. */
abstract class GameLogic<T> {
    abstract fun configure(config: RiderGameConfig)
    abstract fun currentBanner(): T?
    /** Moves the game on to the given time, in milliseconds, on a field of the given size. */
    abstract fun update(nowMillis: Long, width: Int, height: Int)
    abstract fun draw(canvas: Canvas, width: Int, height: Int)
    abstract fun onTap()
    abstract fun isRunning(): Boolean
    abstract fun reset()
}
