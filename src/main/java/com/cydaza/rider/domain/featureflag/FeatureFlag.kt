/*
 * Holds one boolean feature flag as a cache entry keyed by its flag key; overrideLocally marks
 * values taken from a local change instead of the remote list.
 */
package com.cydaza.rider.domain.featureflag

import cache.Keyed
import com.cydaza.rider.domain.utils.DontObfuscate
import featureflag.FeatureFlagKey

@DontObfuscate
data class FeatureFlag(val featureFlag: FeatureFlagKey,
                       val value: Boolean,
                       val overrideLocally: Boolean = false) : Keyed<FeatureFlagKey> {
    override val key: FeatureFlagKey
        get() = featureFlag

    fun execute(active: () -> Unit = {}, inactive: () -> Unit = {}) {
        if (this.isActive()) active() else inactive()
    }

    fun isActive(): Boolean {
        return this.value
    }

    companion object {
        /**
         * Used as the fallback for unknown flags, with overrideLocally left false.
         */
        fun createDisabled(name: FeatureFlagKey) = FeatureFlag(featureFlag = name, value = false)
    }
}
