/*
 * Declares an empty fragment subclass of BaseMineFragment with no behaviour of its own.
 */
package com.valvafen.lamp.mobile.ui.mine.base

class BaseModifyNm : BaseMineFragment() {

}
