/*
 * Holds at most one instance. e, inside am0.c_2.a.g, builds it through a only while i finds none
 * stored, then returns it. b hands it to an optional function reached through f() and clears it,
 * so the next e builds again.
 */
package app.inject

import app.inject.c_2

class SingleInstanceFactory<T>(beanDefinition: ol0.a_2<T>) : c_2<T>(beanDefinition) {

    private var instance: T? = null

    override fun a(context: InstanceContext): T {
        return if (instance == null) {
            super.a(context)
        } else {
            return getInstanceOrThrow()
        }
    }

    override fun d() {
        b()
    }

    override fun b(scope: xl0.a_2?) {
        f().a().a()?.invoke(instance)
        // Cleared only after the call above, so that function still receives the instance.
        instance = null
    }

    override fun e(context: InstanceContext): T {
        am0.c_2.a.g(this) {
            if (!i(context)) instance = a(context)
        }
        return getInstanceOrThrow()
    }

    override fun i(context: InstanceContext?): Boolean = instance != null

    fun getInstanceOrThrow(): T {
        return instance ?: throw IllegalStateException("Single instance created couldn't return value")
    }
}
