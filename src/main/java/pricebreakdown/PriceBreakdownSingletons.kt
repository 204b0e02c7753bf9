package pricebreakdown

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.solvovo.passenger.android.R
import components.price.PriceBreakdown
import theme.AppTheme
import kotlinx.collections.immutable.toImmutableList

/**
 * Shared composable lambdas, one a preview with sample data and one a close icon.
 */
object PriceBreakdownSingletons {

    /**
     * Preview with four sample rows in the Primary, Featured and Discount styles, and an onClose
     * that does nothing.
     */
    val previewContentLambda: @Composable () -> Unit = {
        PriceBreakdownScreen(content = PriceBreakdownData("Test Title", listOf(PriceBreakdown("Concept 1", "1000 €", true, PriceBreakdown.Style.Primary, null), PriceBreakdown("Concept 2", "900 €", false, PriceBreakdown.Style.Primary, null), PriceBreakdown("Concept 3", "50 €", false, PriceBreakdown.Style.Featured, null), PriceBreakdown("Concept 4", "50 €", false, PriceBreakdown.Style.Discount, null)).toImmutableList())) { }
    }


    /**
     * Close icon tinted with the theme's primary icon colour, with the close string as its content
     * description.
     */
    val closeIconLambda: @Composable () -> Unit = {
        Icon(painter = painterResource(id = R.drawable.ic_close_big), contentDescription = stringResource(id = R.string.close), tint = AppTheme.colors.iconPrimary)
    }
}
