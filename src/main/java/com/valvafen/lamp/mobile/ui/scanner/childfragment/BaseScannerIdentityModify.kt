/*
 * Adapts BaseIdentityModify for the scanner flow by supplying its finish-button text and header
 * title from string resources, read lazily on first access.
 */
package com.valvafen.lamp.mobile.ui.scanner.childfragment

import com.valvafen.lamp.mobile.R
import com.valvafen.lamp.mobile.ui.mine.base.BaseIdentityModify

abstract class BaseScannerIdentityModify : BaseIdentityModify() {

    override val finishText: String by lazy { resources.getString(R.string.next) }

    override val headTitle: String by lazy { resources.getString(R.string.parents_call) }

}
