/*
 * Obtains Android SharedPreferences from a Context and the DomainUser through
 * provideUserConfigurationPreferences; PreferencesStoreFactory takes this type to build the
 * UserConfigurationDataSource.
 */
package app.di;

import android.content.Context;
import android.content.SharedPreferences;

import com.cydaza.rider.domain.user.DomainUser;

public final class UserPreferencesFactory implements dagger.internal.Factory<SharedPreferences> {
    public final UserConfigurationModule module;
    public final dagger.internal.Provider<Context> contextProvider;
    /**
     * Resolved after contextProvider on each call; the module receives the user together with the
     * context.
     */
    public final dagger.internal.Provider<DomainUser> domainUserProvider;

    public UserPreferencesFactory(UserConfigurationModule module, dagger.internal.Provider<Context> contextProvider, dagger.internal.Provider<DomainUser> domainUserProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.domainUserProvider = domainUserProvider;
    }

    /**
     * Static equivalent of the constructor; the references are kept as passed.
     */
    public static UserPreferencesFactory create(UserConfigurationModule module, dagger.internal.Provider<Context> contextProvider, dagger.internal.Provider<DomainUser> domainUserProvider) {
        return new UserPreferencesFactory(module, contextProvider, domainUserProvider);
    }

    /**
     * Both lookups happen on every call, so the preferences are requested with whatever DomainUser
     * the provider yields at that time.
     */
    @Override
    public SharedPreferences get() {
        return providePreferences(module, contextProvider.get(), domainUserProvider.get());
    }

    /**
     * A null from the module raises NullPointerException.
     */
    public static SharedPreferences providePreferences(UserConfigurationModule userConfigurationModule, Context context, DomainUser domainUser) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(userConfigurationModule.provideUserConfigurationPreferences(context, domainUser));
    }
}
