package di

import app.valvonex.IntentReceiver
import app.valvonex.WhatsappCodeStream
import app.valvonex.WhatsappIntentReceiver
import dagger.Module
import dagger.Provides

@Module
class CodeRepositoryModule {

    /**
     * Unscoped, so each injection builds a new receiver around the one shared stream.
     */
    @Provides
    fun provideCodeRepository(
        whatsappCodeStream: WhatsappCodeStream
    ): IntentReceiver {
        return WhatsappIntentReceiver(whatsappCodeStream)
    }
}
