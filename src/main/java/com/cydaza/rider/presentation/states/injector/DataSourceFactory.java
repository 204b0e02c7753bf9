/*
 * Supplies an IdGenerator. get() forwards to the static provide, which calls provideIdGenerator on
 * the held module and rejects a null result through Preconditions.checkNotNullFromProvides.
 */
package com.cydaza.rider.presentation.states.injector;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import journey3.IdGenerator;

/**
 * Has no injected sources. The IdGenerator comes solely from the NordaVanModule.
 */
public final class DataSourceFactory implements Factory<IdGenerator> {
    public final NordaVanModule module;

    public DataSourceFactory(NordaVanModule nordaVanModule) {
        this.module = nordaVanModule;
    }

    public static DataSourceFactory create(NordaVanModule nordaVanModule) {
        return new DataSourceFactory(nordaVanModule);
    }

    public static IdGenerator provide(NordaVanModule nordaVanModule) {
        return Preconditions.checkNotNullFromProvides(nordaVanModule.provideIdGenerator());
    }

    @Override
    public IdGenerator get() {
        // Every call goes back to the module, so provideIdGenerator decides whether callers share
        // one instance.
        return provide(this.module);
    }
}
