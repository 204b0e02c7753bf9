package appstate

/** Told when the app goes to the background (the user component's background listeners). */
interface DevicePositionListener {
    fun onAppBackground()
}
