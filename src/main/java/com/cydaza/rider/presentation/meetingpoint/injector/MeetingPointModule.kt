/*
 * Dagger bindings for the meeting point screen: the API service, the view model as a map entry
 * keyed by class, and a ViewModelFactory built from that map.
 */
package com.cydaza.rider.presentation.meetingpoint.injector

import analytics3.AnalyticsTrackerBase
import androidx.lifecycle.ViewModel
import app.threading.SchedulersProvider
import com.cydaza.rider.data.meetingpoint.MeetingPointApiDefinition
import com.cydaza.rider.presentation.meetingpoint.MeetingPointViewModel
import dagger.Module
import dagger.Provides
import dagger.multibindings.ClassKey
import dagger.multibindings.IntoMap
import environment.Environment2
import javax.inject.Provider
import network.api.ApiServiceFactory
import network.client.CydazaApiClientBuilder
import viewmodel.ViewModelFactory

@Module
class MeetingPointModule {

    @Provides
    fun provideMeetingPointApi(environment: Environment2, apiClientBuilder: CydazaApiClientBuilder): MeetingPointApiDefinition =
        ApiServiceFactory(environment.baseUrl(), apiClientBuilder.build()).createService(MeetingPointApiDefinition::class)

    @Provides
    @IntoMap
    @ClassKey(MeetingPointViewModel::class)
    fun provideViewModel(
        meetingPointApi: MeetingPointApiDefinition,
        analyticsService: AnalyticsTrackerBase,
        threadScheduler: SchedulersProvider,
    ): ViewModel = MeetingPointViewModel(meetingPointApi, analyticsService, threadScheduler)

    @Provides
    fun provideViewModelFactory(creators: Map<Class<out ViewModel>, @JvmSuppressWildcards Provider<ViewModel>>) =
        ViewModelFactory(creators)
}
