package safety.home

import be0.a0_2

fun interface SyviDexItemsSource {
    /**
     * Declaring invoke as an operator lets callers write source() to get the full list.
     */
    operator fun invoke(): a0_2<List<SyviDexItem>>
}
