/*
 * Dagger component that injects WelvoLorActivity using WelvoLorModule and the bindings exposed by
 * UserComponent. Its builder takes the activity instance and a UserComponent before build.
 */
package com.cydaza.rider.presentation.welvolor.injector

import activitycomponent.ActivityComponent
import activitycomponent.ActivityComponentBuilder
import app.di8.UserComponent
import com.cydaza.rider.presentation.welvolor.WelvoLorActivity
import dagger.BindsInstance
import dagger.Component

@Component(
    modules = [WelvoLorModule::class],
    dependencies = [UserComponent::class],
)
interface WelvoLorActivityComponent : ActivityComponent<WelvoLorActivity> {

    @Component.Builder
    interface Builder : ActivityComponentBuilder<WelvoLorActivity, WelvoLorActivityComponent, UserComponent> {

        fun appComponent(userComponent: UserComponent): Builder

        /**
         * Binds the passed activity into the graph.
         */
        @BindsInstance
        override fun activity(
            activity: WelvoLorActivity,
        ): Builder

        override fun build(): WelvoLorActivityComponent

        /**
         * Routes the generic ActivityComponentBuilder hook to the Dagger setter, so shared code
         * can pass the dependency without knowing this builder.
         */
        override fun dependencyComponent(component: UserComponent) = appComponent(component)
    }

    override fun inject(activity: WelvoLorActivity)
}
