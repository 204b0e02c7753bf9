/*
 * Builds the loyalty partner detail screen in Compose from a LoyaltyPartnerDetailState, with a
 * scrolling list, an optional action button pinned below it and a terms bottom sheet.
 * LoyaltyPartnerDetailsContent creates one LazyListState and shares it with two readers. The
 * scrolling content uses it to swap the floating back button for a collapsed toolbar and to pick
 * the status bar style. The action area uses it to show a divider while more list lies below. All
 * events go back through lambdas, and showTerms is owned by the caller, so this code holds no
 * state beyond scroll position and animation.
 */
package app.loyalty.views

import android.app.Activity
import android.content.Context
import android.view.WindowManager
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.FloatingActionButton
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.toolbar.Toolbar
import app.ui.StatusBarStyle
import buttons.PrimaryButton
import coil3.compose.AsyncImage
import com.cydaza.rider.presentation.utils.setStatusBarStyle
import com.solvovo.passenger.android.R
import components.dialog.BottomSheetDialog
import scheduling.StringUtils
import theme.AppTheme
import partnerview.LoyaltyPartnerActionState
import partnerview.LoyaltyPartnerClaimType
import partnerview.LoyaltyPartnerDetailState

/**
 * Stateless entry point: the caller owns partnerDetails and showTerms and must turn the terms and
 * dismiss callbacks into changes to showTerms, since nothing here flips it.
 */
@Composable
fun LoyaltyPartnerDetailsContent(
    partnerDetails: LoyaltyPartnerDetailState,
    showTerms: Boolean,
    onBackClicked: () -> Unit,
    onActionClicked: () -> Unit,
    onTermsClicked: () -> Unit,
    onDismissTermsClicked: () -> Unit,
    onCodeClicked: () -> Unit,
) {
    // The list takes weight 1f so the optional action area keeps its natural height at the bottom
    // and the list fills whatever height is left.
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // This one state is read both by the scroll content and by the action divider, so it is
        // created here rather than inside either child.
        val listState = rememberLazyListState()
        // canScrollForward is false once the last item is fully shown or the list fits on screen,
        // so the divider above the action only appears while content is still hidden beneath it;
        // derivedStateOf recomposes only when that boolean flips, not on every scroll pixel.
        val canScrollForward by remember { derivedStateOf { listState.canScrollForward } }

        PartnerDetailScrollableContent(
            modifier = Modifier.weight(1f),
            partnerDetails = partnerDetails,
            state = listState,
            onBackClicked = onBackClicked,
            onTermsClicked = onTermsClicked,
            onCodeClicked = onCodeClicked,
        )
        // With a null action nothing is drawn below the list and the list gets the full height.
        partnerDetails.action?.let { action ->
            PartnerDetailsAction(
                action = action,
                isVisible = canScrollForward,
                onClick = onActionClicked
            )
        }
    }

    // Placed outside the Column because the bottom sheet is its own dialog and does not take part
    // in this layout.
    if (showTerms) {
        TermsAndConditionsDialog(
            termsAndConditions = partnerDetails.terms.text,
            onDismiss = onDismissTermsClicked,
        )
    }
}

@Composable
private fun PartnerDetailScrollableContent(
    modifier: Modifier = Modifier,
    partnerDetails: LoyaltyPartnerDetailState,
    state: LazyListState = rememberLazyListState(),
    onBackClicked: () -> Unit,
    onTermsClicked: () -> Unit,
    onCodeClicked: () -> Unit = {},
) {
    // True once the header image item, index 0, has scrolled fully off screen; it drives the back
    // button, the collapsed toolbar and the status bar style together.
    val isScrolledPast by remember { derivedStateOf { state.firstVisibleItemIndex > 0 } }
    // The partner colour string goes through android.graphics.Color.parseColor, and the theme
    // background is used only when no colour is given.
    val contentBackgroundColor =
        partnerDetails.backgroundColor?.let { Color(android.graphics.Color.parseColor(it)) }
            ?: AppTheme.colors.background

    // LocalContext is used as an Activity only if it is one; otherwise the status bar is left
    // untouched.
    val view = LocalContext.current
    // Keyed on both values so the style is reapplied when scrolling crosses the header or the
    // partner colour changes.
    LaunchedEffect(isScrolledPast, contentBackgroundColor) {
        val activity = view as? Activity
        // Light status bar content only while the header is visible and dark enough
        activity?.setStatusBarStyle(
            when {
                isScrolledPast -> StatusBarStyle.DARK
                // Compose luminance runs from 0 to 1, so a white header (1.0) gets dark icons,
                // while black (0.0) or a deep navy (about 0.02) falls through to LIGHT.
                contentBackgroundColor.luminance() >= 0.5 -> StatusBarStyle.DARK
                else -> StatusBarStyle.LIGHT
            }
        )
    }

    // Children of this Box stack in order, so the back button and the collapsed toolbar are drawn
    // over the list rather than pushing it down.
    Box(
        modifier
            .fillMaxWidth()
            .testTag("loyalty_partners_content"),
        contentAlignment = Alignment.TopStart,
    ) {
        // The 24dp bottom padding leaves room after the last divider so it does not sit flush
        // against the action area.
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .testTag("loyalty_partners_scrollable_content"),
            state = state,
            contentPadding = PaddingValues(bottom = 24.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            item {
                HeaderImage(
                    image = partnerDetails.imageUrl,
                    backgroundColor = contentBackgroundColor,
                )
            }
            item {
                HeaderText(
                    headerText = partnerDetails.title,
                    bodyText = partnerDetails.description,
                )
            }
            // The divider and instructions are added only when a name is present, and the name is
            // passed in as the instructions body.
            partnerDetails.name?.let { name ->
                item { Divider() }
                item { PartnershipInstructions(description = name) }
            }
            // No else branch is used, so a new claim type leaves this when non-exhaustive until it
            // is listed here.
            when (partnerDetails.type) {
                LoyaltyPartnerClaimType.CODE -> {
                    item {
                        LoyaltyPartnerCodeDisplay(
                            code = partnerDetails.code,
                            showCopyLabel = true,
                            onClick = onCodeClicked,
                        )
                    }
                }

                LoyaltyPartnerClaimType.QR -> {
                    item {
                        LoyaltyPartnerQRDisplay(imageUrl = partnerDetails.qrImageUrl)
                    }
                }

                // These claim types show no extra item and go straight to the terms row.
                LoyaltyPartnerClaimType.LINK,
                LoyaltyPartnerClaimType.DISCOUNT,
                LoyaltyPartnerClaimType.CODE_PER_CLAIM -> Unit
            }
            item { Divider() }
            item {
                TermsAndConditionsLink(onClick = onTermsClicked)
            }
            item { Divider() }
        }
        // Fades out exactly as CollapsedTopBar fades in, since both read isScrolledPast, so one
        // back control is on screen at a time.
        AnimatedVisibility(
            visible = isScrolledPast.not(),
            enter = fadeIn(),
            exit = fadeOut(),
        ) {
            Box(
                Modifier
                    .padding(16.dp)
                    .windowInsetsPadding(WindowInsets.safeDrawing.only(WindowInsetsSides.Top)),
                contentAlignment = Alignment.TopStart,
            ) {
                FloatingActionButton(
                    onClick = onBackClicked,
                    modifier = Modifier.size(40.dp),
                    backgroundColor = AppTheme.colors.surface,
                    contentColor = AppTheme.colors.onSurface,
                    content = { Icon(Icons.Filled.ArrowBack, contentDescription = null) },
                )
            }
        }
        CollapsedTopBar(
            title = partnerDetails.title,
            onBackClicked = onBackClicked,
            visible = isScrolledPast,
        )
    }
}

/**
 * The action column is always shown when this is called; only the divider above it depends on
 * isVisible.
 */
@Composable
private fun PartnerDetailsAction(
    action: LoyaltyPartnerActionState,
    isVisible: Boolean,
    onClick: () -> Unit,
) {
    val colors = AppTheme.colors
    val typography = AppTheme.typography
    AnimatedVisibility(visible = isVisible) {
        Divider()
    }
    Column(
        modifier = Modifier
            .padding(16.dp)
            .windowInsetsPadding(WindowInsets.safeDrawing.only(WindowInsetsSides.Bottom))
            .testTag("loyalty_partners_action"),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Only a message that passes StringUtils.hasContent is shown; otherwise the caption and
        // its 16dp spacer are both left out, so the button moves up.
        action.message
            .takeIf { StringUtils.hasContent(it) }
            ?.let {
                Text(
                    text = it,
                    modifier = Modifier.fillMaxWidth(),
                    color = colors.secondaryText,
                    style = typography.caption,
                    textAlign = TextAlign.Center,
                )
                Spacer(modifier = Modifier.height(16.dp))
            }

        PrimaryButton(
            text = action.buttonText ?: stringResource(id = R.string.generic_continue),
            onClick = onClick,
            enabled = action.isEnabled,
            loading = action.isEnabled && action.isLoading,
        )
    }
}

/**
 * Public and driven only by visible, so the caller decides when it appears; content is removed
 * from composition, not merely hidden, once the exit fade ends.
 */
@Composable
fun CollapsedTopBar(
    modifier: Modifier = Modifier,
    title: String,
    onBackClicked: () -> Unit,
    visible: Boolean,
) {
    AnimatedVisibility(
        visible = visible,
        enter = fadeIn(),
        exit = fadeOut(),
    ) {
        // Only the top inset is applied, so the toolbar content sits below the status bar while
        // its background can extend behind it.
        val windowInsets =
            WindowInsets.safeDrawing.only(WindowInsetsSides.Top)
        val titleStyle = AppTheme.typography.subtitle
        Toolbar(
            modifier = modifier,
            title = title,
            style = titleStyle,
            elevation = 0.dp,
            navigationIcon = {
                IconButton(onClick = onBackClicked) {
                    Icon(Icons.Filled.ArrowBack, contentDescription = null)
                }
            },
            windowInsets = windowInsets,
        )
    }
}

/**
 * The header height grows by the top safe inset so the image area stays 192dp tall below the
 * status bar, e.g. 192dp plus a 24dp inset gives 216dp.
 */
@Composable
private fun HeaderImage(
    image: String,
    backgroundColor: Color,
) {
    Box(
        Modifier
            .fillMaxWidth()
            .height(
                (192.dp + WindowInsets.safeDrawing.asPaddingValues().calculateTopPadding())
            )
            .background(backgroundColor)
            .padding(top = 48.dp),
        contentAlignment = Alignment.TopStart,
    ) {
        // Fit scales the logo to fit inside 180 by 60dp with its aspect ratio kept, so a square
        // logo is drawn at 60 by 60dp.
        AsyncImage(
            model = image,
            contentDescription = null,
            modifier = Modifier
                .size(180.dp, 60.dp)
                .align(Alignment.Center),
            contentScale = ContentScale.Fit,
        )
    }
}

@Composable
private fun HeaderText(
    headerText: String,
    bodyText: String?,
) {
    val colors = AppTheme.colors
    val typography = AppTheme.typography
    Column(
        modifier = Modifier.padding(start = 16.dp, top = 24.dp, end = 16.dp, bottom = 24.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = headerText,
            color = colors.onSurface,
            style = typography.header,
        )
        bodyText?.let {
            Text(
                text = it,
                color = colors.onSurface,
                style = typography.body,
            )
        }
    }
}

/**
 * The whole block, code box and label together, is one click target whose screen reader
 * description is the copy code string.
 */
@Composable
private fun LoyaltyPartnerCodeDisplay(
    code: String,
    showCopyLabel: Boolean,
    onClick: () -> Unit,
) {
    val contentDescription = stringResource(id = R.string.loyalty_program_partner_copy_code)
    val colors = AppTheme.colors
    val typography = AppTheme.typography
    Column(
        modifier = Modifier
            .padding(start = 8.dp, end = 8.dp, bottom = 16.dp)
            .clip(RoundedCornerShape(8.dp))
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = ripple(color = colors.accent),
                role = Role.Button,
                onClick = onClick,
            )
            .semantics { this.contentDescription = contentDescription }
            .padding(8.dp)
            .testTag("loyalty_partners_code"),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Row(
            Modifier
                .border(2.dp, colors.accent, RoundedCornerShape(8.dp))
                .clip(RoundedCornerShape(8.dp))
                .padding(horizontal = 16.dp, vertical = 12.dp)
                .semantics { this.role = Role.Button },
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
        ) {
            Icon(
                painter = painterResource(id = R.drawable.ic_ticket_16),
                contentDescription = null,
                modifier = Modifier.size(24.dp),
                tint = colors.accent,
            )
            Spacer(modifier = Modifier.width(8.dp))
            Text(
                text = code,
                color = colors.accent,
                style = typography.highlight,
            )
        }
        // The caller here always passes true; with false only the bordered code is shown.
        if (showCopyLabel) {
            Spacer(modifier = Modifier.height(8.dp))
            Text(
                text = stringResource(id = R.string.loyalty_program_partner_copy_code),
                modifier = Modifier.padding(horizontal = 16.dp),
                color = colors.accent,
                style = typography.body,
            )
        }
    }
}

/**
 * Full brightness is requested whenever this item is composed, which keeps the QR image readable
 * for scanners.
 */
@Composable
private fun LoyaltyPartnerQRDisplay(imageUrl: String) {
    SetFullBrightness()
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, end = 16.dp, bottom = 24.dp)
            .testTag("loyalty_partners_qr"),
        contentAlignment = Alignment.TopStart,
    ) {
        // The inner box gives the QR image a rounded theme background with a 16dp margin, so it
        // stays readable on a coloured page.
        Box(
            modifier = Modifier
                .clip(RoundedCornerShape(8.dp))
                .background(AppTheme.colors.background)
                .padding(16.dp)
                .align(Alignment.Center),
            contentAlignment = Alignment.TopStart,
        ) {
            AsyncImage(
                model = imageUrl,
                contentDescription = null,
                modifier = Modifier
                    .size(132.dp)
                    .align(Alignment.Center),
                contentScale = ContentScale.Fit,
            )
        }
    }
}

@Composable
private fun PartnershipInstructions(description: String) {
    val colors = AppTheme.colors
    val typography = AppTheme.typography
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 24.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = stringResource(id = R.string.loyalty_program_partner_instructions_title),
            color = colors.onSurface,
            style = typography.title,
        )
        Text(
            text = description,
            color = colors.onSurface,
            style = typography.body,
        )
    }
}

/**
 * Keyed on Unit, so brightness is set once when this enters composition and restored when it
 * leaves, for example when the screen closes or the list drops the QR item.
 */
@Composable
private fun SetFullBrightness() {
    val context = LocalContext.current
    DisposableEffect(Unit) {
        setWindowBrightness(context, true)
        onDispose {
            setWindowBrightness(context, false)
        }
    }
}

/**
 * Only a context that is itself an Activity has a window to change; any other context, or a window
 * without attributes, returns with no effect.
 */
private fun setWindowBrightness(context: Context, isFull: Boolean) {
    val activity = context as? Activity
    val window = activity?.window ?: return
    val layoutParams = window.attributes ?: return
    // BRIGHTNESS_OVERRIDE_NONE hands control back to the user's brightness setting, not to a
    // stored previous value.
    layoutParams.screenBrightness = if (isFull) {
        WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_FULL
    } else {
        WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE
    }
    // Writing the attributes back to the window is what applies the change; editing the params
    // object alone does nothing.
    window.attributes = layoutParams
}

/**
 * Dismissing by tapping outside and by the close icon both call onDismiss, so the caller must
 * clear showTerms in that one callback.
 */
@Composable
private fun TermsAndConditionsDialog(
    termsAndConditions: String,
    onDismiss: () -> Unit,
) {
    BottomSheetDialog(onDismissRequest = onDismiss) {
        val colors = AppTheme.colors
        val typography = AppTheme.typography
        Box(
            modifier = Modifier.padding(top = 12.dp),
            contentAlignment = Alignment.TopStart,
        ) {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .clip(RoundedCornerShape(topStart = 8.dp, topEnd = 8.dp))
                    .background(colors.surface)
                    .padding(16.dp),
                contentAlignment = Alignment.TopStart,
            ) {
                // The close icon is drawn in the same Box as the column, so it overlaps the
                // column's top start corner while the title is centred on the same row.
                IconButton(
                    onClick = onDismiss,
                    modifier = Modifier
                        .size(24.dp)
                        .align(Alignment.TopStart),
                ) {
                    Icon(
                        painter = painterResource(id = R.drawable.ic_close),
                        contentDescription = null,
                    )
                }
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    Text(
                        text = stringResource(id = R.string.loyalty_program_tos),
                        modifier = Modifier.align(Alignment.CenterHorizontally),
                        color = colors.onSurface,
                        style = typography.subtitle,
                    )
                    Spacer(modifier = Modifier.height(24.dp))
                    Text(
                        text = termsAndConditions,
                        modifier = Modifier.verticalScroll(rememberScrollState()),
                        color = colors.onSurface,
                        style = typography.body,
                    )
                }
            }
        }
    }
}

/**
 * A full-width row whose ripple covers the padding, so the whole 24dp-padded area responds to
 * taps.
 */
@Composable
private fun TermsAndConditionsLink(onClick: () -> Unit) {
    val colors = AppTheme.colors
    val typography = AppTheme.typography
    Row(
        modifier = Modifier
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = ripple(color = colors.ripple),
                onClick = onClick,
            )
            .padding(horizontal = 16.dp, vertical = 24.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
        // weight(1f) lets the title take the remaining width, pushing the arrow to the end edge
        // however short the title is.
        Text(
            text = stringResource(id = R.string.loyalty_program_tos),
            modifier = Modifier
                .weight(1f)
                .padding(end = 16.dp),
            color = colors.onSurface,
            style = typography.title,
        )
        Icon(
            painter = painterResource(id = R.drawable.ic_right_small_arrow),
            contentDescription = null,
            modifier = Modifier.size(16.dp),
            tint = colors.icon,
        )
    }
}
