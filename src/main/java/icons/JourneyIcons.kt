package icons

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material.icons.filled.Share

/** The journey actions' icons: the safety options and sharing the journey. */
val SafetyIcon = Icons.Filled.Lock
val ShareJourneyIcon = Icons.Filled.Share
