/*
 * Mutable event record filled by a_2.b through one-argument setters. The only getter is a(), which
 * returns the e_2 logger.
 */
package dm0;

import em0.e_2;
import org.slf4j.event.Level;

public class d_2 implements c_2 {
    public Level a;
    public String b;
    public e_2 c;
    public String d;
    public String e;
    public Object[] f;
    public long g;
    public Throwable h;

    public e_2 a() {
        return c;
    }

    public void b(Object[] args) {
        this.f = args;
    }

    public void c(Level level) {
        this.a = level;
    }

    public void d(e_2 logger) {
        this.c = logger;
    }

    /**
     * Writes field b. The message setter g() writes e and the thread setter h() writes d, so field
     * letters do not follow setter letters.
     */
    public void e(String loggerName) {
        this.b = loggerName;
    }

    // The marker is not stored.
    public void f(cm0.c_2 marker) {

    }

    public void g(String message) {
        this.e = message;
    }

    public void h(String threadName) {
        this.d = threadName;
    }

    public void i(Throwable throwable) {
        this.h = throwable;
    }

    public void j(long timestamp) {
        this.g = timestamp;
    }
}
