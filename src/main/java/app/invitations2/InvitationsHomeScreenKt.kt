/*
 * Composable pieces of an invitations home screen. InvitationsHomeScreen hosts a single-item
 * LazyColumn, and its scroll offset decides both the Activity status bar style and whether the
 * overlaid collapsible action bar gets a background. InvitationsContent stacks, in order: the
 * title and subtitle, the looping Lottie banner, the share button, an optional button for sent
 * invitations, a separator and, when present, the rewards and claim-steps cards. It reads
 * everything from InvitationsHomeState and passes taps up through callbacks. RewardsList and
 * ClaimStepsList draw bordered cards of RewardItem and ClaimStepItem rows,
 * InvitationsLoadingContent shows placeholder bars instead, and HeaderImage draws a gradient
 * banner with an illustration.
 */
package app.invitations2

import android.app.Activity
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.TabRowDefaults
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieAnimatable
import com.airbnb.lottie.compose.rememberLottieComposition
import app.ui.StatusBarStyle
import com.cydaza.rider.presentation.utils.setStatusBarStyle
import buttons.PrimaryButton
import image.RemoteImage
import invitations.InvitationsCollapsableActionBar
import app.ui.placeholder.Placeholder
import theme.AppTheme
import com.solvovo.passenger.android.R

/**
 * Lays out the loaded screen as one Column in a fixed order. It holds no state: every value comes
 * from state and every tap goes straight to the given callbacks. The rewards and steps sections
 * are skipped when their lists are null or empty, so a state with neither ends right after the
 * separator and the trailing spacer.
 */
@Composable
internal fun InvitationsContent(
    modifier: Modifier = Modifier,
    state: InvitationsHomeState,
    onInvitationCodeTap: () -> Unit,
    onInvitationsSentTap: () -> Unit,
    onAnimationTap: () -> Unit
) {
    val theme = AppTheme
    Column(
        modifier
            .background(
                theme.colors.background
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            state.title,
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, top = 16.dp, end = 16.dp),
            color = theme.colors.textPrimary,
            style = theme.typography.title,
        )
        Text(
            state.subtitle,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
                .testTag("invitation_desription"),
            color = theme.colors.textSecondary,
            style = theme.typography.body,
        )

        Spacer(modifier = Modifier.height(16.dp))

        // The banner gets the highlight text separately from bannerText so it can style that
        // prefix apart from the rest of the sentence.
        InvitationLottieAnimation(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            highlightText = state.bannerHighLightText,
            text = state.bannerText,
            onAnimationTap = onAnimationTap,
        )

        Spacer(modifier = Modifier.height(8.dp))

        PrimaryButton(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .testTag("invitation_share_button"),
            text = state.ctaText,
            onClick = onInvitationCodeTap
        )
        // The second button and the 16dp gap above it appear together only when
        // showInvitationsListButton is true; otherwise the share button runs straight into the gap
        // before the separator.
        if (state.showInvitationsListButton) {
            Spacer(modifier = Modifier.height(16.dp))
            InvitationsButton(
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .testTag("invitation_see_invitations_button"),
                onClick = onInvitationsSentTap,
            )
        }

        Spacer(modifier = Modifier.height(16.dp))

        // An 8dp full-width band in the separator colour splits the action area from the reward
        // and step cards below.
        Spacer(
            modifier = Modifier
                .height(8.dp)
                .fillMaxWidth()
                .background(theme.colors.separator)
        )

        if (!state.rewards.isNullOrEmpty()) {
            RewardsList(
                modifier = Modifier,
                headerText = stringResource(R.string.invitations_main_rewards_title),
                rewards = state.rewards
            )
        }

        if (!state.steps.isNullOrEmpty()) {
            ClaimStepsList(
                modifier = Modifier,
                headerText = stringResource(R.string.invitations_main_discounts_title),
                steps = state.steps
            )
        }

        // A 100dp trailing spacer leaves empty room after the last section at the end of the
        // column.
        Spacer(modifier = Modifier.height(100.dp))
    }
}

/**
 * Hosts the screen: a LazyColumn with one item rendered through InvitationsHomeItem, plus the
 * action bar. Because the Box draws later children above earlier ones, the action bar sits on top
 * of the list. InvitationsHomeItem receives every callback, including onClickRetry. listState is
 * shared by the list and the scroll check, so the same offset drives both the status bar style and
 * the bar background.
 */
@Composable
internal fun InvitationsHomeScreen(
    modifier: Modifier = Modifier,
    state: InvitationsHomeState,
    onInvitationCodeTap: () -> Unit,
    onInvitationsSentTap: () -> Unit,
    onBackTap: () -> Unit,
    onAnimationTap: () -> Unit,
    onHelpTap: () -> Unit,
    onClickRetry: () -> Unit
) {
    // Status Bar changes dynamically depending on the Invitations screen is scrolled or not
    val listState = rememberLazyListState()
    // The threshold is 200dp converted to pixels for the current density, and it is compared
    // directly with firstVisibleItemScrollOffset.
    val headerHeightPx = with(LocalDensity.current) { 200.dp.toPx() }
    // derivedStateOf turns the continuously changing scroll values into one Boolean, so readers of
    // scrolled.value only update when it flips. Example at density 2.75: the threshold is 550px,
    // so index 0 with offset 549 gives false and offset 550 gives true. With the single item
    // below, the index stays 0 and only the offset decides.
    val scrolled = remember {
        derivedStateOf {
            val firstVisibleIndex = listState.firstVisibleItemIndex
            val offset = listState.firstVisibleItemScrollOffset

            firstVisibleIndex > 0 || offset >= headerHeightPx
        }
    }

    val context = LocalContext.current
    // Keyed on the Boolean, this effect reruns only when scrolling crosses the threshold in either
    // direction, setting DARK once scrolled and LIGHT back at the top. When the context is not an
    // Activity, the safe cast yields null and the style is left unchanged.
    LaunchedEffect(scrolled.value) {
        (context as? Activity)?.let { activity ->
            activity.setStatusBarStyle(
                if (scrolled.value) StatusBarStyle.DARK else StatusBarStyle.LIGHT
            )
        }
    }

    Box(
        modifier = modifier
            .fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        LazyColumn(
            modifier = Modifier.fillMaxWidth(),
            state = listState,
        ) {
            item {
                // InvitationsHomeItem is built with the share, sent-invitations and animation
                // callbacks as its first, second and third actions plus retry, and ItemContent is
                // called in its receiver scope to emit the item's UI.
                with(InvitationsHomeItem(
                    state = state,
                    onFirstAction = onInvitationCodeTap,
                    onSecondAction = onInvitationsSentTap,
                    onThirdAction = onAnimationTap,
                    onRetry = onClickRetry
                )) { ItemContent() }
            }
        }
        // Declared after the list so it draws above it. withBackground follows the same scrolled
        // flag as the status bar, so the two change together.
        InvitationsCollapsableActionBar(
            withBackground = scrolled.value,
            iconRes = R.drawable.ic_help_new,
            onBackClick = onBackTap,
            onInfoClick = onHelpTap
        )
    }
}

/**
 * Skeleton shown in place of the loaded content: two 16dp bars, a 210dp block and a 56dp bar
 * separated by 16dp gaps, all inside 16dp padding and tagged for tests.
 */
@Composable
internal fun InvitationsLoadingContent(
    modifier: Modifier = Modifier
){
    Column(
        modifier
            .padding(16.dp)
            .testTag("invitation_loading"),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Placeholder(height = 16.dp)
        Spacer(modifier = Modifier.height(16.dp))
        Placeholder(height = 16.dp)

        Spacer(modifier = Modifier.height(16.dp))

        Placeholder(height = 210.dp)

        Spacer(modifier = Modifier.height(16.dp))

        Placeholder(height = 56.dp)
    }
}

/**
 * One reward row: a 32dp remote image, then a 16dp gap, then the title over the subtitle, centred
 * vertically against the image.
 */
@Composable
internal fun RewardItem(
    modifier: Modifier = Modifier,
    reward: InvitationsHomeState.RewardUIState
) {
    val theme = AppTheme
    Row(
        modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        RemoteImage(
            model = reward.imgURl,
            contentDescription = null,
            modifier = Modifier
                .size(32.dp)
        )
        Spacer(modifier = Modifier.width(16.dp))
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                reward.title,
                color = theme.colors.textPrimary,
                style = theme.typography.body

            )
            Text(
                reward.subtitle,
                color = theme.colors.textSecondary,
                style = theme.typography.body
            )
        }
    }
}

/**
 * Draws a heading above a card with a 1dp rounded border holding one RewardItem per entry, in list
 * order.
 */
@Composable
internal fun RewardsList(
    modifier: Modifier = Modifier,
    headerText: String,
    rewards: List<InvitationsHomeState.RewardUIState>
) {
    val theme = AppTheme

    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(all = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            headerText,
            modifier = Modifier
                .padding(bottom = 16.dp),
            style = theme.typography.heading
        )
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .border(
                    width = 1.dp,
                    color = theme.colors.border,
                    shape = RoundedCornerShape(16.dp)
                )
                .padding(all = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            rewards.forEachIndexed { index, reward ->
                RewardItem(reward = reward)
                // A divider goes only between rows, never after the last. With three rewards,
                // indexes 0 and 1 get one and index 2 does not, giving two dividers; the divider's
                // 16dp vertical padding is the spacing between rows.
                if (index < rewards.size - 1) {
                    TabRowDefaults.Divider(modifier = Modifier.padding(vertical = 16.dp))
                }
            }
        }
    }
}

/**
 * One entry of the step timeline. The left column shows either a numbered circle with a connector
 * line or, for the last step, the present icon without a connector; the right column holds the
 * title and the optional subtitle.
 */
@Composable
internal fun ClaimStepItem(
    modifier: Modifier = Modifier,
    step: InvitationsHomeState.ClaimStepUIState,
    index: Int,
    isLast: Boolean
) {
    val theme = AppTheme

    // Measuring the row at its minimum intrinsic height gives it a definite height. That lets the
    // connector's weight(1f) stretch to the full height of the text column beside it.
    Row(
        modifier
            .fillMaxWidth()
            .height(IntrinsicSize.Min)
            .padding(top = 8.dp),
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.Start
    ) {
        Column(
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Top
        ) {
            // The last step replaces the number with the present icon; Color.Unspecified as the
            // tint keeps the drawable's own colours.
            if (isLast) {
                val painter = painterResource(R.drawable.ic_present_new)
                Icon(
                    painter = painter,
                    contentDescription = null,
                    modifier = Modifier
                        .size(24.dp),
                    tint = Color.Unspecified
                )
            } else {
                Box(
                    modifier = Modifier
                        .size(24.dp)
                        .clip(CircleShape)
                        .background(theme.colors.stepIndicatorBackground),
                    contentAlignment = Alignment.Center
                ) {
                    // Steps are numbered from 1, so index 0 shows 1 and index 2 shows 3.
                    Text(
                        text = "${index + 1}",
                        color = theme.colors.stepIndicatorText,
                        style = theme.typography.caption
                    )
                }
                // Connector line down to the next step
                Box(
                    modifier = Modifier
                        .clip(RoundedCornerShape(8.dp))
                        .weight(1f)
                        .width(2.dp)
                        .padding(top = 8.dp)
                        .background(theme.colors.border)
                )
            }
        }

        Spacer(modifier = Modifier.width(16.dp))

        Column(
            modifier = Modifier
                .wrapContentHeight(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = step.title,
                color = theme.colors.textPrimary,
                style = theme.typography.body
            )
            // A null subtitle skips the second line entirely rather than leaving an empty Text.
            step.subtitle?.let {
                Text(
                    text = it,
                    color = theme.colors.textSecondary,
                    style = theme.typography.body
                )
            }
            // The 16dp spacer under every non-last step adds to the row height, which also
            // lengthens the connector so it reaches down toward the next step's circle.
            if (!isLast) {
                Spacer(modifier = Modifier.height(16.dp))
            }
        }
    }
}

/**
 * Builds the same bordered card as RewardsList but for steps. Each step gets its index for
 * numbering, and only the final index is flagged as last. With one step, index 0 equals size - 1,
 * so it is drawn as last, with the icon and no number.
 */
@Composable
internal fun ClaimStepsList(
    modifier: Modifier = Modifier,
    headerText: String,
    steps: List<InvitationsHomeState.ClaimStepUIState>
) {
    val theme = AppTheme

    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(all = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            headerText,
            modifier = Modifier
                .padding(bottom = 16.dp),
            style = theme.typography.heading
        )
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .border(
                    width = 1.dp,
                    color = theme.colors.border,
                    shape = RoundedCornerShape(16.dp)
                )
                .padding(all = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            steps.forEachIndexed { index, step ->
                ClaimStepItem(
                    step = step,
                    index = index,
                    isLast = index == steps.size - 1
                )
            }
        }
    }
}

/**
 * Layers a banner. The outer box paints the theme background, and an inner box inset 3dp at the
 * bottom fills with gradientEnd, so a 3dp strip of background shows underneath. On top of that,
 * the gradient box holds the illustration.
 */
@Composable
internal fun HeaderImage(modifier: Modifier = Modifier) {
    val theme = AppTheme

    Box(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .testTag("invitation_header")
            .background(theme.colors.background),
        contentAlignment = Alignment.TopStart,
    ) {
        // Gradient runs from the right edge towards the left
        val brush = Brush.horizontalGradient(
            listOf(theme.colors.gradientStart, theme.colors.gradientEnd),
            startX = Float.POSITIVE_INFINITY,
            endX = 0f
        )
        Box(
            Modifier
                .fillMaxSize()
                .padding(bottom = 3.dp)
                .background(theme.colors.gradientEnd)
        ) {
            Box(
                Modifier
                    .fillMaxSize()
                    .background(brush)
                    .align(Alignment.TopEnd)
            ) {
                // The illustration sits at the bottom of the gradient box, kept at least 100dp
                // below its top by the padding, and is cropped to fill the width.
                Image(
                    painter = painterResource(id = R.drawable.il_share_invitations),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(top = 100.dp)
                        .align(Alignment.BottomCenter)
                        .fillMaxWidth(),
                    contentScale = ContentScale.Crop
                )
            }
        }
    }
}

/**
 * A 230dp banner card with a looping Lottie animation centred behind a bottom row of text and a
 * white-tinted logo; tapping anywhere on the card calls onAnimationTap.
 */
@Composable
internal fun InvitationLottieAnimation(
    modifier: Modifier = Modifier,
    highlightText: String?,
    text: String?,
    onAnimationTap: () -> Unit
) {
    val theme = AppTheme
    val lottieAnimationState = rememberLottieAnimatable()
    val composition = rememberLottieComposition(
        LottieCompositionSpec.RawRes(R.raw.lottie_invitations)
    )
    // Keyed on Unit, this runs once while the banner stays in composition: it waits for the raw
    // resource to load, then plays from progress 0 and repeats forever.
    LaunchedEffect(Unit) {
        val current = composition.await()
        lottieAnimationState.animate(
            composition = current,
            iteration = 1,
            iterations = LottieConstants.IterateForever,
            initialProgress = 0f
        )
    }

    // Clipping comes before clickable so the press feedback stays inside the 16dp rounded corners,
    // and the fixed fill colour is drawn inside the same clip.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(230.dp)
            .clip(RoundedCornerShape(16.dp))
            .clickable(onClick = { onAnimationTap() })
            .background(Color(0xFF372D5E)),
        contentAlignment = Alignment.TopStart,
    ) {
        // The composition comes from the animatable, which receives it when animate starts in the
        // effect above. Progress is passed as a lambda, so the current frame is read from
        // lottieAnimationState as it advances.
        LottieAnimation(
            composition = lottieAnimationState.composition,
            progress = { lottieAnimationState.progress },
            modifier = Modifier.align(Alignment.Center),
            maintainOriginalImageBounds = true
        )
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(all = 16.dp)
                .align(Alignment.BottomCenter),
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            // Highlighted prefix followed by the rest of the banner text
            val annotatedString = buildAnnotatedString {
                // Example: highlightText "Get 10" and text "Get 10 per friend" give "Get 10" in
                // the highlight style followed by " per friend". If text does not start with
                // highlightText, removePrefix leaves it whole, and it follows the highlight
                // unchanged.
                withStyle(
                    style = theme.typography.highlight.toSpanStyle()
                ) { append(highlightText) }
                append(text?.removePrefix(highlightText ?: ""))
            }
            Text(
                annotatedString,
                color = theme.colors.background,
                style = theme.typography.body
            )

            // The logo is tinted white at a fixed 60dp width, and SpaceBetween pushes it to the
            // row's trailing end, opposite the text.
            val painter = painterResource(R.drawable.ic_account_menu_footer_cydaza_logo)
            Image(
                painter = painter,
                contentDescription = null,
                modifier = Modifier
                    .width(60.dp),
                colorFilter = ColorFilter.tint(Color.White),
            )
        }
    }
}

/**
 * Outlined, full-width row button with a voucher icon, a one-line label that ellipsizes, and a
 * trailing arrow.
 */
@Composable
internal fun InvitationsButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {}
) {
    val theme = AppTheme
    // The interaction source is remembered so the pressed state and the ripple survive
    // recomposition.
    val interactionSource = remember { MutableInteractionSource() }

    // clip precedes clickable so the bounded ripple, tinted iconSecondary, stays within the 8dp
    // rounded border. Padding comes after clickable, so the padded area is part of the tap target;
    // together with the Row's own 8dp, the content sits 24dp in from the border.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(8.dp))
            .border(
                width = 1.dp,
                color = theme.colors.border,
                shape = RoundedCornerShape(8.dp)
            )
            .clickable(
                interactionSource = interactionSource,
                indication = ripple(bounded = true, color = theme.colors.iconSecondary),
                onClick = onClick
            )
            .padding(all = 16.dp),
        contentAlignment = Alignment.TopStart
    ) {
        Row(
            modifier = Modifier.padding(8.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ){
            Image(
                painter = painterResource(R.drawable.ic_voucher),
                contentDescription = null,
                modifier = Modifier
                    .size(24.dp),
                contentScale = ContentScale.Fit,
                colorFilter = ColorFilter.tint(theme.colors.iconTint)
            )
            Spacer(modifier = Modifier.width(8.dp))
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                Text(
                    text = stringResource(id = R.string.invitations_home_my_invitations),
                    color = theme.colors.textPrimary ,
                    style = theme.typography.body,
                    overflow = TextOverflow.Ellipsis,
                    textAlign = TextAlign.Start,
                    maxLines = 1
                )
                // The weighted spacer takes the width left over after the label, pushing the arrow
                // icon to the trailing end.
                Spacer(modifier = Modifier.weight(1f))
                val painter = ImageVector.vectorResource(id = R.drawable.ic_account_menu_item_arrow)
                Icon(painter, contentDescription = null, tint = theme.colors.iconSecondary)
            }
        }
    }
}
