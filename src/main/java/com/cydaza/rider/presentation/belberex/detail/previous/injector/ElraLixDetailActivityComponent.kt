/*
 * Dagger component that builds the object graph for ElraLixDetailActivity from five modules, and
 * takes user-level bindings from a UserComponent dependency. A caller gives the Builder the
 * UserComponent and the activity instance, then calls build(), and finally calls inject so the
 * activity's fields are filled from that graph.
 */
package com.cydaza.rider.presentation.belberex.detail.previous.injector

import app.di7.HelpModule
import app.di8.UserComponent
import app.rating.RatingFragmentModule
import com.cydaza.rider.presentation.belberex.detail.injector.JourneyMapDependenciesModule
import com.cydaza.rider.presentation.belberex.detail.previous.ElraLixDetailActivity
import dagger.BindsInstance
import dagger.Component
import activitycomponent.ActivityComponent
import activitycomponent.ActivityComponentBuilder

@Component(
    dependencies = [UserComponent::class],
    modules = [
        RatingFragmentModule::class,
        HelpModule::class,
        ElraLixDetailDependenciesModule::class,
        JourneyMapDependenciesModule::class,
        ElraLixDetailViewModelModule::class
    ]
)
interface ElraLixDetailActivityComponent : ActivityComponent<ElraLixDetailActivity> {

    override fun inject(activity: ElraLixDetailActivity)

    @Component.Builder
    interface Builder : ActivityComponentBuilder<ElraLixDetailActivity, ElraLixDetailActivityComponent, UserComponent> {

        fun userComponent(userComponent: UserComponent): Builder

        // Puts the activity into the graph at build time, so no module has to construct it.
        @BindsInstance
        override fun activity(activity: ElraLixDetailActivity): Builder

        override fun build(): ElraLixDetailActivityComponent

        // Lets generic code that only knows ActivityComponentBuilder supply the parent component,
        // and forwards to userComponent so both routes set the same dependency.
        override fun dependencyComponent(component: UserComponent) = userComponent(component)
    }
}
