/*
 * Delegates the AdminFeaturesSource contract straight to the admin resource's feature events.
 */
package app.hosts

import admin.AdminResource
import admin.Event
import be0.r_2

class AdminFeaturesRetriever(
    val adminResource: AdminResource
) : AdminFeaturesSource {

    override fun execute(): r_2<List<Event>> = adminResource.adminFeatures()
}
