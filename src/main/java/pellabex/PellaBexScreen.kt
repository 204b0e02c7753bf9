/*
 * Draws the wallet recharge screen: a header, a vertical list of recharge options, a payment
 * method selector and a continue button. All of it is the content under a modal bottom sheet that
 * lists payment methods. PellaBexScreen reads every value from PellaBexState and reports each tap
 * through its callbacks, so a change of selection only shows once a new state comes back. The
 * selector row only calls onSelectedPaymentMethodClicked, and showing the sheet is left to whoever
 * drives the shared ModalBottomSheetState. The sheet is hidden here by its close icon, by back
 * press, or when PaymentMethodListSheetHandler receives HidePaymentMethodList.
 */
package pellabex

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import kotlinx.coroutines.launch
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ixdenia.WalletSource
import buttons.PrimaryButton
import components.divider.Divider
import app.ui.feedback.BackButton
import coil3.compose.AsyncImage
import placeholder.Placeholder
import androidx.compose.material.CircularProgressIndicator
import recharge.RechargeOption
import app.util.isNotNull
import scheduling.isNotNullOrEmpty
import theme.AppTheme
import com.solvovo.passenger.android.R

// Hides the payment method sheet when asked to and on back press.
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun PaymentMethodListSheetHandler(
    action: PaymentMethodListAction?,
    sheetState: ModalBottomSheetState,
) {
    // hide() suspends, so the back callback needs a scope tied to this composition to launch it
    // from.
    val coroutineScope = rememberCoroutineScope()
    if (action == PaymentMethodListAction.HidePaymentMethodList) {
        // Keyed on the action, the effect starts once when HidePaymentMethodList arrives and is
        // not restarted by recompositions while that action stays in place; the same value
        // arriving again with no change in between does not hide again.
        LaunchedEffect(action) {
            sheetState.hide()
        }
    }
    // Back is only intercepted while the sheet is visible; with the sheet hidden the press goes on
    // to other back handlers.
    BackHandler(enabled = sheetState.isVisible) {
        coroutineScope.launch { sheetState.hide() }
    }
}

/**
 * Lays the options out horizontally, reusing the same RechargeOptionItem as the vertical list in
 * PellaBexView.
 */
@Composable
private fun PellaBexList(
    list: List<RechargeOption>,
    onClick: (RechargeOption) -> Unit
) {
    val pellaBex = remember(list) { list }
    LazyRow(
        content = {
            items(pellaBex) { option ->
                RechargeOptionItem(rechargeOption = option, onRechargeOptionClicked = onClick)
            }
        }
    )
}

/**
 * Small gift chip at the end of a recharge option row; the background and the shared icon and text
 * colour switch together on isSelected.
 */
@Composable
fun RechargeOptionItemGift(text: String, isSelected: Boolean) {
    val background = if (isSelected) {
        AppTheme.colors.selectedGiftBackground
    } else AppTheme.colors.giftBackground
    val gift = if (isSelected) {
        AppTheme.colors.selectedGiftContent
    } else {
        AppTheme.colors.giftContent
    }
    // clip comes before background so the fill gets the rounded corners, and padding comes after
    // so the spacing sits inside the coloured area.
    Box(
        modifier = Modifier
            .wrapContentSize()
            .clip(RoundedCornerShape(4.dp))
            .background(background)
            .padding(start = 4.dp, top = 4.dp, end = 8.dp, bottom = 4.dp),
    ) {
        Row {
            // The icon is tinted with the same colour as the text, so both follow the selected
            // state.
            Image(
                modifier = Modifier
                    .padding(end = 4.dp)
                    .size(16.dp)
                    .align(Alignment.CenterVertically),
                painter = painterResource(R.drawable.ic_gift),
                colorFilter = ColorFilter.tint(gift),
                contentDescription = null,
            )
            Text(
                modifier = Modifier.align(Alignment.CenterVertically),
                text = text,
                color = gift,
                style = AppTheme.text.caption,
            )
        }

    }
}

/**
 * Builds the screen from state alone and keeps no selection of its own, so a tap on an option or
 * payment method shows up only after the caller supplies a state with new isSelected flags.
 */
@Composable
internal fun PellaBexScreen(
    pellaBexState: PellaBexState,
    paymentMethodBottomSheetState: ModalBottomSheetState,
    onContinueClicked: (option: RechargeOption) -> Unit,
    onBackClicked: () -> Unit,
    onInfoClicked: () -> Unit,
    onSelectedPaymentMethodClicked: () -> Unit,
    onRechargeOptionClicked: (RechargeOption) -> Unit,
    onPaymentMethodClicked: (PaymentMethodUiModel) -> Unit,
    onAddPaymentMethodClicked: () -> Unit,
) {
    // A null list, as before payment methods have loaded, gives a sheet holding only the add
    // payment method entry.
    val paymentMethods = pellaBexState.paymentMethods ?: emptyList()
    PaymentMethodBottomSheet(
        bottomSheetState = paymentMethodBottomSheetState,
        onPaymentMethodClicked = onPaymentMethodClicked,
        onAddPaymentMethodClicked = onAddPaymentMethodClicked,
        paymentMethods = paymentMethods,
    ) {
        Column(modifier = Modifier.fillMaxSize()) {
            val name = stringResource(R.string.kash_top_ups_list_screen_name)
            // When opened from the checkout banner the header uses a 14dp close icon; from any
            // other source, including the default MENU_BALANCE, it uses a 16dp back icon.
            BackButton(
                paddingStart = 21.dp,
                onBackClicked = onBackClicked,
                screenName = name,
                icon = if (pellaBexState.source == WalletSource.CHECKOUT_BANNER) R.drawable.ic_close else R.drawable.ic_back,
                iconSize = if (pellaBexState.source == WalletSource.CHECKOUT_BANNER) 14.dp else 16.dp,
                infoIcon = R.drawable.ic_info_16,
                onInfoClicked = onInfoClicked,
            )
            Text(
                modifier = Modifier
                    .wrapContentWidth()
                    .padding(horizontal = 16.dp, vertical = 8.dp),
                text = stringResource(R.string.kash_top_ups_list_screen_description),
                color = AppTheme.colors.secondaryText,
                style = AppTheme.text.body,
            )
            // weight(1f) gives the list all the height left after the header and footer, which
            // keeps the divider, selector and button at the bottom.
            PellaBexView(
                modifier = Modifier.weight(1f),
                list = pellaBexState.pellaBex,
                onRechargeOptionClicked = onRechargeOptionClicked,
            )
            Spacer(
                modifier = Modifier
                    .height(1.dp)
                    .fillMaxWidth()
                    .background(AppTheme.colors.divider)
            )
            // The first option flagged isSelected, or null when the options are still null or none
            // is flagged; if two are flagged, the earlier one wins.
            val selectedRechargeOption = pellaBexState.pellaBex?.firstOrNull {
                it.isSelected
            }
            // While payment methods load, a placeholder bar stands in for the whole selector row,
            // so there is nothing to tap.
            if (pellaBexState.paymentMethodsLoading) {
                Box( modifier = Modifier.padding(start = 16.dp, top = 12.dp, end = 16.dp)) {
                    Placeholder(
                        height = 16.dp,
                        width = 104.dp,
                    )
                }
            } else {
                // Same first-match rule as for options; null when the list is null or no method is
                // flagged.
                val selectedPaymentMethod = pellaBexState.paymentMethods?.firstOrNull { it.isSelected }
                // padding precedes clickable, so taps in the padding around the row do not reach
                // onSelectedPaymentMethodClicked.
                Row(
                    modifier = Modifier
                        .testTag("as_wallet_recharge_options_payment_selector")
                        .padding(start = 16.dp, top = 12.dp, end = 16.dp)
                        .clickable(onClick = onSelectedPaymentMethodClicked),
                ) {
                    // The !! below relies on this check having passed; with no selection an add
                    // icon is shown in place of the method's small icon.
                    if (selectedPaymentMethod.isNotNull()) {
                        AsyncImage(
                            modifier = Modifier
                                .testTag("as_wallet_recharge_options_default_payment")
                                .height(24.dp)
                                .width(24.dp),
                            model = selectedPaymentMethod!!.paymentMethod.smallIcon,
                            contentDescription = null,
                        )
                    } else {
                        Image(
                            modifier = Modifier
                                .testTag("as_wallet_recharge_options_empty_payment")
                                .height(24.dp)
                                .width(24.dp),
                            painter = painterResource(R.drawable.ic_cart_add),
                            contentDescription = null,
                        )
                    }
                    // Falls back to the add payment method text when nothing is selected and also
                    // when the selected method has a null name.
                    Text(
                        modifier = Modifier
                            .testTag("as_wallet_recharge_options_selected_payment")
                            .padding(horizontal = 8.dp)
                            .align(Alignment.CenterVertically),
                        text = selectedPaymentMethod?.paymentMethod?.name
                            ?: stringResource(R.string.add_payment_method),
                        color = AppTheme.colors.secondaryText,
                        style = AppTheme.text.bodySmall,
                    )
                    Image(
                        modifier = Modifier
                            .height(16.dp)
                            .width(16.dp)
                            .align(Alignment.CenterVertically),
                        painter = painterResource(R.drawable.ic_arrow_down),
                        contentDescription = null,
                    )
                }
            }
            // For example, an option selected while payment methods are still loading gives false;
            // once loading ends it becomes true even if no payment method is selected.
            val enabled =
                selectedRechargeOption.isNotNull() && !pellaBexState.paymentMethodsLoading
            // The button is enabled only when selectedRechargeOption is non-null, so
            // requireNotNull holds for any click the button accepts; the value used is the one
            // captured in this composition.
            PrimaryButton(
                text = stringResource(R.string.generic_continue),
                modifier = Modifier
                    .testTag("av_confirm_button")
                    .fillMaxWidth()
                    .padding(16.dp)
                    .testTag("recharge_options_recharge"),
                onClick = { onContinueClicked(requireNotNull(selectedRechargeOption)) },
                enabled = enabled,
            )
        }
    }
}

/**
 * A null list means the options have not arrived and shows three skeleton rows; an empty list
 * gives an empty LazyColumn and no skeleton.
 */
@Composable
fun PellaBexView(
    modifier: Modifier = Modifier,
    list: List<RechargeOption>?,
    onRechargeOptionClicked: (RechargeOption) -> Unit,
) {
    // The caller's modifier, such as the weight passed from PellaBexScreen, is applied to this Box
    // only.
    Box(modifier = modifier) {
        if (list == null) {
            Column(modifier = Modifier
                    .padding(start = 16.dp, top = 12.dp, end = 16.dp)
            ) {
                // Three placeholder rows, each laid out like a RechargeOptionItem.
                repeat(3) {
                    LoadingRechargeOption()
                }
            }
        } else {
            LazyColumn(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .padding(top = 16.dp),
            ) {
                items(list) { rechargeOption ->
                    RechargeOptionItem(
                        rechargeOption,
                        onRechargeOptionClicked = onRechargeOptionClicked,
                    )
                }
            }
        }
    }
}

/**
 * Last entry of the payment method sheet; because padding comes before clickable, only the area
 * inside the 16dp padding calls onAddPaymentMethodClicked.
 */
@Composable
fun AddPaymentMethodBottomSheetItem(onAddPaymentMethodClicked: () -> Unit) {
    Row(
        modifier = Modifier
            .padding(16.dp)
            .clickable { onAddPaymentMethodClicked() },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Image(
            modifier = Modifier
                .width(48.dp)
                .height(48.dp),
            painter = painterResource(R.drawable.ic_add_icon_item),
            contentDescription = null,
        )
        Spacer(modifier = Modifier.width(16.dp))
        Text(
            modifier = Modifier.weight(1f),
            text = stringResource(R.string.add_payment_method),
            color = AppTheme.colors.actionText,
            style = AppTheme.text.body,
        )
    }
}

/**
 * Skeleton shaped like a recharge option row: a 24dp icon and a label on the left, a 64dp chip on
 * the right, and 28dp vertical padding like the title padding in RechargeOptionItem.
 */
@Composable
fun LoadingRechargeOption() {
    Row(
        modifier = Modifier
            .padding(horizontal = 16.dp, vertical = 28.dp)
            .fillMaxWidth()
            .wrapContentHeight(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Placeholder(
                height = 24.dp,
                width = 24.dp,
                shape = 24.dp,
            )
            Spacer(modifier = Modifier.width(16.dp))
            Placeholder(
                height = 16.dp,
                width = 104.dp,
            )
        }
        Placeholder(
            height = 16.dp,
            width = 64.dp,
            shape = 4.dp,
        )
    }
}

/**
 * Wraps content in a ModalBottomSheetLayout whose sheet lists the given payment methods in order,
 * followed by the add entry; visibility changes only through bottomSheetState.
 */
@Composable
fun PaymentMethodBottomSheet(
    bottomSheetState: ModalBottomSheetState,
    modifier: Modifier = Modifier,
    onPaymentMethodClicked: (PaymentMethodUiModel) -> Unit,
    onAddPaymentMethodClicked: () -> Unit,
    paymentMethods: List<PaymentMethodUiModel>,
    content: @Composable () -> Unit,
) {
    val scope = rememberCoroutineScope()
    // Same back behaviour as PaymentMethodListSheetHandler: while the sheet is visible, back hides
    // it instead of passing on.
    BackHandler(bottomSheetState.isVisible) {
        scope.launch {
            bottomSheetState.hide()
        }
    }
    // sheetContent is the sheet itself; content is drawn beneath it and covered by the scrim while
    // the sheet shows.
    ModalBottomSheetLayout(
        modifier = modifier,
        sheetState = bottomSheetState,
        sheetShape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp),
        sheetElevation = 4.dp,
        sheetContent = {
            Column(
                modifier = Modifier
                    .testTag("as_wallet_recharge_options_payment_bottom_sheet")
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .padding(top = 16.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            start = 16.dp,
                            end = 16.dp,
                            bottom = 20.dp,
                        ),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.Top,
                ) {
                    Text(
                        modifier = Modifier.align(Alignment.CenterVertically),
                        text = stringResource(R.string.payments_selector_title),
                        style = AppTheme.text.title,
                    )
                    // The close icon hides the sheet from a launched coroutine because hide()
                    // suspends.
                    Image(
                        modifier = Modifier
                            .align(Alignment.CenterVertically)
                            .clickable {
                                scope.launch {
                                    bottomSheetState.hide()
                                }
                            },
                        painter = painterResource(R.drawable.ic_close),
                        contentDescription = null,
                    )
                }
                Divider(modifier = Modifier.height(1.dp))
                // Every method is composed at once in a plain Column rather than a lazy list, in
                // the order given.
                paymentMethods.forEach { paymentMethod ->
                    PaymentMethodBottomSheetItem(paymentMethod, onPaymentMethodClicked)
                }
                AddPaymentMethodBottomSheetItem(onAddPaymentMethodClicked)
            }
        },
        content = { content() }
    )
}

/**
 * One sheet row for a payment method; a click passes the whole UI model back, so the caller also
 * receives its isLoading and isSelected flags.
 */
@Composable
fun PaymentMethodBottomSheetItem(
    paymentMethod: PaymentMethodUiModel,
    onPaymentMethodClicked: (PaymentMethodUiModel) -> Unit,
) {
    // padding comes before clickable, so the 16dp margin around the row does not respond to taps.
    Row(
        modifier = Modifier
            .testTag("as_wallet_recharge_options_payment_bottom_sheet_item")
            .padding(16.dp)
            .fillMaxWidth()
            .wrapContentHeight()
            .clickable { onPaymentMethodClicked(paymentMethod) },
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        AsyncImage(
            modifier = Modifier
                .width(48.dp)
                .height(48.dp),
            model = paymentMethod.paymentMethod.icon,
            contentDescription = null,
            contentScale = ContentScale.FillBounds,
        )
        Spacer(modifier = Modifier.width(16.dp))
        Column(
            modifier = Modifier
                .weight(1f)
                .align(Alignment.CenterVertically),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // A null name shows as empty text rather than removing the line.
            Text(
                text = paymentMethod.paymentMethod.name.orEmpty(),
                style = AppTheme.text.body,
            )
            // The description line appears only when it is non-empty; the !! below relies on this
            // check.
            if (paymentMethod.paymentMethod.description.isNotNullOrEmpty()) {
                Text(
                    text = paymentMethod.paymentMethod.description!!,
                    color = AppTheme.colors.secondaryText,
                    style = AppTheme.text.bodySmall,
                )
            }
        }
        // While the method is loading a spinner takes the place of the check mark; otherwise the
        // mark shows on or off according to isSelected.
        if (paymentMethod.isLoading) {
            CircularProgressIndicator(
                modifier = Modifier.size(18.dp),
                strokeWidth = 4.dp,
            )
        } else {
            Image(
                painter = painterResource(if (paymentMethod.isSelected) R.drawable.ic_check_on else R.drawable.ic_check_off),
                contentDescription = null,
            )
        }
    }
}

/**
 * Full-width row for one recharge option; selection only changes colours and icons, so the row
 * keeps its layout whether selected or not.
 */
@Composable
fun RechargeOptionItem(
    rechargeOption: RechargeOption,
    onRechargeOptionClicked: (RechargeOption) -> Unit,
) {
    // background and clickable come before padding, so both the highlight and the touch area also
    // cover the padding.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .background(if (rechargeOption.isSelected){
                AppTheme.colors.selectedOptionBackground
            } else {
                Color.Transparent
            })
            .clickable { onRechargeOptionClicked(rechargeOption) }
            .padding(start = 4.dp, end = 16.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Row(
            modifier = Modifier
                .weight(1f)
                .wrapContentHeight(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // The 4dp by 64dp bar is transparent when not selected, so it still takes its space
            // and the row does not shift when selection changes.
            Box(
                modifier = Modifier
                    .size(4.dp, 64.dp)
                    .clip(RoundedCornerShape(4.dp))
                    .background(if (rechargeOption.isSelected) {
                        AppTheme.colors.selectedOptionIndicator
                    } else {
                        Color.Transparent
                    })
            )
            Image(
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .size(24.dp)
                    .align(Alignment.CenterVertically),
                painter = painterResource(if (rechargeOption.isSelected) R.drawable.ic_new_check_on else R.drawable.ic_check_off),
                contentDescription = null,
            )
            // The 28dp vertical padding on the title, together with the 64dp bar, sets the row
            // height.
            Text(
                modifier = Modifier.padding(vertical = 28.dp),
                text = rechargeOption.title,
                color = AppTheme.colors.primaryText,
                style = AppTheme.text.title,
            )
        }
        // The gift chip is drawn for every option, with its text from giftText and its colours
        // from the same selection flag.
        RechargeOptionItemGift(text = rechargeOption.giftText, isSelected = rechargeOption.isSelected)
    }
}
