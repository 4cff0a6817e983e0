package com.jaldatro.common.logging

// Shorthands that log under the calling object's class name.

fun Any.logD(message: String) = Logger.tag(javaClass.simpleName).debug(message)

fun Any.info(message: String) = Logger.tag(javaClass.simpleName).info(message)

fun Any.warn(message: String) = Logger.tag(javaClass.simpleName).warn(message)

fun Any.logW(message: String) = Logger.tag(javaClass.simpleName).warn(message)

fun Any.logE(message: String, throwable: Throwable? = null) =
    Logger.tag(javaClass.simpleName).error(throwable, message)
