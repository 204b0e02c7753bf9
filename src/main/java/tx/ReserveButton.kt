package tx

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import buttons.PrimaryButton

/** The vehicle selector's reserve button; without a label (a product that can't be reserved) it is not shown. */
@Composable
fun ReserveButton(label: String?, enabled: Boolean, onClick: () -> Unit) {
    if (label == null) return
    PrimaryButton(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp).testTag("vs_reserve_button"),
        text = label,
        onClick = onClick,
        enabled = enabled,
    )
}
