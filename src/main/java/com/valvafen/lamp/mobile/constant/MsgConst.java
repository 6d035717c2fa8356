/*
 * Holds one mutable static flag, false at start, readable app-wide.
 */
package com.valvafen.lamp.mobile.constant;

public class MsgConst {
    // 对方拒绝单聊
    public static Boolean IS_RECEIVER_REFUSE = false;
}
