/*
 * Declares the single method that injects dependencies into an OperateWorkActivity.
 */
package com.valvafen.lamp.mobile.ui.checkwork;

// 生成注入类
public interface OperateWorkActivity_GeneratedInjector {
  void injectOperateWorkActivity(OperateWorkActivity operateWorkActivity);
}
