package inputsheet

import androidx.annotation.StringRes
import app.ui.TextResource
import com.solvovo.passenger.android.R

/**
 * Provides parameters to InputBottomSheetFragment.Factory.showInputSheet.
 * Use an implementation such as [ChargeCodeConfigurator] for a specific use case.
 */
sealed class InputBottomSheetConfigurator {
    /**
     * Resource with the title of the bottom sheet
     */
    @StringRes
    var title: Int? = null

    /**
     * Resource with the subtitle of the bottom sheet
     */
    @StringRes
    var subtitle: Int? = null

    /**
     * Collections of field descriptors to show as inputs to fill
     */
    var inputs: List<InputBottomField> = listOf()

    /**
     * Handles what to do with the values entered in each field when the add button is pressed
     */
    var onAddButtonClicked: (InputBottomSheetFragment, Map<Int, String>) -> Unit = { _, _ -> }

    /**
     * Handles what to do when the user dismisses the input sheet using the close button
     */
    var onClosed: (InputBottomSheetFragment) -> Unit = { _ -> }

    /**
     * Configuration of the bottom input sheet for entering a charge code
     */
    class ChargeCodeConfigurator(
        chargeCode: String?,
        chargeCodeFormat: String?,
        onChargeCodeAdded: (String) -> Unit,
        onDialogClosed: () -> Unit
    ) : InputBottomSheetConfigurator() {
        /**
         * All callbacks and the field list are fixed here, at construction, by overwriting the
         * base-class defaults.
         */
        init {
            title = R.string.vehicle_selection_charge_code_title

            // The value is looked up by the field tag; if the map has no entry for it, the sheet
            // still dismisses but onChargeCodeAdded is not called.
            onAddButtonClicked = { bottomSheet, contents ->
                bottomSheet.dismissAfterKeyboardHidden {
                    contents[R.string.vehicle_selection_charge_code_code_field]?.let {
                        onChargeCodeAdded(it)
                    }
                }
            }

            onClosed = {
                it.dismissAfterKeyboardHidden { onDialogClosed.invoke() }
            }
            // The tag is the same string resource id used at the lookup above, so changing one
            // without the other drops the entered code.
            inputs = listOf(
                InputBottomField(
                    tag = R.string.vehicle_selection_charge_code_code_field,
                    label = TextResource(R.string.vehicle_selection_charge_code_code_field),
                    hint = TextResource(""),
                    text = chargeCode?.let(::TextResource),
                    textFormatRegex = chargeCodeFormat
                )
            )
        }
    }
}
