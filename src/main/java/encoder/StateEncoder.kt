package encoder

import polyline.PolylineEncoder

/** The route decoder the state sources are given. */
typealias StateEncoder = PolylineEncoder
