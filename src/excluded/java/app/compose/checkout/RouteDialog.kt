/*
 * Shows a bottom sheet that summarizes a planned route. It has a header with a close action, a
 * scrolling list, a static map and an edit button pinned at the bottom. The list starts with a
 * time hint and an optional rider hint, then shows each stop as a numbered circle. Vertical
 * connectors join the circles into a timeline. The list's scroll state is shared with the pinned
 * button area, which shows a divider above the button only while more content lies below. Callers
 * supply the stops, optional rider, path points and time label, plus callbacks for closing and
 * editing.
 */
package app.compose.checkout

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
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
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.text
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.google.android.gms.maps.model.LatLng
import com.solvovo.passenger.android.R
import theme.AppTheme
import buttons.PrimaryButton2
import avatar2.IconBox
import images.RemoteImage
import components.dialog.BottomSheetDialog
import components.dialog.DialogHeader
import divider.Separator
import modifiers.applyIf
import checkout2.CheckoutRider
import checkout2.CheckoutStopInformation
import xh0.f

/**
 * Builds the sheet from its parameters. When name is null, the time row shows the "now" string
 * resource. The rider row appears only when rider is non-null. The header's close action calls
 * onDismiss, the pinned button calls onEditClick, and the stops and polyline are handed to both
 * the stop rows and MapStaticView.
 */
@Composable
internal fun RouteDialog(
    modifier: Modifier = Modifier,
    stops: f<CheckoutStopInformation>,
    rider: CheckoutRider? = null,
    polyline: List<LatLng>?,
    name: String?,
    onDismiss: () -> Unit,
    onEditClick: () -> Unit,
) {
    BottomSheetDialog(
        modifier = modifier,
        onDismiss = { },
        false,
        false,
    ) {
        // The top padding comes before clip and background, so a 66dp uncovered gap stays above
        // the sheet. The rounded corners and surface colour then begin below that gap.
        Column(
            modifier = Modifier
                .padding(top = 66.dp)
                .clip(RoundedCornerShape(topEnd = 12.dp, topStart = 12.dp))
                .background(AppTheme.colors.surface)
                .fillMaxWidth(),
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.Top,
        ) {
            val title: String = stringResource(R.string.generic_route)
            val closeContentDescription: String = stringResource(R.string.accessibilitylabel_close)
            DialogHeader(
                title = title,
                closeContentDescription = closeContentDescription,
                onClose = onDismiss,
            )
            Separator()
            // BottomCenter alignment draws the button column on top of the list's lower edge. The
            // list's 90dp bottom content padding lets the map scroll up past the overlaid button
            // instead of staying hidden under it.
            Box(
                contentAlignment = Alignment.BottomCenter,
            ) {
                // The same state object drives the LazyColumn and the divider colour computed
                // further down. Both must use this one instance for the divider to track the real
                // scroll position.
                val listState = rememberLazyListState()
                LazyColumn(
                    modifier = Modifier.testTag("cv4_stop_list"),
                    state = listState,
                    contentPadding = PaddingValues(start = 16.dp, top = 24.dp, end = 16.dp, bottom = 90.dp),
                ) {
                    item(key = "time", contentType = "time") {
                        // The variable holds the visible time text, not only an accessibility
                        // label.
                        val accessibilityLabel: String = name ?: stringResource(R.string.reserve_picker_now)
                        TimeHint(
                            text = accessibilityLabel,
                        )
                        if (rider != null) {
                            Spacer(
                                modifier = Modifier.height(8.dp),
                            )
                            RiderHint(
                                name = rider.name,
                                imageUrl = rider.imageUrl,
                                isGuest = rider.isGuest,
                            )
                        }
                        Spacer(
                            modifier = Modifier.height(16.dp),
                        )
                    }
                    // Stop rows have no key, so they are identified by position. isFirst and
                    // isLast come from the index. With three stops, index 0 is first and shows 1,
                    // and index 2 is last and shows 3. A single stop is both first and last, so it
                    // gets no connectors. An empty list adds no rows.
                    items(
                        count = stops.size,
                        contentType = { _ -> "stop" },
                    ) { index ->
                        val stop = stops[index]
                        StopName(
                            index = index,
                            name = stop.name,
                            isFirst = index == 0,
                            isLast = index == stops.lastIndex,
                        )
                    }
                    // The map item always follows the last stop, even when there are no stops. Its
                    // 16dp spacer separates it from the timeline.
                    item(key = "map", contentType = "map") {
                        Spacer(
                            modifier = Modifier.height(16.dp),
                        )
                        MapStaticView(
                            modifier = Modifier
                                .fillMaxWidth()
                                .testTag("cv4_map"),
                            stops = stops,
                            path = polyline,
                        )
                    }
                }
                val primaryBrand = AppTheme.colors.border
                // The divider above the button is only visible while more content can be scrolled into view.
                val thickness by remember {
                    derivedStateOf {
                        // canScrollForward is true while content remains below the viewport. Once
                        // the map is fully scrolled into view it turns false and the divider
                        // becomes transparent.
                        if (listState.canScrollForward) {
                            primaryBrand
                        } else {
                            Color.Transparent
                        }
                    }
                }
                // The opaque surface background hides list content that scrolls underneath the
                // button.
                Column(
                    modifier = Modifier.fillMaxWidth().background(AppTheme.colors.surface),
                ) {
                    Divider(
                        color = thickness,
                    )
                    PrimaryButton2(
                        modifier = Modifier.padding(horizontal = 16.dp, vertical = 16.dp),
                        title = stringResource(R.string.generic_edit),
                        onClick = onEditClick,
                    )
                }
            }
        }
    }
}

/**
 * The calendar icon has a null content description, so only the text is announced.
 */
@Composable
private fun TimeHint(
    modifier: Modifier = Modifier,
    text: String,
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Absolute.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(
            painter = painterResource(R.drawable.ic_calendar_24),
            contentDescription = null,
            tint = AppTheme.colors.iconTint,
        )
        Text(
            text = text,
            color = AppTheme.colors.textPrimary,
            style = AppTheme.typography.body,
        )
    }
}

/**
 * The placeholder IconBox is used for guests and whenever no image URL exists. Otherwise the
 * remote image is clipped to a circle and falls back to the avatar placeholder on error or
 * fallback. For guests, the label is formatted with the guest's name. For the rider themselves, a
 * fixed string is used and name is ignored.
 */
@Composable
private fun RiderHint(
    modifier: Modifier = Modifier,
    name: String,
    imageUrl: String?,
    isGuest: Boolean,
) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Absolute.spacedBy(8.dp),
    ) {
        if (isGuest || imageUrl == null) {
            IconBox(
                modifier = Modifier.size(24.dp),
                drawable = AppTheme.colors.avatarBackground,
                contentColor = AppTheme.colors.iconTint,
                padding = PaddingValues(6.dp),
            )
        } else {
            RemoteImage(
                modifier = Modifier
                    .clip(CircleShape)
                    .size(24.dp),
                imageUrl = imageUrl,
                contentDescription = null,
                error = painterResource(R.drawable.il_avatar_placeholder),
                fallback = painterResource(R.drawable.il_avatar_placeholder),
            )
        }
        val label: String = if (isGuest) {
            stringResource(R.string.setup_journey_ride_for_guest, name)
        } else {
            stringResource(R.string.setup_journey_ride_for_me)
        }
        Text(
            text = label,
            style = AppTheme.typography.body,
            color = AppTheme.colors.textPrimary,
        )
    }
}

/**
 * Builds one timeline row. IntrinsicSize.Min sizes the row to its tallest child, which gives the
 * bottom connector's fillMaxHeight a bounded height. That lets the connector reach the row's lower
 * edge and meet the next row's top connector. clearAndSetSemantics replaces the children's
 * semantics, so accessibility services read only the stop name and not the index number.
 */
@Composable
private fun StopName(
    modifier: Modifier = Modifier,
    index: Int,
    name: String,
    isFirst: Boolean,
    isLast: Boolean,
) {
    Row(
        modifier = modifier.then(
            Modifier
                .fillMaxWidth()
                .height(intrinsicSize = IntrinsicSize.Min)
                .semantics(mergeDescendants = true) { }
                .clearAndSetSemantics {
                    contentDescription = name
                    text = AnnotatedString(name)
                },
        ),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Absolute.spacedBy(8.dp),
    ) {
        Column {
            // Every row except the first gets an 8dp connector above the circle, rounded at its
            // bottom end. It joins the connector hanging from the previous row.
            if (!isFirst) {
                Separator(
                    modifier = Modifier
                        .align(Alignment.CenterHorizontally)
                        .height(8.dp)
                        .width(2.dp)
                        .clip(
                            shape = RoundedCornerShape(
                                bottomEnd = 8.dp,
                                bottomStart = 8.dp,
                            ),
                        ),
                )
            }
            // Positions are zero-based, so 1 is added; the first stop shows 1.
            IndexIdentifier(
                number = index + 1,
                size = 24.dp,
                padding = 3.dp,
            )
            // The last row has no connector below it, so the timeline ends at its circle.
            if (!isLast) {
                Separator(
                    modifier = Modifier
                        .align(Alignment.CenterHorizontally)
                        .fillMaxHeight()
                        .width(2.dp)
                        .clip(
                            shape = RoundedCornerShape(
                                topEnd = 8.dp,
                                topStart = 8.dp,
                            ),
                        ),
                )
            }
        }
        // The 8dp top padding is applied only when a top connector exists. It shifts the name by
        // the same amount as the circle below that connector.
        Text(
            modifier = Modifier.applyIf(
                predicate = !isFirst,
                transformer = { padding(top = 8.dp) },
            ),
            text = name,
            color = AppTheme.colors.textPrimary,
            style = AppTheme.typography.body,
        )
    }
}

/**
 * Draws a number inside a filled circle. Modifier order matters here: size fixes the outer box,
 * then padding shrinks the drawn area. With the 24dp size and 3dp padding passed by StopName, the
 * circle is 18dp across. wrapContentHeight with unbounded false vertically centres the 10sp text
 * within that circle without letting it exceed the box.
 */
@Composable
private fun IndexIdentifier(
    modifier: Modifier = Modifier,
    number: Int,
    backgroundColor: Color = AppTheme.colors.indexBackground,
    textColor: Color = AppTheme.colors.indexContent,
    size: Dp,
    padding: Dp,
) {
    Text(
        modifier = modifier
            .size(size)
            .padding(padding)
            .clip(CircleShape)
            .background(backgroundColor)
            .wrapContentHeight(
                align = Alignment.CenterVertically,
                unbounded = false,
            ),
        text = "$number",
        style = AppTheme.typography.caption,
        fontSize = 10.sp,
        textAlign = TextAlign.Center,
        color = textColor,
    )
}
