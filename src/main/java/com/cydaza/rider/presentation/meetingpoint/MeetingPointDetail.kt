package com.cydaza.rider.presentation.meetingpoint

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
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
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.fromHtml
import androidx.compose.ui.unit.dp
import meetingpoint.MeetingPointComposables
import meetingpoint.MeetingPointStepUi
import meetingpoint.StepPosition
import app.ui.placeholder.Placeholder
import com.solvovo.passenger.android.R
import kotlinx.collections.immutable.ImmutableList
import coil3.compose.AsyncImage
import coil3.compose.AsyncImagePainter
import coil3.compose.rememberAsyncImagePainter
import coil3.request.ImageRequest
import coil3.size.Size
import design.components.layout.LazyColumnWithScrollableHeader
import theme.AppTheme

/**
 * Shared by the toolbar height and the header spacer when there is no header image, so both stay
 * the same height.
 */
private val SpacerHeight = 56.dp

/**
 * The list of meeting point instructions below a scrollable header.
 *
 * Layout structure:
 * - Header with optional image and title
 * - One item per instruction step
 * - Optional footer image
 *
 * @param modifier [Modifier] for customizing the layout, defaults to [Modifier].
 * @param headerImage Optional URL of an image for the header.
 * @param title The title text to display in the header.
 * @param instructions The instruction steps to list.
 * @param footerImage Optional URL of an image shown after the steps.
 * @param onCloseClick Called when the close button is clicked.
 */
@Composable
fun InstructionsListWithHeader(
    modifier: Modifier = Modifier,
    headerImage: String?,
    title: String,
    instructions: ImmutableList<MeetingPointStepUi>,
    footerImage: String? = null,
    onCloseClick: () -> Unit = {},
) {
    // Measured height of the header in pixels
    var headerHeight by remember { mutableIntStateOf(0) }

    // headerHeight is 0 until the header is first measured. Each onSizeChanged callback updates it
    // and recomposes this list with the real height.
    LazyColumnWithScrollableHeader(
        modifier = modifier,
        header = {
            MeetingPointHeader(
                modifier = Modifier.onSizeChanged { headerHeight = it.height },
                headerImage = headerImage,
                title = title,
            )
        },
        title = title,
        collapsedHeight = with(LocalDensity.current) { SpacerHeight.toPx() },
        expandedHeight = headerHeight.toFloat(),
        navigationIcon = {
            IconButton(
                onClick = onCloseClick,
                modifier = Modifier
                    .clip(CircleShape)
                    .background(AppTheme.colors.background),
                content = MeetingPointComposables.getCloseIconLambda(),
            )
        },
    ) {
        // An empty list adds no step items, but the footer item below is still added.
        itemsIndexed(instructions) { index, step ->
            MeetingPointInstructionStep(
                stepText = step.text,
                stepImage = step.image,
                position = when (index) {
                    0 -> StepPosition.FIRST
                    // With a single step, index 0 is also lastIndex. The FIRST branch matches
                    // first, so that step gets the origin marker and a connecting line.
                    instructions.lastIndex -> StepPosition.LAST
                    else -> StepPosition.MEDIUM
                },
            )
        }
        // This item is always added. When footerImage is null it emits nothing.
        item {
            if (footerImage != null) {
                Spacer(modifier = Modifier.height(18.dp))
                AsyncImage(
                    model = footerImage,
                    contentDescription = null,
                    modifier = Modifier.fillMaxWidth(),
                    contentScale = ContentScale.Crop,
                )
            }
        }
    }
}

/**
 * A single step in the meeting point instruction list.
 *
 * Layout structure:
 * - Step marker icon and connecting line on the left
 * - Step text and optional image on the right
 *
 * @param modifier [Modifier] for customizing the layout, defaults to [Modifier].
 * @param stepText The text description of this step (supports HTML).
 * @param stepImage Optional URL of an image to display for this step.
 * @param position The position in the path (FIRST, MEDIUM, LAST) determines the marker icon.
 */
@Composable
private fun MeetingPointInstructionStep(
    modifier: Modifier = Modifier,
    stepText: String = "",
    stepImage: String? = null,
    position: StepPosition = StepPosition.MEDIUM,
) {
    val markerIcon = when (position) {
        StepPosition.FIRST -> R.drawable.ic_route_origin_ball
        StepPosition.MEDIUM -> R.drawable.ic_route_stop_ball
        StepPosition.LAST -> R.drawable.ic_route_destination_ball
    }

    // The intrinsic minimum height fixes the row to its tallest child. This lets the weighted line
    // in the marker column stretch exactly to the height of the text and image.
    Row(
        modifier = modifier.height(IntrinsicSize.Min),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            Image(
                painter = painterResource(id = markerIcon),
                contentDescription = null,
                modifier = Modifier.padding(
                    start = 26.dp,
                    top = 8.dp,
                    end = 26.dp,
                    bottom = 5.dp,
                ),
            )
            // The connecting line is drawn for every step except LAST. weight(1f) makes it fill
            // the row height left below the marker.
            if (position != StepPosition.LAST) {
                Box(
                    modifier = Modifier
                        .align(Alignment.CenterHorizontally)
                        .clip(RoundedCornerShape(8.dp))
                        .background(colorResource(id = R.color.default_surface_secondary))
                        .weight(1f)
                        .width(2.dp),
                )
            }
        }

        Column(
            Modifier
                .weight(1F)
                .padding(end = 16.dp, bottom = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // stepText is parsed as HTML, so markup in it is rendered as styling rather than shown
            // literally.
            Text(
                text = AnnotatedString.fromHtml(htmlString = stepText),
                color = AppTheme.colors.textPrimary,
                style = AppTheme.typography.body,
            )

            // The spacers are added only with the image, so a text-only step keeps just the
            // column's bottom padding.
            if (stepImage != null) {
                Spacer(modifier = Modifier.height(16.dp))
                MeetingPointStepImage(stepImage = stepImage)
                Spacer(modifier = Modifier.height(8.dp))
            }
        }
    }
}

/**
 * An image for a meeting point step.
 *
 * Appears inline with the step text in the instruction list.
 * Shows a placeholder until the image has loaded.
 * Image is displayed center-cropped within a rounded rectangle container.
 *
 * @param modifier [Modifier] for customizing the layout, defaults to [Modifier].
 * @param stepImage URL of the step image to load and display.
 */
@Composable
private fun MeetingPointStepImage(modifier: Modifier = Modifier, stepImage: String) {
    val imageModel = stepImage
    // Size.ORIGINAL loads the image at its source pixel size instead of scaling it to the view.
    val painter = rememberAsyncImagePainter(ImageRequest.Builder(LocalContext.current)
        .data(imageModel).size(Size.ORIGINAL).build()
    )
    val density = LocalDensity.current

    // Collecting the painter state recomposes this function on each change: Loading, Success or
    // Error.
    val state = painter.state.collectAsState().value

    // This is the full display width in pixels, not the width of the enclosing column. The height
    // below is derived from the screen width.
    val imageWidth = LocalContext.current.resources.displayMetrics.widthPixels
    // For example, a 1080 px wide display gives 1080 / 1.42 ≈ 760.6 px, converted to dp.
    val imageHeight =
        with(density) { ((imageWidth / 1.42f).toDp()) }

    // The placeholder has the same height as the loaded image, so a successful load doesn't shift
    // the list. A failed load keeps the placeholder in place.
    when (state) {
        is AsyncImagePainter.State.Success -> {
            Image(
                painter = painter,
                contentDescription = null,
                modifier = modifier
                    .fillMaxWidth()
                    .height(imageHeight)
                    .clip(RoundedCornerShape(8.dp)),
                alignment = Alignment.Center,
                contentScale = ContentScale.Crop,
            )
        }

        is AsyncImagePainter.State.Empty,
        is AsyncImagePainter.State.Error,
        is AsyncImagePainter.State.Loading,
        -> {
            Placeholder(height = imageHeight)
        }
    }
}

/**
 * A header section of the meeting point detail bottom sheet.
 *
 * Layout structure:
 * - Optional header image
 * - Title text
 *
 * @param modifier [Modifier] for customizing the layout, defaults to [Modifier].
 * @param headerImage Optional URL of an image for the header.
 * @param title The title text to display in the header.
 */
@Composable
private fun MeetingPointHeader(
    modifier: Modifier = Modifier,
    headerImage: String?,
    title: String,
) {
    Column(modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        if (headerImage != null) {
            MeetingPointImage(image = headerImage)
        } else {
            // Without a header image, this spacer has the same height as toolbarHeight, so the
            // title starts below that height.
            Spacer(modifier = Modifier.height(SpacerHeight))
        }
        Text(
            text = title,
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            color = AppTheme.colors.textPrimary,
            style = AppTheme.typography.title,
        )
    }
}

/**
 * An image for the meeting point header.
 *
 * Shows a placeholder until the image has loaded.
 * Image is displayed center-cropped across the full width.
 *
 * @param modifier [Modifier] for customizing the layout, defaults to [Modifier].
 * @param image URL of the header image to load and display.
 */
@Composable
private fun MeetingPointImage(modifier: Modifier = Modifier, image: String?) {
    val imageModel = image
    val painter = rememberAsyncImagePainter(ImageRequest.Builder(LocalContext.current)
        .data(imageModel).size(Size.ORIGINAL).build()
    )
    val density = LocalDensity.current

    val state = painter.state.collectAsState().value

    val imageWidth = LocalContext.current.resources.displayMetrics.widthPixels
    // For example, a 1080 px wide display gives 1080 / 1.7777778 ≈ 607.5 px, converted to dp.
    val imageHeight =
        with(density) { ((imageWidth / 1.7777778f).toDp()) }

    // Empty, Error and Loading all show a placeholder of the final height, so the header height
    // reported through onSizeChanged stays steady across a successful load.
    when (state) {
        is AsyncImagePainter.State.Success -> {
            Image(
                painter = painter,
                contentDescription = null,
                modifier = modifier
                    .fillMaxWidth()
                    .height(imageHeight),
                alignment = Alignment.Center,
                contentScale = ContentScale.Crop,
            )
        }

        is AsyncImagePainter.State.Empty,
        is AsyncImagePainter.State.Error,
        is AsyncImagePainter.State.Loading,
        -> {
            Placeholder(height = imageHeight)
        }
    }
}

/**
 * The meeting point detail composable for the bottom sheet.
 *
 * Layout structure:
 * - Header with optional image and title
 * - List of instruction steps, each with:
 *   - Text description
 *   - Optional image
 *   - Position marker (first, intermediate, last) and connecting line
 *
 * @param modifier [Modifier] for customizing the layout, defaults to [Modifier].
 * @param state The content state containing all meeting point information to display.
 * @param onCloseClick Called when the close button is clicked.
 */
@Composable
fun MeetingPointDetail(
    modifier: Modifier = Modifier,
    state: MeetingPointState.Content,
    onCloseClick: () -> Unit = {},
) {
    InstructionsListWithHeader(
        modifier = modifier
            .fillMaxSize()
            .background(AppTheme.colors.background),
        headerImage = state.headerImage,
        title = state.title,
        instructions = state.steps,
        footerImage = state.footerImage,
        onCloseClick = onCloseClick,
    )
}
