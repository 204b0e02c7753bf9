package com.cydaza.rider.presentation.admin.injector

import androidx.appcompat.app.AppCompatActivity
import app.di8.UserComponent
import dagger.BindsInstance
import dagger.Component
import injection.ActivityComponent
import injection.ActivityComponentBuilder

/**
 * Whatever these modules don't provide must be exposed by UserComponent, so this graph can only be
 * built alongside a user-level component.
 */
@Component(
    modules = [AdminAuthModule::class, AdminFeatureModule::class],
    dependencies = [UserComponent::class])
interface AdminAuthActivityComponent : ActivityComponent {

    override fun inject(activity: AppCompatActivity)

    @Component.Builder
    interface Builder : ActivityComponentBuilder {
        // The activity passed to the builder becomes injectable as AppCompatActivity.
        @BindsInstance
        override fun activity(activity: AppCompatActivity): ActivityComponentBuilder
    }
}
