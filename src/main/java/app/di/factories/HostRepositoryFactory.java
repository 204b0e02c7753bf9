/*
 * Supplies the DataSerializer for Host values keyed by String, with HostResourceModule as its only
 * input. get() forwards to provideHostRepository, which calls providesDataSerializer, and
 * checkNotNullFromProvides throws NullPointerException if that returns null. The module method
 * actually named provideHostRepository is the one HostStoreFactory calls, not this one.
 */
package app.di.factories;

import com.cydaza.rider.database.repository.DataSerializer;
import com.cydaza.rider.domain.admin.belribex.Host;
import com.cydaza.rider.injector.application.HostResourceModule;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HostRepositoryFactory implements Factory<DataSerializer<String, Host>> {
    public final HostResourceModule module;

    public HostRepositoryFactory(HostResourceModule module) {
        this.module = module;
    }

    public static HostRepositoryFactory create(HostResourceModule module) {
        return new HostRepositoryFactory(module);
    }

    /**
     * As in every factory here, the result passes through Preconditions.checkNotNullFromProvides.
     */
    public static DataSerializer<String, Host> provideHostRepository(HostResourceModule instance) {
        return Preconditions.checkNotNullFromProvides(instance.providesDataSerializer());
    }

    @Override
    public DataSerializer<String, Host> get() {
        return provideHostRepository(module);
    }
}
