/*
 * Dagger component that injects ChooseLocationFromMapActivity, taking shared bindings from
 * UserComponent and screen bindings from ChooseLocationFromMapModule. Its builder needs both the
 * activity and the UserComponent before build() can create it.
 */
package com.cydaza.rider.presentation.suggestions.map.injector

import activitycomponent.ActivityComponent
import activitycomponent.ActivityComponentBuilder
import app.di8.UserComponent
import com.cydaza.rider.presentation.suggestions.map.ChooseLocationFromMapActivity
import dagger.BindsInstance
import dagger.Component

@Component(
    dependencies = [UserComponent::class],
    modules = [ChooseLocationFromMapModule::class]
)
interface ChooseLocationFromMapActivityComponent : ActivityComponent<ChooseLocationFromMapActivity> {

    override fun inject(activity: ChooseLocationFromMapActivity)

    @Component.Builder
    interface ChooseLocationFromMapComponentBuilder : ActivityComponentBuilder<ChooseLocationFromMapActivity, ChooseLocationFromMapActivityComponent, UserComponent> {

        fun userComponent(userComponent: UserComponent): ChooseLocationFromMapComponentBuilder

        // The activity is bound under its own type, as the module's navigator takes it.
        @BindsInstance
        override fun activity(activity: ChooseLocationFromMapActivity): ChooseLocationFromMapComponentBuilder

        override fun build(): ChooseLocationFromMapActivityComponent

        // Forwards the generic dependency setter from ActivityComponentBuilder to the Dagger
        // builder's own userComponent setter, so callers that only know the generic builder can
        // still supply UserComponent.
        override fun dependencyComponent(component: UserComponent) = userComponent(component)
    }
}
