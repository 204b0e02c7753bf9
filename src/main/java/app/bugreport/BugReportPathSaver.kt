/*
 * Keeps one nullable path string across process death by acting as a saved-state provider: when
 * the owner reaches ON_CREATE it registers itself and reads back any restored path, and saveState
 * writes the current value into a Bundle under "path".
 */
package app.bugreport

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.savedstate.SavedStateRegistry
import androidx.savedstate.SavedStateRegistryOwner

internal class BugReportPathSaver(registryOwner: SavedStateRegistryOwner) : SavedStateRegistry.SavedStateProvider {

    private var path: String? = null

    init {
        registryOwner.lifecycle.addObserver(
            LifecycleEventObserver { _, event ->
                if (event == Lifecycle.Event.ON_CREATE) {
                    val registry = registryOwner.savedStateRegistry
                    // Registration and consumption use the same key string, so the two literals
                    // must stay identical.
                    registry.registerSavedStateProvider("bug_brother_storage_manager", this)
                    // This overwrites any value given to setPath before ON_CREATE, leaving null
                    // when nothing was restored.
                    this.path = registry.consumeRestoredStateForKey("bug_brother_storage_manager")?.getString("path")
                }
            }
        )
    }

    override fun saveState(): Bundle = bundleOf("path" to path)

    fun getPath() = path

    fun setPath(newPath: String?) {
        path = newPath
    }
}
