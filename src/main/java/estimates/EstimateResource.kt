/*
 * Lets the estimates package use estimation's EstimateResource by name.
 */
package estimates

typealias EstimateResource = estimation.EstimateResource
