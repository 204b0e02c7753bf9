/*
 * Supplies the DataSerializer for String keys and BetaRecordsData from the module's
 * provideDataSerializer, with no other inputs, and throws NullPointerException if the module
 * returns null. It is the serializer type BetaRecordsCacheFactory needs for the SQL cache.
 */
package appdistribution;

import com.cydaza.rider.appdistribution.AppDistributionModule;
import com.cydaza.rider.database.repository.DataSerializer;
import com.cydaza.rider.domain.appdistribution.BetaRecordsData;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class BetaRecordsRepositoryFactory implements Factory<DataSerializer<String, BetaRecordsData>> {
    public final AppDistributionModule module;

    public BetaRecordsRepositoryFactory(final AppDistributionModule module) {
        this.module = module;
    }

    public static BetaRecordsRepositoryFactory create(final AppDistributionModule module) {
        return new BetaRecordsRepositoryFactory(module);
    }

    public static DataSerializer<String, BetaRecordsData> provide(AppDistributionModule instance) {
        return Preconditions.checkNotNull(instance.provideDataSerializer());
    }

    @Override
    public DataSerializer<String, BetaRecordsData> get() {
        // Calls the module again on each call; nothing is cached here.
        return provide(module);
    }
}
