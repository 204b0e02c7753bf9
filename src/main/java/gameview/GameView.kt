package gameview

import android.content.Context
import android.graphics.Canvas
import android.os.SystemClock
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import ridergame.RiderGameConfig

/**
 * Shows a game: each frame moves its logic on and draws it, while the game runs and the view is
 * not paused. A tap goes to the logic. It pauses with its lifecycle owner.
 */
abstract class GameView<T> @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr), DefaultLifecycleObserver {

    abstract val gameLogic: GameLogic<T>

    private var paused = false

    fun configure(config: RiderGameConfig) {
        gameLogic.configure(config)
        invalidate()
    }

    fun setPaused(paused: Boolean) {
        this.paused = paused
        invalidate()
    }

    fun restart() {
        gameLogic.reset()
        invalidate()
    }

    open fun drawGame(canvas: Canvas) {
        gameLogic.draw(canvas, width, height)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (!paused) gameLogic.update(SystemClock.uptimeMillis(), width, height)
        drawGame(canvas)
        if (!paused && gameLogic.isRunning()) postInvalidateOnAnimation()
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.actionMasked == MotionEvent.ACTION_DOWN) {
            gameLogic.onTap()
            invalidate()
        }
        return true
    }

    override fun onPause(owner: LifecycleOwner) = setPaused(true)

    override fun onResume(owner: LifecycleOwner) = setPaused(false)
}
