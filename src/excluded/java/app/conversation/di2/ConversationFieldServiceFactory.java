/*
 * Supplies ConversationFieldService instances to Dagger by passing the Retrofit taken from the
 * retrofit Provider to ConversationFieldModule.provideConversationFieldService. Each get resolves
 * Retrofit again and calls the module again, so this factory keeps no service of its own between
 * calls.
 */
package app.conversation.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

import zendesk.messaging.android.internal.validation.ConversationFieldService;

public final class ConversationFieldServiceFactory implements Factory<ConversationFieldService> {
  public final ConversationFieldModule module;

  public final Provider<Retrofit> retrofit;

  public ConversationFieldServiceFactory(ConversationFieldModule module, Provider<Retrofit> retrofit) {
    this.module = module;
    this.retrofit = retrofit;
  }

  public static ConversationFieldService provideConversationFieldService(ConversationFieldModule instance,
      Retrofit retrofit) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null, so a caller
    // never gets null back.
    return Preconditions.checkNotNullFromProvides(instance.provideConversationFieldService(retrofit));
  }

  @Override
  public ConversationFieldService get() {
    return provideConversationFieldService(module, retrofit.get());
  }
}
