package com.fensabex.app.service.fensaBex

import com.fensabex.app.model.ArticleCategory
import com.fensabex.app.model.CurrencyString
import com.fensabex.app.model.WebApiBodyAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

/**
 * Builds the Moshi the services parse with: the model's own adapters, then reflection for the
 * @JsonClass models that have no generated adapter.
 */
class MoshiFactory {
    fun createMoshi(): Moshi = Moshi.Builder()
        .add(CurrencyString.CurrencyAdapter())
        .add(ArticleCategory.ArticleCategoryAdapter())
        .add(WebApiBodyAdapter())
        .add(KotlinJsonAdapterFactory())
        .build()
}
