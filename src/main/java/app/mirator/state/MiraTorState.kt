package app.mirator.state

/** Loading until the stored contact is read; Overview offers to add one; Detail is the form. */
sealed class ContactScreenState {
    data object Loading : ContactScreenState()
    data object Overview : ContactScreenState()
    data object Detail : ContactScreenState()
}

data class MiraTorState(
    val screenState: ContactScreenState = ContactScreenState.Loading,
    val contactState: MiraTorState2 = MiraTorState2(),
)

/**
 * The trusted contact form. showSaveButton shows the confirm-delete sheet and showError the
 * confirm-exit sheet; the detail view reads them (and the rest) under its own names below.
 */
data class MiraTorState2(
    val contact: ContactForm = ContactForm(),
    val showError: Boolean = false,
    val showSaveButton: Boolean = false,
    val saveEnabled: Boolean = false,
    val isSaving: Boolean = false,
    val showEmailError: Boolean = false,
    val showPhoneError: Boolean = false,
    val hasName: Boolean = false,
) {
    val form: ContactForm get() = contact
    val isLoading: Boolean get() = isSaving
    val isSaveEnabled: Boolean get() = saveEnabled
    val isEditing: Boolean get() = hasName
    val showBanner: Boolean get() = showPhoneError || showEmailError
    val canPickContact: Boolean get() = !isSaving
    val showConfirmDeleteDialog: Boolean get() = showSaveButton
    val showConfirmExitDialog: Boolean get() = showError

    data class ContactForm(
        val name: String? = null,
        val mobilePrefix: MobilePrefix? = null,
        val mobileNumber: String? = null,
        val email: String? = null,
    ) {
        val phonePrefix: MobilePrefix? get() = mobilePrefix
        val phoneNumber: String? get() = mobileNumber

        data class MobilePrefix(val prefix: String, val flagUrl: String? = null) {
            val code: String get() = prefix
        }
    }
}

enum class MiraTorField { NAME, PHONE_NUMBER, EMAIL }

sealed class MiraTorEvent {
    data object Close : MiraTorEvent()
    data object Error : MiraTorEvent()
    data object ContactPickerOpen : MiraTorEvent()
    data object ContactHasName : MiraTorEvent()
    data object ContactHasNoName : MiraTorEvent()
    data object TooltipShown : MiraTorEvent()
}

/** The confirm-delete sheet's actions. */
enum class MiraTorActionType(val id: String) {
    CANCEL("cancel"), DELETE("delete");

    companion object {
        fun fromId(id: String): MiraTorActionType? = entries.firstOrNull { it.id == id }
    }
}

/** The confirm-exit sheet's actions. */
enum class MiraTorDialogAction(val id: String) {
    CANCEL("cancel"), CONFIRM("confirm");

    companion object {
        fun fromId(id: String): MiraTorDialogAction? = entries.firstOrNull { it.id == id }
    }
}
