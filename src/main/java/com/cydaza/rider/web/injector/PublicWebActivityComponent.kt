/*
 * Dagger component that injects PublicWebActivity, built from AppComponent2 with WebModule, which
 * supplies WebPresenter.
 */
package com.cydaza.rider.web.injector

import com.cydaza.rider.web.PublicWebActivity
import app.di8.AppComponent2
import activitycomponent.ActivityComponent
import activitycomponent.ActivityComponentBuilder
import dagger.BindsInstance
import dagger.Component

@Component(
    dependencies = [AppComponent2::class],
    modules = [WebModule::class]
)
interface PublicWebActivityComponent : ActivityComponent<PublicWebActivity> {

    @Component.Builder
    interface PublicWebActivityBuilder :
        ActivityComponentBuilder<PublicWebActivity, PublicWebActivityComponent, AppComponent2> {

        /**
         * Binds the activity instance into the graph so that bindings can take PublicWebActivity
         * as a parameter.
         */
        @BindsInstance
        override fun activity(activity: PublicWebActivity): PublicWebActivityBuilder

        fun parentComponent(parentComponent: AppComponent2): PublicWebActivityBuilder

        /**
         * Routes the generic builder's dependency setter to parentComponent, so callers using
         * ActivityComponentBuilder can supply AppComponent2.
         */
        override fun dependencyComponent(component: AppComponent2) = parentComponent(component)

        override fun build(): PublicWebActivityComponent
    }

    override fun inject(activity: PublicWebActivity)
}
