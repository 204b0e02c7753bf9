/*
 * Minimal contract for a permission shown in rationale messages: an identifier.
 */
package app.permissions.rationale

interface PermissionItem {
    val id: String
}
