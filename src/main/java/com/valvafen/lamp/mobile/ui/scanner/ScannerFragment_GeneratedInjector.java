/*
 * Entry point that fills the injected members of a ScannerFragment instance.
 */
package com.valvafen.lamp.mobile.ui.scanner;

public interface ScannerFragment_GeneratedInjector {
  void injectScannerFragment(ScannerFragment scannerFragment);
}
