// BaseContinuationImpl is internal to the Kotlin standard library.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.coroutines

import java.lang.reflect.Method

import kotlin.coroutines.jvm.internal.BaseContinuationImpl

/**
 * Finds the Java module name of a continuation's class by reflection, resolving the three needed
 * methods once and reusing them afterwards.
 */
internal object ModuleNameResolver {

    /**
     * Stays null until the first resolveLookup call, which stores either a full lookup or
     * fallbackLookup.
     */
    private var cachedLookup: ModuleLookup? = null
    /**
     * Sentinel that moduleNameOf checks by identity to mean the reflection lookup failed.
     */
    private val fallbackLookup = ModuleLookup(null, null, null)

    class ModuleLookup(
        @JvmField val moduleMethod: Method?,
        @JvmField val descriptorMethod: Method?,
        @JvmField val nameMethod: Method?,
    )

    /**
     * Any Exception, such as a missing java.lang.Module on runtimes older than Java 9, caches
     * fallbackLookup, so later calls return null without retrying.
     */
    fun resolveLookup(continuation: BaseContinuationImpl): ModuleLookup =
        try {
            val getModule = Class::class.java.getDeclaredMethod("getModule")
            val descriptor = continuation.javaClass.classLoader
                .loadClass("java.lang.Module")
                .getDeclaredMethod("getDescriptor")
            val getName = continuation.javaClass.classLoader
                .loadClass("java.lang.module.ModuleDescriptor")
                .getDeclaredMethod("name")
            ModuleLookup(getModule, descriptor, getName).also { cachedLookup = it }
        } catch (e: Exception) {
            fallbackLookup.also { cachedLookup = it }
        }

    fun moduleNameOf(continuation: BaseContinuationImpl): String? {
        val moduleLookup = cachedLookup ?: resolveLookup(continuation)
        return if (moduleLookup === fallbackLookup) {
            null
        } else {
            // Chains Class.getModule, then Module.getDescriptor, then ModuleDescriptor.name. An
            // unnamed module has a null descriptor, so the whole chain yields null.
            moduleLookup.moduleMethod?.invoke(continuation::class.java)
                ?.let { module -> moduleLookup.descriptorMethod?.invoke(module) }
                ?.let { descriptor -> moduleLookup.nameMethod?.invoke(descriptor) }
                ?.let { it as? String }
        }
    }
}
