/*
 * Implements RouteResultProvider with no members or state of its own.
 */
package travel.tracking

import routing.RouteResultProvider

class ResultNavigation : RouteResultProvider
