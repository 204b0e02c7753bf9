/*
 * Dagger module that provides ConversationFieldService as a Retrofit-generated implementation, so
 * it uses that Retrofit's base URL and converters.
 */
package app.conversation.di2

import dagger.Module
import dagger.Provides
import retrofit2.Retrofit
import zendesk.messaging.android.internal.validation.ConversationFieldService

@Module
class ConversationFieldModule {

    @Provides
    fun provideConversationFieldService(retrofit: Retrofit): ConversationFieldService {
        return retrofit.create(ConversationFieldService::class.java)
    }
}
