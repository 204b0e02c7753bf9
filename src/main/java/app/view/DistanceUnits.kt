package app.view

import kotlin.math.roundToInt

/** Metres as whole kilometres, rounded: 1499 gives 1, 1500 gives 2. */
fun Float.toKilometers(): Int = (this / 1000f).roundToInt()
