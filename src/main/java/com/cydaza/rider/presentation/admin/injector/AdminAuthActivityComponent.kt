/*
 * Defines the Dagger component that injects AdminAuthActivity, wiring AdminAuthModule on top of
 * the bindings exposed by UserComponent. Its builder adapts the generic ActivityComponentBuilder
 * calls to Dagger's own setters, so code that only knows the generic interface can still create
 * it.
 */
package com.cydaza.rider.presentation.admin.injector

import activitycomponent.ActivityComponent
import activitycomponent.ActivityComponentBuilder
import app.di8.UserComponent
import com.cydaza.rider.presentation.admin.AdminAuthActivity
import dagger.BindsInstance
import dagger.Component

@Component(
    modules = [AdminAuthModule::class],
    dependencies = [UserComponent::class])
interface AdminAuthActivityComponent : ActivityComponent<AdminAuthActivity> {

    override fun inject(activity: AdminAuthActivity)

    @Component.Builder
    interface Builder : ActivityComponentBuilder<AdminAuthActivity, AdminAuthActivityComponent, UserComponent> {
        // The activity passed to the builder becomes injectable as AdminAuthActivity.
        @BindsInstance
        fun setActivity(activity: AdminAuthActivity): Builder

        fun setAppComponent(component: UserComponent): Builder

        override fun build(): AdminAuthActivityComponent

        // These default methods forward the generic calls to the Dagger setters; build() needs
        // both the activity and the UserComponent to have been set first.
        override fun activity(activity: AdminAuthActivity) = setActivity(activity)

        override fun dependencyComponent(component: UserComponent) = setAppComponent(component)
    }
}
