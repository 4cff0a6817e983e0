package com.gojuno.koptional

// Stand-in for koptional's extensions.
fun <T : Any> T?.toOptional(): Optional<T> = if (this == null) None else Some(this)
