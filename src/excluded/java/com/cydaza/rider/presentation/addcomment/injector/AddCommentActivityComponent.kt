package com.cydaza.rider.presentation.addcomment.injector

import activityinjection.ActivityComponent
import activityinjection.ActivityComponentBuilder
import androidx.appcompat.app.AppCompatActivity
import app.di8.UserComponent
import dagger.BindsInstance
import dagger.Component

/**
 * Only bindings exposed by UserComponent are visible here; the activity itself enters through the
 * builder's withActivity instance binding.
 */
@Component(dependencies = [UserComponent::class], modules = [AddCommentModule::class])
interface AddCommentActivityComponent : ActivityComponent {
    override fun inject(activity: AppCompatActivity)

    @Component.Builder
    interface AddCommentActivityComponentBuilder : ActivityComponentBuilder {
        @BindsInstance override fun withActivity(activity: AppCompatActivity): ActivityComponentBuilder
    }
}
