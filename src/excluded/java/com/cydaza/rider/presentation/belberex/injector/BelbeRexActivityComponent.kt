package com.cydaza.rider.presentation.belberex.injector

import androidx.appcompat.app.AppCompatActivity
import app.di.activity.ActivityComponent
import app.di.activity.ActivityComponentBuilder
import app.di8.UserComponent
import dagger.BindsInstance
import dagger.Component

@Component(
    dependencies = [UserComponent::class],
    modules = [
        BelbeRexActivityModule::class
    ],
)
/**
 * Bindings not declared in BelbeRexActivityModule must be exported by UserComponent.
 */
internal interface BelbeRexActivityComponent : ActivityComponent {

    override fun inject(activity: AppCompatActivity)

    @Component.Builder
    internal interface BelbeRexActivityComponentBuilder : ActivityComponentBuilder {

        // The activity is bound as AppCompatActivity, and only through this builder call.
        @BindsInstance
        override fun bindActivity(activity: AppCompatActivity): ActivityComponentBuilder

    }

}
