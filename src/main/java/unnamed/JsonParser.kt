/*
 * Turns org.json trees into plain Kotlin maps and lists by recursing through objects and arrays,
 * and JSONObject throws on text that is not an object.
 */
package unnamed

import org.json.JSONArray
import org.json.JSONObject

object JsonParser {
    /** JSON text as a tree of maps and lists. */
    fun parseObject(text: String): Map<String, Any?> = toMap(JSONObject(text))

    private fun toMap(json: JSONObject): Map<String, Any?> =
        json.keys().asSequence().associateWith { toValue(json.get(it)) }

    private fun toValue(value: Any?): Any? = when (value) {
        is JSONObject -> toMap(value)
        is JSONArray -> (0 until value.length()).map { toValue(value.get(it)) }
        // JSON null becomes Kotlin null; for example, {"a":[1,null]} gives {a=[1, null]}.
        JSONObject.NULL -> null
        else -> value
    }
}
