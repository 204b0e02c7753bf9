/*
 * Supplies the DataSerializer that maps FeatureFlagKey to LocallyModifiedFeatureFlag. The factory
 * holds only the module, and both get() and the static provideInstance() end in
 * provideLocallyModifiedFeatureFlagSerializer(). That method's result must be non-null, or a
 * NullPointerException is thrown.
 */
package com.cydaza.rider.presentation.splash.injector;

import com.cydaza.rider.database.repository.DataSerializer;
import com.cydaza.rider.domain.featureflag.LocallyModifiedFeatureFlag;
import featureflag.FeatureFlagKey;

public final class LocallyModifiedFeatureFlagDaoFactory implements dagger.internal.Factory<DataSerializer<FeatureFlagKey, LocallyModifiedFeatureFlag>> {
    public final FeatureFlagModule module;

    public LocallyModifiedFeatureFlagDaoFactory(FeatureFlagModule featureFlagModule) {
        this.module = featureFlagModule;
    }

    public static LocallyModifiedFeatureFlagDaoFactory create(FeatureFlagModule featureFlagModule) {
        return new LocallyModifiedFeatureFlagDaoFactory(featureFlagModule);
    }

    public static DataSerializer<FeatureFlagKey, LocallyModifiedFeatureFlag> provideInstance(FeatureFlagModule featureFlagModule) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(featureFlagModule.provideLocallyModifiedFeatureFlagSerializer());
    }

    @Override
    public DataSerializer<FeatureFlagKey, LocallyModifiedFeatureFlag> get() {
        // There are no other providers to resolve, so the serializer depends on the module alone,
        // and each get() asks the module again.
        return provideInstance(this.module);
    }
}
