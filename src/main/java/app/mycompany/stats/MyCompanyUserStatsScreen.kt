/*
 * Builds a Compose screen that shows a company account's user counts inside a modal bottom sheet
 * layout. `screen` checks the view state flags in a fixed order and picks one body: loading,
 * error, non-micro message, or micro content with totals. `screen` creates the scroll state and
 * hands it to `microView`; the 1dp separator under the header reads it.
 * `MyCompanyUserStatsTemplate` hosts a share sheet and only hides it on back; the caller owns the
 * sheet state. Status rows come from `microStatusItem`, which draws a `valueIndicator` badge only
 * when it is given a count.
 */
package app.mycompany.stats

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.ScrollState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import buttons.PrimaryButton
import com.solvovo.passenger.android.R
import errorview.ErrorView
import header.ScreenHeader
import kotlinx.coroutines.launch
import app.ui.placeholder.Placeholder
import theme.AppTheme

/**
 * Skeleton shown while loading: one 128dp tall placeholder, then two 16dp lines of 270dp and 104dp
 * width, separated by 32dp and 16dp gaps, all inside 16dp padding.
 */
@Composable
fun loadingView(modifier: Modifier = Modifier) {
    Column(
        modifier = modifier
            .padding(16.dp)
            .fillMaxWidth()
            .wrapContentHeight(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Placeholder(height = 128.dp)
        Spacer(modifier = Modifier.height(32.dp))
        Placeholder(width = 270.dp, height = 16.dp)
        Spacer(modifier = Modifier.height(16.dp))
        Placeholder(width = 104.dp, height = 16.dp)
    }
}

/**
 * Card with the current user total in large type and, below it, one line joining the active and
 * pending counts. The labels reuse the row titles from `microView`, lowercased. For example,
 * active=5 and pending=2 gives "5 <active label> · 2 <pending label>".
 */
@Composable
fun microHeader(
    modifier: Modifier = Modifier,
    totals: MyCompanyUserStatsTotalUI,
) {
    Box(
        modifier = modifier.padding(16.dp),
        contentAlignment = Alignment.TopStart,
    ) {
        // `clip` comes before `background` so the fill follows the 8dp rounded corners. The
        // padding comes after, so it sits inside the coloured area.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(8.dp))
                .background(AppTheme.colors.backgroundSecondary)
                .padding(horizontal = 16.dp, vertical = 26.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start,
        ) {
            // Kotlin's `lowercase()` uses invariant locale rules, not the device locale.
            val activeText =
                stringResource(R.string.my_company_users_list_activate_title).lowercase()
            val inactiveText =
                stringResource(R.string.my_company_users_list_pending_title).lowercase()
            Text(
                modifier = Modifier
                    .align(Alignment.CenterHorizontally),
                text = stringResource(R.string.my_company_users_stats_current_users),
                color = AppTheme.colors.textPrimary,
                style = AppTheme.typography.body,
            )
            // The count is printed through a string template, so zero shows as "0" rather than
            // being hidden.
            Text(
                modifier = Modifier
                    .testTag("mc_user_stats_current_indicator_view")
                    .align(Alignment.CenterHorizontally),
                text = "${totals.current}",
                fontSize = 29.sp,
                color = AppTheme.colors.textPrimary,
                style = AppTheme.typography.headline,
            )
            Spacer(modifier = Modifier.height(8.dp))
            Text(
                modifier = Modifier
                    .testTag("mc_user_stats_status_indicator_view")
                    .align(Alignment.CenterHorizontally),
                color = AppTheme.colors.textSecondary,
                fontSize = 14.sp,
                text = "${totals.active} $activeText · ${totals.pending} $inactiveText",
                style = AppTheme.typography.body,
            )
        }
    }
}

/**
 * One full-width tappable row: a label, an optional count badge and an arrow, followed by an inset
 * 1dp divider. A null `count` leaves the badge out entirely, so the arrow moves next to the
 * label's trailing space.
 */
@Composable
fun microStatusItem(
    modifier: Modifier = Modifier,
    labelText: String,
    count: Int? = null,
    onStatusItemClick: () -> Unit,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The interaction source is remembered so press state survives recomposition. The ripple
        // takes the theme's ripple colour.
        val interactionSource = remember { MutableInteractionSource() }
        val rippleIndication = ripple(color = AppTheme.colors.rippleColor)
        // `clickable` is applied before `fillMaxWidth` and `padding`, so the touch target and
        // ripple cover the whole padded row, not just the text.
        Row(
            modifier = Modifier
                .clickable(
                    interactionSource = interactionSource,
                    indication = rippleIndication,
                    onClick = onStatusItemClick
                )
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 20.dp),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // `weight(1f)` gives the label all width left over after the badge and icon, keeping
            // them pinned to the end edge.
            Text(
                modifier = Modifier.weight(1f),
                text = labelText,
                color = AppTheme.colors.textPrimary,
                style = AppTheme.typography.body,
            )
            count?.let { valueIndicator(value = it) }
            // The arrow is decorative, so it has no content description.
            Icon(
                painter = painterResource(R.drawable.ic_arrow_marker),
                contentDescription = null,
                tint = AppTheme.colors.iconTint,
            )
        }
        // `fillMaxWidth` comes after the horizontal padding, so the coloured line is inset 16dp on
        // both sides.
        Spacer(
            modifier = Modifier
                .height(1.dp)
                .padding(horizontal = 16.dp)
                .fillMaxWidth()
                .background(AppTheme.colors.divider)
        )
    }
}

/**
 * Scrollable micro body: the header card, three status rows and an add-user button. Only the
 * pending row can show a badge. Each row forwards its own click callback unchanged.
 */
@Composable
fun microView(
    modifier: Modifier = Modifier,
    scrollState: ScrollState,
    totals: MyCompanyUserStatsTotalUI,
    onActiveUsersClick: () -> Unit,
    onPendingUsersClick: () -> Unit,
    onDisabledUsersClick: () -> Unit,
    onAddNewUserClick: () -> Unit,
) {
    // `scrollState` belongs to `screen`, so scrolling here is what turns on the header separator
    // there.
    Column(
        modifier = modifier
            .testTag("mc_user_stats_micro_state")
            .fillMaxHeight()
            .verticalScroll(scrollState),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            microHeader(totals = totals)

            microStatusItem(
                modifier = Modifier.testTag("mc_user_stats_activated_view"),
                labelText = stringResource(R.string.my_company_users_list_activate_title),
                count = null,
                onStatusItemClick = onActiveUsersClick,
            )
            // `takeIf` turns a zero count into null. For example, pending=3 shows a "3" badge,
            // while pending=0 shows none.
            microStatusItem(
                modifier = Modifier.testTag("mc_user_stats_pending_view"),
                labelText = stringResource(R.string.my_company_users_list_pending_title),
                count = totals.pending.takeIf { it > 0 },
                onStatusItemClick = onPendingUsersClick,
            )
            microStatusItem(
                modifier = Modifier.testTag("mc_user_stats_disabled_view"),
                labelText = stringResource(R.string.my_company_users_list_disabled_title),
                count = null,
                onStatusItemClick = onDisabledUsersClick,
            )
        }
        Box(
            modifier = Modifier
                .padding(16.dp)
                .background(AppTheme.colors.backgroundPrimary),
            contentAlignment = Alignment.TopStart,
        ) {
            PrimaryButton(
                text = stringResource(R.string.my_company_users_stats_add_new_button_text),
                onClick = onAddNewUserClick,
            )
        }
    }
}

/**
 * Shown when the account is not micro: a centred illustration and message, with a single button
 * underneath. The body is not scrollable, so `weight(1f)` on the inner column takes the height
 * left over and pushes the button to the bottom.
 */
@Composable
fun nonMicroView(
    modifier: Modifier = Modifier,
    onNonMicroClick: () -> Unit,
) {
    Column(
        modifier = modifier
            .testTag("mc_user_stats_non_micro_state")
            .fillMaxHeight(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start,
        ) {
            // The illustration is decorative, so it has no content description.
            Image(
                modifier = Modifier.align(Alignment.CenterHorizontally),
                painter = painterResource(R.drawable.il_accounts_in_folder),
                contentDescription = null,
            )
            Text(
                modifier = Modifier
                    .padding(16.dp)
                    .align(Alignment.CenterHorizontally),
                text = stringResource(R.string.my_company_users_stats_non_micro_message),
                color = AppTheme.colors.textSecondary,
                style = AppTheme.typography.body,
                textAlign = TextAlign.Center,
            )
        }
        Box(
            modifier = Modifier
                .padding(16.dp)
                .background(AppTheme.colors.backgroundPrimary),
            contentAlignment = Alignment.TopStart,
        ) {
            PrimaryButton(
                text = stringResource(R.string.my_company_billing_invoices_corporate_button),
                onClick = onNonMicroClick,
            )
        }
    }
}

/**
 * Stateless top-level layout. Every user action is passed straight to a callback, and the body is
 * chosen from `state`. The `when` is checked top to bottom, so earlier flags win. For example,
 * isLoading=true with showError=true still shows the loading view. If the account is micro but
 * `totals` is null and neither loading nor error is set, no branch matches and only the header and
 * separator are drawn.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun screen(
    modifier: Modifier = Modifier,
    state: MyCompanyUserStatsViewState,
    shareBottomSheetState: ModalBottomSheetState,
    onBackClick: () -> Unit,
    onHelpClick: () -> Unit,
    onNonMicroClick: () -> Unit,
    onActiveUsersClick: () -> Unit,
    onPendingUsersClick: () -> Unit,
    onDisabledUsersClick: () -> Unit,
    onAddNewUserClick: () -> Unit,
    onShareButtonClick: () -> Unit,
    onRetryClick: () -> Unit,
) {
    MyCompanyUserStatsTemplate(
        bottomSheetState = shareBottomSheetState,
        onShareButtonClick = onShareButtonClick
    ) {
        Column(
            modifier = modifier.fillMaxSize(),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The scroll state is created here, not inside `microView`, so the separator below can
            // read it. Only `microView` attaches it to scrolling content.
            val scrollState = rememberScrollState()
            val defaultGradientColor = AppTheme.colors.divider
            // The separator is only drawn once the content has been scrolled
            val scrollColor = remember {
                // `derivedStateOf` only yields a new colour when the offset crosses zero.
                // Scrolling from 10px to 200px yields the same colour, so the separator's readers
                // do not recompose on every scroll step.
                derivedStateOf { if (scrollState.value > 0) defaultGradientColor else Color.Transparent }
            }

            ScreenHeader(
                title = stringResource(R.string.my_company_home_item_users_title),
                helpText = if (state.isMicro && !state.isLoading && !state.showError) {
                    stringResource(R.string.my_company_billing_help_text)
                } else {
                    null
                },
                onBackClick = onBackClick,
                onHelpClick = onHelpClick
            )

            // Scroll indicator
            Spacer(
                modifier = Modifier
                    .height(1.dp)
                    .fillMaxWidth()
                    .background(scrollColor.value)
            )

            when {
                state.isLoading -> loadingView()
                state.showError -> ErrorView(
                    message = stringResource(R.string.generic_error_retry_message),
                    buttonText = stringResource(R.string.generic_error_retry_button),
                    onClick = onRetryClick
                )
                // This branch is reached only when not loading and no error is set.
                state.isMicro.not() -> nonMicroView(
                    onNonMicroClick = onNonMicroClick,
                )
                // The null check lets `state.totals` be passed as a non-null value.
                state.totals != null -> microView(
                    scrollState = scrollState,
                    totals = state.totals,
                    onActiveUsersClick = onActiveUsersClick,
                    onPendingUsersClick = onPendingUsersClick,
                    onDisabledUsersClick = onDisabledUsersClick,
                    onAddNewUserClick = onAddNewUserClick,
                )
            }
        }
    }
}

/**
 * Wraps `content` in a modal bottom sheet whose sheet shows an illustration, title, message and
 * share button. This composable never shows the sheet itself; that is done through the state the
 * caller passes in.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun MyCompanyUserStatsTemplate(
    bottomSheetState: ModalBottomSheetState,
    modifier: Modifier = Modifier,
    onShareButtonClick: () -> Unit,
    content: @Composable () -> Unit,
) {
    // `hide()` is a suspend function, so it needs a coroutine scope tied to this composition.
    val scope = rememberCoroutineScope()

    // Back is intercepted only while the sheet is visible, so the first press closes the sheet.
    // Once hidden, back goes to whatever handler is registered beneath.
    BackHandler(enabled = bottomSheetState.isVisible) {
        scope.launch {
            bottomSheetState.hide()
        }
    }

    // `RoundedCornerShape(12.dp, 12.dp)` rounds only the top-start and top-end corners; the bottom
    // corners stay square.
    ModalBottomSheetLayout(
        modifier = modifier,
        sheetState = bottomSheetState,
        sheetElevation = 4.dp,
        sheetShape = RoundedCornerShape(12.dp, 12.dp),
        sheetContent = {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .padding(16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Spacer(modifier = Modifier.height(16.dp))
                Image(
                    painter = painterResource(R.drawable.il_people_heart),
                    contentDescription = null
                )
                Spacer(modifier = Modifier.height(16.dp))
                Text(
                    text = stringResource(R.string.my_company_share_alert_title),
                    color = AppTheme.colors.textPrimary,
                    style = AppTheme.typography.title,
                    textAlign = TextAlign.Center
                )
                Spacer(modifier = Modifier.height(8.dp))
                Text(
                    text = stringResource(R.string.my_company_share_alert_message),
                    color = AppTheme.colors.textSecondary,
                    style = AppTheme.typography.body,
                    textAlign = TextAlign.Center
                )
                Spacer(modifier = Modifier.height(32.dp))
                // The tap is only forwarded; nothing here hides the sheet after sharing.
                PrimaryButton(
                    text = stringResource(R.string.my_company_share_alert_button_title),
                    onClick = onShareButtonClick,
                )
            }
        }
    ) {
        // The screen body renders behind the sheet and its scrim.
        content()
    }
}

/**
 * Small pill badge showing an integer. The test tag is fixed, so every badge shares it; in this
 * file only the pending row creates one.
 */
@Composable
fun valueIndicator(
    modifier: Modifier = Modifier,
    value: Int,
) {
    // The circle background is applied before the 9dp/4dp padding, so the shape wraps text plus
    // padding. On a non-square box, `CircleShape` becomes a stadium, so multi-digit values stay
    // pill-shaped.
    Box(
        modifier = modifier
            .testTag("mc_user_stats_pending_notification_view")
            .wrapContentSize()
            .background(AppTheme.colors.badgeBackground, CircleShape)
            .padding(horizontal = 9.dp, vertical = 4.dp),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = "$value",
            color = AppTheme.colors.badgeText,
            style = AppTheme.typography.caption,
        )
    }
}
