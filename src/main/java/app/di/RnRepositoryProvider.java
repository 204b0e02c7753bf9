/*
 * Supplies a SupportChatInfoSupplier built by MenuModule.provideSupportChatSession from a
 * SupportChatSessionResource, which sourceProvider resolves on each get().
 */
package app.di;

import app.support.chat.SupportChatInfoSupplier;
import app.support.chat.SupportChatSessionResource;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class RnRepositoryProvider implements Factory<SupportChatInfoSupplier> {
  public final MenuModule module;

  public final Provider<SupportChatSessionResource> sourceProvider;

  public RnRepositoryProvider(
      MenuModule module, Provider<SupportChatSessionResource> sourceProvider) {
    this.module = module;
    this.sourceProvider = sourceProvider;
  }

  @Override
  public SupportChatInfoSupplier get() {
    return provideSupportChatSession(module, sourceProvider.get());
  }

  public static RnRepositoryProvider create(
      MenuModule module, Provider<SupportChatSessionResource> sourceProvider) {
    return new RnRepositoryProvider(module, sourceProvider);
  }

  /**
   * Can be reached from get() or called directly with a session resource already built. The
   * module's result is null-checked, so a null supplier becomes a NullPointerException here
   * instead of being handed to a consumer.
   */
  public static SupportChatInfoSupplier provideSupportChatSession(
      MenuModule instance, SupportChatSessionResource session) {
    return Preconditions.checkNotNullFromProvides(instance.provideSupportChatSession(session));
  }
}
