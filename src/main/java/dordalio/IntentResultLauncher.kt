/*
 * Launches intents for a result through one registration on an ActivityResultRegistry. The
 * registration is made in onCreate, so launchForResult must only be called after that. Each launch
 * stores a single pending callback, which parses the raw result and passes it to the caller. A
 * later launch replaces any callback still waiting, and the callback is cleared once a result is
 * delivered.
 */
package dordalio

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.LifecycleOwner
import dordalio.ResultLauncher.ResultCallback

class IntentResultLauncher(
    private val registry: ActivityResultRegistry
) : ResultLauncher {

    /**
     * Set only in onCreate; launching earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var intentLauncher: ActivityResultLauncher<Intent>
    private var pendingCallback: ResultCallback? = null

    override fun <T : Any?> launchForResult(
        intent: Intent,
        parser: ResultParser<T>,
        onResult: (result: T) -> Unit
    ) {
        // Overwrites any earlier callback, so only the latest launch receives a result.
        pendingCallback = ResultCallback { result ->
            onResult.invoke(parser.parse(result))
        }
        intentLauncher.launch(intent)
    }

    override fun onCreate(owner: LifecycleOwner) {
        intentLauncher = registry.register(KEY, owner, ActivityResultContracts.StartActivityForResult()) { result ->
            // The pending callback is used only once
            pendingCallback?.onActivityResult(result)
            pendingCallback = null
        }
    }

    companion object {
        private const val KEY = "key"
    }
}
