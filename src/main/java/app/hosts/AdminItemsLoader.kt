/*
 * Loads admin items with the provider's schedulers applied and chooses the resource call by a
 * build setting. When isNewAdminItemsEnabled is true, the feature-aware loader runs; otherwise the
 * plain one does. Both receive isAdminAuth unchanged.
 */
package app.hosts

import admin.AdminItem
import admin.AdminResource
import app.threading.SchedulersProvider
import app.threading.applyObservableScheduler
import appbuild.AppBuildResource
import io.reactivex.Observable

class AdminItemsLoader(
    val adminResource: AdminResource,
    val appBuildResourceInterface: AppBuildResource,
    val threadScheduler: SchedulersProvider
) : AdminItemsSource {

    override fun loadAdminItems(isAdminAuth: Boolean): Observable<List<AdminItem>> {

        val obs = if (appBuildResourceInterface.isNewAdminItemsEnabled) {
            adminResource.loadAdminItemsWithFeatures(isAdminAuth)
        } else {
            adminResource.loadAdminItems(isAdminAuth)
        }

        return obs.applyObservableScheduler(threadScheduler)
    }
}
