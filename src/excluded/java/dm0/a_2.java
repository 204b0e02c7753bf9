/*
 * A logger that records calls instead of printing them. Each call builds a d_2 event with time,
 * level, logger, name, message, thread name, arguments and throwable. The event is appended to the
 * queue supplied at construction, so whoever holds that queue sees every event.
 */
package dm0;

import em0.e_2;
import org.slf4j.Logger;
import org.slf4j.event.Level;

import java.util.Queue;

public class a_2 implements Logger {

    public e_2 b;
    public Queue<d_2> c;
    public String a;

    public a_2(e_2 logger, Queue<d_2> events) {
        this.b = logger;
        // The name is captured once here, and getName() keeps returning this copy.
        this.a = logger.getName();
        this.c = events;
    }

    @Override
    public String getName() {
        return a;
    }

    @Override
    public void a(String msg) {
        // Logs msg at WARN with no marker, no arguments and no throwable.
        this.c(Level.WARN, null, msg, null);
    }

    public final void b(Level level, cm0.c_2 marker, String message, Object[] objects, Throwable throwable) {
        d_2 event = new d_2();
        event.j(System.currentTimeMillis());
        event.c(level);
        event.d(this.b);
        event.e(this.a);
        event.f(marker);
        event.g(message);
        event.h(Thread.currentThread().getName());
        event.b(objects);
        event.i(throwable);
        // The event is fully filled before it is queued; Queue.add throws if a capacity-bounded
        // queue is full.
        c.add(event);
    }

    public final void c(Level level, cm0.c_2 marker, String message, Throwable throwable) {
        this.b(level, marker, message, null, throwable);
    }
}
