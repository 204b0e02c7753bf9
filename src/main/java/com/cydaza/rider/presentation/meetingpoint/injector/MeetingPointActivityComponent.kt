/*
 * Declares the component contract that DaggerMeetingPointActivityComponent implements. It plugs
 * into the shared ActivityComponent and ActivityComponentBuilder types, so generic code can build
 * it and inject the activity.
 */
package com.cydaza.rider.presentation.meetingpoint.injector

import activitycomponent.ActivityComponent
import activitycomponent.ActivityComponentBuilder
import app.di8.UserComponent
import com.cydaza.rider.presentation.meetingpoint.MeetingPointActivity
import dagger.BindsInstance
import dagger.Component

/**
 * The hub instructions screen's graph: the signed-in user's bindings from UserComponent, the
 * screen's view model from MeetingPointModule.
 */
@Component(dependencies = [UserComponent::class], modules = [MeetingPointModule::class])
interface MeetingPointActivityComponent : ActivityComponent<MeetingPointActivity> {

    override fun inject(activity: MeetingPointActivity)

    @Component.Builder
    interface Builder : ActivityComponentBuilder<MeetingPointActivity, MeetingPointActivityComponent, UserComponent> {

        fun userComponent(userComponent: UserComponent): Builder

        // @BindsInstance makes the activity itself available to the graph's bindings.
        @BindsInstance
        override fun activity(activity: MeetingPointActivity): Builder

        override fun build(): MeetingPointActivityComponent

        // Lets generic builder code pass the UserComponent without knowing this screen's setter
        // name.
        override fun dependencyComponent(component: UserComponent) = userComponent(component)
    }
}
