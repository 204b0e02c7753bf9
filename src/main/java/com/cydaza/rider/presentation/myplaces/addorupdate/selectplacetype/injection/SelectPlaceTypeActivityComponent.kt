/*
 * Dagger component that injects SelectPlaceTypeActivity. It takes its shared bindings from
 * UserComponent and its screen-specific ones from SelectPlaceTypeModule. The builder must receive
 * both the activity instance and the UserComponent before build.
 */
package com.cydaza.rider.presentation.myplaces.addorupdate.selectplacetype.injection

import activitycomponent.ActivityComponent
import activitycomponent.ActivityComponentBuilder
import app.di8.UserComponent
import com.cydaza.rider.presentation.myplaces.addorupdate.selectplacetype.SelectPlaceTypeActivity
import dagger.BindsInstance
import dagger.Component

@Component(
    dependencies = [UserComponent::class],
    modules = [SelectPlaceTypeModule::class]
)
interface SelectPlaceTypeActivityComponent : ActivityComponent<SelectPlaceTypeActivity> {

    override fun inject(activity: SelectPlaceTypeActivity)

    @Component.Builder
    interface Builder : ActivityComponentBuilder<SelectPlaceTypeActivity, SelectPlaceTypeActivityComponent, UserComponent> {

        fun userComponent(userComponent: UserComponent): Builder

        // Binds the activity instance into the graph, which lets the module ask for
        // SelectPlaceTypeActivity as a parameter.
        @BindsInstance
        override fun activity(activity: SelectPlaceTypeActivity): Builder

        override fun build(): SelectPlaceTypeActivityComponent

        // Lets code that only knows the generic ActivityComponentBuilder set the UserComponent
        // dependency through the named builder method.
        override fun dependencyComponent(component: UserComponent) = userComponent(component)
    }
}
