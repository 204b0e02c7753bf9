/*
 * Supplies two composable lambdas: a themed back icon and a consumption screen filled with fixed
 * sample data. The screen lambda builds two labels, one expense and a view state with both loading
 * flags off and no error. It passes these to ConsumptionScreen with empty callbacks, so selecting
 * a label, going back or confirming does nothing.
 */
package consumption

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.ui.state.MyConsumptionViewState
import com.solvovo.passenger.android.R
import zensaro.Expense
import zensaro.ExpenseLabel
import theme.AppTheme
import utils.ListUtils
import java.text.SimpleDateFormat

object ConsumptionComposables {
    /**
     * The tint comes from the app theme, and the content description is a string resource so
     * screen readers can announce the icon.
     */
    val backIconContent = @Composable {
        Icon(
            painter = painterResource(id = R.drawable.ic_back),
            contentDescription = stringResource(id = R.string.accessibilitylabel_back),
            tint = AppTheme.colors.iconTint
        )
    }

    val consumptionScreenContent = @Composable {
        val labels = ListUtils.of(
            ExpenseLabel("id", "label 1", "description 1"),
            ExpenseLabel("id", "label 2", "description 2")
        )
        // Both dates are parsed with the same pattern, and the !! throws if parse yields null.
        val expense = Expense(
            19000,
            20000,
            "EUR",
            SimpleDateFormat("yyyy-MM-dd").parse("2022-01-01")!!,
            SimpleDateFormat("yyyy-MM-dd").parse("2022-03-31")!!,
            "",
            false,
        )
        val state = MyConsumptionViewState(
            loadingDropDown = false,
            loadingExpense = false,
            labels = labels,
            expense = expense,
            showGenericError = false,
        )
        ConsumptionScreen(
            viewState = state,
            onLabelSelected = { },
            onBackClick = { },
            onConfirmClick = { }
        )
    }
}
