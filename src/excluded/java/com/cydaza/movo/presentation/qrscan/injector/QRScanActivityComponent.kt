/*
 * Dagger component that builds the QR scan object graph from QRScanModule, QRScanPresenterModule
 * and bindings exported by UserComponent, then injects them into an activity.
 */
package com.cydaza.movo.presentation.qrscan.injector

import androidx.appcompat.app.AppCompatActivity
import app.di8.UserComponent
import injection.ActivityComponent
import injection.ActivityComponentBuilder
import dagger.BindsInstance
import dagger.Component

@Component(dependencies = [UserComponent::class], modules = [QRScanModule::class, QRScanPresenterModule::class])
interface QRScanActivityComponent : ActivityComponent {

    override fun inject(activity: AppCompatActivity)

    @Component.Builder
    interface Builder : ActivityComponentBuilder {

        // The activity given here becomes an injectable binding, so it must be set on the builder
        // before build is called.
        @BindsInstance
        override fun activity(activity: AppCompatActivity): ActivityComponentBuilder
    }
}
