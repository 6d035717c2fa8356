/*
 * Holds one named setting as a key and value, all plain strings.
 */
package com.valvafen.lamp.mobile.data.model

data class ConfigurationBean(
    val name: String,
    val key: String,
    val value: String
)
