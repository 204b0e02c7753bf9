package com.cydaza.rider.presentation.contactdriver.injector

import androidx.appcompat.app.AppCompatActivity
import app.di8.UserComponent
import injection.ActivityComponent
import injection.ActivityComponentBuilder
import dagger.BindsInstance
import dagger.Component

@Component(
    modules = [ContactDriverModule::class],
    dependencies = [UserComponent::class]
)
interface ContactDriverActivityComponent : ActivityComponent {

    override fun inject(activity: AppCompatActivity)

    @Component.Builder
    interface ContactDriverComponentBuilder : ActivityComponentBuilder {
        // The activity passed to the builder is bound as an AppCompatActivity, so the graph can
        // inject it without any module providing it.
        @BindsInstance
        override fun bindActivity(activity: AppCompatActivity): ActivityComponentBuilder
    }
}
