package loyalty.views

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.cydaza.rider.presentation.loyalty.principalscreen.views.bottomBorder
import com.cydaza.rider.presentation.loyalty.principalscreen.views.sideBorder
import com.cydaza.rider.presentation.loyalty.principalscreen.views.topBorder
import theme.AppTheme

/** Where row [index] of [count] rows sits in its bordered group. */
fun resolvePosition(index: Int, count: Int): ListItemPosition = when {
    count == 1 -> ListItemPosition.SINGLE_ROW
    index == 0 -> ListItemPosition.TOP
    index == count - 1 -> ListItemPosition.BOTTOM
    else -> ListItemPosition.MIDDLE
}

/** The part of the group's rounded border that a row at [position] draws. */
@Composable
fun Modifier.positionModifier(position: ListItemPosition): Modifier {
    val color = AppTheme.colors.border
    return when (position) {
        ListItemPosition.TOP -> topBorder(1.dp, color, 8.dp)
        ListItemPosition.MIDDLE -> sideBorder(1.dp, color)
        ListItemPosition.BOTTOM -> bottomBorder(1.dp, color, 8.dp)
        ListItemPosition.SINGLE_ROW -> border(1.dp, color, RoundedCornerShape(8.dp))
    }
}

/** The gap and divider between the header part of the list and the benefits. */
@Composable
fun LoyaltyListSpacerItem() {
    androidx.compose.material.Divider(modifier = Modifier.padding(top = 32.dp))
}
