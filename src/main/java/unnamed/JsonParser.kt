package unnamed

import org.json.JSONArray
import org.json.JSONObject

object JsonParser {
    /** JSON text as a tree of maps and lists. */
    fun parseObject(text: String): Map<String, Any?> = toValue(JSONObject(text)) as Map<String, Any?>

    private fun toValue(value: Any?): Any? = when (value) {
        is JSONObject -> value.keys().asSequence().associateWith { toValue(value.get(it)) }
        is JSONArray -> (0 until value.length()).map { toValue(value.get(it)) }
        JSONObject.NULL -> null
        else -> value
    }
}
