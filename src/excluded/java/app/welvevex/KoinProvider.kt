/*
 * Declares one accessor that returns an InstanceRegistry to its callers.
 */
package app.welvevex

import app.di3.InstanceRegistry

interface KoinProvider {
    fun get(): InstanceRegistry
}
