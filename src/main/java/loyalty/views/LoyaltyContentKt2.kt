/*
 * Builds a two-tab loyalty screen whose header scrolls away beneath a top bar. LoyaltyContentFrame
 * stacks several layers in a Box, and later children draw above earlier ones: the paged content,
 * an overlay column holding the moving header and a bottom banner, the top bar, and an optional
 * confetti overlay. Vertical scrolls inside the pages reach the AppBarScrollConnection through
 * nestedScroll. The connection's offset both shifts MoveableHeader and sizes the spacer above the
 * pager, so the pages follow the header. The header's measured text height feeds back into the
 * scroll range, and the selected tab index is shared state kept in step with the pager in both
 * directions.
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
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Tab
import androidx.compose.material.TabRow
import androidx.compose.material.TabRowDefaults
import androidx.compose.material.TabRowDefaults.tabIndicatorOffset
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.util.fastForEach
import androidx.compose.ui.zIndex
import app.dismiss.DismissAction
import app.loyalty.ui.LoyaltyBenefitsUI
import app.loyalty.ui.LoyaltyDetailEntryUIData
import app.loyalty.ui.LoyaltyDetailsUIData
import app.loyalty.ui.TalmeLix2
import app.loyalty.ui.LoyaltyRichTextUI
import app.ui.StatusBarStyle
import app.view.utils.toDpFloat
import app.view.utils.toPxFloat
import com.cydaza.rider.presentation.utils.setStatusBarStyle
import com.solvovo.passenger.android.R
import kotlinx.coroutines.launch
import loyalty.progress.LoyaltyLevelsChallengeView
import theme.AppTheme
import confetti.Confetti
import confetti.ConfettiEffect
import ui.confetti.LoadingOverlay
import confetti.rememberConfettiState
import kotlin.math.abs
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.ImmutableList

/**
 * Tags the frame with "loyalty_content" for UI tests and forwards every other argument unchanged.
 */
@Composable
fun LoyaltyContentV5(
    backButtonType: DismissAction,
    loyaltyDetails: LoyaltyDetailsUIData,
    onBackClick: () -> Unit,
    onInfoClick: (String) -> Unit,
    onEntryClick: (LoyaltyDetailEntryUIData) -> Unit,
    onBenefitsBannerClick: () -> Unit,
    onFeaturedBannerClick: () -> Unit,
    onExtraChallengesBannerClick: () -> Unit,
    onLevelClick: (TalmeLix2) -> Unit,
) {
    LoyaltyContentFrame(
        Modifier.testTag("loyalty_content"),
        backButtonType,
        loyaltyDetails,
        onBackClick,
        onInfoClick,
        onEntryClick,
        onBenefitsBannerClick,
        onFeaturedBannerClick,
        onExtraChallengesBannerClick,
        onLevelClick,
    )
}

/**
 * Owns all scroll, collapse and tab state for the screen and passes it down to the header, pager
 * and top bar.
 */
@Composable
fun LoyaltyContentFrame(
    modifier: Modifier = Modifier,
    backButtonType: DismissAction,
    loyaltyDetails: LoyaltyDetailsUIData,
    onBackClick: () -> Unit,
    onInfoClick: (String) -> Unit = {},
    onEntryClick: (LoyaltyDetailEntryUIData) -> Unit,
    onBenefitsBannerClick: () -> Unit,
    onFeaturedBannerClick: () -> Unit,
    onExtraChallengesBannerClick: () -> Unit,
    onLevelClick: (TalmeLix2) -> Unit,
) {
    // Fixed hero height; it is also the offset magnitude at which the screen counts as collapsed.
    val headerHeight = 161.dp
    val topBarHeight = 56.dp
    // Text header height in pixels, written by MoveableHeader after layout; it is 0 until the
    // first measurement, so the scroll range starts smaller and grows once measured.
    val headerContentHeight = remember { mutableFloatStateOf(0f) }
    // The status bar inset is added both to the hero height and to the content's top spacer.
    val statusBarPadding = WindowInsets.statusBars.asPaddingValues().calculateTopPadding()
    // Distance in pixels the header can scroll before only the top bar remains visible
    val maxHeaderOffset = remember {
        derivedStateOf {
            // At density 1 with a 100 px text header: 161 + 100 + 24 + 16 - 56 = 245 px. The 24 dp
            // and 16 dp match the tab row's top padding and the text header's top padding, neither
            // of which is part of the measured height.
            headerHeight.toPxFloat() + headerContentHeight.floatValue + 24.dp.toPxFloat() +
                16.dp.toPxFloat() - topBarHeight.toPxFloat()
        }
    }
    // A new AppBarScrollConnection is built whenever maxHeaderOffset changes, for example after
    // the text header is first measured; the Box's nestedScroll and MoveableHeader both read the
    // current instance.
    val scrollConnection = remember { derivedStateOf { AppBarScrollConnection(maxHeaderOffset.value.toInt()) } }
    // Spacer height in dp above the pager: the scroll range plus the connection's offset,
    // converted to dp, then the top bar height, 24 dp and the status bar inset. With the 245 px
    // range above, offset 0, density 1 and a 24 dp inset: 245 + 56 + 24 + 24 = 349 dp. Keyed on
    // statusBarPadding because the inset is captured as a plain value.
    val contentTopPadding = remember(statusBarPadding) {
        derivedStateOf {
            (maxHeaderOffset.value + scrollConnection.value.offset).toDpFloat() +
                topBarHeight.value + 24.dp.value + statusBarPadding.value
        }
    }
    // Collapsed once the offset's magnitude reaches headerHeight converted to pixels. abs makes the
    // sign of the offset irrelevant.
    val isCollapsed = remember { derivedStateOf { abs(scrollConnection.value.offset) >= headerHeight.toPxFloat() } }
    val selectedTab = remember { mutableIntStateOf(0) }
    val context = LocalContext.current

    // Runs again only when the collapsed flag flips, setting StatusBarStyle.DARK when collapsed
    // and LIGHT otherwise; nothing happens when the context is not an Activity.
    LaunchedEffect(isCollapsed.value) {
        (context as? Activity)?.setStatusBarStyle(
            if (isCollapsed.value) StatusBarStyle.DARK else StatusBarStyle.LIGHT
        )
    }

    // Two pages starting at page 0, matching the two tab titles built in MoveableHeader.
    val pagerState = key(0) { rememberPagerState(0) { 2 } }
    // Hoisted here so the benefits page keeps its scroll position even if its page content leaves
    // composition.
    val scrollState = rememberScrollState()

    // Copies each current page into selectedTab, so swiping the pager moves the tab indicator; tab
    // clicks go the other way through TabsView.
    LaunchedEffect(pagerState.currentPage) {
        snapshotFlow { pagerState.currentPage }.collect { selectedTab.intValue = it }
    }

    // nestedScroll routes the pages' vertical scroll deltas through the connection, which is how
    // scrolling a page moves the header.
    Box(modifier.fillMaxSize().nestedScroll(scrollConnection.value)) {
        Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
            Spacer(Modifier.height(contentTopPadding.value.dp))
            // Keeps the neighbouring page composed, so with two pages both stay composed while
            // either is shown.
            HorizontalPager(
                state = pagerState,
                modifier = Modifier.fillMaxWidth().padding(vertical = 24.dp),
                beyondViewportPageCount = 1,
                verticalAlignment = Alignment.Top,
            ) { page ->
                when (page) {
                    // When nextChallenge is null the first page renders nothing, while its tab
                    // still exists with an empty title.
                    0 -> loyaltyDetails.nextChallenge?.let { levels ->
                        LoyaltyLevelsChallengeView(
                            Modifier.padding(horizontal = 16.dp, vertical = 24.dp)
                                .verticalScroll(rememberScrollState()),
                            levels,
                            onLevelClick,
                        )
                    }
                    // Uses the hoisted scrollState, unlike page 0, which remembers its own inside
                    // the page.
                    1 -> BenefitsContent(
                        Modifier.testTag("loyalty_entries").verticalScroll(scrollState),
                        loyaltyDetails.benefitState.benefits,
                        loyaltyDetails.benefitState.benefitsBanner,
                        loyaltyDetails.benefitState.footer,
                        onEntryClick,
                        onBenefitsBannerClick,
                    )
                    else -> Unit
                }
            }
        }
        // Overlay drawn above the pager: the header at the top and, pushed to the bottom by the
        // weighted spacer, at most one banner.
        Column(Modifier.fillMaxSize(), verticalArrangement = Arrangement.SpaceEvenly) {
            MoveableHeader(
                modifier = Modifier.zIndex(1f).verticalScroll(rememberScrollState()),
                scrollConnection = scrollConnection.value,
                headerHeight = headerHeight,
                statusBarPadding = statusBarPadding,
                loyaltyDetails = loyaltyDetails,
                headerContentHeight = headerContentHeight,
                selectedTab = selectedTab,
                pagerState = pagerState,
            )
            Spacer(Modifier.weight(1f))
            // The extra-challenges banner takes precedence; the featured banner shows only when
            // there is no extra-challenges banner, and neither shows when both are null.
            if (loyaltyDetails.extraChallengesBanner != null) {
                LoyaltyExtraChallengesBanner(loyaltyDetails.extraChallengesBanner, onExtraChallengesBannerClick)
            } else if (loyaltyDetails.featuredBanner != null) {
                LoyaltyFeaturedBanner(loyaltyDetails.featuredBanner, onFeaturedBannerClick)
            }
        }
        // Drawn after the header so it stays on top; the info handler is passed as null when there
        // is no moreInfoUrl.
        CollapsedTopBar(
            backButtonType = backButtonType,
            isCollapsed = isCollapsed.value,
            title = stringResource(R.string.loyalty_program_title),
            info = loyaltyDetails.moreInfoUrl,
            onBackClick = onBackClick,
            onInfoClick = if (loyaltyDetails.moreInfoUrl != null) onInfoClick else null,
        )
        // Full-screen confetti overlay above every other layer, shown while showConfetti is true.
        if (loyaltyDetails.showConfetti) {
            LoadingOverlay(
                Modifier.fillMaxSize(),
                rememberConfettiState(
                    Confetti.constellation(10f, 300L, ConfettiEffect.Style.Standard),
                    animationDuration = 500L,
                ),
            )
        }
    }
}

/**
 * Lists the benefit entries, then an optional link-styled banner text and an optional footer, each
 * skipped when its text is null, followed by an 88 dp bottom gap that is always added.
 */
@Composable
fun BenefitsContent(
    modifier: Modifier = Modifier,
    benefits: LoyaltyBenefitsUI,
    bannerText: String? = null,
    footerText: String? = null,
    onEntryClick: (LoyaltyDetailEntryUIData) -> Unit,
    onBannerClick: () -> Unit,
) {
    Column(modifier.fillMaxWidth().padding(top = 8.dp)) {
        // Each entry's click handler passes that same entry to onEntryClick.
        benefits.entries.fastForEach { entry ->
            LoyaltyListItem(Modifier.testTag("loyalty_entry"), entry, true, { onEntryClick(entry) })
        }
        if (bannerText != null) {
            Box(Modifier.fillMaxWidth().padding(8.dp), contentAlignment = Alignment.Center) {
                Text(
                    text = bannerText,
                    modifier = Modifier.clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = ripple(bounded = true),
                        onClick = onBannerClick,
                    ).padding(8.dp),
                    style = AppTheme.typography.body.copy(color = AppTheme.colors.textLink),
                )
            }
        }
        if (footerText != null) {
            Spacer(Modifier.height(16.dp))
            LoyaltyListFooter(Modifier.padding(16.dp), footerText)
        }
        Spacer(Modifier.height(88.dp))
    }
}

/**
 * Moves the hero, text header and tabs together vertically by the connection's offset in pixels,
 * and reports the text header's height back to the frame.
 */
@Composable
fun MoveableHeader(
    modifier: Modifier = Modifier,
    scrollConnection: AppBarScrollConnection,
    headerHeight: Dp,
    statusBarPadding: Dp,
    loyaltyDetails: LoyaltyDetailsUIData,
    headerContentHeight: MutableFloatState,
    selectedTab: MutableIntState,
    pagerState: PagerState,
) {
    // The offset is applied at placement, so moving the header does not change its measured size
    // or the space the column gives it.
    Column(modifier.offset { IntOffset(0, scrollConnection.offset) }) {
        // Adds the inset to the hero height because the column starts at the top of the screen,
        // under the status bar.
        LoyaltyHeroView(
            talmeLix = loyaltyDetails.talmeLix,
            heroHeight = headerHeight + statusBarPadding,
        )
        // The reported height excludes the padding, since onGloballyPositioned follows padding in
        // the chain; the frame adds the 16 dp top padding separately.
        TalmeLixTextHeader(
            Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 0.dp)
                .onGloballyPositioned { headerContentHeight.floatValue = it.size.height.toFloat() },
            loyaltyDetails.talmeLixTextHeaderState,
        )
        // The first title falls back to an empty string when there is no next challenge, so the
        // tab row always has two tabs for the pager's two pages.
        TabsView(
            modifier = Modifier.zIndex(1f),
            selectedTab = selectedTab.intValue,
            pagerState = pagerState,
            tabs = persistentListOf(
                loyaltyDetails.nextChallenge?.tab ?: "",
                loyaltyDetails.benefitState.benefits.title,
            ),
            onTabClick = { selectedTab.intValue = it },
        )
    }
}

/**
 * Cross-fades the action bar between its expanded and collapsed forms over 200 ms with linear
 * easing whenever isCollapsed changes; both forms are drawn during the fade.
 */
@Composable
fun CollapsedTopBar(
    modifier: Modifier = Modifier,
    backButtonType: DismissAction,
    isCollapsed: Boolean,
    title: String,
    info: LoyaltyRichTextUI?,
    onBackClick: () -> Unit,
    onInfoClick: ((String) -> Unit)?,
) {
    Box(modifier.background(Color.Transparent)) {
        Crossfade(
            targetState = isCollapsed,
            modifier = Modifier.fillMaxWidth(),
            animationSpec = tween(durationMillis = 200, easing = LinearEasing),
            label = "collapsedTopBar",
        ) { collapsed ->
            LoyaltyActionBar(
                action = backButtonType,
                collapsed = collapsed,
                title = title,
                moreInfoText = info,
                onBackClick = onBackClick,
                onMoreInfoClick = onInfoClick,
            )
        }
    }
}

/**
 * selectedTab must be a valid index into tabs, because the indicator reads
 * tabPositions[selectedTab].
 */
@Composable
fun TabsView(
    modifier: Modifier = Modifier,
    selectedTab: Int,
    pagerState: PagerState,
    tabs: ImmutableList<String>,
    onTabClick: (Int) -> Unit = {},
) {
    val coroutineScope = rememberCoroutineScope()
    TabRow(
        selectedTabIndex = selectedTab,
        modifier = modifier.padding(top = 24.dp).height(56.dp),
        backgroundColor = AppTheme.colors.backgroundPrimary,
        indicator = { tabPositions ->
            TabRowDefaults.Indicator(
                modifier = Modifier.tabIndicatorOffset(tabPositions[selectedTab]),
                color = AppTheme.colors.tabIndicator,
            )
        },
    ) {
        // A click first updates the selected index, then animates the pager to that page in the
        // composition's coroutine scope; the frame's page flow later writes the same index again.
        tabs.forEachIndexed { index, title ->
            Tab(
                selected = index == selectedTab,
                onClick = {
                    onTabClick(index)
                    coroutineScope.launch { pagerState.animateScrollToPage(index) }
                },
                text = { TabTitleView(index == selectedTab, title) },
            )
        }
    }
}

/**
 * Colours the title with tabSelected or tabUnselected depending on isSelected.
 */
@Composable
fun TabTitleView(isSelected: Boolean, title: String) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = title,
            style = AppTheme.typography.body,
            color = if (isSelected) AppTheme.colors.tabSelected else AppTheme.colors.tabUnselected,
        )
    }
}
