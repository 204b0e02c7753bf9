/*
 * Supplies the LogSink of StreamEvent values from AppModule.provideStreamSource. That method takes
 * no inputs, so the factory stores only the module.
 */
package app.di.factories;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import reactive.LogSink;
import streams.StreamEvent;

public final class EventSubjectFactory implements Factory<LogSink<StreamEvent>> {
    public final AppModule source;

    public EventSubjectFactory(AppModule source) {
        this.source = source;
    }

    public static EventSubjectFactory create(AppModule source) {
        return new EventSubjectFactory(source);
    }

    /**
     * A null from the module throws NullPointerException instead of being injected.
     */
    public static LogSink<StreamEvent> provideEventSubject(AppModule source) {
        return Preconditions.checkNotNullFromProvides(source.provideStreamSource());
    }

    @Override
    public LogSink<StreamEvent> get() {
        return provideEventSubject(this.source);
    }
}
