/*
 * Contract for reading and toggling admin flags by flag type.
 */
package app.hosts

import app.flags.AdminFlag as AdminFlagType

interface AdminFlags {
    fun isFlagEnabled(adminFlagType: AdminFlagType): Boolean
    fun setFlagEnabled(adminFlagType: AdminFlagType, enabled: Boolean)
}
