/*
 * Dagger module that binds the ChatController type to a ChatSupportPresenter built from the
 * injected event handler, chat room creator, chat actions, driver navigator, analytics tracker and
 * scheduler provider.
 */
package app.di.usecase

import analytics3.AnalyticsTrackerBase
import app.session2.ChatActions
import app.session2.ChatRoomCreator
import app.support.events.SupportEventHandler
import app.threading.SchedulersProvider
import dagger.Module
import dagger.Provides
import presentation.contactdriver.ContactableDriverNavigator
import support.chat.ChatController
import support.chat.ChatSupportPresenter

@Module
class SupportModule {
    @Provides
    fun provideSupportViewModel(
        trackSupportEventUseCase: SupportEventHandler,
        subscribeOnChatRoomUseCase: ChatRoomCreator,
        contactDriverUseCase: ChatActions,
        contactableDriverNavigator: ContactableDriverNavigator,
        analyticsService: AnalyticsTrackerBase,
        threadScheduler: SchedulersProvider
    ): ChatController {
        // Most arguments are positional and must match the constructor's parameter order. The
        // named analyticsService has to stay in its own position so that the trailing positional
        // argument still compiles.
        return ChatSupportPresenter(
            trackSupportEventUseCase,
            subscribeOnChatRoomUseCase,
            contactDriverUseCase,
            contactableDriverNavigator,
            analyticsService = analyticsService,
            threadScheduler
        )
    }
}
