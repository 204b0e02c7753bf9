/*
 * Supplies the chat feature's Dagger bindings, wrapping the shared HermesClient, Context,
 * Environment and session use cases in default implementations. The configuration use case built
 * here is an input of the room creator, so Dagger resolves provideChatRoomConfiguration before
 * provideChatRoomRepository. No provider is scoped, so each injection gets a fresh instance.
 */
package app.di.network

import android.content.Context
import analytics3.AnalyticsTrackerBase
import app.device.InstallationUseCase
import app.session2.ChatActions
import app.session2.ChatRoomCreator
import app.session2.CreateChatRoomConfigurationUseCase
import app.session2.DefaultChatRoomCreator
import app.session2.DefaultCreateChatRoomConfigurationUseCase
import app.session2.HermesChatActions
import app.threading.SchedulersProvider
import app.user.AuthorizationUseCase
import config.Environment
import dagger.Module
import dagger.Provides
import hermes.chat2.HermesClient
import network.api.ApiClient

@Module
class ChatModule {

    /**
     * Binds ChatActions to HermesChatActions, which also receives the analytics tracker.
     */
    @Provides
    fun provideChatService(
        context: Context,
        hermesClient: HermesClient,
        analyticsService: AnalyticsTrackerBase
    ): ChatActions {
        return HermesChatActions(context, hermesClient, analyticsService)
    }


    @Provides
    fun provideChatRoomConfiguration(
        context: Context,
        environment: Environment,
        getDeviceInstallationDataUseCase: InstallationUseCase,
        getSessionsUseCase: AuthorizationUseCase
    ): CreateChatRoomConfigurationUseCase {
        return DefaultCreateChatRoomConfigurationUseCase(
            context,
            environment,
            getDeviceInstallationDataUseCase,
            getSessionsUseCase
        )
    }


    @Provides
    fun provideChatRoomRepository(
        hermesClient: HermesClient,
        createChatRoomConfigurationUseCase: CreateChatRoomConfigurationUseCase,
        cydazaApiClient: ApiClient,
        threadScheduler: SchedulersProvider,
        environment: Environment
    ): ChatRoomCreator {
        // Environment comes before the scheduler here, unlike the parameter order above; the
        // constructor's positional order decides this.
        return DefaultChatRoomCreator(
            hermesClient,
            createChatRoomConfigurationUseCase,
            cydazaApiClient,
            environment,
            threadScheduler
        )
    }
}
