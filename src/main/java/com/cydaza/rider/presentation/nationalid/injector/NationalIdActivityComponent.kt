/*
 * A Dagger component that builds the national ID activity graph on top of UserComponent and
 * injects NationalIdActivity. It combines NationalIdModule with NationalIdPresenterModule.
 */
package com.cydaza.rider.presentation.nationalid.injector

import activitycomponent.ActivityComponent
import activitycomponent.ActivityComponentBuilder
import app.di8.UserComponent
import com.cydaza.rider.presentation.nationalid.NationalIdActivity
import dagger.BindsInstance
import dagger.Component

@Component(dependencies = [UserComponent::class], modules = [NationalIdModule::class, NationalIdPresenterModule::class])
interface NationalIdActivityComponent : ActivityComponent<NationalIdActivity> {

    override fun inject(activity: NationalIdActivity)

    @Component.Builder
    interface Builder : ActivityComponentBuilder<NationalIdActivity, NationalIdActivityComponent, UserComponent> {

        fun userComponent(userComponent: UserComponent): Builder

        // Puts the activity itself into the graph, where the module providers take it as a
        // NationalIdActivity parameter.
        @BindsInstance
        override fun activity(activity: NationalIdActivity): Builder

        override fun build(): NationalIdActivityComponent

        // Routes the generic ActivityComponentBuilder hook to userComponent, so code holding only
        // the base builder can still supply the dependency. Dagger requires it to be set before
        // build.
        override fun dependencyComponent(component: UserComponent) = userComponent(component)
    }
}
