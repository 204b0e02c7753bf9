package bb

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** A gap between stacked sheet parts. */
@Composable
fun VerticalSpacer() = Spacer(Modifier.height(16.dp))
