/*
 * Builds the loyalty program screen in Jetpack Compose. LoyaltyContent passes the details and
 * callbacks to a frame, which lays out a LazyColumn of hero, header, optional challenge, rich
 * text, benefits and footer items, with at most one banner below the list and a top bar drawn over
 * it. The list's scroll state feeds a derived flag. Once the hero has scrolled past a fixed
 * threshold, that flag makes the top bar crossfade to its collapsed form and switches the
 * activity's status bar to dark. Benefits are passed as a LazyListScope lambda, so the list can
 * place them between the intro items and the benefits banner.
 */
package loyalty.views

import android.app.Activity
import androidx.compose.animation.Crossfade
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.cydaza.rider.presentation.utils.setStatusBarStyle
import com.solvovo.passenger.android.R
import theme.AppTheme
import app.dismiss.DismissAction
import app.ui.StatusBarStyle
import loyalty.progress.LoyaltyLevelsChallengeView
import confetti.Confetti
import confetti.ConfettiEffect
import ui.confetti.LoadingOverlay
import confetti.rememberConfettiState
import app.loyalty.ui.LoyaltyDetailEntryUIData
import app.loyalty.ui.LoyaltyDetailsUIData
import app.loyalty.ui.TalmeLix2
import app.loyalty.ui.LoyaltyRichTextUI
import app.loyalty.ui.LoyaltyBenefitsUI

/**
 * Wraps LoyaltyActionBar in a 200 ms linear crossfade keyed on isCollapsed, so the bar fades
 * between its expanded and collapsed forms. The lambda's isCollapsed shadows the parameter, so
 * each fading copy renders with its own state. A null onInfoClicked passes straight through as
 * onMoreInfoClick.
 */
@Composable
private fun CollapsedTopBarV4(
	modifier: Modifier = Modifier,
	backButtonType: DismissAction,
	isCollapsed: Boolean,
	title: String,
	richText: LoyaltyRichTextUI?,
	onBackClicked: () -> Unit,
	onInfoClicked: ((String) -> Unit)?,
) {
	Box(
		modifier = modifier.background(Color.Transparent),
		contentAlignment = Alignment.TopStart,
	) {
		Crossfade(
			targetState = isCollapsed,
			modifier = Modifier.fillMaxWidth(),
			animationSpec = tween(
				durationMillis = 200,
				easing = LinearEasing
			),
			label = "collapsedTopBar"
		) { isCollapsed ->
			LoyaltyActionBar(
				action = backButtonType,
				collapsed = isCollapsed,
				title = title,
				moreInfoText = richText,
				onBackClick = onBackClicked,
				onMoreInfoClick = onInfoClicked
			)
		}
	}
}

/**
 * Tags the root "loyalty_content" for UI tests and maps the caller's callbacks onto the frame's
 * names. For example, onMoreInfoOnLevelsClick becomes the rich text placeholder handler, and
 * onBenefitsBannerClick handles taps on the benefits banner text.
 */
@Composable
fun LoyaltyContent(
	backButtonType: DismissAction,
	loyaltyDetails: LoyaltyDetailsUIData,
	onBackClicked: () -> Unit,
	onInfoClicked: (String) -> Unit,
	onEntryClicked: (LoyaltyDetailEntryUIData) -> Unit,
	onMoreInfoOnLevelsClick: (String) -> Unit,
	onBenefitsBannerClick: () -> Unit,
	onFeaturedBannerClick: () -> Unit,
	onExtraChallengesBannerClick: () -> Unit,
	onLevelClick: (TalmeLix2) -> Unit,
) {
	LoyaltyContentFrame(
		modifier = Modifier.testTag("loyalty_content"),
		backButtonType = backButtonType,
		details = loyaltyDetails,
		onBackClicked = onBackClicked,
		onInfoClicked = onInfoClicked,
		benefitsContent = benefitsContent(loyaltyDetails.benefitState.benefits, onEntryClicked),
		onPlaceholderClick = onMoreInfoOnLevelsClick,
		onMoreInfoClick = onBenefitsBannerClick,
		onFeaturedBannerClick = onFeaturedBannerClick,
		onExtraChallengesBannerClick = onExtraChallengesBannerClick,
		onLevelClick = onLevelClick
	)
}

@Composable
private fun LoyaltyContentFrame(
	modifier: Modifier = Modifier,
	backButtonType: DismissAction,
	details: LoyaltyDetailsUIData,
	onBackClicked: () -> Unit,
	onInfoClicked: (String) -> Unit = {},
	benefitsContent: LazyListScope.() -> Unit,
	onPlaceholderClick: (String) -> Unit,
	onMoreInfoClick: () -> Unit,
	onFeaturedBannerClick: () -> Unit,
	onExtraChallengesBannerClick: () -> Unit,
	onLevelClick: (TalmeLix2) -> Unit,
) {
	val lazyListState = rememberLazyListState()
	// This value is both the collapse point and the hero item's base height, before the status bar
	// inset is added, so changing it moves both together.
	val threshold = 161.dp

	// Collapses the top bar and darkens the status bar once the list has scrolled past the threshold
	val thresholdPx = with(LocalDensity.current) { threshold.toPx() }
	// Keyed on thresholdPx so a density change rebuilds the check. With derivedStateOf, readers
	// recompose only when the boolean flips, not on every scrolled pixel. At density 2.0 the
	// threshold is 322 px: an offset of 321 on item 0 gives false, 322 gives true.
	val isStatusBarStyleBlack = remember(thresholdPx) {
		derivedStateOf {
		    lazyListState.isPastThreshold(thresholdPx)
		}
	}

	val context = LocalContext.current

	// Restarts only when the flag flips. If the context is not an Activity instance, it returns
	// early and leaves the status bar unchanged.
	LaunchedEffect(isStatusBarStyleBlack.value){
		val activity = context as? Activity ?: return@LaunchedEffect

		activity.setStatusBarStyle(
			if (isStatusBarStyleBlack.value) {
				StatusBarStyle.DARK
			} else {
				StatusBarStyle.LIGHT
			}
		)
	}

	Box(
		modifier = modifier.fillMaxSize(),
		contentAlignment = Alignment.TopStart
	) {
		Column (
			modifier = Modifier.fillMaxSize(),
			verticalArrangement = Arrangement.Top,
			horizontalAlignment = Alignment.Start
		){
			// The bottom safe-drawing inset is added to the list's padding only when
			// featuredBanner is null. With a 24 dp inset that gives 32 + 24 = 56 dp of bottom
			// padding; otherwise the padding is 32 dp.
			val bottomPadding = if (details.featuredBanner != null) {
				0.dp
			} else {
				WindowInsets.safeDrawing.only(WindowInsetsSides.Bottom).asPaddingValues().calculateBottomPadding()
			}

			// weight(1f) gives the list whatever height the banner below it leaves in the Column.
			LazyColumn(
				modifier = Modifier
					.fillMaxWidth()
					.weight(1f)
					.testTag("loyalty_entries"),
				state = lazyListState,
				contentPadding = PaddingValues(bottom = 32.dp + bottomPadding)
			) {
				// threshold is passed as a raw Float of dp units and turned back into dp for the
				// hero height.
				loyaltyItems(
					details,
					benefitsContent,
					threshold.value,
					onLevelClick,
					onPlaceholderClick,
					onMoreInfoClick
				)
			}

			// Extra Challenges Banner
			if (details.extraChallengesBanner != null) {
				// At most one banner is shown, and the extra challenges banner wins when both are
				// set.
				LoyaltyExtraChallengesBanner(details.extraChallengesBanner, onExtraChallengesBannerClick)

			} else if (details.featuredBanner != null) {
				LoyaltyFeaturedBanner(details.featuredBanner, onFeaturedBannerClick)
			}
		}

		// Declared after the Column in the Box, so it draws over the list. It reuses the status
		// bar flag as its collapsed state, and it gets no info callback when moreInfoUrl is null.
		CollapsedTopBarV4(
			backButtonType = backButtonType,
			isCollapsed = isStatusBarStyleBlack.value,
			title = stringResource(R.string.loyalty_program_title),
			richText = details.moreInfoUrl,
			onBackClicked = onBackClicked,
			onInfoClicked = if (details.moreInfoUrl != null) onInfoClicked else null
		)

		// Declared last, so the confetti overlay draws on top of both the list and the top bar.
		if (details.showConfetti) {
			LoadingOverlay(
				modifier = Modifier.fillMaxSize(),
				confettiItems = rememberConfettiState(
					Confetti.constellation(10f, 300L, ConfettiEffect.Style.Standard),
					animationDuration = 500L
				)
			)
		}
	}
}

/**
 * True as soon as any item after the first is at the top, or once the first item has scrolled at
 * least threshold pixels.
 */
private fun LazyListState.isPastThreshold(threshold: Float): Boolean =
    firstVisibleItemIndex > 0 || firstVisibleItemScrollOffset >= threshold

/**
 * Emits the list items in a fixed order: hero, text header, optional challenge, optional levels
 * rich text, spacer, benefits, optional benefits banner, optional footer. Each null optional
 * section is skipped without leaving an empty item.
 */
private fun LazyListScope.loyaltyItems(
	details: LoyaltyDetailsUIData,
	benefitsContent: LazyListScope.() -> Unit,
	threshold: Float,
	onLevelClick: (TalmeLix2) -> Unit,
	onPlaceholderClick: (String) -> Unit,
	onMoreInfoClick: () -> Unit,
) {
	item {
		// The hero is the threshold plus the status bar inset, so the bar collapses once
		// everything but an inset-high strip of the hero has scrolled off.
		LoyaltyHeroView(
			talmeLix = details.talmeLix,
			heroHeight = threshold.dp + WindowInsets.statusBars.asPaddingValues().calculateTopPadding()
		)
	}

	item {
		TalmeLixTextHeader(
			modifier = Modifier.padding(16.dp),
			details.talmeLixTextHeaderState
		)
	}

	details.nextChallenge?.let {
		item {
			LoyaltyLevelsChallengeView(
				modifier = Modifier.padding(16.dp),
				state = it,
				onLevelClick = onLevelClick
			)
		}
	}

	details.benefitState.moreInfoOnLevels?.let {
		item {
			LoyaltyRichText(
				modifier = Modifier
					.fillMaxWidth()
					.padding(horizontal = 16.dp),
				state = it,
				color = AppTheme.colors.textSecondary,
				onPlaceholderClick = onPlaceholderClick
			)
		}
	}

	item {
		LoyaltyListSpacerItem()
	}

	// Invokes the prebuilt benefits lambda here, so its title and entries fall between the spacer
	// and the benefits banner.
	benefitsContent()

	details.benefitState.benefitsBanner?.let {
		item {
			Box(
				modifier = Modifier
					.fillMaxWidth()
					.padding(8.dp),
				contentAlignment = Alignment.Center
			) {
				// Remembered inside the item, so each composition of the banner keeps one
				// interaction source for its ripple.
				val interactionSource = remember { MutableInteractionSource() }
				Text(
					text = it,
					modifier = Modifier
						.clickable(
							interactionSource = interactionSource,
							indication = ripple(bounded = true),
							onClick = onMoreInfoClick
						)
						.padding(8.dp),
					style = AppTheme.typography.body.copy(color = AppTheme.colors.accent)
				)
			}

		}
	}

	// The footer, when present, is the last item and carries its own test tag.
	details.benefitState.footer?.let {
		item {
			Box(
				modifier = Modifier
					.padding(start = 16.dp, top = 16.dp, end = 16.dp)
					.testTag("loyalty_footer"),
				contentAlignment = Alignment.TopStart
			) {
				LoyaltyListFooter(footer = it)
			}

		}
	}
}

/**
 * Adds the section title as its own lazy item, with 32 dp of space above it and none below.
 */
private fun LazyListScope.addBenefitsTitle(title: String) {
	item {
		Column(
			modifier = Modifier.padding(start = 16.dp, top = 32.dp, end = 16.dp, bottom = 0.dp),
			verticalArrangement = Arrangement.Top,
			horizontalAlignment = Alignment.Start
		){
			Text(
				text = title,
				modifier = Modifier.testTag("loyalty_benefits_section_title"),
				color = AppTheme.colors.textPrimary,
				style = AppTheme.typography.title3NoWordSpacing,
			)
		}
	}
}

/**
 * Returns a lambda instead of adding items at once, because items can only be added once the
 * LazyColumn's scope exists and invokes the lambda.
 */
private fun benefitsContent(
	benefits: LoyaltyBenefitsUI,
	onEntryClicked: (LoyaltyDetailEntryUIData) -> Unit,
): LazyListScope.() -> Unit = {
	addBenefits(benefits, onEntryClicked)
}

/**
 * The title is always added. An empty entries list yields the title with no rows. Each row gets a
 * position from resolvePosition, using its index and the list size.
 */
fun LazyListScope.addBenefits(benefits: LoyaltyBenefitsUI, onEntryClicked: (LoyaltyDetailEntryUIData) -> Unit) {
	addBenefitsTitle(benefits.title)

	this.items(count = benefits.entries.size) {
		val item = benefits.entries[it]
		val position = resolvePosition(it, benefits.entries.size)

		// Only TOP and MIDDLE positions draw a divider, so a BOTTOM row or any other position ends
		// the group without one.
		LoyaltyListItem(
			modifier = Modifier.testTag("loyalty_entry").positionModifier(position),
			entry = item,
			showDivider = position == ListItemPosition.TOP || position == ListItemPosition.MIDDLE,
			onClick = {
				onEntryClicked(item)
			},
		)
	}
}
