/*
 * Renders a bid counter that stays within set limits and shows feedback messages. HireAuctionView
 * builds AuctionView's slot views from an AuctionModel. AuctionView keeps the current count and
 * local copies of the feedback state and the bid button state, and the minus and plus clicks
 * update all three together. A feedback box crossfades between slot views according to the
 * feedback state, and alert states start a timer that returns them to Idle. The number slides up
 * or down depending on whether it rose or fell, and the confirm click passes the count and its
 * suffix back to the caller.
 */
package auction.ui

import androidx.annotation.StringRes
import androidx.annotation.VisibleForTesting
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.Crossfade
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.animation.SizeTransform
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import components.CounterButton
import components.PrimaryButton
import formatting.formatAmount
import formatting.formatNumber
import kotlinx.coroutines.delay
import theme.AppTheme
import kotlin.time.Duration.Companion.seconds

// This view encapsulates a set of common elements involved in auctions
// It basically renders 2 counter blocks: a + that increases the amount and a - that reduces the amount
// The component limits those amounts with some constraints: a maximum amount, a minimum amount and an increment
// To provide a specific integration between the auction component and its use cases it defines:
// - A set of parameters for defining the maximum, minimum and increment amounts
// - Different views for the feedback messages:
//   - Errors
//   - Minimum value limit
//   - Maximum value limit
// - Different type of auction buttons for the confirm change action.
//
// Available states for alerts:
//
//   · Idle―resting, no alert displayed.
//   · Min Alert―a minimum limit has been hit.
//   · Max Alert―a maximum limit has been hit.
//   · Error―an error alert is displayed.
//
// Alert states go back to Idle after resetFeedBackStateTimerInSeconds.

// Wrapper around auction view to be used for Hire use case
@OptIn(ExperimentalAnimationApi::class)
@Suppress("LongParameterList", "LongMethod")
@Composable
fun HireAuctionView(
    modifier: Modifier = Modifier,
    auctionModel: AuctionModel,
    auctionFeedBackState: AuctionFeedbackState,
    minAlertDescription: String,
    maxDescriptionAlert: String,
    errorAlertDescription: String,
    @StringRes minimumLabelRes: Int,
    @StringRes defaultAmountLabelRes: Int,
    buttonText: String,
    bidButtonState: AuctionBidButtonState,
    onConfirm: (Int, String) -> Unit = { _, _ -> }
) {
    // Hire starts the count at the minimum, and limit and error alerts show for two seconds before
    // going back to Idle. Because defaultAmount equals minimumAmount, Idle shows defaultAmountView
    // whenever the count is at the minimum.
    AuctionView(
        modifier = modifier,
        defaultAmount = auctionModel.minimumAmount,
        amountSuffix = auctionModel.amountSuffix,
        minimumAmount = auctionModel.minimumAmount,
        maximumAmount = auctionModel.maximumAmount,
        increment = auctionModel.increment,
        auctionFeedbackState = auctionFeedBackState,
        resetFeedBackStateTimerInSeconds = 2,
        minAlertStatus = {
            HiringAuctionAlertView.AlertView(
                modifier = Modifier.fillMaxWidth(),
                description = minAlertDescription,
                backgroundColor = AppTheme.colors.backgroundCtaWarning,
            )
        },
        maxAlertStatus = {
            HiringAuctionAlertView.AlertView(
                modifier = Modifier.fillMaxWidth(),
                description = maxDescriptionAlert,
                backgroundColor = AppTheme.colors.backgroundCtaWarning,
            )
        },
        errorAlert = {
            HiringAuctionAlertView.AlertView(
                modifier = Modifier.fillMaxWidth(),
                description = errorAlertDescription,
                backgroundColor = AppTheme.colors.backgroundError,
            )
        },
        minimumAmountView = {
            HiringAuctionAlertView.AlertView(
                modifier = Modifier.fillMaxWidth(),
                description = stringResource(
                    id = minimumLabelRes,
                    formatAmount(auctionModel.minimumAmount, auctionModel.amountSuffix)
                ),
                backgroundColor = AppTheme.colors.contentSuccess,
            )
        },
        defaultAmountView = {
            HiringAuctionAlertView.AlertView(
                modifier = Modifier.fillMaxWidth(),
                description = stringResource(
                    id = defaultAmountLabelRes,
                    formatAmount(auctionModel.minimumAmount, auctionModel.amountSuffix)
                ),
                backgroundColor = AppTheme.colors.backgroundInfo,
            )
        },
        auctionConfirmClick = onConfirm,
        auctionBidButtonState = bidButtonState,
        confirmText = buttonText
    )
}

/**
 * Draws the bordered counter card and a confirm button below it. The count starts at defaultAmount
 * and changes by one increment per successful click. The limits are not validated. The optional
 * increase and reduce callbacks run on every click before the limit check, including clicks that
 * only raise an alert. Both confirm variants call auctionConfirmClick with the current count and
 * amountSuffix.
 */
@ExperimentalAnimationApi
@Composable
@Suppress("LongMethod", "LongParameterList", "CyclomaticComplexMethod")
fun AuctionView(
    modifier: Modifier = Modifier,
    defaultAmount: Int,
    amountSuffix: String,
    minimumAmount: Int,
    maximumAmount: Int,
    increment: Int,
    resetFeedBackStateTimerInSeconds: Int = 2,
    auctionFeedbackState: AuctionFeedbackState,
    minAlertStatus: @Composable BoxScope.() -> Unit,
    maxAlertStatus: @Composable BoxScope.() -> Unit,
    errorAlert: @Composable (BoxScope.() -> Unit)? = null,
    minimumAmountView: @Composable BoxScope.() -> Unit,
    defaultAmountView: @Composable (BoxScope.() -> Unit)? = null,
    auctionBidButtonState: AuctionBidButtonState? = null,
    confirmText: String,
    auctionConfirmClick: (Int, String) -> Unit = { _, _ -> },
    auctionIncreaseClick: (() -> Unit)? = null,
    auctionReduceClick: (() -> Unit)? = null,
) {
    // Has no remember key, so a later change to defaultAmount does not reset the count. The count
    // is also never reset after a confirm.
    var count by remember { mutableIntStateOf(defaultAmount) }
    // Keyed on the parameter, so when the caller passes a different button state, the click-made
    // changes are replaced. The let blocks below only assign when the copy is non-null, so a null
    // state stays null and the plain PrimaryButton is used.
    var auctionButtonState by remember(auctionBidButtonState) {
        mutableStateOf(auctionBidButtonState)
    }
    // Keyed on the parameter, so a new value from the caller overrides the local status. Keys are
    // compared with equals, so passing the same state again does not bring back an alert that has
    // already timed out.
    var auctionStatus by remember(auctionFeedbackState) {
        mutableStateOf(auctionFeedbackState)
    }

    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The border wraps the feedback box, the number and the counters. The confirm button sits
        // outside it.
        Column(
            modifier = Modifier.border(
                width = 1.dp,
                color = AppTheme.colors.borderInformative, shape = RoundedCornerShape(8.dp)
            ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Spacer(modifier = Modifier.height(16.dp))
            // Min amount, Min Alert, Max Alert status or error alert
            Box(
                modifier = Modifier.fillMaxWidth(),
                contentAlignment = Alignment.Center
            ) {
                // The Idle content reads count directly, so it switches between the default and
                // minimum views with no crossfade. Each status gets its own content, so its
                // LaunchedEffect starts when that state is entered and is cancelled when the state
                // is left.
                Crossfade(targetState = auctionStatus, label = "") { status ->
                    when (status) {
                        is AuctionFeedbackState.IdleState ->
                            if (defaultAmountView != null && count == defaultAmount) {
                                // The Crossfade lambda has no receiver, so this is the enclosing
                                // Box's BoxScope, which is passed on to the slot. For example,
                                // with defaultAmount 100, a count of 100 shows defaultAmountView
                                // and 150 shows minimumAmountView.
                                defaultAmountView.invoke(this)
                            } else minimumAmountView.invoke(this)

                        is AuctionFeedbackState.ErrorAlertState -> {
                            // Without an errorAlert, the Error state shows nothing and starts no
                            // timer. The box then stays empty until a click or a new parameter
                            // value changes the status.
                            if (errorAlert != null) {
                                errorAlert.invoke(this)
                                // With the Hire value of 2, Idle is set two seconds after the
                                // alert appears. A counter click that sets Idle earlier removes
                                // this content and cancels the wait.
                                LaunchedEffect(Unit) {
                                    delay(resetFeedBackStateTimerInSeconds.seconds)
                                    auctionStatus = AuctionFeedbackState.IdleState
                                }
                            }
                        }

                        is AuctionFeedbackState.MinAlertState -> {
                            // The minimum alert replaces the feedback box until the timer below
                            // ends or a successful click resets it.
                            minAlertStatus.invoke(this)
                            // The reset is the same as for errors: Idle comes back after
                            // resetFeedBackStateTimerInSeconds unless the state changes first.
                            LaunchedEffect(Unit) {
                                delay(resetFeedBackStateTimerInSeconds.seconds)
                                auctionStatus = AuctionFeedbackState.IdleState
                            }
                        }

                        is AuctionFeedbackState.MaxAlertState -> {
                            // The maximum alert follows the same show-then-reset pattern as the
                            // minimum alert.
                            maxAlertStatus.invoke(this)
                            LaunchedEffect(Unit) {
                                delay(resetFeedBackStateTimerInSeconds.seconds)
                                auctionStatus = AuctionFeedbackState.IdleState
                            }
                        }
                    }
                }
            }

            // Enter Bid Label
            AnimatedContent(
                targetState = count,
                transitionSpec = {
                    if (targetState > initialState) {
                        // A rise moves the content upward: the new number enters from below and
                        // the old one leaves above. SizeTransform with clip keeps the sliding text
                        // inside the content bounds.
                        slideDownTransition()
                    } else {
                        // A drop uses the opposite direction, so the content moves downward.
                        slideUpTransition()
                    }.using(SizeTransform(clip = true))
                }, label = ""
            ) { targetCount ->
                Text(
                    text = formatAmount(targetCount, amountSuffix),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(8.dp),
                    color = AppTheme.colors.contentPrimary,
                    textAlign = TextAlign.Center,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = AppTheme.typography.headline,
                )
            }
            // There are two equal-weight buttons. Minus is enabled only above minimumAmount and
            // plus only below maximumAmount, and both are disabled when isBidInteractive is false.
            // Both show as primary only in Idle.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(8.dp)
                    .height(40.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.Top
            ) {
                // Reduce Button
                CounterButton(
                    modifier = Modifier
                        .testTag("av_reduce_button")
                        .weight(1f),
                    text = "- ${formatNumber(increment)}",
                    onClick = {
                        auctionReduceClick?.invoke()
                        if (count <= minimumAmount) {
                            // The minimum alert is raised only from Idle, so a click during
                            // another alert leaves that alert and its timer as they are.
                            if (auctionStatus is AuctionFeedbackState.IdleState) {
                                auctionStatus = AuctionFeedbackState.MinAlertState
                            }
                        } else {
                            // A successful step ends any showing alert, which also cancels that
                            // alert's reset timer.
                            if (auctionStatus !is AuctionFeedbackState.IdleState) {
                                auctionStatus = AuctionFeedbackState.IdleState
                            }
                            // For example, with minimum 100, increment 50 and count 200, one click
                            // gives 150 and a second gives 100.
                            count -= increment
                        }
                        if (count == minimumAmount) {
                            // Here the count has just reached the minimum, so the confirm button
                            // gets AtMinimumBidState. A null copy is left as it is.
                            auctionButtonState?.let {
                                auctionButtonState = AuctionBidButtonState.AtMinimumBidState
                            }
                        } else {
                            // Any other count, including one left unchanged by a blocked click,
                            // marks the bid as above the minimum.
                            auctionButtonState?.let {
                                auctionButtonState = AuctionBidButtonState.AboveMinimumBidState
                            }
                        }
                    },
                    enabled = count > minimumAmount && isBidInteractive(auctionButtonState),
                    isPrimary = auctionStatus == AuctionFeedbackState.IdleState && isBidInteractive(auctionButtonState)
                )
                // Increase Button
                CounterButton(
                    modifier = Modifier
                        .testTag("av_increase_button")
                        .weight(1f),
                    text = "+ ${formatNumber(increment)}",
                    onClick = {
                        auctionIncreaseClick?.invoke()
                        if (count >= maximumAmount) {
                            // As with the minimum, the maximum alert is raised only from Idle, so
                            // an alert that is already showing is not replaced.
                            if (auctionStatus is AuctionFeedbackState.IdleState) {
                                auctionStatus = AuctionFeedbackState.MaxAlertState
                            }
                        } else {
                            // A successful increase always sets AboveMinimumBidState without
                            // comparing the count to the minimum.
                            auctionButtonState?.let {
                                auctionButtonState = AuctionBidButtonState.AboveMinimumBidState
                            }
                            // Leaving an alert early cancels its reset timer, the same as on the
                            // minus side.
                            if (auctionStatus !is AuctionFeedbackState.IdleState) {
                                auctionStatus = AuctionFeedbackState.IdleState
                            }
                            // For example, with maximum 300, increment 50 and count 250, the click
                            // gives 300, and then plus is disabled.
                            count += increment
                        }
                    },
                    enabled = count < maximumAmount && isBidInteractive(auctionButtonState),
                    isPrimary = auctionStatus == AuctionFeedbackState.IdleState && isBidInteractive(auctionButtonState)
                )
            }
        }
        // The gap separates the bordered card from the confirm button.
        Spacer(modifier = Modifier.height(16.dp))
        // A non-null button state uses AuctionBidButton, which shows that state. Otherwise the
        // plain tagged PrimaryButton is used. Both report the same values.
        auctionButtonState?.let {
            // Confirm button with bid state
            AuctionBidButton(
                modifier = Modifier
                    .height(56.dp)
                    .fillMaxWidth(),
                text = confirmText,
                onClick = {
                    auctionConfirmClick(count, amountSuffix)
                },
                buttonState = it
            )
        } ?: run {
            // Confirm button without bid state
            PrimaryButton(
                modifier = Modifier
                    .testTag("av_confirm_button")
                    .height(56.dp)
                    .fillMaxWidth(),
                text = confirmText,
                onClick = {
                    auctionConfirmClick(count, amountSuffix)
                }
            )
        }
    }
}

/**
 * Builds the downward transition used when the count falls. Slide and fade share a duration in
 * milliseconds, 800 by default.
 */
@ExperimentalAnimationApi
fun slideUpTransition(duration: Int = 800): ContentTransform =
    (
        slideInVertically(animationSpec = tween(duration)) {
            // Compose y grows downward, so a negative full height starts the entering number one
            // height above its place.
            offsetUpwards(it)
        } + fadeIn(tween(duration))
        ).togetherWith(
        slideOutVertically(animationSpec = tween(duration)) {
            // The old number leaves one full height below.
            offsetDownwards(it)
        } + fadeOut(tween(duration))
    )

/**
 * Builds the upward transition used when the count rises, with the same shared duration.
 */
@ExperimentalAnimationApi
fun slideDownTransition(duration: Int = 800): ContentTransform =
    (
        slideInVertically(animationSpec = tween(duration)) {
            // The new number starts one full height below its place.
            offsetDownwardsEnter(it)
        } + fadeIn(tween(duration))
        ).togetherWith(
        slideOutVertically(animationSpec = tween(duration)) {
            // The old number leaves one full height above.
            offsetUpwardsExit(it)
        } + fadeOut(tween(duration))
    )

/**
 * Returns the negated height: for example, 40 becomes -40, one full height above.
 */
@VisibleForTesting
internal fun offsetUpwards(fullHeight: Int) = -fullHeight

/**
 * Returns the height unchanged: for example, 40 stays 40, one full height below.
 */
@VisibleForTesting
internal fun offsetDownwards(fullHeight: Int) = fullHeight

/**
 * Returns the same value as offsetDownwards, used for the entering side of a rise.
 */
@VisibleForTesting
internal fun offsetDownwardsEnter(fullHeight: Int) = fullHeight

/**
 * Returns the same value as offsetUpwards, used for the leaving side of a rise.
 */
@VisibleForTesting
internal fun offsetUpwardsExit(fullHeight: Int) = -fullHeight

/**
 * Returns false only for the three listed states. It returns true for null and for every other
 * state, such as AtMinimumBidState or AboveMinimumBidState.
 */
private fun isBidInteractive(auctionButtonState: AuctionBidButtonState?): Boolean {
    // The check with !in compares using equals against a list built on each call.
    return auctionButtonState !in listOf(
        AuctionBidButtonState.EditableBidState,
        AuctionBidButtonState.SubmittingBidState,
        AuctionBidButtonState.ProcessingBidState
    )
}
