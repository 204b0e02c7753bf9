/*
 * Defines the application-wide Dagger component: its module list supplies the bindings, its
 * DependencyComponent supertype exposes many of them as getters, and inject fills
 * RiderApplication's injected members from that graph. UserComponent names this interface as a
 * component dependency, so its own modules can draw only on what those getters expose, not on
 * every binding in the modules below.
 */
package app.di8

import app.di.factories.AppModule
import com.cydaza.rider.RiderApplication
import com.cydaza.rider.injector.application.HostResourceModule
import core.CoreModule
import app.core.di.BuilderModule
import bindings.BindingsModule
import app.di.factories.AppUserModule
import appmodules.DeviceModule2
import app.di.factories.AuthorizationModule
import app.di.factories.HttpClientModule
import com.cydaza.rider.presentation.authenticator.injector.AuthenticatorStateModule
import app.di.factories.NotificationModule
import app.di.factories.DevicePositionModule
import tracking.TrackingModule
import clock.ClockModule
import com.cydaza.rider.device.DeviceModule
import appmodules.AppServicesModule
import app.di.factories.ProfileModule2
import app.di.factories.AppBuildModule
import com.cydaza.rider.remotesettings.RemoteSettingsModule
import com.cydaza.rider.experiments.ExperimentsModule
import appmodules.AppResourcesModule
import app.di.network.HermesClientModule
import com.cydaza.rider.injector.application.ConfigurationModule
import com.cydaza.rider.presentation.devpreview.injector.DevPreviewStorageModule
import startup.InitializationModule
import asset.journey.module.ResourcesModule
import app.speech.TextToSpeechModule
import app.di.factories.ApiModule
import com.cydaza.rider.presentation.supportchat.injector.SupportChatModule
import app.di.factories.DownloadManagerModule
import app.di8.StorageModule as AppStorageModule
import com.cydaza.rider.appdistribution.AppDistributionModule
import app.di.factories.RequestModule
import com.cydaza.rider.injector.application.AdsModule
import di.WhatsappCodeStreamModule
import app.di.factories.ApiTrustModule
import app.di2.AdsModule2
import dagger.Component
import javax.inject.Singleton

@Singleton
@Component(
    modules = [
        AppModule::class,
        HostResourceModule::class,
        CoreModule::class,
        BuilderModule::class,
        BindingsModule::class,
        AppUserModule::class,
        DeviceModule2::class,
        AuthorizationModule::class,
        HttpClientModule::class,
        AuthenticatorStateModule::class,
        NotificationModule::class,
        DevicePositionModule::class,
        TrackingModule::class,
        ClockModule::class,
        DeviceModule::class,
        AppServicesModule::class,
        ProfileModule2::class,
        AppBuildModule::class,
        RemoteSettingsModule::class,
        ExperimentsModule::class,
        AppResourcesModule::class,
        HermesClientModule::class,
        ConfigurationModule::class,
        DevPreviewStorageModule::class,
        InitializationModule::class,
        ResourcesModule::class,
        TextToSpeechModule::class,
        ApiModule::class,
        SupportChatModule::class,
        DownloadManagerModule::class,
        AppStorageModule::class,
        AppDistributionModule::class,
        RequestModule::class,
        AdsModule::class,
        WhatsappCodeStreamModule::class,
        ApiTrustModule::class,
        AdsModule2::class,
        ComponentBuildersModule::class
    ]
)
/**
 * It adds no getters of its own, so every provision method comes from DependencyComponent and is
 * implemented from this module set.
 */
interface AppComponent2 : DependencyComponent {

    fun inject(application: RiderApplication)
}
