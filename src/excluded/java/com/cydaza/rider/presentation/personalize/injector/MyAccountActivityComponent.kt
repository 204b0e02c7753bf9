package com.cydaza.rider.presentation.personalize.injector

import androidx.appcompat.app.AppCompatActivity
import app.myaccount.di.MyAccountViewModelModule
import app.di.MenuModule
import app.di8.UserComponent
import injection.ActivityComponent
import injection.ActivityComponentBuilder
import dagger.BindsInstance
import dagger.Component

/**
 * The view-model and menu modules can use whatever UserComponent exposes to its dependents.
 */
@Component(
    dependencies = [UserComponent::class],
    modules = [MyAccountViewModelModule::class, MenuModule::class]
)
interface MyAccountActivityComponent: ActivityComponent {
    override fun inject(target: AppCompatActivity)

    @Component.Builder
    interface Builder: ActivityComponentBuilder {
        // The activity enters the graph typed as AppCompatActivity, not as a concrete subclass.
        @BindsInstance
        override fun bindActivity(activity: AppCompatActivity): ActivityComponentBuilder
    }
}
