/*
 * Source-only marker annotation for the int status codes held by Result.
 */
package com.valvafen.mvvm.data.network;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface NetWorkStatus {
}
