/*
 * Requests one permission; an optional callback receives the Boolean result.
 */
package permissions

interface PermissionRequester {
    fun launchSinglePermissionRequest(
        permission: String,
        onPermissionResult: ((Boolean) -> Unit)? = null
    )
}
