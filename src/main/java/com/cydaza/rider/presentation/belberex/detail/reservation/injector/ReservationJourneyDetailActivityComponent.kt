/*
 * Declares the Dagger component for the reservation journey detail screen. It draws shared
 * bindings from the rider's UserComponent and its own bindings from the five listed modules. Its
 * builder takes that UserComponent plus the activity. @BindsInstance makes the activity
 * injectable, so provider methods such as those in WelvoLorEvent can take it as a parameter.
 */
package com.cydaza.rider.presentation.belberex.detail.reservation.injector

import activitycomponent.ActivityComponent
import activitycomponent.ActivityComponentBuilder
import app.di8.UserComponent
import app.rallelio.RalleLioReasonModule
import com.cydaza.rider.presentation.belberex.detail.injector.JourneyMapDependenciesModule
import com.cydaza.rider.presentation.belberex.detail.reservation.ReservationJourneyDetailActivity
import com.cydaza.rider.presentation.states.injector.CancelBadPracticesModule
import dagger.BindsInstance
import dagger.Component

@Component(
    dependencies = [UserComponent::class],
    modules = [
        WelvoLorEvent::class,
        PickSuggestionState::class,
        RalleLioReasonModule::class,
        CancelBadPracticesModule::class,
        JourneyMapDependenciesModule::class
    ]
)
interface ReservationJourneyDetailActivityComponent : ActivityComponent<ReservationJourneyDetailActivity> {

    override fun inject(activity: ReservationJourneyDetailActivity)

    @Component.Builder
    interface Builder : ActivityComponentBuilder<ReservationJourneyDetailActivity, ReservationJourneyDetailActivityComponent, UserComponent> {

        fun userComponent(userComponent: UserComponent): Builder

        @BindsInstance
        override fun activity(activity: ReservationJourneyDetailActivity): Builder

        override fun build(): ReservationJourneyDetailActivityComponent

        // Gives the generic builder contract's dependency setter a body that forwards to
        // userComponent, so code holding only an ActivityComponentBuilder can still pass in the
        // parent.
        override fun dependencyComponent(component: UserComponent) = userComponent(component)
    }
}
