/*
 * A game view for the rider game that adds a fade at the game's left and right edges while play is
 * in progress. Events from RiderGameLogic are forwarded to a single listener set by the host.
 * Touch input can be switched off, in which case touches go unhandled. Start, reset and game-over
 * checks go straight to the game logic.
 */
package com.cydaza.rider.rider_game.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.util.AttributeSet
import android.view.MotionEvent
import game.BannerConfig
import game.RiderGameLogic
import gameevents.RiderGameEvent
import gamestates.GameOverState
import gamestates.PlayingState
import gameview.GameView
import viewutils.toPxFloat

class RiderGameView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : GameView<BannerConfig>(context, attrs, defStyleAttr) {

    /**
     * The listener is attached as the logic is built, so events raised from the start reach
     * onNewEvent.
     */
    override val gameLogic = RiderGameLogic(context).apply {
        setOnEventListener { event -> onNewEvent(event) }
    }

    /**
     * Reused every frame; its shader is replaced on each draw call and its xfermode set again.
     */
    val paintShader = Paint()

    private var touchEnabled: Boolean = true

    private var eventListener: ((RiderGameEvent) -> Unit)? = null

    /**
     * The fade runs after the base drawing, since DST_IN can only mask pixels that are already on
     * the canvas.
     */
    override fun drawGame(canvas: Canvas) {
        super.drawGame(canvas)
        if (gameLogic.currentState() is PlayingState) {
            drawFadeEdges(canvas)
        }
    }

    /**
     * Returning false leaves the touch unconsumed, so the gesture is not delivered to this view's
     * game handling.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        return when (touchEnabled) {
            true -> super.onTouchEvent(event)
            false -> false
        }
    }

    fun onNewEvent(event: RiderGameEvent) {
        // Events arriving before a listener is set are dropped.
        eventListener?.invoke(event)
    }

    fun setEventListener(f: (RiderGameEvent) -> Unit) {
        eventListener = f
    }

    fun setTouchEnabled(enabled: Boolean) {
        touchEnabled = enabled
    }

    fun isGameOver() = gameLogic.currentState() is GameOverState

    fun resetGame() {
        gameLogic.reset()
    }

    fun startGame() {
        gameLogic.start()
    }

    // Fades out the content at the left and right edges of the game area
    private fun drawFadeEdges(canvas: Canvas) {
        // The colour goes from alpha zero at the left edge to opaque white 24 units (converted by
        // toPxFloat) further in. With DST_IN the content keeps only the source alpha, so it is
        // hidden at the edge and fully shown at 24.
        val startShader = LinearGradient(
            gameLogic.leftEdge(),
            0f,
            gameLogic.leftEdge() + toPxFloat(RiderGameView.OUT_OF_BOUNDS_GRADIENT_WIDTH),
            0f,
            0xFFFFFF,
            0xFFFFFFFF.toInt(),
            android.graphics.Shader.TileMode.REPEAT
        )
        // A mirror of the left gradient, fully opaque 24 units inside the right edge and fading to
        // alpha zero at the edge itself.
        val endShader = LinearGradient(
            gameLogic.rightEdge() - toPxFloat(RiderGameView.OUT_OF_BOUNDS_GRADIENT_WIDTH),
            0f,
            gameLogic.rightEdge(),
            0f,
            0xFFFFFFFF.toInt(),
            0xFFFFFF,
            android.graphics.Shader.TileMode.REPEAT
        )

        paintShader.shader = startShader
        paintShader.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_IN)
        canvas.drawRect(
            gameLogic.leftEdge(),
            0f,
            gameLogic.leftEdge() + toPxFloat(RiderGameView.OUT_OF_BOUNDS_GRADIENT_WIDTH),
            height.toFloat(),
            paintShader
        )

        // Only the shader changes here; the DST_IN mode set above still applies to this second
        // rectangle.
        paintShader.shader = endShader
        canvas.drawRect(
            gameLogic.rightEdge() - toPxFloat(RiderGameView.OUT_OF_BOUNDS_GRADIENT_WIDTH),
            0f,
            gameLogic.rightEdge(),
            height.toFloat(),
            paintShader
        )
    }

    companion object {
        /**
         * Width of each fade band in the units toPxFloat converts from.
         */
        private const val OUT_OF_BOUNDS_GRADIENT_WIDTH = 24f
    }
}
