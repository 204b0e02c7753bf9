/*
 * Holds two section headers for the billing screen's lazy list. Each is a composable lambda with a
 * LazyItemScope receiver, so it can be handed to a lazy list as item content. Both draw a 10dp
 * spacer, then a SectionHeader padded 8dp vertically, with a title uppercased under Locale.ROOT so
 * the result does not change with the device locale, as it would with the Turkish dotted i.
 */
package app.company.billing

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.solvovo.passenger.android.R
import ui.components.SectionHeader
import java.util.Locale

object MyCompanyBillingComposables {
    /**
     * Passes a second string, a subtitle, under the emails title.
     */
    val emailsHeader: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.size(10.dp))
        SectionHeader(
            Modifier.padding(vertical = 8.dp),
            stringResource(R.string.my_company_billing_header_emails).uppercase(Locale.ROOT),
            stringResource(R.string.my_company_billing_sub_header_emails)
        )
    }

    /**
     * Title only, with no subtitle.
     */
    val periodicityHeader: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.size(10.dp))
        SectionHeader(
            Modifier.padding(vertical = 8.dp),
            stringResource(R.string.my_company_billing_header_periocity).uppercase(Locale.ROOT)
        )
    }
}
