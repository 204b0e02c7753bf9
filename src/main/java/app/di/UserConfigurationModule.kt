/*
 * Builds per-user configuration storage. The current DomainUser selects a private
 * SharedPreferences file, UserConfigurationStore reads it, and UserConfigurationRepositoryImpl
 * exposes it as SelectedPaymentMethodStore, while the tooltip repository sits on
 * EventCounterResource instead. SharedPreferences is bound without a qualifier, so any plain
 * SharedPreferences request in the same component gets this user's file.
 */
package app.di

import android.content.Context
import android.content.SharedPreferences
import app.events.EventCounterResource
import app.userconfig.UserConfigurationStore
import com.cydaza.rider.domain.user.DomainUser
import dagger.Module
import dagger.Provides
import user.SelectedPaymentMethodStore
import user.ToolTipEventCounterRepository
import user.ToolTipRepository
import user.UserConfigurationDataSource
import user.UserConfigurationRepositoryImpl

@Module
internal class UserConfigurationModule {

    /**
     * A plain helper, not a binding. A user with id 42 gets the file "user_configuration_42", so
     * different ids give different files.
     */
    fun preferencesName(user: DomainUser) = "user_configuration_${user.id}"

    /**
     * Needs the current DomainUser, so it resolves only where a user is bound, e.g. through
     * UserSessionModule.
     */
    @Provides
    fun provideUserConfigurationPreferences(
        context: Context,
        currentUser: DomainUser,
    ): SharedPreferences = context.getSharedPreferences(preferencesName(currentUser), Context.MODE_PRIVATE)

    @Provides
    fun provideUserConfigurationStore(
        preferences: SharedPreferences
    ): UserConfigurationDataSource = UserConfigurationStore(preferences)

    @Provides
    fun provideUserConfigurationRepository(
        userConfigurationRepository: UserConfigurationDataSource
    ): SelectedPaymentMethodStore = UserConfigurationRepositoryImpl(userConfigurationRepository)

    @Provides
    fun provideEventCounterRepository(
        eventCounterResource: EventCounterResource
    ): ToolTipRepository = ToolTipEventCounterRepository(eventCounterResource)

    companion object
}
