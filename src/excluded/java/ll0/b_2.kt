/*
 * Holds one ll0.a_2 instance and passes lists of sl0.a_2 to it through c. When the logger reports
 * INFO as enabled, d also logs the elapsed time and a definition count, then returns this for
 * chaining.
 */
package ll0

class b_2 private constructor() {

    val a = ll0.a_2()

    private var b = true

    fun a() {
        a.a()
    }

    fun b(): ll0.a_2 {
        return a
    }

    fun c(modules: List<sl0.a_2>) {
        a.f(modules, b, false)
    }

    fun d(modules: List<sl0.a_2>): b_2 {
        val logger = a.d()
        if (logger.e(rl0.b_2.INFO)) {
            val start = am0.b_2.a()
            c(modules)
            val duration: Double = (am0.b_2.a() - start) / 1E06
            val count: Int = a.c().l()
            logger.b(rl0.b_2.INFO, "Started $count definitions in $duration ms")
        } else {
            c(modules)
        }
        return this
    }

    companion object a_2 {
        /**
         * Only way to get a b_2, because the constructor is private.
         */
        fun a(): b_2 {
            return b_2()
        }
    }
}
