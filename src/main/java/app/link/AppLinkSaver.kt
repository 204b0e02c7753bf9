/*
 * Stores an app-link state by activity class so it can be loaded later.
 */
package app.link

import kotlin.reflect.KClass
import presentation.base.BaseResultActivity

interface AppLinkSaver {
  fun save(activityClass: KClass<out BaseResultActivity>, appLinkState: AppLinkState)
}
