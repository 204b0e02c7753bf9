/*
 * Helpers over Module trees: flattening nested child modules into one ordered set, and raising the
 * error for a mapping that is already taken.
 */
package app.di6

import org.koin.core.error.DefinitionOverrideException
import app.inject.c_2

object ModuleUtils {

    @JvmStatic
    fun flatten(modules: List<Module>): Set<Module> {
        // The linked set keeps first-seen order and skips a module equal to one already added.
        val set = linkedSetOf<Module>()
        collectModules(modules, set)
        return set
    }

    @JvmStatic
    fun collectModules(modules: List<Module>, set: MutableSet<Module>) {
        modules.forEach {
            set.add(it)
            // Depth-first: a parent goes in before its children, so [A with child B, C] gives A,
            // B, C.
            collectModules(it.childModules, set)
        }
    }

    @JvmStatic
    @PublishedApi
    internal fun throwOverrideError(factory: c_2<*>, mapping: String) {
        val def = factory.f()
        throw DefinitionOverrideException("Already existing definition for $def at $mapping")
    }
}
