package com.cydaza.rider.presentation.states.injector

import activitycomponent.ActivityComponent
import activitycomponent.ActivityComponentBuilder
import ads.AdsModule
import app.advertising.AdvertisingModule
import androidx.appcompat.app.AppCompatActivity
import app.di8.UserComponent
import dagger.BindsInstance
import dagger.Component
import app.di.MenuModule
import app.modules.ResourceModule

/**
 * UserComponent as a dependency lets this component inject the bindings that UserComponent
 * exposes.
 */
@Component(
    dependencies = [UserComponent::class],
    modules = [
        LormeRiaActivityModule::class,
        LormeRiaPresenterModule::class,
        ViewModelModule::class,
        ResourceModule::class,
        MenuModule::class,
        AdvertisingModule::class,
        AdsModule::class
    ]
)
interface LormeRiaActivityComponent : ActivityComponent {

    override fun inject(activity: AppCompatActivity)

    @Component.Builder
    interface Builder : ActivityComponentBuilder {

        // @BindsInstance makes the activity given to the builder injectable as AppCompatActivity.
        @BindsInstance
        override fun bindActivity(activity: AppCompatActivity): ActivityComponentBuilder
    }
}
