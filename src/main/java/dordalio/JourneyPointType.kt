/*
 * Lists three kinds of journey point: origin, destination and intermediate.
 */
package dordalio

enum class JourneyPointType {
    ORIGIN,
    DESTINATION,
    INTERMEDIATE
}
