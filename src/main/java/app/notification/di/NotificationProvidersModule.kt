/*
 * Contributes push message handlers into a Dagger multibound Set<PushMessageHandler> through
 * @IntoSet. Whatever consumes the set receives every handler declared here without referencing
 * them one by one. Most handlers share the application Context, the PushStateUpdateHandler and the
 * LogSink. The chat handler takes a HermesClient instead of the state handler, and the support
 * handler takes only a SupportClient. Each handler is also given an integer constant, whose
 * meaning is not defined in this module.
 */
package app.notification.di

import android.app.Application
import android.content.Context
import app.journey.notification.PushStateUpdateHandler
import app.push.BrazePushHandler
import app.push.RequirementsPushHandler
import app.push.ChatPushHandler
import app.push.PushMessageHandler
import app.push.ZendeskPushHandler
import app.notifications.retarget.RetargetSignupPushNotificationHandler
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoSet
import updates.EmitterPushHandler
import status.StatusPushHandler
import hermes.chat2.HermesClient
import support.SupportClient
import streams.StreamProcessor
import appstatus.LogSink
import tos.notifications.TosWaitingTimeNotificationSender

@Module
class NotificationProvidersModule {

    /**
     * This handler needs only the Context and receives neither the state handler nor the log sink.
     */
    @Provides
    @IntoSet
    fun provideBaseNotifier(appContext: Context): PushMessageHandler {
        return BrazePushHandler(appContext, 0)
    }

    /**
     * Besides the shared dependencies, this handler also receives the StreamProcessor.
     */
    @Provides
    @IntoSet
    fun provideEmitterNotifier(
        appContext: Context,
        notificationUserRequirements: PushStateUpdateHandler,
        appStatus: LogSink,
        notificationUpdateEmitter: StreamProcessor
    ): PushMessageHandler {
        return EmitterPushHandler(
            appContext,
            2,
            notificationUserRequirements,
            appStatus,
            notificationUpdateEmitter
        )
    }

    @Provides
    @IntoSet
    fun provideStatusNotifier(
        appContext: Context,
        notificationUserRequirements: PushStateUpdateHandler,
        appStatus: LogSink
    ): PushMessageHandler {
        return StatusPushHandler(appContext, 3, notificationUserRequirements, appStatus)
    }

    @Provides
    @IntoSet
    fun provideRequirementNotifier(
        appContext: Context,
        notificationUserRequirements: PushStateUpdateHandler,
        appStatus: LogSink
    ): PushMessageHandler {
        return RequirementsPushHandler(appContext, 1, notificationUserRequirements, appStatus)
    }

    /**
     * The chat handler depends on the HermesClient instead of the PushStateUpdateHandler.
     */
    @Provides
    @IntoSet
    fun provideHermesNotifier(
        appContext: Context,
        hermesClient: HermesClient,
        appStatus: LogSink
    ): PushMessageHandler {
        return ChatPushHandler(appContext, 3, hermesClient, appStatus)
    }

    @Provides
    fun provideUserRequirements(application: Application): PushStateUpdateHandler {
        return PushStateUpdateHandler(application)
    }

    @Provides
    @IntoSet
    fun provideChannelNotifier(
        appContext: Context,
        notificationUserRequirements: PushStateUpdateHandler,
        appStatus: LogSink
    ): PushMessageHandler {
        return RetargetSignupPushNotificationHandler(
            appContext,
            6,
            notificationUserRequirements,
            appStatus
        )
    }

    @Provides
    @IntoSet
    fun provideTimedNotifier(
        appContext: Context,
        notificationUserRequirements: PushStateUpdateHandler,
        appStatus: LogSink
    ): PushMessageHandler {
        return TosWaitingTimeNotificationSender(
            appContext,
            5,
            notificationUserRequirements,
            appStatus,
        )
    }

    /**
     * This handler gets no Context at all and relies only on the SupportClient.
     */
    @Provides
    @IntoSet
    fun provideSupportNotifier(
        supportClient: SupportClient
    ): PushMessageHandler {
        return ZendeskPushHandler(4, supportClient)
    }
}
