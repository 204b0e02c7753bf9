package com.cydaza.rider.presentation.profile.changepassword.injector

import activitycomponent.ActivityComponent
import activitycomponent.ActivityComponentBuilder
import androidx.appcompat.app.AppCompatActivity
import app.di8.UserComponent
import dagger.BindsInstance
import dagger.Component

/**
 * Per-activity graph. User-level bindings come from UserComponent, and screen bindings come from
 * ChangePasswordModule.
 */
@Component(
    modules = [ChangePasswordModule::class],
    dependencies = [UserComponent::class]
)
interface ChangePasswordActivityComponent : ActivityComponent {

    override fun inject(changePasswordActivity: AppCompatActivity)

    @Component.Builder
    interface Builder : ActivityComponentBuilder {

        // The activity is bound as an instance, so modules can take it without providing it.
        @BindsInstance
        override fun activity(activity: AppCompatActivity): ActivityComponentBuilder
    }
}
