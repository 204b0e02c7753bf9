package presentation.contactdriver

/**
 * Navigation actions available to the contact driver screen.
 */
interface ContactDriverNavigator {

    /**
     * Initiates a phone call to the specified phone number.
     *
     * @param phoneNumber The phone number to call.
     */
    fun dialPhoneNumber(phoneNumber: String)

    /**
     * Navigates back to the previous screen.
     */
    fun goBack()
}
