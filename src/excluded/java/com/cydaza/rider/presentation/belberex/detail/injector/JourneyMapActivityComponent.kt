package com.cydaza.rider.presentation.belberex.detail.injector

import androidx.appcompat.app.AppCompatActivity
import component.ActivityComponent
import component.ActivityComponentBuilder
import dagger.BindsInstance
import dagger.Component
import app.di8.UserComponent

@Component(
    modules = [
        JourneyMapStateModule::class,
        JourneyMapDependenciesModule::class
    ],
    dependencies = [UserComponent::class]
)
interface JourneyMapActivityComponent : ActivityComponent {

    /**
     * The parameter is declared as AppCompatActivity, so this overrides the shared
     * ActivityComponent method.
     */
    override fun inject(activity: AppCompatActivity)

    @Component.Builder
    interface Builder : ActivityComponentBuilder {
        // The bound activity can be injected anywhere in this graph, alongside the bindings
        // UserComponent exports.
        @BindsInstance
        override fun bindActivity(activity: AppCompatActivity): ActivityComponentBuilder
    }

}
