/*
 * Casts the host activity to ResultLauncherOwner, which throws if the fragment is detached or its
 * activity lacks it.
 */
package dordalio

import androidx.fragment.app.Fragment

fun Fragment.asActivityResultLauncherOwner() = activity as ResultLauncherOwner
