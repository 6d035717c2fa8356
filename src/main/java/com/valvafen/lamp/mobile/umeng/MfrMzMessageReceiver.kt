/*
 * A Meizu push receiver that inherits all of MeizuPushReceiver's behaviour and adds nothing of its
 * own.
 */
package com.valvafen.lamp.mobile.umeng

import org.android.agoo.mezu.MeizuPushReceiver

class MfrMzMessageReceiver: MeizuPushReceiver() {

}
