/*
 * Lets an object be attached to a LifecycleScope through a single bind call.
 */
package app.scope

interface ScopeAware {
    fun bind(scope: LifecycleScope)
}
