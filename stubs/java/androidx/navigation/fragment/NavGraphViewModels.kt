// Stand-in for a navGraphViewModels in androidx.navigation.fragment, which no navigation release has:
// forwards to androidx.navigation.navGraphViewModels.
package androidx.navigation.fragment

import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.navigation.navGraphViewModels as navigationNavGraphViewModels

inline fun <reified VM : ViewModel> Fragment.navGraphViewModels(@IdRes navGraphId: Int): Lazy<VM> =
    navigationNavGraphViewModels(navGraphId)
