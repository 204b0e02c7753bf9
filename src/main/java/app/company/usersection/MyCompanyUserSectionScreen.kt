/*
 * Renders a company's users for one activation section (active, pending or disabled) as a Compose
 * screen driven entirely by a view state and callbacks. The top-level screen picks a title from
 * the section and shows a header and a one-pixel divider. Below them it shows a skeleton while
 * loading, otherwise an error view with retry, otherwise the section's list. A single
 * `LazyListState` created by the screen is handed to whichever list is shown, and the divider
 * color is derived from that list's scroll position. Rows report taps as user ids: a row tap asks
 * for user details, and pending rows add an activate button with its own callback.
 */
package app.company.usersection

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
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import buttons.PrimaryButton
import kotlinx.collections.immutable.ImmutableList as ReadOnlyList
import components.divider.Divider
import errorview.ErrorView
import com.solvovo.passenger.android.R
import header.ScreenHeader
import image.RemoteImage
import app.ui.placeholder.Placeholder
import theme.AppTheme

/**
 * Stateless entry point: it keeps no data of its own beyond the remembered scroll state, and every
 * action leaves through a callback.
 */
@Composable
fun MyCompanyUserSectionScreen(
    modifier: Modifier = Modifier,
    state: MyCompanyUserSectionViewState,
    onBackClick: () -> Unit,
    onHelpClick: () -> Unit,
    onRetryClick: () -> Unit,
    onPendingUserClick: (userId: String) -> Unit,
    onUserMoreDetailsClick: (userId: String) -> Unit,
) {
    Column(
        modifier = modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Created at this level so the divider below and the shown list observe the same scroll
        // position, and so the position survives recomposition.
        val listState = rememberLazyListState()

        // The divider under the header only shows once the list has been scrolled
        val dividerColor = AppTheme.colors.surface
        // The theme color is read into a local first so the `derivedStateOf` lambda works on a
        // plain value. The lambda reruns on scroll, but dependents recompose only when the `Color`
        // result actually changes, not on every scrolled pixel.
        val headerDividerColor by remember {
            derivedStateOf {
                // Any backward scroll room counts. For example, after scrolling the list down by
                // even 1px, `canScrollBackward` becomes true and the line takes the surface color;
                // back at the top it turns transparent again.
                if (listState.canScrollBackward) dividerColor else Color.Transparent
            }
        }

        // Used as a value, so the compiler requires a branch for every `ActivationStatus`; a new
        // status must also be handled in the `when` further down.
        val screenTitle = when (state.section) {
            ActivationStatus.ACTIVE -> stringResource(id = R.string.my_company_users_list_activate_title)
            ActivationStatus.PENDING -> stringResource(id = R.string.my_company_users_list_pending_title)
            ActivationStatus.DISABLED -> stringResource(id = R.string.my_company_users_list_disabled_title)
        }
        val helpText = stringResource(id = R.string.my_company_billing_help_text)
        // The help subtitle is passed as null while loading or showing an error, so the header
        // shows it only alongside real content.
        val subtitle = if (state.isLoading || state.showError) {
            null
        } else {
            helpText
        }

        ScreenHeader(
            title = screenTitle,
            helpText = subtitle,
            onHelpClick = onHelpClick,
            onBackClick = onBackClick,
        )

        // Always takes 1dp, even when transparent, so toggling the color never shifts the content
        // below it.
        Spacer(
            modifier = Modifier
                .height(1.dp)
                .fillMaxWidth()
                .background(headerDividerColor)
        )

        // Loading is checked first, so when `isLoading` and `showError` are both true the skeleton
        // wins.
        if (state.isLoading) {
            MyCompanyUserSectionLoadingView()
        } else if (state.showError) {
            ErrorView(
                message = stringResource(
                    R.string.generic_error_retry_message,
                ),
                buttonText = stringResource(R.string.generic_error_retry_button),
                onClick = onRetryClick,
            )
        } else {
            when (state.section) {
                // Unlike the pending and disabled branches, an empty user list here renders an
                // empty `LazyColumn` rather than an empty-state view.
                ActivationStatus.ACTIVE -> MyCompanyUserSectionActiveView(
                    listState = listState,
                    users = state.users,
                    onUserMoreDetailsClick = onUserMoreDetailsClick,
                )
                ActivationStatus.PENDING -> MyCompanyUserSectionPendingView(
                    listState = listState,
                    users = state.users,
                    onPendingUserClick = onPendingUserClick,
                    onUserMoreDetailsClick = onUserMoreDetailsClick,
                )
                ActivationStatus.DISABLED -> MyCompanyUserSectionDisabledView(
                    listState = listState,
                    users = state.users,
                    onUserMoreDetailsClick = onUserMoreDetailsClick,
                )
            }
        }
    }
}

/**
 * Lists active users as plain rows; tapping a row reports that user's id for details.
 */
@Composable
fun MyCompanyUserSectionActiveView(
    modifier: Modifier = Modifier,
    listState: LazyListState,
    users: ReadOnlyList<MyCompanyUserUI>,
    onUserMoreDetailsClick: (userId: String) -> Unit,
) {
    LazyColumn(
        modifier = modifier,
        state = listState,
    ) {
        // Items are tracked by position, since no key is supplied.
        items(users) { user ->
            MyCompanyUserSectionUserItemView(
                user = user,
                onUserMoreDetailsClick = onUserMoreDetailsClick,
            )
        }
    }
}

@Composable
fun MyCompanyUserSectionPendingView(
    modifier: Modifier = Modifier,
    listState: LazyListState,
    users: ReadOnlyList<MyCompanyUserUI>,
    onPendingUserClick: (userId: String) -> Unit,
    onUserMoreDetailsClick: (userId: String) -> Unit,
) {
    // With no pending users, an illustrated message replaces the list, and the shared scroll state
    // is left unattached.
    if (users.isEmpty()) {
        MyCompanyUserSectionPendingEmptyView()
    } else {
        LazyColumn(
            modifier = modifier,
            state = listState,
        ) {
            // The illustration is the first list item rather than a fixed header, so it scrolls
            // away with the users. Scrolling past it is what makes the header divider appear.
            item {
                Image(
                    painter = painterResource(R.drawable.il_account_with_pencil),
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize(),
                )
            }

            // Each pending user gets the standard row plus an activate button.
            items(users) { user ->
                MyCompanyUserSectionPendingUserItemView(
                    user = user,
                    onPendingUserClick = onPendingUserClick,
                    onUserMoreDetailsClick = onUserMoreDetailsClick,
                )
            }
        }
    }
}

@Composable
fun MyCompanyUserSectionDisabledView(
    modifier: Modifier = Modifier,
    listState: LazyListState,
    users: ReadOnlyList<MyCompanyUserUI>,
    onUserMoreDetailsClick: (userId: String) -> Unit,
) {
    // With no disabled users, a dedicated empty-state view replaces the list.
    if (users.isEmpty()) {
        MyCompanyUserSectionDisabledEmptyView()
    } else {
        LazyColumn(
            modifier = modifier,
            state = listState,
        ) {
            items(users) { user ->
                MyCompanyUserSectionUserItemView(
                    user = user,
                    onUserMoreDetailsClick = onUserMoreDetailsClick,
                )
            }
        }
    }
}

/**
 * One user row: avatar, name over role, and a trailing arrow. The whole row is a single tap target
 * that reports the user's id.
 */
@Composable
fun MyCompanyUserSectionUserItemView(
    modifier: Modifier = Modifier,
    user: MyCompanyUserUI,
    onUserMoreDetailsClick: (userId: String) -> Unit,
) {
    // Remembered so the press interaction persists across recompositions; the ripple is tinted
    // with the theme's brand action color.
    val interactionSource = remember { MutableInteractionSource() }
    val rippleIndication = ripple(color = AppTheme.colors.brandAction)

    Row(
        modifier = modifier
            .testTag("mc_user_section_user_view")
            .clickable(
                interactionSource = interactionSource,
                indication = rippleIndication,
                onClick = { onUserMoreDetailsClick.invoke(user.id) }
            )
            .padding(
                horizontal = 16.dp,
                vertical = 12.dp,
            )
            .fillMaxWidth()
            .wrapContentHeight(),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // A null avatar URL falls back to a bundled empty-avatar drawable. Only the remote image
        // is circle-clipped and cropped to fill its 40dp box.
        if (user.avatarUrl != null) {
            RemoteImage(
                model = user.avatarUrl,
                contentDescription = null,
                modifier = Modifier
                    .size(40.dp)
                    .clip(CircleShape),
                contentScale = ContentScale.Crop,
            )
        } else {
            Image(
                painter = painterResource(R.drawable.ic_empty_avatar),
                contentDescription = null,
                modifier = Modifier.size(40.dp),
            )
        }
        // `weight(1f)` gives the text column all width left after the avatar, the icon and the
        // 16dp gaps, which keeps the arrow pinned to the end.
        Column(
            modifier = Modifier
                .weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = user.fullName,
                color = AppTheme.colors.textPrimary,
                style = AppTheme.typography.subtitle2,
            )
            Text(
                text = user.role,
                color = AppTheme.colors.textSecondary,
                style = AppTheme.typography.body,
            )
        }
        // Decorative only, so no content description is given; the row itself carries the click.
        Icon(
            painter = painterResource(R.drawable.ic_arrow_marker),
            contentDescription = null,
            tint = AppTheme.colors.iconPrimary,
        )
    }
}

/**
 * Pending entry: the standard row on top, with an activate button under it. A row tap goes to
 * `onUserMoreDetailsClick`; only the button goes to `onPendingUserClick`. Both receive the same
 * `user.id`.
 */
@Composable
fun MyCompanyUserSectionPendingUserItemView(
    modifier: Modifier = Modifier,
    user: MyCompanyUserUI,
    onPendingUserClick: (userId: String) -> Unit,
    onUserMoreDetailsClick: (userId: String) -> Unit,
) {
    Column(
        modifier = modifier
            .testTag("mc_user_section_user_pending_view")
            .fillMaxWidth()
            .padding(bottom = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        MyCompanyUserSectionUserItemView(
            user = user,
            onUserMoreDetailsClick = onUserMoreDetailsClick,
        )
        // The box supplies the same 16dp horizontal inset that the row above uses, so the button
        // lines up with the avatar.
        Box(
            modifier = Modifier.padding(horizontal = 16.dp),
            contentAlignment = Alignment.TopStart,
        ) {
            PrimaryButton(
                text = stringResource(R.string.my_company_users_list_activate_user),
                modifier = Modifier.height(40.dp),
                onClick = { onPendingUserClick.invoke(user.id) },
            )
        }

        // This gap, the divider and the column's 16dp bottom padding together separate consecutive
        // pending entries.
        Spacer(Modifier.height(16.dp))

        Divider(
            modifier = Modifier
                .padding(horizontal = 16.dp)
        )
    }
}

/**
 * The skeleton always shows exactly three placeholder rows, whatever the number of users about to
 * load.
 */
@Composable
fun MyCompanyUserSectionLoadingView(modifier: Modifier = Modifier) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        MyCompanyUserSectionLoadingItemView()
        MyCompanyUserSectionLoadingItemView()
        MyCompanyUserSectionLoadingItemView()
    }
}

@Composable
fun MyCompanyUserSectionLoadingItemView(modifier: Modifier = Modifier) {
    Row(
        modifier = modifier
            .padding(16.dp)
            .fillMaxWidth()
            .wrapContentHeight(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // Mirrors a real row's layout: a 40dp block where the avatar sits, then two stacked
        // text-line blocks of different widths.
        Placeholder(40.dp, 40.dp, 40.dp)
        Spacer(Modifier.width(20.dp))
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Placeholder(104.dp, 16.dp)
            Spacer(Modifier.height(8.dp))
            Placeholder(64.dp, 16.dp)
        }
    }
}

/**
 * `fillMaxHeight` with centered vertical arrangement places the illustration and message in the
 * middle of the remaining height. Each child centers itself horizontally through `align`,
 * overriding the column's start alignment.
 */
@Composable
internal fun MyCompanyUserSectionPendingEmptyView(modifier: Modifier = Modifier) {
    Column(
        modifier = modifier
            .testTag("mc_user_section_pending_empty_screen")
            .fillMaxHeight(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start,
    ) {
        Image(
            painter = painterResource(R.drawable.il_account_with_pencil),
            contentDescription = null,
            modifier = Modifier.align(Alignment.CenterHorizontally),
        )
        Text(
            text = stringResource(R.string.my_company_users_list_pending_empty_message),
            modifier = Modifier
                .padding(16.dp)
                .align(Alignment.CenterHorizontally),
            color = AppTheme.colors.textSecondary,
            textAlign = TextAlign.Center,
            style = AppTheme.typography.subtitle2,
        )
    }
}

/**
 * Same layout as the pending empty state, with the disabled illustration and message; the separate
 * test tag lets tests tell the two apart.
 */
@Composable
internal fun MyCompanyUserSectionDisabledEmptyView(modifier: Modifier = Modifier) {
    Column(
        modifier = modifier
            .testTag("mc_user_section_disabled_empty_screen")
            .fillMaxHeight(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start,
    ) {
        Image(
            painter = painterResource(R.drawable.il_account_disabled),
            contentDescription = null,
            modifier = Modifier.align(Alignment.CenterHorizontally),
        )
        Text(
            text = stringResource(R.string.my_company_users_list_disabled_empty_message),
            modifier = Modifier
                .padding(16.dp)
                .align(Alignment.CenterHorizontally),
            color = AppTheme.colors.textSecondary,
            textAlign = TextAlign.Center,
            style = AppTheme.typography.subtitle2,
        )
    }
}
