/*
 * Converts Article to and from a JSON object with Moshi, mapping keys such as last_updated onto
 * Kotlin properties. fromJson gathers each field into a nullable local and records in a bit mask
 * whether hasRead was seen. It then builds the Article through its normal constructor or, when
 * hasRead was absent, through the reflective defaults constructor so that Article's own default
 * applies. The options list, the when indices and the keys in toJson must keep the same order and
 * spelling.
 */
package com.fensabex.app.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ArticleJsonAdapter(moshi: Moshi) : JsonAdapter<Article>() {

	@Volatile
	private var constructorRef: Constructor<Article>? = null

	/**
	 * The position of each key here is the value selectName returns, so case 0 is title and case 6
	 * is hasRead; reordering keys means renumbering the when branches.
	 */
	private val options: JsonReader.Options = JsonReader.Options.of(
		"title", "last_updated", "category", "article_reference", "media_instance_ref",
		"external_media", "hasRead"
	)
	private val stringAdapter: JsonAdapter<String> =
		moshi.adapter(String::class.java, emptySet(), "title")
	private val longAdapter: JsonAdapter<Long> =
		moshi.adapter(Long::class.javaPrimitiveType, emptySet(), "lastUpdated")
	private val articleCategoryAdapter: JsonAdapter<ArticleCategory> =
		moshi.adapter(ArticleCategory::class.java, emptySet(), "category")
	private val modelReferenceAdapter: JsonAdapter<ModelReference> =
		moshi.adapter(ModelReference::class.java, emptySet(), "articleReference")
	private val nullableStringAdapter: JsonAdapter<String?> =
		moshi.adapter(String::class.java, emptySet(), "mediaInstanceRef")
	private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
		moshi.adapter(Boolean::class.javaObjectType, emptySet(), "externalMedia")
	private val booleanAdapter: JsonAdapter<Boolean> =
		moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "hasRead")

	/**
	 * Capacity 29 is the exact length of the result: 21 characters for "GeneratedJsonAdapter(", 7
	 * for "Article" and 1 for the closing parenthesis.
	 */
	override fun toString(): kotlin.String = buildString(
		capacity = 29
	) {
		append("GeneratedJsonAdapter(").append("Article").append(')')
	}

	override fun fromJson(reader: JsonReader): com.fensabex.app.model.Article {
		var title: kotlin.String? = null
		var lastUpdated: kotlin.Long? = null
		var category: com.fensabex.app.model.ArticleCategory? = null
		var articleReference: com.fensabex.app.model.ModelReference? = null
		var mediaInstanceRef: kotlin.String? = null
		var externalMedia: kotlin.Boolean? = null
		var hasRead: kotlin.Boolean? = false
		// Every bit starts set, and bit 6 (0x40) is cleared only when hasRead is read, which marks
		// that Article's default for it is not needed.
		var mask0 = -1
		reader.beginObject()
		while (reader.hasNext()) {
			when (reader.selectName(this.options)) {
				-1 -> {
					reader.skipName()
					reader.skipValue()
				}
				0 -> {
					title = this.stringAdapter.fromJson(reader)
					// An explicit JSON null for a required field fails here with unexpectedNull,
					// while a key that never appears fails later with missingProperty.
					if (title == null) {
						throw Util.unexpectedNull("title", "title", reader)
					}
				}
				1 -> {
					lastUpdated = this.longAdapter.fromJson(reader) ?: throw
							Util.unexpectedNull("lastUpdated", "last_updated", reader)
				}
				2 -> {
					category = this.articleCategoryAdapter.fromJson(reader)
					if (category == null) {
						throw Util.unexpectedNull("category", "category", reader)
					}
				}
				3 -> {
					articleReference = this.modelReferenceAdapter.fromJson(reader)
					if (articleReference == null) {
						throw Util.unexpectedNull("articleReference", "article_reference", reader)
					}
				}
				4 -> {
					mediaInstanceRef = this.nullableStringAdapter.fromJson(reader)
				}
				5 -> {
					externalMedia = this.nullableBooleanAdapter.fromJson(reader)
				}
				6 -> {
					hasRead = this.booleanAdapter.fromJson(reader) ?: throw
							Util.unexpectedNull("hasRead", "hasRead", reader)
					mask0 = mask0.and(0x40.inv())
				}
			}
		}
		reader.endObject()
		// 0xffffffbf is -1 with only bit 6 cleared, so this branch runs exactly when hasRead
		// appeared in the JSON; if hasRead was absent, mask0 stays -1 and the else branch runs.
		return if (mask0 == 0xffffffbf.toInt()) {
			// All parameters with defaults are set, invoke the constructor directly
			Article(
				title ?: throw Util.missingProperty("title", "title", reader),
				lastUpdated ?: throw Util.missingProperty("lastUpdated", "last_updated", reader),
				category ?: throw Util.missingProperty("category", "category", reader),
				articleReference ?: throw Util.missingProperty("articleReference",
					"article_reference", reader),
				mediaInstanceRef,
				externalMedia,
				hasRead!!
			)
		} else {
			// Reflectively invoke the synthetic defaults constructor when defaults are present
			val localConstructor = this.constructorRef ?:
					Article::class.java.getDeclaredConstructor(java.lang.String::class.java,
							java.lang.Long.TYPE, ArticleCategory::class.java,
							ModelReference::class.java, java.lang.String::class.java,
							java.lang.Boolean::class.javaObjectType, java.lang.Boolean.TYPE,
							Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
						this.constructorRef = it
					}

			// The parameter types looked up above must match Article's synthetic constructor: the
			// seven property types, then the Int mask, then the marker passed as null. Each set
			// mask bit tells that constructor to use the declared default for the matching
			// parameter.
			localConstructor.newInstance(
				title ?: throw Util.missingProperty("title", "title", reader),
				lastUpdated ?: throw Util.missingProperty("lastUpdated", "last_updated", reader),
				/* category = */ category ?: throw Util.missingProperty("category", "category", reader),
				articleReference ?: throw Util.missingProperty("articleReference",
					"article_reference", reader),
				mediaInstanceRef,
				externalMedia,
				hasRead,
				mask0,
				/* DefaultConstructorMarker = */ null
			) as Article
		}
	}

	/**
	 * Writes every key in the same order as options; a null Article is rejected rather than
	 * written as JSON null, so callers needing nulls wrap the adapter with nullSafe().
	 */
	override fun toJson(writer: JsonWriter, value_: com.fensabex.app.model.Article?) {
		if (value_ == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()
		writer.name("title")
		this.stringAdapter.toJson(writer, value_.title)
		writer.name("last_updated")
		this.longAdapter.toJson(writer, value_.lastUpdated)
		writer.name("category")
		this.articleCategoryAdapter.toJson(writer, value_.category)
		writer.name("article_reference")
		this.modelReferenceAdapter.toJson(writer, value_.articleReference)
		writer.name("media_instance_ref")
		this.nullableStringAdapter.toJson(writer, value_.mediaInstanceRef)
		writer.name("external_media")
		this.nullableBooleanAdapter.toJson(writer, value_.externalMedia)
		writer.name("hasRead")
		this.booleanAdapter.toJson(writer, value_.hasRead)
		writer.endObject()
	}
}
