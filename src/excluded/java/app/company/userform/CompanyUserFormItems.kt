/*
 * Builds the lazy-list items of a form from a list of FormField values, rendering each one with a
 * composable chosen by its subtype: text, selector or switch. addFormFields is the entry point;
 * when a prefix field is directly followed by a phone_number field it sends that pair through
 * sameRowFields into one Row and routes the fields before and after through addFieldItems. Each
 * field composable reads and writes its value through the state that FormFieldsState.stateFor
 * returns for the field's key, remembered per key and value, and calls onValueChange after it
 * writes. Text fields get their keyboard type from the private mapping at the end.
 */
package app.company.userform

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import com.solvovo.passenger.android.R
import q60.SelectorFormField
import q60.SwitchComposable
import q60.TextFieldComposable
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import mapper.FormField
import model.BenefitItem
import workprofile.fiscaldata.FormFieldsState

/**
 * Adds the items in list order. isLoading and formReadOnly pass through unchanged, while
 * onClickBeingDisable reaches only the selectors listed singly; the selector in the shared row
 * gets null.
 */
fun LazyListScope.addFormFields(
    formState: FormFieldsState,
    fields: ImmutableList<FormField>,
    focusManager: FocusManager,
    isLoading: Boolean,
    formReadOnly: Boolean,
    onValueChange: () -> Unit,
    onClickBeingDisable: (() -> Unit)?
) {
    // The prefix and phone number fields are shown side by side in one row when they are adjacent.
    val prefixIndex = fields.indexOfFirst { it.key() == "prefix" }
    // indexOfFirst returns -1 for a missing key, so a missing prefix or phone_number makes the row
    // condition below false.
    val phoneNumberIndex = fields.indexOfFirst { it.key() == "phone_number" }

    // The three subList calls run lazily, only once "prefix" is present and "phone_number"
    // directly follows it. Otherwise every field is listed singly.
    val fieldsFirstSet by lazy { fields.subList(fromIndex = 0, toIndex = prefixIndex).toImmutableList() }

    // toIndex is exclusive, hence the +1. Under the row condition this set holds exactly two
    // entries: prefix, then phone_number.
    val fieldsSecondSet by lazy { fields.subList(fromIndex = prefixIndex, toIndex = phoneNumberIndex + 1).toImmutableList() }

    // This set is empty when phone_number is the last field, and addFieldItems then adds no items.
    val fieldsThirdSet by lazy { fields.subList(fromIndex = phoneNumberIndex + 1, toIndex = fields.size).toImmutableList() }

    // The row is used when phone_number directly follows prefix. With prefix at 3 and phone_number at
    // 4, items 0..2 come first, then {3, 4} in one row, then 5..end. With phone_number at 6
    // every field is listed singly.
    when (prefixIndex >= 0 && phoneNumberIndex == prefixIndex + 1) {
        // With prefix at index 0 the first set is empty, so the row becomes the first item.
        true -> {
            addFieldItems(
                formState = formState,
                fields = fieldsFirstSet,
                focusManager = focusManager,
                isLoading = isLoading,
                isFormReadOnly = formReadOnly,
                onValueChanged = onValueChange,
                onClickBeingDisable = onClickBeingDisable
            )

            // Called between the two addFieldItems calls so the row keeps its place in the list.
            sameRowFields(
                formState = formState,
                secondSplit = fieldsSecondSet,
                focusManager = focusManager,
                isLoading = isLoading,
                isFormReadOnly = formReadOnly,
                onValueChange = onValueChange
            )

            addFieldItems(
                formState = formState,
                fields = fieldsThirdSet,
                focusManager = focusManager,
                isLoading = isLoading,
                isFormReadOnly = formReadOnly,
                onValueChanged = onValueChange,
                onClickBeingDisable = onClickBeingDisable
            )

        }

        false -> {
            addFieldItems(
                formState = formState,
                fields = fields,
                focusManager = focusManager,
                isLoading = isLoading,
                isFormReadOnly = formReadOnly,
                onValueChanged = onValueChange,
                onClickBeingDisable = onClickBeingDisable
            )
        }

    }
}

/**
 * Puts the pair in a single item with no key, at a 0.4/0.6 width split. The first entry must be a
 * FiscalDataItem and the last a TextFormField; otherwise the safe casts yield null and the !!
 * below throws when the item composes.
 */
fun LazyListScope.sameRowFields(
    formState: FormFieldsState,
    secondSplit: ImmutableList<FormField>,
    focusManager: FocusManager,
    isLoading: Boolean,
    isFormReadOnly: Boolean,
    onValueChange: () -> Unit
) {
    val selectorField = secondSplit.firstOrNull() as? FormField.FiscalDataItem
    val textField = secondSplit.lastOrNull() as? FormField.TextFormField

    item {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            SelectorField(
                modifier = Modifier
                    .weight(0.4f)
                    .padding(
                        start = 16.dp,
                        top = 8.dp,
                        end = 8.dp,
                        bottom = 8.dp
                    ),
                field = selectorField!!,
                onValueChange = onValueChange,
                formState = formState,
                isFormReadOnly = isFormReadOnly,
                isLoading = isLoading,
                onClickBeingDisable = null
            )
            // index 0 against lastIndex 1 means index != lastIndex, so this field offers
            // ImeAction.Next whenever validate() returns false, and Send otherwise.
            TextField(
                modifier = Modifier
                    .weight(0.6f)
                    .padding(
                        start = 8.dp,
                        top = 8.dp,
                        end = 16.dp,
                        bottom = 8.dp
                    ),
                field = textField!!,
                onValueChange = onValueChange,
                isFormReadOnly = isFormReadOnly,
                isLoading = isLoading,
                formState = formState,
                index = 0,
                lastIndex = secondSplit.lastIndex,
                onKeyboardSendAction = {
                    focusManager.clearFocus()
                }
            )
        }
    }
}

/**
 * Adds one item per field, keyed by field.key(), so keys must be unique across the list because
 * LazyList rejects duplicate keys. Content type is the field's runtime class, so compositions are
 * reused only between items of the same subtype.
 */
fun LazyListScope.addFieldItems(
    formState: FormFieldsState,
    fields: ImmutableList<FormField>,
    focusManager: FocusManager,
    isLoading: Boolean,
    isFormReadOnly: Boolean,
    onValueChanged: () -> Unit,
    onClickBeingDisable: (() -> Unit)?,
) {

    items(
        count = fields.size,
        key = { index -> fields[index].key() },
        contentType = { index -> fields[index].javaClass }
    ) { index ->
        val field = fields[index]
        // The flag is true for every item when any field in this list is required or loading is
        // on. It is rebuilt when fields or the plain isLoading Boolean changes.
        val anyFieldMandatoryAndNotFilled = remember(fields, isLoading) {
            derivedStateOf {
                fields.any { it.isRequired() } || isLoading
            }
        }
        // Only the three handled subtypes render anything; switches get neither the padding nor
        // the loading and read-only flags.
        when (field) {
            is FormField.TextFormField -> {
                TextField(
                    field = field,
                    onValueChange = onValueChanged,
                    modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
                    isFormReadOnly = isFormReadOnly,
                    isLoading = anyFieldMandatoryAndNotFilled.value,
                    formState = formState,
                    index = index,
                    lastIndex = fields.lastIndex,
                    onKeyboardSendAction = {
                        focusManager.clearFocus()
                    }
                )
            }

            is FormField.FiscalDataItem -> {
                SelectorField(
                    field = field,
                    onValueChange = onValueChanged,
                    modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
                    isFormReadOnly = isFormReadOnly,
                    isLoading = anyFieldMandatoryAndNotFilled.value,
                    formState = formState,
                    onClickBeingDisable = onClickBeingDisable
                )
            }

            is FormField.SwitchFormField -> {
                SwitchField(
                    field = field,
                    onValueChange = onValueChanged,
                    formState = formState
                )
            }
        }
    }
}

/**
 * Shows a FiscalDataItem as a selector and writes the chosen option into the field's state.
 */
@Composable
fun SelectorField(
    modifier: Modifier = Modifier,
    field: FormField.FiscalDataItem,
    onValueChange: () -> Unit,
    formState: FormFieldsState,
    isFormReadOnly: Boolean,
    isLoading: Boolean,
    onClickBeingDisable: (() -> Unit)? = null
) {
    // A click action exists only for a selectable field with key "role" and value "admin_group".
    // It forwards to onClickBeingDisable, which does nothing when that is null.
    val onClickAction: (() -> Unit)? = if (field.key() == "role" &&
        field.isSelectable() &&
        field.value() == "admin_group"
    ) {
        { onClickBeingDisable?.invoke() }
    } else {
        null
    }
    // Keyed on key and value, so a new value arriving on the field makes stateFor run again
    // instead of keeping the earlier state object.
    val selectedText = remember(field.key(), field.value()) {
        formState.stateFor(key = field.key())
    }
    val text = selectedText.value
    val error: String? = when {
        field.validation() == null -> null
        else -> field.validation()?.message()
    }

    // Enabled when the form is read-only or the field is selectable; otherwise only while
    // isLoading is true and the field is not required. Example: not read-only, not selectable,
    // isLoading true, required false gives true. In addFieldItems, isLoading is the derived flag
    // rather than the raw value.
    val isFieldEnabled = when (isFormReadOnly || field.isSelectable()) {
        true -> true
        else -> when (isLoading) {
            true -> !field.isRequired()
            else -> false
        }
    }

    SelectorFormField(
        modifier = modifier,
        fieldKey = field.key(),
        selectedItem = text,
        label = field.title(),
        description = field.placeholder(),
        options = field.options(),
        helpText = field.helpText(),
        error = error,
        required = field.isRequired(),
        isHidden = field.isHidden(),
        isEnabled = isFieldEnabled,
        onItemSelected = { selected: String ->
            if (selectedText.value != selected) {
                // Writes only when the selection changes, so picking the option already selected
                // does not call onValueChange.
                selectedText.value = selected
                onValueChange()
            }
        },
        onClickBeingDisable = onClickAction
    )
}

/**
 * Shows a TextFormField, chooses its error text and IME action, and writes each edit into the
 * field's state.
 */
@Composable
fun TextField(
    modifier: Modifier = Modifier,
    field: FormField.TextFormField,
    onValueChange: () -> Unit,
    formState: FormFieldsState,
    isFormReadOnly: Boolean,
    isLoading: Boolean,
    index: Int,
    lastIndex: Int,
    onKeyboardSendAction: () -> Unit,
) {
    val textFieldState = remember(field.key(), field.value()) {
        formState.stateFor(field.key())
    }
    // Becomes true on the first focus and is not cleared here; it resets only when the remember
    // keys change.
    val focusState = remember(field.key(), field.value()) {
        mutableStateOf(false)
    }
    val value = textFieldState.value
    // Recomputed on each value change. Example: an empty, unlocked, mandatory field gives true,
    // and the mandatory-field string then takes priority over the validation message.
    val emptyFieldErrorEnable = remember(value) {
        mutableStateOf(
            value = textFieldState.value.isEmpty() &&
                    !field.isLocked() &&
                    field.isMandatory()
        )
    }
    val isTouched = when (
        textFieldState.value == field.value() &&
            (field.validation() !is FormField.Validation.Format || !focusState.value)
    ) {
        true -> false
        else -> true
    }
    // Losing focus runs field.validate(); gaining focus marks the field as focused once.
    val focusModifier = modifier.onFocusChanged { state ->
        if (!state.isFocused) {
            field.validate()
        }
        if (state.isFocused) {
            focusState.value = true
        }
    }
    // The empty-mandatory error is checked first, then the field's own validation message, if any.
    val error: String? = when {
        emptyFieldErrorEnable.value -> stringResource(
            id = R.string.my_company_billing_email_mandatory_field_error
        )

        field.validation() == null -> null
        else -> field.validation()?.message()
    }
    // validate() runs during composition. The last field always gets Send; any earlier field gets
    // Next only while validate() returns false.
    val imeAction = when (!field.validate() && index != lastIndex) {
        true -> ImeAction.Next
        else -> ImeAction.Send
    }
    // Only Send has a handler here; Next keeps the default behaviour.
    val keyboardActions = KeyboardActions(
        onSend = {
            onKeyboardSendAction()
        }
    )
    val keyboardOptions = KeyboardOptions(
        imeAction = imeAction,
        keyboardType = field.keyboardType().toKeyboardType()
    )
    // && binds tighter than ||, so this reads: read-only, or locked, or (loading and not
    // required).
    val isFieldEnabled = isFormReadOnly ||
        field.isLocked() ||
        isLoading && !field.isRequired()
    TextFieldComposable(
        modifier = focusModifier,
        fieldKey = field.key(),
        onValueChange = { value ->
            textFieldState.value = value
            onValueChange()
        },
        value = value,
        placeholder = field.placeholder(),
        error = error,
        isFieldFormatMandatory = field.isReadOnly(),
        enable = field.isRequired(),
        isEmpty = isFieldEnabled,
        keyBoardType = keyboardOptions,
        keyboardAction = keyboardActions
    )
}

/**
 * Enablement comes only from field.isEnabled(); loading and read-only state do not affect it.
 */
@Composable
fun SwitchField(
    modifier: Modifier = Modifier,
    field: FormField.SwitchFormField,
    onValueChange: () -> Unit,
    formState: FormFieldsState
) {
    val switchFieldState = remember(field.key(), field.value()) {
        formState.stateFor(field.key())
    }
    SwitchComposable(
        modifier = modifier,
        fieldKey = field.key(),
        onValueChange = { value ->
            switchFieldState.value = value
            onValueChange()
        },
        value = switchFieldState.value,
        description = field.description(),
        enable = field.isEnabled(),
        isFieldFormatMandatory = field.isReadOnly()
    )
}

/**
 * A null receiver and any value not listed map to KeyboardType.Text.
 */
private fun BenefitItem.KeyboardType2?.toKeyboardType() = when (this) {
    BenefitItem.KeyboardType2.EMAIL -> KeyboardType.Email
    BenefitItem.KeyboardType2.PHONE -> KeyboardType.Phone
    BenefitItem.KeyboardType2.NUMERIC -> KeyboardType.Number
    else -> KeyboardType.Text
}
