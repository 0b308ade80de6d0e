/*
 * Converts Subscription to and from JSON objects with snake_case keys. fromJson reads keys in any
 * order into local nullable variables and rejects explicit nulls for the three required fields. It
 * then builds the object with the primary constructor, or, when user_subscription_id was absent,
 * with a reflective default-arguments constructor cached in constructorRef. toJson writes all four
 * keys in a fixed order.
 */
package com.fensabex.app.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor

class SubscriptionJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Subscription>() {

    /**
     * The index of each name here is the value selectName returns in fromJson, so branches 0 to 3
     * depend on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("subscription_id",
            "subscription_type", "display_text", "user_subscription_id")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java, emptySet(),
            "subscriptionId")

    private val subscriptionTypeAdapter: JsonAdapter<SportType> =
            moshi.adapter<SportType>(SportType::class.java, emptySet(), "subscriptionType")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "displayText")

    /**
     * The boxed Int type lets an explicit JSON null through as null, where intAdapter would fail.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType,
            emptySet(), "userSubscriptionId")

    @Volatile
    private var constructorRef: Constructor<Subscription>? = null

    @Suppress("UNCHECKED_CAST")
    override fun fromJson(reader: JsonReader): Subscription {
        var subscriptionId: Int? = null
        var subscriptionType: SportType? = null
        var displayText: String? = null
        var userSubscriptionId: Int? = null
        // A cleared bit marks a defaulted parameter that was read from JSON.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for a required field fails here with unexpectedNull, but
                // an absent key fails later with missingProperty.
                0 -> subscriptionId = intAdapter.fromJson(reader)
                        ?: throw unexpectedNull("subscriptionId", "subscription_id", reader)
                1 -> subscriptionType = subscriptionTypeAdapter.fromJson(reader)
                        ?: throw unexpectedNull("subscriptionType", "subscription_type", reader)
                2 -> displayText = stringAdapter.fromJson(reader)
                        ?: throw unexpectedNull("displayText", "display_text", reader)
                3 -> {
                    userSubscriptionId = nullableIntAdapter.fromJson(reader)
                    // Clearing bit 3 (value 8) records that the key was present, even with a null
                    // value, so -1 becomes -9, which equals 8.inv().
                    mask0 = mask0 and 8.inv()
                }
                -1 -> {
                    // An unknown name is consumed together with its value, so the reader lands on
                    // the next name.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A value of -9 means the only defaulted parameter was supplied. Any other value, -1 when
        // the key was missing, takes the reflective path so the declared default null applies.
        if (mask0 == 8.inv()) {
            return Subscription(
                subscriptionId = subscriptionId ?: throw missingProperty("subscriptionId",
                        "subscription_id", reader),
                subscriptionType = subscriptionType ?: throw missingProperty("subscriptionType",
                        "subscription_type", reader),
                displayText = displayText ?: throw missingProperty("displayText", "display_text",
                        reader),
                userSubscriptionId = userSubscriptionId
            )
        } else {
            // Use the synthetic default-arguments constructor so omitted values take their defaults.
            val localConstructor: Constructor<Subscription> = this.constructorRef
                    ?: Subscription::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
                            SportType::class.java, String::class.java, Int::class.javaObjectType,
                            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                            .also { this.constructorRef = it }
            // The arguments are the four fields, then the mask of parameters that take their
            // default, then null for the marker parameter.
            return localConstructor.newInstance(
                subscriptionId ?: throw missingProperty("subscriptionId", "subscription_id", reader),
                subscriptionType ?: throw missingProperty("subscriptionType", "subscription_type",
                        reader),
                displayText ?: throw missingProperty("displayText", "display_text", reader),
                userSubscriptionId,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: Subscription?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("subscription_id")
        intAdapter.toJson(writer, value.subscriptionId)
        writer.name("subscription_type")
        subscriptionTypeAdapter.toJson(writer, value.subscriptionType)
        writer.name("display_text")
        stringAdapter.toJson(writer, value.displayText)
        // The name is always written. When the value is null, whether the pair appears in the
        // output depends on the writer's serializeNulls setting.
        writer.name("user_subscription_id")
        nullableIntAdapter.toJson(writer, value.userSubscriptionId)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(Subscription)"
    }
}
