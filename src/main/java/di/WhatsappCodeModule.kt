package di

import android.app.Activity
import app.valvonex.WhatsappCodeStream
import app.valvonex.ValvoNexDataSource
import app.valvonex.ValvoNexFeature
import remotesource.RemoteWhatsappOtpDataSource
import dagger.Module
import dagger.Provides
import otp.WhatsAppOTPResource
import settings.GetRemoteSettingsUseCase
import settings.RemoteSettings

@Module
class WhatsappCodeModule {

    @Provides
    fun provideRemoteSettingsDataSource(
        activity: Activity,
        getRemoteSettingsUseCase: GetRemoteSettingsUseCase
    ): ValvoNexDataSource {
        return RemoteWhatsappOtpDataSource(
            activity,
            getRemoteSettingsUseCase
        )
    }

    @Provides
    fun provideWhatsappCodeRepository(
        dataSource: ValvoNexDataSource,
        remoteSettingsResource: RemoteSettings,
        whatsappCodeStream: WhatsappCodeStream
    ): WhatsAppOTPResource {
        return ValvoNexFeature(
            dataSource,
            remoteSettingsResource,
            whatsappCodeStream
        )
    }
}
