/*
 * Declares the Dagger component that injects RalroLorActivity, with bindings from RalroLorModule
 * and further dependencies from UserComponent; its builder needs the activity instance and the
 * user component before build().
 */
package com.cydaza.rider.presentation.ralrolor.injector

import activitycomponent.ActivityComponent
import activitycomponent.ActivityComponentBuilder
import com.cydaza.rider.presentation.ralrolor.RalroLorActivity
import dagger.BindsInstance
import dagger.Component
import app.di8.UserComponent

@Component(dependencies = [UserComponent::class], modules = [RalroLorModule::class])
internal interface RalroLorActivityComponent : ActivityComponent<RalroLorActivity> {

    override fun inject(activity: RalroLorActivity)

    @Component.Builder
    interface RalroLorComponentBuilder : ActivityComponentBuilder<RalroLorActivity, RalroLorActivityComponent, UserComponent> {
        @BindsInstance
        override fun activity(activity: RalroLorActivity): RalroLorComponentBuilder

        fun userComponent(userComponent: UserComponent): RalroLorComponentBuilder

        override fun build(): RalroLorActivityComponent

        // Routes the generic dependencyComponent call to the Dagger-generated userComponent
        // setter, so shared builder code can supply the dependency.
        override fun dependencyComponent(component: UserComponent) = userComponent(component)
    }
}
