/*
 * Requests the configuration value stored under the service time key.
 */
package com.valvafen.lamp.mobile.ui

suspend fun MainViewModel.time() = repository.getConfigurations("service_time")
