package screenshot

/**
 * Receives a new screenshot's file path, or notice that storage permission is missing.
 */
interface ScreenshotListener {
    fun onScreenshotFound(path: String)
    fun onPermissionDenied()
}
