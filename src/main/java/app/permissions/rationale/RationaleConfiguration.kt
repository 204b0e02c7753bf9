/*
 * Supplies rationale UI text and an enabled flag; the title, button text and both messages may be
 * null.
 */
package app.permissions.rationale

interface RationaleConfiguration {
    val title: String?
    val isEnabled: Boolean
    val buttonText: String?

    fun getRationaleMessage(permissions: List<PermissionItem>): String?

    fun getDeniedMessage(permissions: List<PermissionItem>): String?
}
