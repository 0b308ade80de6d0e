/*
 * Converts UserSubscription to and from a JSON object with the keys user, filter and subscription,
 * passing each value to an adapter fetched once from Moshi at construction. fromJson accepts the
 * keys in any order, collects them into local variables, skips keys it does not know and builds
 * the object only after the closing brace. toJson always writes the three keys in the same order.
 */
package com.fensabex.app.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class UserSubscriptionJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UserSubscription>() {
    /**
     * selectName returns the index of a name in this list, so 0, 1 and 2 must match the branches
     * in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("user", "filter", "subscription")

    private val userAdapter: JsonAdapter<User> = moshi.adapter(User::class.java, emptySet(), "user")

    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "filter")

    private val nullableListOfSubscriptionAdapter: JsonAdapter<List<Subscription>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Subscription::class.java), emptySet(), "subscription")

    override fun fromJson(reader: JsonReader): UserSubscription {
        reader.beginObject()
        var user: User? = null
        var filter: List<String>? = null
        var subscription: List<Subscription>? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // user is the only required field: an explicit JSON null fails here, and a key
                // that never appears fails after the loop.
                0 -> user = userAdapter.fromJson(reader) ?: throw Util.unexpectedNull("user", "user", reader)

                // filter and subscription may be null or absent; if a key appears twice, the later
                // value wins.
                1 -> filter = nullableListOfStringAdapter.fromJson(reader)

                2 -> subscription = nullableListOfSubscriptionAdapter.fromJson(reader)

                -1 -> {
                    // selectName returns -1 for names outside options, so both the name and its
                    // whole value are consumed to leave the reader on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        return UserSubscription(
            user = user ?: throw Util.missingProperty("user", "user", reader),
            filter = filter,
            subscription = subscription
        )
    }

    override fun toJson(writer: JsonWriter, value_: UserSubscription?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("user")
        userAdapter.toJson(writer, value_.user)

        writer.name("filter")
        nullableListOfStringAdapter.toJson(writer, value_.filter)

        writer.name("subscription")
        nullableListOfSubscriptionAdapter.toJson(writer, value_.subscription)

        writer.endObject()
    }

    override fun toString(): String {
        return StringBuilder(38).append("GeneratedJsonAdapter(").append("UserSubscription").append(')').toString()
    }
}
