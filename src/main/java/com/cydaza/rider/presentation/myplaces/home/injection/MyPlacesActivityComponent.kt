/*
 * Dagger component that injects MyPlacesActivity. It draws on UserComponent and MyPlacesModule,
 * and its builder must be given both the activity and the UserComponent before build.
 */
package com.cydaza.rider.presentation.myplaces.home.injection

import activitycomponent.ActivityComponent
import activitycomponent.ActivityComponentBuilder
import app.di8.UserComponent
import com.cydaza.rider.presentation.myplaces.home.MyPlacesActivity
import dagger.BindsInstance
import dagger.Component

@Component(
    dependencies = [UserComponent::class],
    modules = [MyPlacesModule::class]
)
interface MyPlacesActivityComponent : ActivityComponent<MyPlacesActivity> {

    override fun inject(activity: MyPlacesActivity)

    @Component.Builder
    interface Builder : ActivityComponentBuilder<MyPlacesActivity, MyPlacesActivityComponent, UserComponent> {

        fun userComponent(userComponent: UserComponent): Builder

        // Puts the activity itself into the graph so MyPlacesModule can receive it.
        @BindsInstance
        override fun activity(activity: MyPlacesActivity): Builder

        override fun build(): MyPlacesActivityComponent

        // Forwards the generic dependency setter to userComponent.
        override fun dependencyComponent(component: UserComponent) = userComponent(component)
    }
}
