/*
 * Lays out the loyalty partners screen as a fixed top part (collapsed action bar and optional
 * subtitle) above a scrolling column of partner rows. Each row shows the partner's title and
 * whichever of subtitle and caption are present. Back presses and partner taps go straight out to
 * the caller's callbacks. The loading variant hands its back callback to the shared loyalty
 * loading view instead of drawing anything itself.
 */
package loyalty.partners.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import app.dismiss.DismissAction
import kotlinx.collections.immutable.ImmutableList
import loyalty.partners2.LoyaltyPartnerEntryUI
import loyalty.views.LoyaltyActionBar
import loyalty.views.LoyaltyLoadingContent
import theme.AppTheme

/**
 * The partners list under the screen's title and subtitle; a tap on a partner hands on its slug.
 * Written: PelvoNorScreen calls it and no file of the first commit declares it.
 */
@Composable
fun LoyaltyPartnersContent(
    title: String,
    subtitle: String?,
    partners: ImmutableList<LoyaltyPartnerEntryUI>,
    onBackClicked: () -> Unit,
    onPartnerClicked: (String) -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(AppTheme.colors.backgroundPrimary)
            .testTag("loyalty_partners_content")
    ) {
        // Collapsed and without a divider, the bar's back press goes straight to onBackClicked.
        LoyaltyActionBar(collapsed = true, title = title, showDivider = false, onBackClick = onBackClicked)
        // A null subtitle adds neither text nor its padding.
        subtitle?.let {
            Text(
                text = it,
                modifier = Modifier.padding(16.dp),
                style = AppTheme.typography.body,
                color = AppTheme.colors.textPrimary
            )
        }
        // Only this inner column scrolls, so the action bar and subtitle stay in place above the
        // partners.
        Column(modifier = Modifier.verticalScroll(rememberScrollState())) {
            // Rows are built for every partner at once in a plain column, not a lazy list.
            partners.forEach { partner ->
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable { onPartnerClicked(partner.partnerSlug) }
                        .padding(16.dp)
                ) {
                    Text(text = partner.title, style = AppTheme.typography.body, color = AppTheme.colors.textPrimary)
                    // listOfNotNull drops missing parts: a partner with only a caption shows title
                    // then caption, and one with neither shows just its title.
                    listOfNotNull(partner.subtitle, partner.caption).forEach {
                        Text(text = it, style = AppTheme.typography.body, color = AppTheme.colors.textSecondary)
                    }
                }
            }
        }
    }
}

/** Written beside LoyaltyPartnersContent: the programme's loading view with a back button. */
@Composable
fun LoyaltyPartnersLoadingContent(onBackClicked: () -> Unit) {
    LoyaltyLoadingContent(backButtonType = DismissAction.BACK, onBackClicked = onBackClicked)
}
