/*
 * Makes the journey user resource type available under this package's name.
 */
package belberex

typealias BelbeRexResource = app.journey.user.BelbeRexResource
