/*
 * Dagger component that builds the MiraTor activity's graph from MiraTorModule, drawing other
 * bindings from a UserComponent. Its builder takes the activity and the user component, and build
 * returns a component whose inject fills the activity's @Inject fields.
 */
package com.cydaza.rider.presentation.mirator.activity

import activitycomponent.ActivityComponent
import activitycomponent.ActivityComponentBuilder
import dagger.BindsInstance
import dagger.Component
import app.di8.UserComponent

@Component(modules = [MiraTorModule::class], dependencies = [UserComponent::class])
interface MiraTorActivityComponent : ActivityComponent<MiraTorActivity> {
    override fun inject(activity: MiraTorActivity)

    @Component.Builder
    interface ComponentBuilder : ActivityComponentBuilder<MiraTorActivity, MiraTorActivityComponent, UserComponent> {
        fun userComponent(userComponent: UserComponent): ComponentBuilder

        // @BindsInstance makes the activity passed here injectable as MiraTorActivity.
        @BindsInstance
        override fun activity(activity: MiraTorActivity): ComponentBuilder

        override fun build(): MiraTorActivityComponent

        // Routes the shared ActivityComponentBuilder entry point to the Dagger setter, so callers
        // using the generic interface still supply the required UserComponent.
        override fun dependencyComponent(component: UserComponent) = userComponent(component)
    }
}
