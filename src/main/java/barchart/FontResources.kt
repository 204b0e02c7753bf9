package barchart

import com.solvovo.passenger.android.R

/**
 * The app's font resources by weight. Kept beside the chart, its one caller: a package named `fonts` on the class path
 * hides Robolectric's system fonts (its native runtime copies the resource folder `fonts/`).
 */
object FontResources {
    val regular = R.font.cydaza_circular_regular
}
