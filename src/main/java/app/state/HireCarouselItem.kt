/*
 * Value holding one hire carousel entry: texts, optional image URL, step number, repeatable flag.
 */
package app.state

data class HireCarouselItem(val id: String,
                            val title: String,
                            val subtitle: String,
                            val imageUrl: String?,
                            val step: Int,
                            val repeatable: Boolean)
