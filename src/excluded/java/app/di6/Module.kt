/*
 * Collects what one module registers: a set of e_2 entries, a map from mapping strings to c_2
 * instances, plugins, and child modules that ModuleUtils.flatten walks. registerFactory stores an
 * instance under one mapping, while registerFactoriesForAllTypes stores the same instance under
 * one mapping per entry of its definition's f() list. Equality and hashing rest only on moduleId.
 */
package app.di6

import app.inject.c_2
import app.inject.e_2

class Module @JvmOverloads constructor(val createdAtStart: Boolean = false) {

    internal val moduleId: String = am0.c_2.a.c()
    var definitions = hashSetOf<e_2<*>>()
    val factories = hashMapOf<String, c_2<*>>()
    val plugins = hashSetOf<vl0.a_2>()
    val childModules = mutableListOf<Module>()

    @PublishedApi
    internal fun putFactory(mapping: String, factory: c_2<*>) {
        // No check for an existing key happens here, so a later instance under the same mapping
        // replaces the earlier one.
        factories[mapping] = factory
    }

    internal fun addDefinition(instanceFactory: e_2<*>) {
        definitions.add(instanceFactory)
    }

    internal fun registerFactory(instanceFactory: c_2<*>) {
        val definition = instanceFactory.f()
        // registerFactoriesForAllTypes builds the same key but swaps this first argument for each
        // entry of definition.f().
        val mapping = ol0.b_2.a(definition.c(), definition.d(), definition.e())
        putFactory(mapping, instanceFactory)
    }

    internal fun registerFactoriesForAllTypes(instanceFactory: c_2<*>) {
        val definition = instanceFactory.f()
        // With an empty list nothing is registered for this instance.
        definition.f().forEach {
            val mapping = ol0.b_2.a(it, definition.d(), definition.e())
            putFactory(mapping, instanceFactory)
        }
    }

    override fun hashCode(): Int {
        return moduleId.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // For a null other, javaClass is null and fails this check, so equals returns false.
        if (other?.javaClass != Module::class.java) {
            return false
        }
        // Two modules are equal only when their ids match, so a hashed set such as the one in
        // flatten holds each id once.
        if (moduleId != (other as Module).moduleId) return false

        return true
    }
}
