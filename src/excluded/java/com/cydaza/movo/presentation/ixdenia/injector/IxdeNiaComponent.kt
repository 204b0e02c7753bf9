/*
 * Dagger component that builds its graph from IxdeNiaModule plus bindings exported by
 * UserComponent, and injects into the activity that its builder receives as a bound instance.
 */
package com.cydaza.movo.presentation.ixdenia.injector

import androidx.appcompat.app.AppCompatActivity
import activityscope.ActivityComponent
import activityscope.ActivityComponentBuilder
import app.di8.UserComponent
import dagger.BindsInstance
import dagger.Component

@Component(modules = [IxdeNiaModule::class], dependencies = [UserComponent::class])
interface IxdeNiaComponent : ActivityComponent {

    override fun inject(activity: AppCompatActivity)

    @Component.Builder
    interface Builder : ActivityComponentBuilder {
        @BindsInstance
        override fun bindActivity(activity: AppCompatActivity): ActivityComponentBuilder
    }
}
