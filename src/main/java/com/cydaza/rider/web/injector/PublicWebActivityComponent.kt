package com.cydaza.rider.web.injector

import activitycomponent.ActivityComponent
import activitycomponent.ActivityComponentBuilder
import app.di8.AppComponent2
import com.cydaza.rider.web.PublicWebActivity
import dagger.BindsInstance
import dagger.Component

@Component(
    dependencies = [AppComponent2::class],
    modules = [WebModule::class]
)
interface PublicWebActivityComponent : ActivityComponent<PublicWebActivity> {

    @Component.Builder
    interface PublicWebActivityBuilder : ActivityComponentBuilder<PublicWebActivity, PublicWebActivityComponent, AppComponent2> {

        fun parentComponent(parentComponent: AppComponent2): PublicWebActivityBuilder

        @BindsInstance
        override fun activity(activity: PublicWebActivity): PublicWebActivityBuilder

        override fun build(): PublicWebActivityComponent

        override fun dependencyComponent(component: AppComponent2) = parentComponent(component)
    }

    override fun inject(activity: PublicWebActivity)
}
