package zendesk.messaging.android.internal.conversationscreen.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlinx.coroutines.CoroutineDispatcher;

import zendesk.messaging.android.internal.CoroutinesDispatcherProvider;

/**
 * Static helper that hands the dispatcher provider straight to the module and returns its result.
 */
public final class ConversationScreenModule_ProvidesComputationDispatcherFactory implements Factory<CoroutineDispatcher> {
  public static CoroutineDispatcher providesComputationDispatcher(ConversationScreenModule instance,
      CoroutinesDispatcherProvider coroutinesDispatcherProvider) {
    // The module's value goes through checkNotNullFromProvides before it is returned.
    return Preconditions.checkNotNullFromProvides(instance.providesComputationDispatcher(coroutinesDispatcherProvider));
  }
}
