package scanner

/**
 * The QR scan screen's presenter: what the permission-denied dialog's two buttons call.
 */
interface EmailField {

    fun onPermissionDeniedActionClicked()

    fun onPermissionDeniedCancelClicked()
}
