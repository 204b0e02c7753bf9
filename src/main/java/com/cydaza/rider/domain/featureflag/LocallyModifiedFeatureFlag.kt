/*
 * Stores a locally changed feature flag as just its key and boolean value, and converts to and
 * from FeatureFlag.
 */
package com.cydaza.rider.domain.featureflag

import cache.Keyed
import com.cydaza.rider.domain.utils.DontObfuscate
import featureflag.FeatureFlagKey

@DontObfuscate
data class LocallyModifiedFeatureFlag(val featureFlag: FeatureFlagKey, val value: Boolean) : Keyed<FeatureFlagKey> {

    override val key: FeatureFlagKey
        get() = featureFlag

    fun toFeatureFlag(): FeatureFlag {
        // Converted flags always carry overrideLocally true, which is how merged results mark
        // local values.
        return FeatureFlag(
                featureFlag = featureFlag,
                value = value,
                overrideLocally = true)
    }

    companion object {
        fun fromFeatureFlag(ff: FeatureFlag): LocallyModifiedFeatureFlag {
            return LocallyModifiedFeatureFlag(ff.featureFlag, ff.value)
        }
    }
}
