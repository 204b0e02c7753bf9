/*
 * Holds one process-wide InstanceRegistry; it must be assigned before get is called, or get
 * throws.
 */
package app.welvevex

import app.di3.InstanceRegistry

object WelveVex: KoinProvider {
    var koinApplication: InstanceRegistry? = null


    override fun get(): InstanceRegistry =
        koinApplication ?: throw IllegalStateException("KoinApplication has not been started")
}
