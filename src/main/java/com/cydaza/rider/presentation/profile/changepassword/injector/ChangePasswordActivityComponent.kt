/*
 * Dagger component that injects ChangePasswordActivity using ChangePasswordModule and takes
 * user-level bindings from UserComponent, its component dependency.
 */
package com.cydaza.rider.presentation.profile.changepassword.injector

import activitycomponent.ActivityComponent
import activitycomponent.ActivityComponentBuilder
import app.di8.UserComponent
import com.cydaza.rider.presentation.profile.changepassword.ChangePasswordActivity
import dagger.BindsInstance
import dagger.Component

@Component(
    modules = [ChangePasswordModule::class],
    dependencies = [UserComponent::class]
)
interface ChangePasswordActivityComponent : ActivityComponent<ChangePasswordActivity> {

    override fun inject(changePasswordActivity: ChangePasswordActivity)

    @Component.Builder
    interface Builder : ActivityComponentBuilder<ChangePasswordActivity, ChangePasswordActivityComponent, UserComponent> {

        fun appComponent(userComponent: UserComponent): Builder

        // @BindsInstance puts the activity itself into the graph, and
        // ChangePasswordModule.provideNavigator needs it there.
        @BindsInstance
        override fun activity(activity: ChangePasswordActivity): Builder

        override fun build(): ChangePasswordActivityComponent

        // Routes the generic dependencyComponent hook to appComponent, so shared builder code can
        // pass a UserComponent without knowing this builder.
        override fun dependencyComponent(component: UserComponent) = appComponent(component)
    }
}
