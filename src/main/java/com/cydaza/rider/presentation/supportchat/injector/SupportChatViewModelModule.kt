/*
 * Provides the support chat view model and what it needs: a ZendeskSupportChat presenter bound to
 * the activity, the view model itself as a plain ViewModel, and a factory over a class-to-provider
 * map.
 */
package com.cydaza.rider.presentation.supportchat.injector

import analytics3.AnalyticsTrackerBase
import androidx.lifecycle.ViewModel
import app.support.chat.SupportChatSessionSupplier
import app.support.chat.SupportChatSessionWriter
import app.threading.SchedulersProvider
import chatscreen.SupportChatPresenter
import com.cydaza.rider.presentation.supportchat.SupportChatActivity
import com.cydaza.rider.presentation.supportchat.SupportChatViewModel
import dagger.Module
import dagger.Provides
import javax.inject.Provider
import supportchat.ZendeskSupportChat
import viewmodel.ViewModelFactory

/** The support chat screen's view model and the Zendesk chat it starts from its activity. */
@Module
class SupportChatViewModelModule {

    /**
     * Unscoped, so each request creates a new ZendeskSupportChat holding the activity.
     */
    @Provides
    fun providePresenter(analyticsService: AnalyticsTrackerBase, activity: SupportChatActivity): SupportChatPresenter =
        ZendeskSupportChat(analyticsService, activity)

    @Provides
    fun provideViewModel(
        sessionWriter: SupportChatSessionWriter,
        sessionSupplier: SupportChatSessionSupplier,
        analyticsService: AnalyticsTrackerBase,
        presenter: SupportChatPresenter,
        schedulers: SchedulersProvider,
    ): ViewModel = SupportChatViewModel(sessionWriter, sessionSupplier, analyticsService, presenter, schedulers)

    @Provides
    fun provideViewModelFactory(creators: Map<Class<out ViewModel>, @JvmSuppressWildcards Provider<ViewModel>>): ViewModelFactory =
        ViewModelFactory(creators)
}
