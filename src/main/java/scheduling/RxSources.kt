package scheduling

import be0.r_2

/** Hands the chain on as it is; the threads it runs on are set by applyFlowableScheduler after it. */
fun <T> r_2<T>.prepareSource(): r_2<T> = this
