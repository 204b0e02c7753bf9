/*
 * Turns a list of Field2 form fields and theme colours into reducer functions that rebuild state
 * for an editable form and for a read-only fields view. buildFormReducer maps each text, email and
 * select field to a matching field state with an update builder. It also wires the completion,
 * focus and displayed-field callbacks and the form id. buildFieldsStateReducer applies colours and
 * maps each field to a label-and-text pair through toDisplayedField. Both returned lambdas discard
 * the state they receive and build a fresh one from the captured arguments.
 */
package app.conversation.form

import android.text.InputType
import androidx.annotation.ColorInt
import app.authenticator.form.DisplayedForm
import app.authenticator.form.FieldState
import app.authenticator.form.FieldUpdate
import app.authenticator.form.FieldsUpdate
import app.authenticator.form.FormState
import app.authenticator.form.SelectOption
import lorlavex.model.Field2
import zendesk.ui.android.conversation.form.DisplayedField

object ConversationFormMapper {

    /**
     * The returned lambda captures every argument, so calling it with any prior state yields the
     * same rebuilt FormState; showing changed fields or flags needs a new reducer.
     */
    fun buildFormReducer(
        fields: List<Field2>,
        onFormCompleted: ((List<Field2>) -> Unit),
        onFormFocusChanged: ((Boolean) -> Unit),
        @ColorInt colorAccent: Int,
        pending: Boolean,
        onFormDisplayedFieldsChanged: (DisplayedField, String) -> Unit,
        mapOfDisplayedForm: Map<String, DisplayedForm>,
        formId: String,
        @ColorInt onActionColor: Int,
        @ColorInt onDangerColor: Int,
        @ColorInt focusedFieldBorderColor: Int,
        @ColorInt fieldBorderColor: Int,
        @ColorInt textColor: Int,
        @ColorInt backgroundColor: Int,
        hasFailed: Boolean
    ): ((FormState<Field2>) -> FormState<Field2>) {
        return { _ ->

            FormState.Builder<Field2>()
                .style {
                    // Copying the incoming style keeps any property not set here; pending and
                    // hasFailed travel in the style as the sending and error flags.
                    it.copy(
                        colorAccent = colorAccent,
                        onDanger = onDangerColor,
                        borderFocused = focusedFieldBorderColor,
                        inputBorder = fieldBorderColor,
                        textOnAction = onActionColor,
                        textPrimary = textColor,
                        questionBackground = backgroundColor,
                        sending = pending,
                        formHasError = hasFailed
                    )
                }
                .fields(buildList {
                    // Fields keep their input order; a subtype not matched below maps to null and
                    // filterNotNull removes it, so the result can be shorter than fields.
                    for (field in fields) {
                        add(
                            when (field) {
                                is Field2.Text2 -> FieldState.Text.Builder {
                                    // Builds the field value reported back from the edited state;
                                    // a null input value is stored as an empty string rather than
                                    // null.
                                    field.copy(text = it.value ?: "")
                                }
                                    .toUpdate {
                                        FieldUpdate
                                            .Text
                                            .Builder()
                                            .minSize(field.minSize)
                                            .maxSize(field.maxSize)
                                            .placeholder(field.placeholder)
                                            .label(field.label)
                                            .text(field.text)
                                            .build()
                                    }
                                    // The requester's name capitalises words and skips suggestions
                                    .inputType(
                                        if (field.name == "dataCapture.systemField.requester.name") {
                                            // The flags are OR-ed into one bitmask, because an
                                            // input type combines a text class with capitalisation
                                            // and suggestion flags.
                                            InputType.TYPE_CLASS_TEXT or
                                                InputType.TYPE_TEXT_FLAG_CAP_WORDS or
                                                InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS
                                        } else {
                                            // Every other text field capitalises the first letter
                                            // of each sentence and keeps suggestions.
                                            InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES
                                        }
                                    )
                                    .build()

                                is Field2.Email -> FieldState.Email.Builder {
                                    // As with text, a null edited email is stored as an empty
                                    // string.
                                    field.copy(email = it.value ?: "")
                                }
                                    .toUpdate {
                                        FieldUpdate
                                            .Email
                                            .Builder()
                                            .label(field.label)
                                            .placeholder(field.placeholder)
                                            .email(field.email)
                                            .build()
                                    }
                                    .build()

                                is Field2.Select -> FieldState.Dropdown.Builder {
                                    // Keeps the field's options whose name appears among the ids
                                    // in the dropdown state, in the field's own order; for options
                                    // a, b, c and state ids c, a the selection becomes a, c.
                                    val options = field.options.filter { option ->
                                        it.options.map { it.id }.contains(option.name)
                                    }
                                    field.copy(select = options)
                                }
                                    .toUpdate {
                                        // The option name becomes the SelectOption id, which is
                                        // what the filter above compares against, so ids match
                                        // between update and state.
                                        FieldUpdate.Dropdown.Builder()
                                            .label(field.label)
                                            .placeholder(field.placeholder)
                                            .options(field.options.map { option ->
                                                SelectOption(option.name, option.label)
                                            })
                                            .selected(field.select.map { option ->
                                                SelectOption(option.name, option.label)
                                            })
                                            .build()
                                    }
                                    .build()

                                else -> null
                            }
                        )
                    }
                }.filterNotNull())
                .onFormCompleted(onFormCompleted)
                .onFormFocusChanged(onFormFocusChanged)
                .onFormDisplayedFieldsChanged(onFormDisplayedFieldsChanged)
                .displayedForms(mapOfDisplayedForm)
                .formId(formId)
                .build()
        }
    }

    /**
     * Like buildFormReducer, the returned lambda ignores its input and rebuilds a FieldsUpdate
     * from the captured fields and colours.
     */
    fun buildFieldsStateReducer(
        fields: List<Field2>,
        @ColorInt borderColor: Int,
        @ColorInt backgroundColor: Int,
        @ColorInt textColor: Int,
    ): ((FieldsUpdate) -> FieldsUpdate) {
        return { _ ->
            FieldsUpdate.Builder()
                .update {
                    // Each field becomes a label and text pair, so a select shows only its first
                    // chosen option's label.
                    it.copy(
                        textPrimary = textColor,
                        questionBackground = backgroundColor,
                        inputBorder = borderColor,
                        fields = fields.map { field ->
                            field.toDisplayedField()
                        }
                    )
                }
                .build()
        }
    }
}
