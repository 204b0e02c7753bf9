/*
 * Dagger component that injects JourneyMapActivity, combining the route, navigation and presenter
 * modules with bindings exported by UserComponent. Its builder must receive both the UserComponent
 * and the activity before build() can create the component.
 */
package com.cydaza.rider.presentation.belberex.detail.injector

import activitycomponent.ActivityComponent
import activitycomponent.ActivityComponentBuilder
import com.cydaza.rider.presentation.belberex.detail.map.JourneyMapActivity
import dagger.BindsInstance
import dagger.Component
import app.di8.UserComponent

@Component(
    modules = [
        JourneyMapStateModule::class,
        JourneyMapDependenciesModule::class
    ],
    dependencies = [UserComponent::class]
)
interface JourneyMapActivityComponent : ActivityComponent<JourneyMapActivity> {

    override fun inject(activity: JourneyMapActivity)

    @Component.Builder
    interface Builder : ActivityComponentBuilder<JourneyMapActivity, JourneyMapActivityComponent, UserComponent> {

        fun userComponent(userComponent: UserComponent): Builder

        @BindsInstance
        override fun activity(activity: JourneyMapActivity): Builder

        override fun build(): JourneyMapActivityComponent

        // Routes the generic ActivityComponentBuilder contract to the Dagger setter, so callers
        // using only the generic type still supply the required UserComponent.
        override fun dependencyComponent(component: UserComponent) = userComponent(component)
    }

}
