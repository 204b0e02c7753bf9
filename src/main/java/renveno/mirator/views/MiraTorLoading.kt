/*
 * Holds two small pieces of the trusted contact screen. One is the skeleton shown while the
 * contact is read. The other is the info banner above the form's buttons.
 */
package renveno.mirator.views

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.placeholder.Placeholder
import com.solvovo.passenger.android.R
import theme.AppTheme

/** Skeleton lines while the stored trusted contact is read. */
@Composable
fun MiraTorLoading() {
    // The skeleton has a 160 dp title bar, then two full-width 48 dp bars, with 16 dp gaps between
    // them. All three sit inside 16 dp padding.
    Column(Modifier.fillMaxWidth().padding(16.dp).testTag("trusted_contact_loading")) {
        Placeholder(width = 160.dp, height = 16.dp)
        Spacer(Modifier.height(16.dp))
        Placeholder(height = 48.dp)
        Spacer(Modifier.height(16.dp))
        Placeholder(height = 48.dp)
    }
}

/** Tells the rider what the contact is for, above the form's buttons. */
@Composable
internal fun MiraTorDetailBanner() {
    // The text spans the full width with 16 dp padding. It uses the info text colour and caption
    // style.
    Text(
        stringResource(R.string.safety_section_trusted_contact_form_banner),
        color = AppTheme.colors.infoText,
        style = AppTheme.typography.caption,
        modifier = Modifier.fillMaxWidth().padding(16.dp).testTag("trusted_contact_detail_banner"),
    )
}
