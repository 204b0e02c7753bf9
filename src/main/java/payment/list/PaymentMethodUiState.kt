/*
 * Describes how one payment method row should look. The base class keeps visibility and
 * interaction flags behind getters, and each subtype fixes which flags are on. Background is
 * opaque or transparent depending on isLoading, but Editable and the two progress objects override
 * that rule. Subtypes redeclare isLoading and some flags as their own properties, so those values
 * come from the subtype.
 */
package payment.list

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
sealed class PaymentMethodUiState(
    private val selectedBoxVisible: Boolean = false,
    private val progressVisible: Boolean = false,
    open val deleteButtonEnabled: Boolean = false,
    private val viewSelected: Boolean = false,
    open val viewClickable: Boolean = false,
    open var isLoading: Boolean
) {
    enum class BackgroundStyle {
        TRANSPARENT, OPAQUE
    }

    fun isSelectedBoxVisible(): Boolean = selectedBoxVisible

    fun isProgressVisible(): Boolean = progressVisible

    fun isViewSelected(): Boolean = viewSelected

    open val background: BackgroundStyle
        get() = when (isLoading) {
            true -> BackgroundStyle.TRANSPARENT
            false -> BackgroundStyle.OPAQUE
        }

    @StabilityInferred(parameters = 0)
    data class Selected(override var isLoading: Boolean, override val viewClickable: Boolean) : PaymentMethodUiState(
        selectedBoxVisible = true,
        viewSelected = true,
        isLoading = isLoading
    )

    @StabilityInferred(parameters = 0)
    data class Expired(override var isLoading: Boolean) : PaymentMethodUiState(isLoading = isLoading)

    @StabilityInferred(parameters = 0)
    data class Default(override var isLoading: Boolean) : PaymentMethodUiState(
        selectedBoxVisible = true,
        isLoading = isLoading
    ) {
        override val viewClickable: Boolean
            get() = !isLoading
    }

    @StabilityInferred(parameters = 0)
    data class Editable(
        override var isLoading: Boolean,
        override val deleteButtonEnabled: Boolean
    ) : PaymentMethodUiState(
        deleteButtonEnabled = deleteButtonEnabled,
        isLoading = isLoading
    ) {
        /**
         * Background depends on deleteButtonEnabled, not isLoading: enabled gives OPAQUE, disabled
         * gives TRANSPARENT.
         */
        override val background: BackgroundStyle
            get() = if (deleteButtonEnabled) {
                BackgroundStyle.OPAQUE
            } else {
                BackgroundStyle.TRANSPARENT
            }
    }

    @StabilityInferred(parameters = 0)
    object LoadingUiState : PaymentMethodUiState(progressVisible = true, isLoading = true) {
        override val background: BackgroundStyle
            get() = BackgroundStyle.OPAQUE
    }

    @StabilityInferred(parameters = 0)
    object ProgressUiState : PaymentMethodUiState(progressVisible = true, isLoading = true) {
        override val background: BackgroundStyle
            get() = BackgroundStyle.OPAQUE
    }
}
