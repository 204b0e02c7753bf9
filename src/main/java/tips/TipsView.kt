package tips

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.chip.TipChip as TipChipView
import theme.AppTheme

/** A tip amount offered on the journey screen. */
typealias Tip = TipChip

/** The tips module: its texts, the amounts and whether a chosen tip is charged at once (consolidated). */
data class TipState(
    val title: String,
    val subtitle: String?,
    val tips: List<Tip>,
    val isConsolidated: Boolean,
)

/** The tip amounts as chips: tapping one adds it, tapping the selected one removes it. */
@Composable
fun TipsView(
    modifier: Modifier = Modifier,
    tipState: TipState,
    onTipClick: (Tip, Boolean) -> Unit,
    onRemoveTipClick: (Tip, Boolean) -> Unit,
) {
    Column(modifier) {
        Text(tipState.title, style = AppTheme.typography.titleSmall, color = AppTheme.colors.textPrimary)
        tipState.subtitle?.let { Text(it, style = AppTheme.typography.caption, color = AppTheme.colors.textSecondary) }
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            tipState.tips.forEach { tip ->
                TipChipView(
                    modifier = Modifier.weight(1f),
                    amount = tip.valueFormatted,
                    isSelected = tip.isSelected,
                    isEnabled = true,
                    onClick = {
                        if (tip.isSelected) onRemoveTipClick(tip, tipState.isConsolidated)
                        else onTipClick(tip, tipState.isConsolidated)
                    },
                )
            }
        }
    }
}
