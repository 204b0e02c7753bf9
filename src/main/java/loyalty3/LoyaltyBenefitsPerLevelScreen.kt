/*
 * Renders loyalty benefits grouped by level: an action bar, a tab row and a horizontal pager that
 * share one PagerState, and a footer laid over the bottom of the screen. Tapping a tab animates
 * the pager to that page. Page changes after the first are reported through onLevelSelected. Each
 * page watches whether its list can still scroll forward, only the current page passes that on,
 * and the result fades the footer divider in or out.
 */
package loyalty3

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material.Divider
import androidx.compose.material.Tab
import androidx.compose.material.TabPosition
import androidx.compose.material.TabRow
import androidx.compose.material.TabRowDefaults
import androidx.compose.material.TabRowDefaults.tabIndicatorOffset
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.util.fastForEachIndexed
import com.solvovo.passenger.android.R
import loyalty.views.ListItemPosition as Elevation
import loyalty.views.LoyaltyActionBar
import loyalty.views.LoyaltyListItem
import loyalty.views.resolvePosition as getElevation
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.launch
import app.loyalty.ui.LoyaltyDetailEntryUIData as LoyaltyBenefit
import app.loyalty.ui.TalmeLix2 as TalmeLixUI
import theme.AppTheme
import kotlinx.collections.immutable.ImmutableList

@Composable
fun LoyaltyBenefitsPerLevelScreen(
    modifier: Modifier = Modifier,
    state: BenefitsPerLevelState,
    onLevelSelected: (TalmeLixUI) -> Unit = {},
    onBackClick: () -> Unit = {},
) {
    // key restarts rememberPagerState when initialTabIndex changes, so the pager jumps to the new
    // index instead of keeping its old page; the pageCount lambda reads benefitTabs.size on each
    // call, so the count follows the state.
    val pagerState =
        key(state.initialTabIndex) {
            rememberPagerState(
                initialPage = state.initialTabIndex,
                pageCount = { state.benefitTabs.size },
            )
        }
    // Written by Content and read by Footer; it starts false, so the divider stays hidden until a
    // page reports more content below.
    var showFooterDivider by remember { mutableStateOf(false) }
    Box(
        modifier = modifier
            .fillMaxSize(),
        contentAlignment = Alignment.TopStart,
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize(),
        ) {
            LoyaltyActionBar(
                collapsed = true,
                title = state.title,
                showDivider = false,
                onBackClick = onBackClick,
            )
            // With no tabs, the tab row and pager are skipped, which they need because TabsView
            // indexes tabPositions by currentPage and Content indexes tabs by page.
            if (state.benefitTabs.isNotEmpty()) {
                TabsView(pagerState = pagerState, tabs = state.benefitTabs)
                Content(
                    pagerState = pagerState,
                    tabs = state.benefitTabs,
                    onSelectedChange = { showFooterDivider = it },
                )
                Spacer(Modifier.weight(1f))
            }
        }
        // Footer is a sibling of the Column inside the Box, so it is drawn over the pager; the
        // list's 120.dp bottom content padding leaves room for it under the last entries.
        Footer(
            text = state.footer,
            showDivider = showFooterDivider,
            modifier = Modifier.align(Alignment.BottomCenter),
        )
    }
    // Keyed on state, so a new state object restarts collection and again skips its first
    // emission. Example: starting on page 1 and swiping to page 2 calls onLevelSelected with tab
    // 2's level, while a page index outside benefitTabs yields null from getOrNull and reports
    // nothing.
    LaunchedEffect(state) {
        // The first emission is the current page, only later page changes are reported
        snapshotFlow { pagerState.currentPage }
            .drop(1)
            .collect { page: Int ->
                val tab: BenefitTab? = state.benefitTabs.getOrNull(page)
                // A tab whose talmeLixUI is null triggers no callback.
                tab?.talmeLixUI?.let(onLevelSelected)
            }
    }
}

/**
 * Shows one tab per BenefitTab, with the indicator under the pager's current page. Both selection
 * and indicator read pagerState.currentPage, so they follow swipes as well as clicks. A click
 * starts animateScrollToPage in a scope tied to this composition, so leaving the screen cancels
 * the animation.
 */
@Composable
fun TabsView(pagerState: PagerState, tabs: ImmutableList<BenefitTab>) {
    val scope = rememberCoroutineScope()
    TabRow(
        selectedTabIndex = pagerState.currentPage,
        backgroundColor = AppTheme.colors.background,
        indicator = { tabPositions: List<TabPosition> ->
            TabRowDefaults.Indicator(
                modifier = Modifier.tabIndicatorOffset(tabPositions[pagerState.currentPage]),
                color = AppTheme.colors.indicator,
            )
        },
        tabs = {
            tabs.forEachIndexed { index: Int, tab: BenefitTab ->
                val iconRes: Int? =
                    remember(tab.talmeLixUI) {
                        // Only BRONZE, SILVER and GOLD map to a drawable; any other value,
                        // including null, gives no icon, and remember recomputes only when the
                        // level changes.
                        when (tab.talmeLixUI) {
                            TalmeLixUI.BRONZE -> R.drawable.ic_loyalty_bronze
                            TalmeLixUI.SILVER -> R.drawable.ic_loyalty_silver
                            TalmeLixUI.GOLD -> R.drawable.ic_loyalty_gold
                            else -> null
                        }
                    }
                Tab(
                    selected = index == pagerState.currentPage,
                    onClick = { scope.launch { pagerState.animateScrollToPage(index) } },
                    text = {
                        val selected = index == pagerState.currentPage
                        val icon: ImageVector? =
                            if (iconRes != null) ImageVector.vectorResource(iconRes) else null
                        TabTitleView(selected, icon, tab.title)
                    },
                )
            }
        },
    )
}

/**
 * Lays out an optional 16.dp icon, 8.dp before the title, with primary text color when selected
 * and secondary otherwise; the null contentDescription treats the icon as decorative.
 */
@Composable
private fun TabTitleView(selected: Boolean, icon: ImageVector?, text: String) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        if (icon != null) {
            Image(
                imageVector = icon,
                contentDescription = null,
                modifier = Modifier.size(16.dp),
            )
        }
        Text(
            text = text,
            style = AppTheme.typography.bodyRegularLeft,
            color = if (selected) AppTheme.colors.textPrimary else AppTheme.colors.textSecondary,
        )
    }
}

@Composable
fun Content(
    pagerState: PagerState,
    tabs: ImmutableList<BenefitTab>,
    onSelectedChange: (Boolean) -> Unit,
) {
    // Each page composes its own LazyListState, so scroll positions are kept per page.
    HorizontalPager(state = pagerState, modifier = Modifier.fillMaxSize()) { page ->
        val listState = rememberLazyListState()
        // derivedStateOf lets snapshotFlow emit only when canScrollForward actually flips, not on
        // every scroll frame.
        val canScroll by remember {
            derivedStateOf { listState.canScrollForward }
        }
        // Restarts on every composed page when the current page changes, and each restart emits
        // the latest value at once. Example: moving to page 2 makes page 2 report whether its list
        // has more below, while the neighbouring pages fail the check and stay silent.
        LaunchedEffect(pagerState.currentPage) {
            snapshotFlow { canScroll }
                .collect {
                    if (pagerState.currentPage == page) {
                        onSelectedChange(it)
                    }
                }
        }
        // SpaceBetween has little effect here because the list holds a single item.
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            state = listState,
            contentPadding = PaddingValues(
                top = 8.dp,
                bottom = 120.dp,
            ),
            verticalArrangement = Arrangement.SpaceBetween,
            content = { benefitsPerLevelList(tabs[page].benefits).invoke(this) },
        )
    }
}

/**
 * Returns an extension lambda that Content invokes on its LazyListScope; all entries are emitted
 * inside one item block, so they are composed together rather than one lazy item each.
 */
private fun benefitsPerLevelList(entries: ImmutableList<LoyaltyBenefit>): LazyListScope.() -> Unit = {
    item {
        entries.fastForEachIndexed { index: Int, entry: LoyaltyBenefit ->
            val benefitElevation =
                getElevation(index = index, count = entries.size)
            // Only entries whose resolved position is TOP or MIDDLE get showDivider; every other
            // position gets none.
            LoyaltyListItem(
                entry = entry,
                showDivider = benefitElevation == Elevation.TOP || benefitElevation == Elevation.MIDDLE,
            )
        }
    }
}

@Composable
fun Footer(modifier: Modifier = Modifier, text: String, showDivider: Boolean) {
    // Animates between 0 and 1 instead of switching instantly when showDivider toggles.
    val dividerAlpha: State<Float> = animateFloatAsState(targetValue = if (showDivider) 1f else 0f, label = "divider alpha")
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
    ) {
        // Alpha is applied in graphicsLayer, so the divider keeps its 1.dp in the layout and the
        // footer height never changes; reading the state inside the layer block updates it in the
        // draw phase without recomposing.
        Divider(
            modifier = Modifier.graphicsLayer { alpha = dividerAlpha.value },
            color = AppTheme.colors.divider,
            thickness = 1.dp,
        )
        // The opaque background hides list content passing underneath, and the bottom safe-drawing
        // inset comes before the 16.dp padding so the text sits above the system bars.
        Box(
            modifier =
            Modifier
                .background(AppTheme.colors.background)
                .windowInsetsPadding(WindowInsets.safeDrawing.only(WindowInsetsSides.Bottom))
                .padding(
                    start = 16.dp,
                    top = 16.dp,
                    end = 16.dp,
                    bottom = 16.dp,
                ),
            contentAlignment = Alignment.TopStart,
        ) {
            Text(
                text = text,
                style = AppTheme.typography.body1,
            )
        }
    }
}
