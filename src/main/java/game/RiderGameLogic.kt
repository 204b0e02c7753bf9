/*
 * Keeps a single game's state, which GameView moves on with update and then paints with draw on
 * every frame. Positions are pixels and speeds pixels per second; each cone is kept as its left x
 * alone, as all cones share one size and sit on the road. The one listener hears of starts,
 * sponsored setups and game overs.
 */
package game

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import app.ui.dpToPx
import gameevents.RiderGameEvent
import gamestates.GameOverState
import gamestates.GameState
import gamestates.PlayingState
import gamestates.ReadyState
import gameview.GameLogic
import ridergame.RiderGameConfig

/**
 * A runner played while the rider waits: a car drives along a road and jumps when tapped; cones
 * come from the right, faster as the score grows, and touching one ends the game. The score is
 * the number of cones passed. A tap starts the game, and after a game over starts a new one. The
 * configured texts invite to play and show the score; a sponsor's sprites, when the theme has them,
 * stand for the car and the cones.
 */
class RiderGameLogic(context: Context) : GameLogic<BannerConfig>() {
    private val carSize = 24f.dpToPx()
    private val coneSize = 16f.dpToPx()
    private val margin = 16f.dpToPx()
    /**
     * With 600 dp/s up and 1800 dp/s² down, a jump peaks at 600²/(2·1800) = 100 dp and lasts
     * 2·600/1800 ≈ 0.67 s, clearing 16dp cones.
     */
    private val jumpSpeed = 600f.dpToPx()
    private val gravity = 1800f.dpToPx()
    private val baseSpeed = 160f.dpToPx()
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { textSize = 14f.dpToPx() }
    private val resources = context.resources

    private var state: GameState = ReadyState
    private var banner: BannerConfig? = null
    private var listener: ((RiderGameEvent) -> Unit)? = null
    /**
     * Zero marks a fresh field: the next update then moves nothing and only records the time, so
     * idle time is not simulated.
     */
    private var lastUpdate = 0L
    private var width = 0
    private var carHeight = 0f
    private var carSpeed = 0f
    private var cones = mutableListOf<Float>()
    private var nextConeIn = 0f
    private var score = 0

    fun setOnEventListener(listener: (RiderGameEvent) -> Unit) {
        this.listener = listener
    }

    fun currentState(): GameState = state

    fun leftEdge(): Float = margin

    fun rightEdge(): Float = width - margin

    fun start() {
        clearField()
        state = PlayingState
        listener?.invoke(RiderGameEvent.Started)
    }

    override fun reset() {
        clearField()
        state = ReadyState
    }

    private fun clearField() {
        cones.clear()
        score = 0
        carHeight = 0f
        carSpeed = 0f
        nextConeIn = 0f
        lastUpdate = 0L
    }

    /** A sponsor's sprites are its ad, shown with the game. */
    override fun configure(config: RiderGameConfig) {
        banner = config
        if (config.sprites is GameTheme.GameSprites) listener?.invoke(RiderGameEvent.AdShown)
    }

    override fun currentBanner(): BannerConfig? = banner

    override fun isRunning(): Boolean = state == PlayingState

    override fun onTap() {
        when (state) {
            // Jumping only from the ground rules out a second jump mid-air; in Ready or GameOver a
            // tap starts a new game.
            PlayingState -> if (carHeight == 0f) carSpeed = jumpSpeed
            else -> start()
        }
    }

    override fun update(nowMillis: Long, width: Int, height: Int) {
        this.width = width
        if (state != PlayingState) return
        val seconds = if (lastUpdate == 0L) 0f else (nowMillis - lastUpdate) / 1000f
        lastUpdate = nowMillis
        carSpeed -= gravity * seconds
        carHeight = (carHeight + carSpeed * seconds).coerceAtLeast(0f)
        if (carHeight == 0f) carSpeed = 0f
        // Speed rises by a tenth of the base per cone passed: at score 5, cones move at 160 × 1.5
        // = 240 dp/s.
        val speed = baseSpeed * (1f + score / 10f)
        cones = cones.map { it - speed * seconds }.toMutableList()
        // Passed cones are counted before removal, so each scores exactly once.
        score += cones.count { it < leftEdge() }
        cones.removeAll { it < leftEdge() }
        nextConeIn -= speed * seconds
        // nextConeIn counts down the distance travelled, so cones are spaced about half the
        // field's width apart at any speed; since it starts at zero, the first update spawns one
        // at once.
        if (nextConeIn <= 0f) {
            cones.add(rightEdge())
            nextConeIn = width / 2f
        }
        val carLeft = leftEdge() + margin
        // A hit needs overlapping horizontal spans while the car's bottom is below the cone's top;
        // GameOverState then makes update return early.
        if (cones.any { it < carLeft + carSize && it + coneSize > carLeft } && carHeight < coneSize) {
            state = GameOverState(score)
            listener?.invoke(RiderGameEvent.GameOver(score))
        }
    }

    override fun draw(canvas: Canvas, width: Int, height: Int) {
        val road = height - margin
        paint.color = 0xFF5F6368.toInt()
        canvas.drawRect(leftEdge(), road, width - margin, road + 2f.dpToPx(), paint)
        paint.color = 0xFF1A73E8.toInt()
        val carLeft = leftEdge() + margin
        val sprites = banner?.sprites as? GameTheme.GameSprites
        val car = RectF(carLeft, road - carHeight - carSize, carLeft + carSize, road - carHeight)
        // A null source rect scales the whole sprite into the box; with no sprite, a plain
        // rectangle is drawn.
        sprites?.carSprite?.let { canvas.drawBitmap(it, null, car, paint) } ?: canvas.drawRect(car, paint)
        paint.color = 0xFFF29900.toInt()
        cones.forEach {
            val cone = RectF(it, road - coneSize, it + coneSize, road)
            sprites?.personSprite?.let { sprite -> canvas.drawBitmap(sprite, null, cone, paint) } ?: canvas.drawRect(cone, paint)
        }
        paint.color = 0xFF202124.toInt()
        val config = banner
        val title = when (val current = state) {
            ReadyState -> config?.let { resources.getString(it.labelEntryPoint) } ?: ""
            PlayingState -> config?.let { resources.getString(it.labelScore, score) } ?: score.toString()
            is GameOverState -> config?.let { resources.getString(it.labelScore, current.score) } ?: current.score.toString()
        }
        // drawText's y is the baseline, so adding the text size keeps the label below the top
        // margin.
        canvas.drawText(title, margin, margin + paint.textSize, paint)
    }
}
