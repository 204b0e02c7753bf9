package di

import app.valvonex.WhatsappCodeStream
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class WhatsappCodeStreamModule {

    /**
     * Singleton, so the intent receiver and the OTP feature share one stream.
     */
    @Singleton
    @Provides
    fun provideWhatsappCodeStream(): WhatsappCodeStream {
        return WhatsappCodeStream()
    }
}
