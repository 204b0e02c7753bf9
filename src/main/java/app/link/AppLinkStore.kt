/*
 * Keeps at most one app-link state per activity class in an in-memory map, and serves as both
 * saver and loader.
 */
package app.link

import kotlin.reflect.KClass
import presentation.base.BaseResultActivity

class AppLinkStore : AppLinkSaver, AppLinkLoader {
  private val states = mutableMapOf<KClass<out BaseResultActivity>, AppLinkState>()

  override fun save(activityClass: KClass<out BaseResultActivity>, appLinkState: AppLinkState) {
    // Saving again for the same class replaces the earlier state.
    this.states[activityClass] = appLinkState
  }

  /**
   * Returns null if nothing was saved. Through the interface the delete flag defaults to true, so
   * a second load returns null.
   */
  override fun load(activityClass: KClass<out BaseResultActivity>, shouldDeleteAfterLoad: Boolean): AppLinkState? {
    val appLinkState = states[activityClass]
    if (shouldDeleteAfterLoad) {
      states.remove(activityClass)
    }
    return appLinkState
  }

}
