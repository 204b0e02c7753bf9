/*
 * Supplies the DataSerializer for String keys and VerificationRequestParams values. It is the only
 * factory here with no providers, so get() needs only the module, and its output is the serializer
 * type VerificationEventStoreFactory takes.
 */
package app.di;

import com.cydaza.rider.database.repository.DataSerializer;
import com.cydaza.rider.domain.lannevik.event.VerificationRequestParams;
import com.cydaza.rider.injector.perUser.ProfileVerificationEventModule;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class VerificationRequestRepositoryFactory implements Factory<DataSerializer<String, VerificationRequestParams>> {
    public final ProfileVerificationEventModule module;

    public VerificationRequestRepositoryFactory(ProfileVerificationEventModule module) {
        this.module = module;
    }

    public static VerificationRequestRepositoryFactory create(ProfileVerificationEventModule module) {
        return new VerificationRequestRepositoryFactory(module);
    }

    @Override
    public DataSerializer<String, VerificationRequestParams> get() {
        // No lookups happen first, so each call does only the module call and its null check,
        // which throws NullPointerException on a null serializer.
        return provideVerificationRequestRepository(module);
    }

    public static DataSerializer<String, VerificationRequestParams> provideVerificationRequestRepository(ProfileVerificationEventModule module) {
        return Preconditions.checkNotNullFromProvides(module.providesVerificationRequestParamsDataSerializer());
    }
}
