/*
 * Contract for a source of admin feature events wrapped in r_2.
 */
package app.hosts

import admin.Event
import be0.r_2

interface AdminFeaturesSource {
    fun execute(): r_2<List<Event>>
}
