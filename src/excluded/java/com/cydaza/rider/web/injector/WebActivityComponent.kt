package com.cydaza.rider.web.injector

import androidx.appcompat.app.AppCompatActivity
import app.di8.UserComponent
import component.ActivityComponent
import component.ActivityComponentBuilder
import dagger.BindsInstance
import dagger.Component

@Component(
    dependencies = [UserComponent::class],
    modules = [WebActivityModule::class]
)
/**
 * Needs a UserComponent to build, unlike PublicWebActivityComponent. WebActivityModule also brings
 * in app-link and web authorization bindings.
 */
interface WebActivityComponent : ActivityComponent {

    @Component.Builder
    interface WebActivityBuilder : ActivityComponentBuilder {

        @BindsInstance
        override fun activity(activity: AppCompatActivity): ActivityComponentBuilder
    }

    override fun inject(activity: AppCompatActivity)

}
