/*
 * Renders the account menu, showing a loading view while state.isLoading is true and otherwise a
 * lazy column with a collapsing header built from state.header and one entry per block in
 * state.menuBlock.items. Crossfade animates the switch between the two views. The header reports
 * its measured pixel height back through local state, and that height becomes the header's
 * expanded height. The fixed HeaderHeight gives the collapsed height. Every click callback is
 * handed unchanged to the child composables.
 */
package app.menu.banner

import androidx.compose.animation.Crossfade
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import menu2.MenuItem2 as AccountMenu
import app.menu.banner.MenuScreenComposables.closeIconLambda
import app.menu.banner.MenuScreenComposables.spacerLambda
import kotlinx.collections.immutable.toImmutableList
import com.solvovo.passenger.android.R
import design.components.layout.LazyColumnWithScrollableHeader
import menu.AppVersionItem
import menu.LoggedAccountMenuItem
import menu.MainMenuSection2
import menu.MenuItem
import menu.MenuState
import menu.NotificationAction
import menu.SecondaryMenuSection
import menu.SingleItemSection

/**
 * Collapsed height of the scrollable header, converted to pixels with the current density before
 * it is passed as collapsedHeight.
 */
internal val HeaderHeight = 56.dp

/**
 * The only state held here is the measured header height; the scroll position lives in the
 * caller-supplied listState.
 */
@Composable
internal fun MenuScreen(
    modifier: Modifier = Modifier,
    state: MenuState,
    listState: LazyListState,
    onCloseClick: () -> Unit,
    onClickLoggedAccount: (AccountMenu.AccountItem) -> Unit,
    onClickAddAccount: () -> Unit,
    onClickMenuSection: (MenuItem, NotificationAction) -> Unit,
) {
    // Measured height of the header view, in pixels
    var headerHeight by remember { mutableIntStateOf(0) }

    // The fade is keyed only on isLoading, so changes to other fields of state recompose the list
    // in place without a transition.
    Crossfade(targetState = state.isLoading, label = "menu") { isLoading ->
        if (isLoading) {
            LoadingContent()
        } else {
            // expandedHeight is 0 until the header's onSizeChanged reports its first measurement,
            // which triggers a recomposition with the real value; for example, a 400 px header at
            // density 3 gives expandedHeight 400f against collapsedHeight 168f. The title falls
            // back to an empty string when mainUserName is null.
            LazyColumnWithScrollableHeader(
                modifier = modifier.fillMaxSize(),
                state = listState,
                header = {
                    MenuHeader(
                        modifier = Modifier
                            .testTag("m_header_view")
                            .padding(start = 16.dp, top = 48.dp, end = 16.dp, bottom = 16.dp)
                            .onSizeChanged { headerHeight = it.height },
                        account = state.header,
                        onClickLoggedAccount = onClickLoggedAccount,
                        onClickAddAccount = onClickAddAccount
                    )
                },
                title = state.header.mainUserName.orEmpty(),
                collapsedHeight = with(LocalDensity.current) { HeaderHeight.toPx() },
                expandedHeight = headerHeight.toFloat(),
                navigationIcon = {
                    IconButton(onClick = onCloseClick, content = closeIconLambda)
                }
            ) {
                // Each block becomes its own lazy item followed by a spacer item, so n blocks
                // yield 2n items, with a spacer also after the last block.
                for (item in state.menuBlock.items) {
                    // Each block type maps to one section composable, and all of them use 16dp
                    // horizontal padding except the version footer.
                    when (item) {
                        is LoggedAccountMenuItem -> item {
                            LoggedAccountItem(
                                modifier = Modifier.padding(horizontal = 16.dp),
                                item = item.item,
                                onLoggedAccountMenuItemClick = onClickMenuSection
                            )
                        }

                        is MainMenuSection2 -> item {
                            // The block's items are converted to an immutable list before being
                            // passed to the section.
                            MenuHighlightedSection(
                                modifier = Modifier.padding(horizontal = 16.dp),
                                items = item.items.toImmutableList(),
                                onClickMenuSection = onClickMenuSection
                            )
                        }

                        is SecondaryMenuSection -> item {
                            menuSection(
                                modifier = Modifier.padding(horizontal = 16.dp),
                                items = item.items.toImmutableList(),
                                onClickMenuSection = onClickMenuSection
                            )
                        }

                        is SingleItemSection -> item {
                            MenuBannerSection(
                                modifier = Modifier.padding(horizontal = 16.dp),
                                item = item.item,
                                onClickMenuSection = onClickMenuSection
                            )
                        }

                        is AppVersionItem -> item {
                            // The footer text is the version string resource formatted with
                            // item.appVersion as its argument.
                            VersionFooter(
                                modifier = Modifier.padding(horizontal = 32.dp, vertical = 24.dp),
                                version = stringResource(R.string.account_menu_footer_version, item.appVersion)
                            )
                        }
                    }
                    // Separator after every block
                    item(content = spacerLambda)
                }
            }
        }
    }
}
