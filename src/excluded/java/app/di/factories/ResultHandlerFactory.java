/*
 * Supplies a RemoteLogger that AdminModule builds around a LogSink of admin Event values. The sink
 * is taken from a provider on each get(), and the logger is checked for null on the way out.
 */
package app.di.factories;

import admin.Event;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import reactive.LogSink;
import app.logging.RemoteLogger;

public final class ResultHandlerFactory implements Factory<RemoteLogger> {
    public final AdminModule module;
    public final Provider<LogSink<Event>> subject;

    public ResultHandlerFactory(AdminModule module, Provider<LogSink<Event>> subject) {
        this.module = module;
        this.subject = subject;
    }

    public static ResultHandlerFactory create(AdminModule module, Provider<LogSink<Event>> subject) {
        return new ResultHandlerFactory(module, subject);
    }

    /**
     * Static entry point for callers that already have the sink. A null logger from the module
     * makes it throw NullPointerException.
     */
    public static RemoteLogger provideResultHandler(AdminModule module, LogSink<Event> subject) {
        return Preconditions.checkNotNullFromProvides(module.provideRemoteLogger(subject));
    }

    @Override
    public RemoteLogger get() {
        return provideResultHandler(this.module, this.subject.get());
    }
}
