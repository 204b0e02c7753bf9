package com.cydaza.rider.presentation.phonevalidation.cabifyphonevalidator.injector

import androidx.appcompat.app.AppCompatActivity
import app.di8.AppComponent2 as AppComponent
import injection.ActivityComponent
import injection.ActivityComponentBuilder
import dagger.BindsInstance
import dagger.Component

/**
 * App-wide bindings from AppComponent feed ActivityModule, PresenterModule and the modules
 * ActivityModule includes.
 */
@Component(dependencies = [AppComponent::class], modules = [ActivityModule::class, PresenterModule::class])
interface CydazaPhoneValidatorActivityComponent: ActivityComponent {
    override fun inject(target: AppCompatActivity)

    @Component.Builder
    interface Builder: ActivityComponentBuilder {
        // The activity is bound as AppCompatActivity only.
        @BindsInstance
        override fun bindActivity(activity: AppCompatActivity): ActivityComponentBuilder
    }
}
