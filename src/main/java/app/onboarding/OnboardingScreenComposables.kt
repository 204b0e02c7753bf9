/*
 * Renders an onboarding screen with Jetpack Compose: a scrollable list of steps under a
 * collapsible header, with a terms-of-service text and a confirm button below the list.
 * OnboardingScreen reads the state's onboarding data, substitutes empty values when it is null,
 * and splits it between OnboardingStepsListWithHeader and TermsBox. The header measures its own
 * height and hands it to LazyColumnWithScrollableHeader as the expanded height, with the
 * placeholder height as the collapsed height. A tap on a link in the terms text is resolved
 * through a shared annotation tag, and the link's string is passed up to the caller.
 */
package app.onboarding

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.layout.windowInsetsTopHeight
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import buttons.PrimaryButton
import com.solvovo.passenger.android.R
import design.components.checkbox.BackIcons
import design.components.layout.LazyColumnWithScrollableHeader
import image.RemoteImage
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import app.onboarding.ui.RalroLorItemUI as OnboardingItemUi
import app.onboarding.ui.RalroLorState as OnboardingState
import app.onboarding.ui.TosFieldUI as TosFieldUi
import terms.toAnnotatedText
import theme.AppTheme

/**
 * Used in two places: as the spacer height when there is no header image, and, converted to
 * pixels, as the header's collapsed height.
 */
private val HeaderPlaceholderHeight = 56.dp
private val HeaderImageHeight = 208.dp

/**
 * The same tag is given to toAnnotatedText when the terms text is built and to
 * getStringAnnotations when it is tapped, so both must match or link taps find no annotation.
 */
private const val TosLinkAnnotationTag = "Tos_link_annotation_tag"

/**
 * Draws one step as a row: a 32.dp remote image, then a title with an optional description under
 * it.
 */
@Composable
fun OnboardingItem(
    modifier: Modifier = Modifier,
    image: String,
    title: String,
    description: String?
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 12.dp),
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        RemoteImage(
            model = image,
            contentDescription = null,
            modifier = Modifier.size(32.dp)
        )
        Column(
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.Top
        ) {
            Text(
                text = title,
                modifier = Modifier.testTag("osi_title"),
                color = AppTheme.colors.textPrimary,
                style = AppTheme.typography.body
            )
            // The description line is left out when it is null, empty or only whitespace, so a
            // step with no text shows just its title. isNullOrBlank also smart-casts description
            // to a non-null String inside the block.
            if (!description.isNullOrBlank()) {
                Text(
                    text = description,
                    modifier = Modifier.testTag("osi_description"),
                    color = AppTheme.colors.textSecondary,
                    style = AppTheme.typography.body
                )
            }
        }
    }
}

/**
 * Stacks the step list above the terms box and forwards the three callbacks unchanged.
 */
@Composable
fun OnboardingScreen(
    modifier: Modifier = Modifier,
    state: OnboardingState,
    onBackClicked: () -> Unit,
    onTosClicked: (String) -> Unit,
    onButtonClicked: () -> Unit
) {
    Column(
        modifier = modifier
            .testTag("os_root")
            .fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // onboarding may be null. Each use then falls back: a null image and title, an empty step
        // list, and the string resource as button text.
        val onboarding = state.onboarding
        // weight(1f) gives the list all height left after TermsBox is measured, so the terms and
        // button stay at the bottom and the list scrolls above them.
        OnboardingStepsListWithHeader(
            modifier = Modifier
                .weight(1f)
                .fillMaxWidth(),
            image = onboarding?.headerImage,
            title = onboarding?.title,
            onboardingItems = (onboarding?.items ?: emptyList()).toImmutableList(),
            onBackClicked = onBackClicked
        )
        TermsBox(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            tosField = onboarding?.tosField,
            onClickTerms = onTosClicked,
            buttonText = onboarding?.buttonText
                ?: stringResource(R.string.mobility_onboarding_ok_button),
            isLoading = state.isLoading,
            onClickButton = onButtonClicked
        )
    }
}

@Composable
fun OnboardingStepsListWithHeader(
    modifier: Modifier = Modifier,
    image: String?,
    title: String?,
    onboardingItems: ImmutableList<OnboardingItemUi>,
    onBackClicked: () -> Unit = {}
) {
    // Holds the header's measured height in pixels. It is 0 on the first composition, so
    // expandedHeight starts at 0f until onSizeChanged reports the real size and triggers
    // recomposition.
    var headerHeight by remember { mutableStateOf(0) }
    // The 56.dp placeholder height converted to pixels for the current density, for example 112f
    // at density 2.0, and passed on as collapsedHeight.
    val placeholderHeightPx = with(LocalDensity.current) { HeaderPlaceholderHeight.toPx() }
    LazyColumnWithScrollableHeader(
        modifier = modifier,
        header = {
            Column(
                modifier = Modifier.onSizeChanged {
                    // Writing the state recomposes this function with the new height, for example
                    // 528 px for a header that measures 264.dp at density 2.0.
                    headerHeight = it.height
                },
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Reserves the height of the top safe-drawing inset and paints it with the
                // background colour, so the image and title start below the system bars.
                Spacer(
                    modifier = Modifier
                        .fillMaxWidth()
                        .windowInsetsTopHeight(WindowInsets.safeDrawing)
                        .background(AppTheme.colors.background)
                )
                // With an image, the header is the inset plus 208.dp of cropped image plus the
                // title. Without one, a 56.dp spacer takes the image's place, which matches the
                // collapsed height.
                if (image != null) {
                    RemoteImage(
                        model = image,
                        contentDescription = null,
                        modifier = Modifier
                            .testTag("os_header_image")
                            .fillMaxWidth()
                            .height(HeaderImageHeight),
                        contentScale = ContentScale.Crop
                    )
                } else {
                    Spacer(
                        modifier = Modifier.height(HeaderPlaceholderHeight)
                    )
                }
                // A null title is shown as an empty string. The same orEmpty value is also passed
                // as the header's title.
                Text(
                    modifier = Modifier
                        .testTag("os_title")
                        .fillMaxWidth()
                        .padding(16.dp),
                    text = title.orEmpty(),
                    color = AppTheme.colors.textPrimary,
                    style = AppTheme.typography.title
                )
            }
        },
        title = title.orEmpty(),
        collapsedHeight = placeholderHeightPx,
        expandedHeight = headerHeight.toFloat(),
        navigationIcon = {
            IconButton(
                modifier = Modifier
                    .padding(horizontal = 12.dp)
                    .clip(CircleShape)
                    .background(AppTheme.colors.background)
                    .size(40.dp),
                onClick = onBackClicked
            ) {
                BackIcons.BackIcon()
            }
        },
        content = {
            items(onboardingItems) {
                // Every row gets the same test tag, so tests find the step rows as a group rather
                // than one by one.
                OnboardingItem(
                    modifier = Modifier
                        .testTag("os_step_list_item"),
                    image = it.image,
                    title = it.title,
                    description = it.description
                )
            }
        }
    )
}

@Composable
fun TermsBox(
    modifier: Modifier = Modifier,
    tosField: TosFieldUi?,
    onClickTerms: (String) -> Unit,
    buttonText: String,
    isLoading: Boolean,
    onClickButton: () -> Unit
) {
    // Only the bottom safe-drawing inset is applied here, which keeps the button clear of the
    // navigation bar. The top inset is handled by the header's spacer.
    Column(
        modifier = modifier
            .testTag("os_terms_box")
            .windowInsetsPadding(WindowInsets.safeDrawing.only(WindowInsetsSides.Bottom)),
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.Top
    ) {
        // When tosField is null, neither the terms text nor its trailing spacer is drawn, and only
        // the button remains.
        if (tosField != null) {
            val tosTextAnnotated = tosField.toAnnotatedText(
                AppTheme.colors.textLink,
                TosLinkAnnotationTag
            )

            // ClickableText reports the character offset that was tapped. A query with start and
            // end both set to that offset returns the tag's annotations whose range covers that
            // character. The first one's item is passed to onClickTerms, and a tap outside every
            // link does nothing.
            ClickableText(
                modifier = Modifier
                    .testTag("os_terms_and_conditions")
                    .fillMaxWidth(),
                text = tosTextAnnotated,
                onClick = { offset ->
                    tosTextAnnotated.getStringAnnotations(
                        tag = TosLinkAnnotationTag,
                        start = offset,
                        end = offset
                    ).firstOrNull()?.let { annotation ->
                        onClickTerms(annotation.item)
                    }
                },
                style = AppTheme
                    .typography
                    .caption
                    .copy(color = AppTheme.colors.textSecondary)
                    .plus(TextStyle(textAlign = TextAlign.Center))
            )
            // Separates the terms text from the button. It is drawn only when the terms text is
            // drawn.
            Spacer(modifier = Modifier.height(16.dp))
        }
        // The button text is either the state's text or the resource fallback chosen in
        // OnboardingScreen. isLoading is passed straight through as the button's loading flag.
        PrimaryButton(
            modifier = Modifier
                .testTag("os_got_it_button"),
            text = buttonText,
            loading = isLoading,
            onClick = onClickButton
        )
    }
}
