/*
 * Assembles the work-profile graph from WorkProfileModule and ViewModelModule, takes any other
 * bindings from UserComponent, and injects an activity through the shared ActivityComponent
 * contract.
 */
package com.cydaza.rider.presentation.workprofile.injector

import androidx.appcompat.app.AppCompatActivity
import app.di8.UserComponent
import dagger.BindsInstance
import dagger.Component
import activityscope.ActivityComponent
import activityscope.ActivityComponentBuilder

@Component(
    modules = [
        WorkProfileModule::class,
        ViewModelModule::class
    ],
    dependencies = [
        UserComponent::class
    ]
)
interface WorkProfileActivityComponent : ActivityComponent {

    @Component.Builder
    interface ComponentBuilder : ActivityComponentBuilder {
        /**
         * Binds the given activity instance into the graph when the component is built.
         */
        @BindsInstance
        override fun activity(activity: AppCompatActivity): ActivityComponentBuilder
    }

    override fun inject(activity: AppCompatActivity)

}
