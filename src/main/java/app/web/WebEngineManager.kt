package app.web

/** Whether a browser engine that can show an external page inside the app (Custom Tabs) is on the device. */
interface WebEngineManager {
    val isAvailable: Boolean
}
