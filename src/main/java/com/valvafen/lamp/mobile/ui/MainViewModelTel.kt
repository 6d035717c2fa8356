/*
 * Requests the configuration value stored under the support telephone key.
 */
package com.valvafen.lamp.mobile.ui

suspend fun MainViewModel.tel() = repository.getConfigurations("service_support_tel")
