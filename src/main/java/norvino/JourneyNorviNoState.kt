package norvino

import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.snapshots.SnapshotStateList

/**
 * This starts with one empty Carousel. Changes to the snapshot list recompose JourneyNorviNo.
 */
data class JourneyNorviNoState(
    val modules: SnapshotStateList<JourneyNorviNoModule> = mutableStateListOf(
        JourneyNorviNoModule.Carousel()
    )
)
