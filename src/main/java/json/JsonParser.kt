package json

import com.google.gson.FieldNamingPolicy
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.InstanceCreator
import com.google.gson.TypeAdapterFactory
import com.google.gson.internal.Excluder
import java.lang.reflect.Type

/**
 * The app's JSON parser over Gson. fromJson and parse take the class first and the text second.
 */
class JsonParser(private val gson: Gson = Gson()) {

    /**
     * The class comes first and the text second, the reverse of Gson's own order, so arguments
     * must not be swapped when calls are moved over.
     */
    fun <T> fromJson(type: Class<T>, json: String?): T = gson.fromJson(json, type)

    /**
     * This overload keeps Gson's order, text first, for generic types such as a TypeToken's type.
     */
    fun <T> fromJson(json: String?, type: Type): T = gson.fromJson(json, type)

    fun <T> parse(type: Class<T>, json: String?): T = fromJson(type, json)

    fun toJson(src: Any?): String = gson.toJson(src)

    companion object {
        /**
         * Builds a Gson from expanded builder settings: exclusion rules, field naming, instance
         * creators, HTML escaping, use of JDK Unsafe, date style and the type adapter factories.
         */
        operator fun invoke(
            excluder: Excluder,
            namingPolicy: FieldNamingPolicy,
            instanceCreators: Map<*, *>,
            escapeHtml: Boolean,
            useJdkUnsafe: Boolean,
            dateStyle: Int,
            factories: List<*>
        ): Gson {
            // The excluder is registered as an ordinary type adapter factory, ahead of the
            // factories below.
            val builder = GsonBuilder()
                .registerTypeAdapterFactory(excluder)
                .setFieldNamingPolicy(namingPolicy)
                .setDateFormat(dateStyle)
            // Each key must be a Type and each value an InstanceCreator; anything else fails here
            // with a ClassCastException.
            instanceCreators.forEach { (type, creator) ->
                builder.registerTypeAdapter(type as Type, creator as InstanceCreator<*>)
            }
            factories.forEach { builder.registerTypeAdapterFactory(it as TypeAdapterFactory) }
            // Gson escapes HTML and may use JDK Unsafe by default, so only the false cases need a
            // call.
            if (!escapeHtml) builder.disableHtmlEscaping()
            if (!useJdkUnsafe) builder.disableJdkUnsafe()
            return builder.create()
        }
    }
}
