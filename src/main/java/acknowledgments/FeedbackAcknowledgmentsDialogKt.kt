/*
 * Renders the feedback acknowledgment bottom sheet from a SupportScreenState. It shows a header
 * image, a title and a description from resource ids, an optional loyalty upsell and one button
 * per entry in the state's button list. Clicks are not handled here: each button passes its action
 * to onActionClicked and the banner calls onLoyaltyBannerClicked. The caller therefore decides
 * what OpenLink or Close does.
 */
package acknowledgments

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import buttons.BottomSheetPrompt
import buttons.SecondaryButton
import feedback.FeedbackBottomSheet
import loyalty.compose.LoyaltyBanner
import com.cydaza.rider.domain.loyalty.model.LoyaltyBenefit

@Composable
fun FeedbackAcknowledgmentsDialog(
    modifier: Modifier = Modifier,
    feedbackAcknowledgmentsUI: SupportScreenState,
    onActionClicked: (FeedbackAcknowledgmentsButtonUI.FeedbackAcknowledgmentsButtonAction) -> Unit,
    showLoyaltyBanner: Boolean,
    onLoyaltyBannerClicked: () -> Unit,
) {
    FeedbackBottomSheet.Sheet(
        modifier = modifier,
        header = {
            Image(painter = painterResource(feedbackAcknowledgmentsUI.headerImageResId), contentDescription = null)
        },
        title = stringResource(feedbackAcknowledgmentsUI.titleResId),
        description = stringResource(feedbackAcknowledgmentsUI.descriptionResId),
        prompt = {
            if (showLoyaltyBanner) {
                // The spacer separates the banner from the description and is added only when the
                // banner is shown.
                Spacer(modifier = Modifier.height(24.dp))
                LoyaltyBanner.BenefitUpsell(
                    benefit = LoyaltyBenefit.PREMIUM_SUPPORT,
                    onClicked = onLoyaltyBannerClicked,
                )
            }
        },
        buttons = {
            feedbackAcknowledgmentsUI.buttons.forEach {
                when (it.style) {
                    // Only SECONDARY buttons receive isLoading, so a TERTIARY button stays
                    // clickable while the state is loading.
                    FeedbackAcknowledgmentsButtonUI.ButtonStyle.SECONDARY ->
                        BottomSheetPrompt.Button(
                            text = stringResource(it.textResId),
                            onClick = { onActionClicked(it.action) },
                            isLoading = feedbackAcknowledgmentsUI.isLoading,
                            modifier = Modifier.testTag("fa_secondary_button")
                        )

                    // The when covers every ButtonStyle, so a new style needs a branch here; UI
                    // tests find each style by its test tag.
                    FeedbackAcknowledgmentsButtonUI.ButtonStyle.TERTIARY ->
                        SecondaryButton.Button(
                            text = stringResource(it.textResId),
                            onClick = { onActionClicked(it.action) },
                            modifier = Modifier.testTag("fa_tertiary_button")
                        )
                }
            }
        }
    )
}
