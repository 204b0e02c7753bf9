/*
 * Dagger component that injects HostsActivity. It takes the activity from its builder and
 * everything else from AppComponent2 plus the presenter and BelriBex modules.
 */
package com.cydaza.rider.presentation.admin.belribex.injector

import activitycomponent.ActivityComponent
import activitycomponent.ActivityComponentBuilder
import app.belribex.BelriBexModule
import app.di8.AppComponent2
import com.cydaza.rider.presentation.admin.belribex.activity.HostsActivity
import dagger.BindsInstance
import dagger.Component

/**
 * Only bindings exposed by AppComponent2 are visible here. The two modules add the presenters.
 */
@Component(
    dependencies = [AppComponent2::class],
    modules = [HostsPresenterModule::class, BelriBexModule::class]
)
interface HostsActivityComponent : ActivityComponent<HostsActivity> {
    override fun inject(activity: HostsActivity)

    @Component.Builder
    interface HostsActivityComponentBuilder : ActivityComponentBuilder<HostsActivity, HostsActivityComponent, AppComponent2> {
        // Binds the activity instance into the graph for anything that asks for HostsActivity.
        @BindsInstance override fun activity(activity: HostsActivity): HostsActivityComponentBuilder

        // Required: build() fails if it was not set.
        fun appComponent(appComponent: AppComponent2): HostsActivityComponentBuilder

        override fun build(): HostsActivityComponent

        // Generic hook for shared builder code; it forwards to appComponent.
        override fun dependencyComponent(component: AppComponent2) = appComponent(component)
    }
}
