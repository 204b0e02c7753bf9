package com.cydaza.rider.presentation.admin.injector

import androidx.appcompat.app.AppCompatActivity
import app.di8.AppComponent2 as AppComponent
import dagger.BindsInstance
import dagger.Component
import injection.ActivityComponent
import injection.ActivityComponentBuilder

/**
 * Depends only on AppComponent, so it can be built without any user-level bindings, unlike the
 * auth component.
 */
@Component(
    modules = [AdminNoAuthModule::class, AdminCommonModule::class],
    dependencies = [AppComponent::class])
interface AdminNoAuthActivityComponent : ActivityComponent {

    override fun inject(activity: AppCompatActivity)

    @Component.Builder
    interface Builder : ActivityComponentBuilder {
        @BindsInstance
        override fun activity(activity: AppCompatActivity): ActivityComponentBuilder
    }
}
