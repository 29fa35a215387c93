// Stand-in for RxHttp's body conversion helpers (rxhttp.wrapper.utils.convertTo): the body of an
// OkHttp response becomes the requested type with Gson; a String type gets the raw text.
@file:JvmName("Converter")

package rxhttp.wrapper.utils

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.IOException
import java.lang.reflect.Type
import kotlin.reflect.KClass
import okhttp3.Response

/**
 * Always this one Gson; RxHttp uses the request's configured converter, Gson by default.
 */
private val gson = Gson()

@Suppress("UNCHECKED_CAST")
@Throws(IOException::class)
fun <R> Response.convertTo(type: Type): R {
    val text = (body ?: throw IOException("response has no body")).string()
    if (type == String::class.java) return text as R
    return gson.fromJson<R>(text, type) ?: throw IOException("empty body for $type")
}

@Throws(IOException::class)
fun <R> Response.convertTo(rawType: KClass<*>, vararg types: Type): R =
    convertTo(TypeToken.getParameterized(rawType.java, *types).type)
