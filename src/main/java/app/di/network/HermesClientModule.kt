/*
 * Builds the app's single chat client: connection settings come from the current Environment's
 * hermes settings, and styling is applied in the builder block. Being @Singleton, Dagger creates
 * one client per component and every chat consumer shares it.
 */
package app.di.network

import android.content.Context
import com.solvovo.passenger.android.R
import config.Environment
import environment.hermesSettings
import dagger.Module
import dagger.Provides
import hermes.chat2.ChatTheme
import hermes.chat2.HermesClient
import hermes.chat2.HermesClientBuilder
import hermes.config.HermesConfig
import javax.inject.Singleton

@Module
class HermesClientModule {

    /**
     * Copies each hermes setting across one to one, so switching environment changes the websocket
     * URL, API config, DSN, version and app id together.
     */
    private fun createHermesConfig(context: Context, environment: Environment): HermesConfig {
        return HermesConfig(
            context = context,
            websocketUrl = environment.hermesSettings.websocketUrl,
            apiClientConfig = environment.hermesSettings.apiClientConfig,
            sentryDsn = environment.hermesSettings.sentryDsn,
            hermesVersion = environment.hermesSettings.hermesVersion,
            appId = environment.hermesSettings.appId
        )
    }

    @Singleton
    @Provides
    fun provideHermesClient(
        context: Context,
        environment: Environment
    ): HermesClient {
        // Theme and notification appearance of the chat
        return HermesClientBuilder(context, createHermesConfig(context, environment)) {
            setTheme(ChatTheme.CYDAZA)
            setNotificationIconResource(R.drawable.ic_chat_notification)
            setNotificationIconColorResource(R.color.default_info_active)
        }.let {
            HermesClient.build(it)
        }
    }
}
