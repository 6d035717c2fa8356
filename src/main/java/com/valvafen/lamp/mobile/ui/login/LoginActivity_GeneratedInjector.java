/*
 * Declares the single member-injection method that supplies dependencies to a LoginActivity.
 */
package com.valvafen.lamp.mobile.ui.login;

public interface LoginActivity_GeneratedInjector {
  void injectLoginActivity(LoginActivity loginActivity);
}
