/*
 * Provides a composable that shows a CategoryBar for a payment state. The bar sits 16dp in from
 * the sides and top, inside a 1dp rounded border.
 */
package app.journey

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import categorybar.CategoryBar
import categorybar.PaymentState
import theme.AppTheme

internal object JourneyContentSingletons {
  /**
   * Modifier order matters: the first paddings make the outer margin, the border is drawn around
   * what remains, and the last padding(16.dp) keeps the bar's content 16dp inside the border.
   */
  val paymentContent: @Composable (PaymentState) -> Unit = { payment ->
        CategoryBar(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .padding(top = 16.dp)
                .border(
                    width = 1.dp,
                    color = AppTheme.colors.border,
                    shape = RoundedCornerShape(16.dp)
                )
                .padding(16.dp),
            payment = payment
        )
    }

}
