/*
 * Supplies a LogSink of Event values from Companion's provideEventLogSink. The instance keeps only
 * the Companion, and each get() calls the static provideObservable, so the Companion decides
 * whether calls share one sink.
 */
package app.di.factories;

import events.Event;
import reactive.LogSink;

public final class ObservableFactory implements injection.Factory<LogSink<Event>> {
    public final Companion module;

    public ObservableFactory(Companion companion) {
        this.module = companion;
    }

    public static ObservableFactory create(Companion companion) {
        return new ObservableFactory(companion);
    }

    public static LogSink<Event> provideObservable(Companion companion) {
        return injection.Factories.checkNotNull(companion.provideEventLogSink());
    }

    @Override
    public LogSink<Event> get() {
        return provideObservable(this.module);
    }
}
