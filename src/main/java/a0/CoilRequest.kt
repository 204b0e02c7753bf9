// Scrambled names of Coil 3's request classes.
package a0

typealias j_2 = coil3.request.ImageResult
typealias q_2 = coil3.request.SuccessResult
typealias f = coil3.request.ErrorResult
typealias m_2 = coil3.request.Options
typealias i = coil3.request.ImageRequest
typealias e_2 = coil3.request.Disposable
