/*
 * Renders a tip prompt for a driver, with an avatar, a title containing the driver's name, an
 * optional set of tip chips and one primary button. The composable keeps no state of its own. The
 * caller supplies the selection and loading flags, and taps are reported through onTipClicked and
 * onSendTipClicked, so the caller must update selectedAmount and recompose for a chip to show as
 * selected.
 */
package app.tips

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.chip.TipChip
import buttons.PrimaryButton
import collections.StableList
import collections.emptyStableList
import com.solvovo.passenger.android.R
import feedback.FeedbackPrompt
import image.RemoteImage

/**
 * The opt-in is required because FlowRow belongs to ExperimentalLayoutApi.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
public fun TipsScreen(
  modifier: Modifier = Modifier,
  driverName: String,
  driverAvatar: String? = null,
  isLoading: Boolean = false,
  tipAmounts: StableList<TipAmount> = emptyStableList(),
  selectedAmount: TipAmount? = null,
  onTipClicked: (TipAmount) -> Unit,
  onSendTipClicked: (TipAmount?) -> Unit,
) {
  // The same placeholder drawable is passed for both the loading and the error image, so a failed
  // avatar looks like one that has not loaded yet.
  FeedbackPrompt(
    modifier = modifier,
    image = {
      RemoteImage(
        model = driverAvatar,
        contentDescription = null,
        modifier = Modifier.height(88.dp)
          .width(88.dp)
          .clip(CircleShape),
        error = painterResource(R.drawable.ic_driver_info_box_avatar_placeholder),
        placeholder = painterResource(R.drawable.ic_driver_info_box_avatar_placeholder),
        contentScale = ContentScale.Crop,
      )
    },
    title = stringResource(R.string.drop_off_tips_title, driverName),
    description = stringResource(R.string.ratings_tips_subtitle),
    content = {
      if (tipAmounts.isNotEmpty()) {
        // The spacer and the row are emitted only when there are amounts, so an empty list leaves
        // no extra gap above the button.
        Spacer(modifier = Modifier.height(24.dp))
        // With weight(1f), chips share each row's width equally. For example, 7 amounts give a row
        // of 5 and a row of 2, and each of the last 2 chips takes about half the width.
        FlowRow(
          horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.CenterHorizontally),
          modifier = Modifier.testTag("ts_tag_list").fillMaxWidth(),
          maxItemsInEachRow = 5,
        ) {
          // A chip is selected when its amount equals selectedAmount, and every chip is disabled
          // while isLoading is true.
          tipAmounts.forEach { amount ->
            TipChip(
              modifier = Modifier.weight(1f).padding(bottom = 8.dp),
              amount = amount.label(),
              isSelected = amount == selectedAmount,
              isEnabled = !isLoading,
              onClick = { onTipClicked(amount) },
            )
          }
        }
      }
    },
    buttons = {
      val buttonText = if (selectedAmount == null) {
        // With no selection, the button still calls onSendTipClicked, passing null, so one
        // callback covers both finishing and sending.
        stringResource(R.string.ratings_tips_action_button_finish_without_tip)
      } else {
        stringResource(R.string.ratings_tips_action_button_send_tip)
      }
      PrimaryButton(
        text = buttonText,
        loading = isLoading,
        onClick = { onSendTipClicked(selectedAmount) },
      )
    },
  )
}
