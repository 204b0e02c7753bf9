package rx

import be0.a0_2
import be0.b_2

/**
 * Star-projected receiver, so a source of any element type can use it.
 */
fun a0_2<*>.toCompletable(): b_2 {
    return b_2.fromSingle(
        this
    )
}
