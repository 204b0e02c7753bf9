/*
 * Keeps no instance of its own: e passes each request straight to the inherited a, and d does
 * nothing.
 */
package app.inject

import app.inject.c_2

class FactoryBeanInstance<T>(beanDefinition: ol0.a_2<T>) : c_2<T>(beanDefinition) {
    override fun e(context: InstanceContext): T {
        return a(context)
    }

    override fun d() {
        // no op
    }

    override fun b(scope: xl0.a_2?) {
        f().a().a()?.invoke(null)
    }
}
