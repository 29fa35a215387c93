// Stands in for the Kotlin extensions that RxHttp's annotation processor generates beside the
// RxHttp class: toAwait<Name>() per @Parser(name = ...) class, here "Response". The parser class is
// found by name, as the generated code names it; results are the project's SuspendAction.
@file:OptIn(ExperimentalStdlibApi::class)

package com.lorderen.trackbase.http

import com.lorderen.trackbase.async.SuspendAction
import java.lang.reflect.Type
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import rxhttp.toAwait as callAwait
import rxhttp.wrapper.CallFactory
import rxhttp.wrapper.parse.Parser
import rxhttp.wrapper.parse.SimpleParser

/** The @Parser(name = "Response") class. */
private const val RESPONSE_PARSER = "com.lorderen.trackbase.network.ApiResponseParser"

@Suppress("UNCHECKED_CAST")
fun <T> wrapResponseParser(type: Type): Parser<T> =
    Class.forName(RESPONSE_PARSER).getConstructor(Type::class.java).newInstance(type) as Parser<T>

fun <T> CallFactory.toAwait(parser: Parser<T>): SuspendAction<T> {
    val await = callAwait(parser)
    return object : SuspendAction<T> {
        override suspend fun execute(): T = await.await()
    }
}

fun CallFactory.toAwaitString(): SuspendAction<String> = toAwait(SimpleParser(String::class.java))

inline fun <reified T> CallFactory.toAwaitResponse(): SuspendAction<T> =
    toAwait(wrapResponseParser<T>(typeOf<T>().javaType))
