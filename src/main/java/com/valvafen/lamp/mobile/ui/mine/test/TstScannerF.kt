/*
 * A scanner screen whose next step shows the recognized result as a toast, if one exists.
 */
package com.valvafen.lamp.mobile.ui.mine.test

import com.valvafen.lamp.mobile.ui.addwork.tools.toast
import com.valvafen.lamp.mobile.ui.scanner.ScannerFragment

class TstScannerF : ScannerFragment() {


    override fun next() {

        recognizedResult?.let { toast(it) }
    }
}
