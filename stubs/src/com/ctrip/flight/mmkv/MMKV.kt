/*
 * Stand-in for MMKV-Kotlin (com.ctrip.flight.mmkv), which no registry here serves and whose native
 * core can't load on the JVM. It keeps the same few calls the app makes: initialize(context) once,
 * then defaultMMKV() to read and write strings. Values live in a properties file under the app's
 * files dir, written on every change, so they survive a restart.
 */
package com.ctrip.flight.mmkv

import android.content.Context
import java.io.File
import java.util.Properties

private var rootDir: File? = null
private val opened = mutableMapOf<File, MMKV_KMP>()

/**
 * Sets where the stores are kept (files/mmkv) and returns that folder's path.
 */
fun initialize(context: Context): String {
    val dir = File(context.filesDir, "mmkv").apply { mkdirs() }
    rootDir = dir
    return dir.absolutePath
}

/**
 * One instance per file, shared by every caller, so no writer drops another's values.
 */
fun defaultMMKV(): MMKV_KMP = synchronized(opened) {
    val file = File(checkNotNull(rootDir) { "MMKV is not initialized" }, "mmkv.default")
    opened.getOrPut(file) { MMKV_KMP(file) }
}

class MMKV_KMP internal constructor(private val file: File) {
    private val values = Properties().apply { if (file.exists()) file.inputStream().use { load(it) } }

    operator fun set(key: String, value: String) {
        values.setProperty(key, value)
        save()
    }

    fun takeString(key: String, default: String = ""): String = values.getProperty(key, default)

    fun removeValueForKey(key: String) {
        values.remove(key)
        save()
    }

    private fun save() = synchronized(file) { file.outputStream().use { values.store(it, null) } }
}
