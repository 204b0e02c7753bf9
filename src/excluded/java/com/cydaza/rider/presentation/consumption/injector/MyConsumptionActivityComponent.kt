package com.cydaza.rider.presentation.consumption.injector

import androidx.appcompat.app.AppCompatActivity
import dagger.BindsInstance
import dagger.Component
import injection.ActivityComponent
import injection.ActivityComponentBuilder
import app.di8.UserComponent

/**
 * Anything these modules need but do not provide themselves must be exposed by UserComponent.
 */
@Component(dependencies = [UserComponent::class], modules = [ConsumptionModule::class])
interface MyConsumptionActivityComponent : ActivityComponent {
    override fun inject(activity: AppCompatActivity)

    @Component.Builder
    interface ComponentBuilder : ActivityComponentBuilder {
        // Makes the launching activity injectable as AppCompatActivity.
        @BindsInstance
        override fun bindActivity(activity: AppCompatActivity): ActivityComponentBuilder
    }
}
