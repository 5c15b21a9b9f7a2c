/*
 * Converts JalvedorBundle to and from JSON with Gson, creating a new Gson instance on every call.
 */
@file:JvmName("JalvedorBundleKt")

package com.belvavik.android.models.tjk

import com.google.gson.Gson

/**
 * Gson does not run the constructor, so any field missing from the JSON gets null, false or zero
 * instead of its Kotlin default.
 */
fun String?.fromJson2(): JalvedorBundle {
    return Gson().fromJson(this, JalvedorBundle::class.java)
}

fun JalvedorBundle.toJson2(): String {
    return Gson().toJson(this)
}
