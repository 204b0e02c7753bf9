/*
 * Supplies a StreamProcessor that AppModule builds around a LogSink of StreamEvent values. The
 * sink is resolved from a provider on each get(), and a null processor throws
 * NullPointerException.
 */
package app.di.factories;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import reactive.LogSink;
import streams.StreamEvent;
import streams.StreamProcessor;

public final class EventSourceFactory implements Factory<StreamProcessor> {
    /**
     * Holds the sink provider. Its value becomes the eventSubject argument of the static method.
     */
    public final Provider<LogSink<StreamEvent>> loggerWithSkip;
    public final AppModule source;

    public EventSourceFactory(AppModule source, Provider<LogSink<StreamEvent>> loggerWithSkip) {
        this.source = source;
        this.loggerWithSkip = loggerWithSkip;
    }

    public static EventSourceFactory create(AppModule source, Provider<LogSink<StreamEvent>> loggerWithSkip) {
        return new EventSourceFactory(source, loggerWithSkip);
    }

    public static StreamProcessor provideEventSource(AppModule source, LogSink<StreamEvent> eventSubject) {
        return Preconditions.checkNotNullFromProvides(source.provideStreamProcessor(eventSubject));
    }

    @Override
    public StreamProcessor get() {
        // The sink is fetched first and then handed to the module.
        return provideEventSource(this.source, this.loggerWithSkip.get());
    }
}
