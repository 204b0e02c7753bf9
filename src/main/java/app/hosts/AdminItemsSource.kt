/*
 * Contract for loading admin items as a stream, given the isAdminAuth flag.
 */
package app.hosts

import admin.AdminItem
import io.reactivex.Observable

interface AdminItemsSource {
    fun loadAdminItems(isAdminAuth: Boolean): Observable<List<AdminItem>>
}
