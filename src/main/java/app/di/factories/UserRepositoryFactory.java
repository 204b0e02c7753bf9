/*
 * Supplies the DataSerializer for DomainUser values keyed by String, using AppUserRepositoryModule
 * alone. get() forwards to provideUserRepository, which calls providesAppUserDataSerializer and
 * passes the result through checkNotNullFromProvides, so a null becomes NullPointerException. The
 * serializer is the type UserStoreFactory needs for the SQL-backed user store.
 */
package app.di.factories;

import com.cydaza.rider.database.repository.DataSerializer;
import com.cydaza.rider.domain.user.DomainUser;
import com.cydaza.rider.injector.application.AppUserRepositoryModule;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UserRepositoryFactory implements Factory<DataSerializer<String, DomainUser>> {
    public final AppUserRepositoryModule module;

    public UserRepositoryFactory(AppUserRepositoryModule module) {
        this.module = module;
    }

    public static UserRepositoryFactory create(AppUserRepositoryModule module) {
        return new UserRepositoryFactory(module);
    }

    public static DataSerializer<String, DomainUser> provideUserRepository(AppUserRepositoryModule instance) {
        return Preconditions.checkNotNullFromProvides(instance.providesAppUserDataSerializer());
    }

    @Override
    public DataSerializer<String, DomainUser> get() {
        return provideUserRepository(module);
    }
}
