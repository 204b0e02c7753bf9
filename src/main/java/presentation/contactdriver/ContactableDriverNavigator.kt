package presentation.contactdriver

/** Opens the screen to call the journey's driver. */
interface ContactableDriverNavigator {
    fun navigateToContactDriver(driverName: String, driverPhoto: String, phoneNumber: String)
}
