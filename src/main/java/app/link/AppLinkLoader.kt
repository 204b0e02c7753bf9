/*
 * Reads the app-link state saved for an activity class, optionally removing it.
 */
package app.link

import kotlin.reflect.KClass
import presentation.base.BaseResultActivity

interface AppLinkLoader {
  fun load(activityClass: KClass<out BaseResultActivity>, shouldDeleteAfterLoad: Boolean = true): AppLinkState?
}
