/*
 * Holds reusable composable lambdas for the reports frequency UI: a lazy-list header item, a back
 * icon, a success icon for animated content, and a preview that renders ReportsFrequencyScreen
 * with fixed sample state. Each is a top-level value, so callers can pass it straight into slots
 * that expect these receiver types.
 */
package reports.frequency

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.cydaza.rider.domain.user.ReportsFrequency
import com.solvovo.passenger.android.R
import kotlinx.collections.immutable.toImmutableList
import theme.AppTheme
import uimodel.ReportsFrequencyItem
import uimodel.ReportsFrequencyState

/**
 * The LazyItemScope receiver means this fits only as the content of a single item in a lazy list.
 */
val itemContent: @Composable LazyItemScope.() -> Unit = {
    ReportsFrequencyHeader()
}

val backIconContent: @Composable () -> Unit = {
    Icon(
        painter = painterResource(R.drawable.ic_back),
        contentDescription = stringResource(R.string.accessibilitylabel_back),
        tint = AppTheme.AppThemeColors.iconPrimary()
    )
}

/**
 * The AnimatedVisibilityScope receiver means this fits only inside AnimatedVisibility content; the
 * null contentDescription keeps the icon out of accessibility announcements.
 */
val successIconContent: @Composable AnimatedVisibilityScope.() -> Unit = {
    Icon(
        painter = painterResource(R.drawable.ic_success_24),
        contentDescription = null,
        modifier = Modifier.size(24.dp),
        tint = AppTheme.AppThemeColors.iconSuccess()
    )
}

/**
 * Two sample options, the first selected and the second marked as the last item; the callbacks do
 * nothing, so the preview never changes on interaction.
 */
val reportsFrequencyScreenPreview: @Composable () -> Unit = {
    val state = ReportsFrequencyState(
        options = listOf(
            ReportsFrequencyItem(
                frequency = ReportsFrequency.WEEKLY,
                descriptionText = "Weekly",
                isLastItem = false,
                isSelected = true,
                showSuccessIcon = false,
                error = null
            ),
            ReportsFrequencyItem(
                frequency = ReportsFrequency.MONTHLY,
                descriptionText = "Monthly",
                isLastItem = true,
                isSelected = false,
                showSuccessIcon = false,
                error = null
            )
        ).toImmutableList(),
    )

    ReportsFrequencyScreen(
        state = state,
        onFrequencySelected = {},
        onBackClicked = {}
    )
}
