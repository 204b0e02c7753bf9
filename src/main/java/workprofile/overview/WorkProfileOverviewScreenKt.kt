/*
 * Composables that build a work-profile overview screen: a header, an email row, an
 * invoice-details row, an invoices row, an optional reports-frequency row and a help link at the
 * bottom. The screen reads an OverviewState and passes its fields and click callbacks down to
 * these pieces unchanged. Each row is drawn by workProfileField, which lays out an icon, a title,
 * a subtitle or loading placeholder, and optional trailing content in one clickable row. The
 * nullable taxDataComplete flag acts as a three-way switch: null shows placeholders and disables
 * both invoice rows, while true and false choose different subtitles and trailing controls.
 */
package workprofile.overview

import androidx.compose.animation.Crossfade
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import app.toolbar.Toolbar
import com.solvovo.passenger.android.R
import components.divider.Divider
import modifiers.systemPlaceholder
import model.OverviewState
import theme.AppTheme.AppThemeColors

/**
 * Read-only row: enabled is false, so taps do nothing and the default no-op onClick never runs.
 * Because showPlaceholder keeps its default of true, a blank email shows the placeholder box
 * instead of empty text.
 */
@Composable
internal fun emailView(email: String) = workProfileField(
    modifier = Modifier.testTag("wp_overview_email_field"),
    title = stringResource(R.string.work_profile_overview_email_field_title),
    subtitle = email,
    icon = R.drawable.ic_work_profile_email,
    enabled = false
)

/**
 * Emits its children straight into the caller's layout with no container of its own. They stack
 * inside the screen's Column, whose centred horizontal alignment centres the illustration.
 */
@Composable
internal fun headerView(onBackClicked: () -> Unit) {
    // A toolbar with no title and zero elevation, holding only the back button, so it blends into
    // the content below.
    Toolbar(
        title = null,
        style = AppThemeColors.typography.toolbarTitle,
        elevation = 0.dp,
        navigationIcon = {
            IconButton(
                onClick = onBackClicked,
                content = {
                    Icon(
                        imageVector = Icons.Filled.ArrowBack,
                        contentDescription = null
                    )
                }
            )
        }
    )

    Spacer(modifier = Modifier.height(8.dp))

    Image(
        painter = painterResource(R.drawable.il_work_profile),
        contentDescription = null
    )

    Spacer(modifier = Modifier.height(16.dp))

    Text(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp),
        text = stringResource(R.string.work_profile_overview_title),
        color = AppThemeColors.colors.primaryText,
        style = AppThemeColors.typography.headline
    )

    Text(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp),
        text = stringResource(R.string.work_profile_overview_subtitle),
        color = AppThemeColors.colors.primaryText,
        style = AppThemeColors.typography.body
    )
}

/**
 * The whole Text is the tap target, not only the accent-coloured span. Tapping the plain help
 * message also calls onHelpClicked.
 */
@Composable
internal fun helpView(onHelpClicked: () -> Unit) {
    // Builds "message + space + contact phrase", with only the contact phrase drawn in the accent
    // colour.
    val annotatedText: AnnotatedString = buildAnnotatedString {
        append(stringResource(R.string.work_profile_overview_help_message))
        append(" ")

        withStyle(
            style = SpanStyle(
                color = AppThemeColors.colors.accent
            )
        ) {
            append(stringResource(R.string.generic_contact_with_us))
        }
    }

    // Remembered so the same interaction source survives recomposition. With indication null, taps
    // show no ripple.
    val interactionSource = remember { MutableInteractionSource() }

    Text(
        modifier = Modifier.clickable(
            interactionSource = interactionSource,
            indication = null,
            onClick = onHelpClicked
        ),
        text = annotatedText,
        color = AppThemeColors.colors.primaryText,
        style = AppThemeColors.typography.body,
    )
}

/**
 * Shows one of three states chosen by hasInvoices. When true, the subtitle is invoiceDetails with
 * an arrow, or a placeholder if those details are null or blank. When false, it shows a prompt
 * string with an accent "Add" label. When null, it shows a placeholder box, no trailing content
 * and a disabled row. The row is clickable in both non-null states.
 */
@Composable
internal fun invoiceDetailsView(
    hasInvoices: Boolean?,
    invoiceDetails: String?,
    seeFiscalDataClicked: () -> Unit
) {
    workProfileField(
        title = stringResource(R.string.work_profile_overview_invoice_field_title),
        subtitle = if (hasInvoices == true) {
            invoiceDetails
        } else if (hasInvoices == false) {
            stringResource(R.string.work_profile_overview_invoice_field_placeholder)
        } else {
            // Null here, combined with the default showPlaceholder of true, makes workProfileField
            // show the loading box while the state is unknown.
            null
        },
        icon = R.drawable.ic_work_profile_data,
        content = {
            if (hasInvoices == true) {
                Icon(
                    painter = painterResource(R.drawable.ic_arrow_marker),
                    contentDescription = null,
                    tint = AppThemeColors.colors.iconTint
                )
            } else if (hasInvoices == false) {
                Text(
                    text = stringResource(R.string.generic_add),
                    color = AppThemeColors.colors.accent,
                    style = AppThemeColors.typography.body
                )
            }
        },
        enabled = hasInvoices != null,
        onClick = seeFiscalDataClicked
    )
}

/**
 * Clickable only when hasInvoices is true. For false the row shows the empty-list subtitle but
 * ignores taps. For null it shows the placeholder box, because showPlaceholder keeps its default.
 */
@Composable
internal fun invoicesView(hasInvoices: Boolean?, invoicesClicked: () -> Unit) = workProfileField(
    modifier = Modifier.testTag("wp_overview_invoices_field"),
    title = stringResource(R.string.work_profile_invoice_invoice_list_title),
    subtitle = if (hasInvoices == true) {
        stringResource(R.string.work_profile_invoice_invoice_list_subtitle)
    } else if (hasInvoices == false) {
        stringResource(R.string.work_profile_invoice_invoice_list_subtitle_empty)
    } else {
        null
    },
    icon = R.drawable.ic_work_profile_invoices,
    content = {
        if (hasInvoices == true) {
            Icon(
                painter = painterResource(R.drawable.ic_arrow_marker),
                contentDescription = null,
                tint = AppThemeColors.colors.iconTint
            )
        }
    },
    enabled = hasInvoices == true,
    onClick = invoicesClicked
)

/**
 * Always clickable, and shows the placeholder only when reportsFrequency is null. The overview
 * screen calls this only with a non-null value, so on that path the subtitle text is always shown.
 */
@Composable
internal fun reportsFrequencyView(
    reportsFrequency: String?,
    reportsFrequencyClicked: () -> Unit
) {
    workProfileField(
        modifier = Modifier.testTag("wp_overview_reports_frequency_field"),
        title = stringResource(R.string.invoice_frequency_title),
        subtitle = reportsFrequency,
        icon = R.drawable.ic_work_profile_calendar,
        content = {
            Icon(
                painter = painterResource(R.drawable.ic_arrow_marker),
                contentDescription = null,
                tint = AppThemeColors.colors.iconTint
            )
        },
        enabled = true,
        showPlaceholder = reportsFrequency == null,
        onClick = reportsFrequencyClicked
    )
}

/**
 * The shared row layout: a tinted icon, a title over a subtitle, then optional trailing content,
 * all wrapped in one clickable area. The enabled flag turns click handling on or off. Ripple
 * colour comes from the theme.
 */
@Composable
internal fun workProfileField(
    modifier: Modifier = Modifier,
    title: String,
    subtitle: String?,
    icon: Int,
    content: @Composable (RowScope.() -> Unit)? = null,
    enabled: Boolean = true,
    showPlaceholder: Boolean = true,
    onClick: () -> Unit = {}
) {
    // Remembered so the clickable keeps one interaction source across recompositions of the row.
    val interactionSource = remember { MutableInteractionSource() }

    Row(
        modifier = modifier
            .clickable(
                interactionSource = interactionSource,
                indication = ripple(color = AppThemeColors.colors.ripple),
                enabled = enabled,
                onClick = onClick
            )
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painter = painterResource(icon),
            contentDescription = null,
            modifier = Modifier.padding(4.dp),
            colorFilter = ColorFilter.tint(color = AppThemeColors.colors.iconTint)
        )

        // weight(1f) makes the text column take all the width the icon and trailing content leave,
        // which pushes the trailing content to the row's end edge.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = title,
                color = AppThemeColors.colors.primaryText,
                style = AppThemeColors.typography.body
            )
            // A loading placeholder stands in for a missing subtitle when requested
            Crossfade(
                targetState = subtitle.isNullOrBlank() && showPlaceholder,
                label = ""
            ) { isPlaceholder ->
                if (isPlaceholder) {
                    // Fixed 148 by 12 dp box. For example, a subtitle of "" or null with
                    // showPlaceholder true lands here, and the crossfade animates to the real text
                    // once a non-blank subtitle arrives.
                    Box(
                        modifier = Modifier
                            .padding(vertical = 4.dp)
                            .systemPlaceholder()
                            .width(148.dp)
                            .height(12.dp)
                    )
                } else {
                    // orEmpty is needed because this branch is also reached when the subtitle is
                    // null but showPlaceholder is false, which renders an empty caption.
                    Text(
                        text = subtitle.orEmpty(),
                        color = AppThemeColors.colors.secondaryText,
                        style = AppThemeColors.typography.caption
                    )
                }
            }
        }

        // Invoked with the Row's scope as receiver, so trailing content can use RowScope modifiers
        // and sits after the weighted column. A null lambda adds nothing.
        content?.invoke(this)
    }
}

/**
 * Lays out the screen top to bottom in a full-size Column and forwards each callback to the view
 * that owns it.
 */
@Composable
internal fun workProfileOverviewScreen(
    modifier: Modifier = Modifier,
    state: OverviewState,
    seeFiscalDataClicked: () -> Unit,
    invoicesClicked: () -> Unit,
    reportsFrequencyClicked: () -> Unit,
    onBackClicked: () -> Unit,
    onHelpClicked: () -> Unit
): Unit = Column(
    modifier = modifier
        .testTag("wp_overview_screen")
        .fillMaxSize(),
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.CenterHorizontally
) {
    headerView(onBackClicked)

    Spacer(modifier = Modifier.height(24.dp))

    emailView(email = state.email)

    Divider(modifier = Modifier.padding(horizontal = 16.dp))

    // The same taxDataComplete value drives both invoice rows, so they always show the same one of
    // the three states.
    invoiceDetailsView(
        hasInvoices = state.taxDataComplete,
        invoiceDetails = state.defaultInvoiceAddress,
        seeFiscalDataClicked = seeFiscalDataClicked
    )

    Divider(modifier = Modifier.padding(horizontal = 16.dp))

    invoicesView(
        hasInvoices = state.taxDataComplete,
        invoicesClicked = invoicesClicked
    )

    Divider(modifier = Modifier.padding(horizontal = 16.dp))

    // Both the reports-frequency row and its divider appear only when a frequency is present. This
    // keeps a trailing divider from being left with no row under it.
    if (state.reportsFrequency != null) {
        reportsFrequencyView(
            reportsFrequency = state.reportsFrequency,
            reportsFrequencyClicked = reportsFrequencyClicked
        )
        Divider(modifier = Modifier.padding(horizontal = 16.dp))
    }

    // The weighted spacer takes the leftover height, pinning the help text near the bottom above
    // the final 30 dp gap.
    Spacer(modifier = Modifier.weight(1f))

    helpView(onHelpClicked)

    Spacer(modifier = Modifier.height(30.dp))
}
