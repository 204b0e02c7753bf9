/*
 * Builds the company info list's section headers and footer as LazyItemScope lambdas. The caller
 * places each one as an item of a lazy list.
 */
package app.companyinfo

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.solvovo.passenger.android.R
import theme.AppTheme
import ui.components.SectionHeader

/** The company info form's headers: the company's data, its contact (e-mail and phone), and a closing note. */
object ContactHeaders {
    /**
     * Each call returns a new lambda, and the string is resolved when the item composes, so it
     * follows the current configuration's language.
     */
    fun firstHeader(): @Composable LazyItemScope.() -> Unit = {
        SectionHeader(Modifier.padding(vertical = 8.dp), stringResource(R.string.my_company_info_header_company))
    }

    /**
     * The 10 dp spacer sets the contact header apart from the company fields above it.
     */
    fun secondHeader(): @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.size(10.dp))
        SectionHeader(Modifier.padding(vertical = 8.dp), stringResource(R.string.my_company_info_header_contact))
    }

    /**
     * The footer uses caption style in the secondary text colour, with 16 dp of padding on every
     * side.
     */
    fun footer(): @Composable LazyItemScope.() -> Unit = {
        Text(
            stringResource(R.string.my_company_info_footer),
            Modifier.padding(16.dp),
            style = AppTheme.typography.caption,
            color = AppTheme.colors.textSecondary,
        )
    }
}
