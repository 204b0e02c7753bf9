/*
 * Adapts the module's EventStream binding to the Factory interface. On each get() the factory
 * takes a log sink of StreamEvent, the current DomainUser and a SchedulersProvider from its three
 * providers, in that order. It passes them to UserModule.provideStreamSource. The static create
 * and provideStreamSource methods let the graph build the factory or call the module directly.
 */
package app.di8;

import app.threading.SchedulersProvider;
import com.cydaza.rider.domain.user.DomainUser;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import reactive.LogSink;
import streams.EventStream;
import streams.StreamEvent;

/**
 * Supplies EventStream from UserModule.provideStreamSource. Nothing is kept here, so every get() asks
 * the module again.
 */
public final class StreamSourceFactory implements Factory<EventStream> {
  public final UserModule module;

  public final Provider<LogSink<StreamEvent>> streamProvider;

  /**
   * Gives the user whose stream is built. This factory reads it only when get() is called, not
   * when it is constructed.
   */
  public final Provider<DomainUser> currentUserProvider;

  public final Provider<SchedulersProvider> threadSchedulerProvider;

  public StreamSourceFactory(UserModule module, Provider<LogSink<StreamEvent>> streamProvider, Provider<DomainUser> currentUserProvider, Provider<SchedulersProvider> threadSchedulerProvider) {
    this.module = module;
    this.streamProvider = streamProvider;
    this.currentUserProvider = currentUserProvider;
    this.threadSchedulerProvider = threadSchedulerProvider;
  }

  @Override
  public EventStream get() {
    // The three providers are resolved in argument order on every call. If any of them throws, the
    // module method is never reached.
    return provideStreamSource(module, streamProvider.get(), currentUserProvider.get(), threadSchedulerProvider.get());
  }

  public static StreamSourceFactory create(UserModule module, Provider<LogSink<StreamEvent>> streamProvider, Provider<DomainUser> currentUserProvider, Provider<SchedulersProvider> threadSchedulerProvider) {
    return new StreamSourceFactory(module, streamProvider, currentUserProvider, threadSchedulerProvider);
  }

  public static EventStream provideStreamSource(UserModule instance, LogSink<StreamEvent> stream, DomainUser currentUser, SchedulersProvider threadScheduler) {
    // A null EventStream from the module makes checkNotNullFromProvides throw
    // NullPointerException, so get() never returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideStreamSource(stream, currentUser, threadScheduler));
  }
}
