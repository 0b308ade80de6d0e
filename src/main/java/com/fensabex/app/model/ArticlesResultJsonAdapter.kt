/*
 * Reads and writes ArticlesResult as a JSON object with a single "articles" array, passing each
 * element to the adapter Moshi resolves for List<Article>. Unknown keys are skipped, while a null
 * or missing "articles" value throws.
 */
package com.fensabex.app.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ArticlesResultJsonAdapter(moshi: Moshi) : JsonAdapter<ArticlesResult>() {

	private val options: JsonReader.Options = JsonReader.Options.of("articles")
	private val listOfArticleAdapter: JsonAdapter<List<Article>> =
		moshi.adapter(Types.newParameterizedType(List::class.java, Article::class.java),
				emptySet(), "articles")

	/**
	 * 36 is 21 for "GeneratedJsonAdapter(", 14 for "ArticlesResult" and 1 for the closing
	 * parenthesis.
	 */
	override fun toString(): kotlin.String = buildString(
		capacity = 36
	) {
		append("GeneratedJsonAdapter(").append("ArticlesResult").append(')')
	}

	override fun fromJson(reader: JsonReader): com.fensabex.app.model.ArticlesResult {
		var articles: kotlin.collections.List<com.fensabex.app.model.Article>? = null
		reader.beginObject()
		while (reader.hasNext()) {
			when (reader.selectName(this.options)) {
				-1 -> {
					reader.skipName()
					reader.skipValue()
				}
				0 -> {
					articles = this.listOfArticleAdapter.fromJson(reader)
					// A JSON null here throws unexpectedNull; an absent key is caught after
					// endObject by missingProperty.
					if (articles == null) {
						throw Util.unexpectedNull("articles", "articles", reader)
					}
				}
			}
		}
		reader.endObject()
		return ArticlesResult(
			articles ?: throw Util.missingProperty("articles", "articles", reader)
		)
	}

	/**
	 * A null input throws instead of writing JSON null, so nullable values need nullSafe().
	 */
	override fun toJson(writer: JsonWriter, value_: com.fensabex.app.model.ArticlesResult?) {
		if (value_ == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()
		writer.name("articles")
		this.listOfArticleAdapter.toJson(writer, value_.articles)
		writer.endObject()
	}
}
