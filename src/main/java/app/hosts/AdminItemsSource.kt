package app.hosts

import admin.AdminItem
import be0.r_2

interface AdminItemsSource {
    /**
     * isAdminAuth is passed through to the resource on every call.
     */
    fun loadAdminItems(isAdminAuth: Boolean): r_2<List<AdminItem>>
}
