package com.cydaza.rider.presentation.splash.injector

import androidx.appcompat.app.AppCompatActivity
import app.di8.AppComponent2 as AppComponent
import dagger.BindsInstance
import dagger.Component
import injection.ActivityComponent
import injection.ActivityComponentBuilder

/**
 * A component dependency, not a subcomponent. Only bindings that AppComponent exposes through
 * provision methods are visible to SplashModule.
 */
@Component(
    modules = [ SplashModule::class ],
    dependencies = [ AppComponent::class ]
)
interface SplashActivityComponent : ActivityComponent {

    override fun inject(activity: AppCompatActivity)

    @Component.Builder
    interface Builder : ActivityComponentBuilder {

        // Binds the instance under the type AppCompatActivity, the type the graph sees it by.
        @BindsInstance
        override fun setActivity(activity: AppCompatActivity): ActivityComponentBuilder
    }
}
