/*
 * Mirrors AdminAuthActivityComponent for AdminNoAuthActivity, installing AdminNoAuthModule and
 * depending on AppComponent2 (imported as AppComponent) instead of UserComponent. The builder's
 * default methods route the generic ActivityComponentBuilder calls to setActivity and
 * setAppComponent, and both must be called before build().
 */
package com.cydaza.rider.presentation.admin.injector

import activitycomponent.ActivityComponent
import activitycomponent.ActivityComponentBuilder
import com.cydaza.rider.presentation.admin.AdminNoAuthActivity
import app.di8.AppComponent2 as AppComponent
import dagger.BindsInstance
import dagger.Component

@Component(
    modules = [AdminNoAuthModule::class],
    dependencies = [AppComponent::class])
interface AdminNoAuthActivityComponent : ActivityComponent<AdminNoAuthActivity> {

    override fun inject(activity: AdminNoAuthActivity)

    @Component.Builder
    interface Builder : ActivityComponentBuilder<AdminNoAuthActivity, AdminNoAuthActivityComponent, AppComponent> {
        // This makes the supplied AdminNoAuthActivity injectable, which AdminNoAuthModule needs
        // for both of its navigators.
        @BindsInstance
        fun setActivity(activity: AdminNoAuthActivity): Builder

        fun setAppComponent(component: AppComponent): Builder

        override fun build(): AdminNoAuthActivityComponent

        override fun activity(activity: AdminNoAuthActivity) = setActivity(activity)

        override fun dependencyComponent(component: AppComponent) = setAppComponent(component)
    }
}
