/*
 * Builds a snowfall effect at a screen position, either of a chosen SnowType or of one picked at
 * random.
 */
package app.snowfall

import android.content.Context
import snowflakes.DoubleSnowfall
import snowflakes.SingleSnowfall
import snowflakes.Snowfall

object SnowfallFactory {
  enum class SnowType {
    SINGLE_SNOW,
    DOUBLE_SNOW
  }

  /**
   * Picks uniformly from SnowType.values(), so each new constant joins the random pool.
   */
  fun createRandomSnowfall(context: Context, x: Float, y: Float): Snowfall =
    createSnowfall(context, x, y, SnowType.values().random())

  fun createSnowfall(context: Context, x: Float, y: Float, type: SnowType): Snowfall =
    when (type) {
      SnowType.SINGLE_SNOW -> SingleSnowfall(context, x, y)
      SnowType.DOUBLE_SNOW -> DoubleSnowfall(context, x, y)
    }
}
