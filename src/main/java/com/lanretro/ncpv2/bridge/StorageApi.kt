package com.lanretro.ncpv2.bridge

/**
 * File access for the page, inside the app's files and cache directories.
 */
interface StorageApi {
    fun delete(parameters: String): String
    fun exists(parameters: String): String
    fun makeDirectory(parameters: String): String
    fun makeTempDirectory(parameters: String): String
    fun makeTempFile(parameters: String): String
    fun move(parameters: String): String
    fun pathSeparator(): String
    fun read(parameters: String): String
    fun unzip(parameters: String): String
    fun write(parameters: String): String
    fun pathSeparator(callback: BridgeCallback)
    fun makeTempDirectory(parameters: String, callback: BridgeCallback)
    fun write(parameters: String, callback: BridgeCallback)
    fun delete(parameters: String, callback: BridgeCallback)
    fun makeTempFile(parameters: String, callback: BridgeCallback)
    fun exists(parameters: String, callback: BridgeCallback)
    fun makeDirectory(parameters: String, callback: BridgeCallback)
    fun read(parameters: String, callback: BridgeCallback)
    fun move(parameters: String, callback: BridgeCallback)
    fun unzip(parameters: String, callback: BridgeCallback)
}
