/*
 * Renders a select field whose tap opens a searchable option dialog and reports the chosen option
 * id through onOptionSelected. The current value is matched against option ids to pick the text
 * and icon shown, and the raw value is shown when nothing matches. Dialog visibility lives in
 * local state that closes on a pick or a dismiss and resets whenever id or value changes.
 */
package q60

import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import com.solvovo.passenger.android.R
import components.dialog.OptionItem
import components.dialog.OptionSelectionDialog
import ui.forms.SelectInputField
import extensions.isNotNullOrEmpty
import mapper.FiscalDataItem
import image.RemoteImage
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList

@Composable
fun SelectorFormField(
    modifier: Modifier = Modifier,
    id: String,
    value: String,
    placeholder: String,
    helperText: String? = null,
    options: ImmutableList<FiscalDataItem.Selector.FiscalDataOption>,
    label: String,
    error: String? = null,
    isError: Boolean? = null,
    isSuccess: Boolean? = null,
    isEnabled: Boolean,
    onOptionSelected: (String) -> Unit,
    onDismiss: (() -> Unit)? = null
) {
    // Looked up again when value, id or options change; null when no option's id equals value.
    val selectedOption = remember(value, id, options) {
        options.find { option -> option.id == value }
    }

    // Keyed on id and value, so a new value from the caller recreates the flag as false and closes
    // the dialog.
    var showDropdown by remember(id, value) { mutableStateOf(false) }
    // Mapped again only when options change; each option id becomes the item key that the
    // selection callback later receives.
    val dropdownOptions = remember(options) {
        options.map { option ->
            OptionItem(
                key = option.id,
                title = option.name,
                subtitle = option.description,
                imageUrl = option.iconUrl,
                recommended = option.recommended
            )
        }.toImmutableList()
    }

    if (showDropdown) {
        val searchHint = stringResource(R.string.search)
        // Joins the localized search word and the lowercased label, e.g. label "Country" gives the
        // search word followed by " country".
        val searchTitle = AnnotatedString.Builder().apply {
            append(searchHint)
            append(" ")
            append(label.lowercase())
        }.toAnnotatedString()

        // The dialog lists all options. useLazyColumn checks the full options
        // count, so 12 options use a lazy column.
        OptionSelectionDialog(
            title = placeholder,
            teaserTitle = helperText,
            searchHint = searchTitle,
            options = dropdownOptions,
            selectedOption = selectedOption?.id,
            onOptionSelected = { option ->
                onOptionSelected(option.key)
                showDropdown = false
            },
            onDismiss = { showDropdown = false },
            useLazyColumn = options.size > 10,
            height = 0.dp,
            cornerRadius = RoundedCornerShape(0.dp)
        )
    }

    // Prefers the matched option's displayName, then its name; with value "x" and no option whose
    // id is "x", the field shows "x".
    val selectedText = selectedOption?.let {
        it.displayName ?: it.name
    } ?: value

    SelectInputField(
        modifier = modifier,
        value = selectedText,
        label = label,
        placeholder = placeholder,
        readOnly = !isEnabled,
        isError = isError == true,
        isSuccess = isSuccess == true,
        errorMessage = error,
        startIcon = {
            if (selectedOption?.iconUrl.isNotNullOrEmpty()) {
                RemoteImage(
                    imageUrl = selectedOption?.iconUrl,
                    contentDescription = null,
                    modifier = Modifier
                        .size(16.dp)
                        .clip(CircleShape),
                    alignment = Alignment.Center,
                    contentScale = ContentScale.Crop
                )
            }
        },
        onClick = { showDropdown = true },
        onClear = onDismiss
    )
}
