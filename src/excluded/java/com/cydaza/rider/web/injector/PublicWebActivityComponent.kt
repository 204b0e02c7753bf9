package com.cydaza.rider.web.injector

import androidx.appcompat.app.AppCompatActivity
import app.di8.AppComponent2
import component.ActivityComponent
import component.ActivityComponentBuilder
import dagger.BindsInstance
import dagger.Component

@Component(
    dependencies = [AppComponent2::class],
    modules = [WebModule::class]
)
/**
 * Depends on AppComponent2 rather than UserComponent, so it can be built without a user graph.
 * WebModule adds the presenter.
 */
interface PublicWebActivityComponent : ActivityComponent {

    @Component.Builder
    interface PublicWebActivityBuilder : ActivityComponentBuilder {

        @BindsInstance
        override fun activity(activity: AppCompatActivity): ActivityComponentBuilder
    }

    override fun inject(activity: AppCompatActivity)
}
