/*
 * Shows a personal/work segmented selector, crossfading to a bordered placeholder row while
 * loading. The selection is hoisted: the caller passes selectedIndex and must apply values
 * reported via onValueChange, as nothing here stores them. Semantics on the outer modifier
 * describe loading, disabled and selected state for either branch.
 */
package app.presentation.workprofile

import androidx.compose.animation.Crossfade
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.border
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.disabled
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.solvovo.passenger.android.R
import theme.AppTheme
import components.toggle.SegmentedButtonRow
import app.ui.placeholder.RowPlaceholder
import accessibility.loading
import accessibility.selectedItem

@Composable
fun WorkProfileSelector(
    modifier: Modifier = Modifier,
    isLoading: Boolean = false,
    enabled: Boolean = true,
    selectedIndex: Int = 0,
    onValueChange: (Int) -> Unit
) {
    // The lambda uses its own loading argument, not isLoading, because Crossfade composes both the
    // outgoing and incoming states mid-fade.
    Crossfade(
        targetState = isLoading,
        modifier = modifier
            .semantics {
                // Semantics read the target isLoading directly, so they switch at once while the
                // visuals are still fading.
                if (isLoading) {
                    loading()
                }
                if (!enabled) {
                    disabled()
                }
                selectedItem(selectedIndex)
            },
        label = "work_profile_selector"
    ) { loading ->
        if (loading) {
            SegmentedButtonLoader()
        } else {
            // Item order fixes the index mapping: 0 is personal and 1 is work, so the default
            // selectedIndex of 0 selects personal.
            SegmentedButtonRow(
                items = listOf(
                    stringResource(R.string.work_profile_personal_tag),
                    stringResource(R.string.work_profile_work_tag)
                ),
                selectedIndex = selectedIndex,
                enabled = enabled,
                onValueChange = onValueChange
            )
        }
    }
}

// Placeholder row shown while the selector is loading.
@Composable
private fun SegmentedButtonLoader() {
    // Padding follows border, so it insets the placeholders inside the outline.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(8.dp))
            .border(1.dp, AppTheme.colors.border, RoundedCornerShape(8.dp))
            .padding(horizontal = 16.dp, vertical = 12.dp),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.Top
    ) {
        // One placeholder per segment.
        RowPlaceholder(16.dp)
        RowPlaceholder(16.dp)
    }
}
