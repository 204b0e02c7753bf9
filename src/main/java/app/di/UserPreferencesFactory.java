package app.di;

import android.content.Context;
import android.content.SharedPreferences;

import com.cydaza.rider.domain.user.DomainUser;

public final class UserPreferencesFactory implements dagger.internal.Factory<SharedPreferences> {
    @Override
    public SharedPreferences get() {
        return providePreferences(null, null, null);
    }

    /**
     * Obtains the SharedPreferences from UserConfigurationModule, which receives both the Context
     * and the DomainUser.
     */
    public static SharedPreferences providePreferences(UserConfigurationModule userConfigurationModule, Context context, DomainUser domainUser) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(userConfigurationModule.provideUserConfigurationPreferences(context, domainUser));
    }
}
