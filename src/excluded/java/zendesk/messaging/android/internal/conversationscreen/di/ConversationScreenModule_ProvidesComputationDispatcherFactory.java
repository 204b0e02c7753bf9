/*
 * Supplies the conversation screen's computation CoroutineDispatcher to Dagger: each get() takes a
 * CoroutinesDispatcherProvider from the injected provider, passes it to the module's
 * providesComputationDispatcher method and rejects a null result.
 */
package zendesk.messaging.android.internal.conversationscreen.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import zendesk.messaging.android.internal.CoroutinesDispatcherProvider;

public final class ConversationScreenModule_ProvidesComputationDispatcherFactory implements Factory<CoroutineDispatcher> {
  private final ConversationScreenModule module;

  /**
   * Queried on every get() call rather than once at construction.
   */
  private final Provider<CoroutinesDispatcherProvider> coroutinesDispatcherProvider;

  public ConversationScreenModule_ProvidesComputationDispatcherFactory(ConversationScreenModule module,
      Provider<CoroutinesDispatcherProvider> coroutinesDispatcherProvider) {
    this.module = module;
    this.coroutinesDispatcherProvider = coroutinesDispatcherProvider;
  }

  @Override
  public CoroutineDispatcher get() {
    return providesComputationDispatcher(module, coroutinesDispatcherProvider.get());
  }

  /**
   * Static, so code holding a module and a dispatcher provider can obtain the dispatcher without a
   * factory instance.
   */
  public static CoroutineDispatcher providesComputationDispatcher(ConversationScreenModule instance,
      CoroutinesDispatcherProvider coroutinesDispatcherProvider) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // consumers never receive null.
    return Preconditions.checkNotNullFromProvides(instance.providesComputationDispatcher(coroutinesDispatcherProvider));
  }
}
