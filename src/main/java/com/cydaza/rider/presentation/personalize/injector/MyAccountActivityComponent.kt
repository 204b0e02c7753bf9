/*
 * Declares the Dagger component that injects MyAccountActivity, taking app-wide bindings from
 * UserComponent and adding those of MyAccountViewModelModule and MenuModule, with the activity
 * itself bound through the builder.
 */
package com.cydaza.rider.presentation.personalize.injector

import activitycomponent.ActivityComponent
import activitycomponent.ActivityComponentBuilder
import app.myaccount.di.MyAccountViewModelModule
import app.di.MenuModule
import app.di8.UserComponent
import com.cydaza.rider.presentation.my_account.MyAccountActivity
import dagger.BindsInstance
import dagger.Component

@Component(
    dependencies = [UserComponent::class],
    modules = [MyAccountViewModelModule::class, MenuModule::class]
)
interface MyAccountActivityComponent: ActivityComponent<MyAccountActivity> {
    override fun inject(activity: MyAccountActivity)

    @Component.Builder
    interface Builder: ActivityComponentBuilder<MyAccountActivity, MyAccountActivityComponent, UserComponent> {
        fun appComponent(userComponent: UserComponent): Builder

        @BindsInstance
        override fun activity(activity: MyAccountActivity): Builder

        override fun build(): MyAccountActivityComponent

        // Lets shared builder code supply the dependency without knowing this builder's own setter
        // name; it only forwards to appComponent.
        override fun dependencyComponent(component: UserComponent) = appComponent(component)
    }
}
