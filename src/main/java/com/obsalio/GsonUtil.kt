/*
 * Builds two Gson instances that share one factory for Optional fields. The first, gson, is used
 * here for network requests and responses. The second, storageGson, also records each event's
 * concrete class so stored events can be rebuilt. The factory reads the Optional's type argument
 * and hands the inner value to Gson's own adapter for that type, so an Optional holding a number
 * is written as that number.
 */
package com.obsalio

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import com.obsalio.internal.Optional
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/**
 * The SDK's Gson instances. Transient fields are left out; an Optional is written as its value, an
 * absent one as null (so the server sees a cleared user attribute).
 */
object GsonUtil {

    private val optionalFactory = object : TypeAdapterFactory {
        override fun <T : Any?> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
            if (type.rawType != Optional::class.java) return null
            // A raw Optional without a type argument falls back to Object, which Gson writes by
            // the value's runtime type.
            val inner: Type = (type.type as? ParameterizedType)?.actualTypeArguments?.get(0) ?: Any::class.java
            @Suppress("UNCHECKED_CAST")
            val delegate = gson.getAdapter(TypeToken.get(inner)) as TypeAdapter<Any?>
            @Suppress("UNCHECKED_CAST")
            return object : TypeAdapter<Optional<Any?>>() {
                override fun write(out: JsonWriter, value: Optional<Any?>?) {
                    if (value == null) {
                        // never set: left out
                        out.nullValue()
                    } else if (!value.isPresent) {
                        // set to null: written as null
                        val serializeNulls = out.serializeNulls
                        // Switched on for this one value so the null is written even by a writer
                        // that skips nulls. It is then restored for the fields that follow.
                        out.serializeNulls = true
                        out.nullValue()
                        out.serializeNulls = serializeNulls
                    } else {
                        delegate.write(out, value.orNull())
                    }
                }

                override fun read(reader: JsonReader): Optional<Any?> {
                    // A JSON null is read as an absent Optional, not as a null field.
                    if (reader.peek() == JsonToken.NULL) {
                        reader.nextNull()
                        return Optional.fromNullable(null)
                    }
                    return Optional.fromNullable(delegate.read(reader))
                }
            } as TypeAdapter<T>
        }
    }

    private fun builder(): GsonBuilder = GsonBuilder()
        .registerTypeAdapterFactory(optionalFactory)

    private val gson: Gson = builder().create()

    /**
     * The same instance as gson. The event adapter serializes through it because it lacks that
     * adapter, so serializing an event doesn't call the adapter again.
     */
    private val plainStorageGson: Gson = gson

    /**
     * Storage keeps each event's class name beside it, so a restored request gets its events back
     * in their own types.
     */
    private val eventAdapter = object : JsonSerializer<ObsalioEvent>, JsonDeserializer<ObsalioEvent> {
        override fun serialize(src: ObsalioEvent, typeOfSrc: Type, context: JsonSerializationContext): JsonElement {
            // Example: an EventPushOpen becomes its usual JSON object plus "_cls":
            // "com.obsalio.EventPushOpen".
            val tree = plainStorageGson.toJsonTree(src).asJsonObject
            tree.addProperty(KEY_CLASS, src.javaClass.name)
            return tree
        }

        override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): ObsalioEvent {
            // Without the class key the event can't be rebuilt, and the whole parse fails.
            val className = json.asJsonObject.get(KEY_CLASS)?.asString ?: throw JsonParseException("event class is missing")
            return plainStorageGson.fromJson(json, Class.forName(className)) as ObsalioEvent
        }
    }

    /**
     * Built apart from gson, so network requests never carry the class key.
     */
    private val storageGson: Gson = builder()
        .registerTypeHierarchyAdapter(ObsalioEvent::class.java, eventAdapter)
        .create()

    private const val KEY_CLASS = "_cls"

    @JvmStatic
    fun getGson(): Gson = gson

    @JvmStatic
    fun gsonForStorage(): Gson = storageGson
}
