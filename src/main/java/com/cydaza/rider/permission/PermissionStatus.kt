/*
 * Two-value outcome of a permission: granted or denied.
 */
package com.cydaza.rider.permission

enum class PermissionStatus {
    GRANTED,
    DENIED,
}
