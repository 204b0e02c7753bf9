package fonts

import com.solvovo.passenger.android.R

/** The app's font resources by weight. */
object FontResources {
    val regular = R.font.cydaza_circular_regular
}
