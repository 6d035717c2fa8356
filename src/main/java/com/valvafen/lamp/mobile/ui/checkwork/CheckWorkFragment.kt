/*
 * Fragment with no members of its own; its behaviour comes from BaseFragment.
 */
package com.valvafen.lamp.mobile.ui.checkwork

import com.valvafen.lamp.mobile.base.BaseFragment

class CheckWorkFragment : BaseFragment() {

}
