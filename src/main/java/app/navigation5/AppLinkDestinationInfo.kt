/*
 * Declares how an app-link action reports which screen class and name it belongs to.
 */
package app.navigation5

import kotlin.reflect.KClass
import presentation.base.StatefulScreen

interface AppLinkDestinationInfo {
    fun getScreenInfo(): Pair<KClass<out StatefulScreen>, String>
}
