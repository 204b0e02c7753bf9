/*
 * Dagger component that injects AddOrUpdatePlaceFlowActivity, using bindings exposed by
 * UserComponent and those from the navigation and place modules.
 */
package com.cydaza.rider.presentation.myplaces.addorupdate.injection

import activitycomponent.ActivityComponent
import activitycomponent.ActivityComponentBuilder
import app.di8.UserComponent
import com.cydaza.rider.presentation.myplaces.addorupdate.AddOrUpdatePlaceFlowActivity
import dagger.BindsInstance
import dagger.Component

@Component(
    dependencies = [UserComponent::class],
    modules = [AddOrUpdatePlaceNavigationModule::class, AddOrUpdatePlaceModule::class])
interface AddOrUpdatePlaceFlowActivityComponent: ActivityComponent<AddOrUpdatePlaceFlowActivity> {

    override fun inject(activity: AddOrUpdatePlaceFlowActivity)

    @Component.Builder
    interface Builder: ActivityComponentBuilder<AddOrUpdatePlaceFlowActivity, AddOrUpdatePlaceFlowActivityComponent, UserComponent> {

        fun userComponent(userComponent: UserComponent): Builder

        // Binding the activity as an instance lets module providers take it as a parameter.
        @BindsInstance
        override fun activity(activity: AddOrUpdatePlaceFlowActivity): Builder

        override fun build(): AddOrUpdatePlaceFlowActivityComponent

        // Routes the generic builder's dependency setter to userComponent; Dagger's build fails if
        // that setter was never called.
        override fun dependencyComponent(component: UserComponent) = userComponent(component)
    }
}
