/*
 * Declares the Dagger component that injects a DevPreviewActivity. Context and SchedulersProvider,
 * which no module here provides, must come from AppComponent2, and the presenter comes from
 * DevPreviewModule.
 */
package com.cydaza.rider.presentation.devpreview.injector

import activitycomponent.ActivityComponent
import activitycomponent.ActivityComponentBuilder
import app.di8.AppComponent2
import com.cydaza.rider.presentation.devpreview.DevPreviewActivity
import dagger.BindsInstance
import dagger.Component

@Component(dependencies = [AppComponent2::class], modules = [DevPreviewModule::class])
interface DevPreviewActivityComponent : ActivityComponent<DevPreviewActivity> {

    override fun inject(activity: DevPreviewActivity)

    @Component.Builder
    interface DevPreviewActivityComponentBuilder : ActivityComponentBuilder<DevPreviewActivity, DevPreviewActivityComponent, AppComponent2> {

        fun appComponent(appComponent: AppComponent2): DevPreviewActivityComponentBuilder

        // Binds the activity instance into the graph, so bindings in this component can request
        // DevPreviewActivity directly.
        @BindsInstance
        override fun activity(activity: DevPreviewActivity): DevPreviewActivityComponentBuilder

        override fun build(): DevPreviewActivityComponent

        override fun dependencyComponent(component: AppComponent2) = appComponent(component)

    }

}
