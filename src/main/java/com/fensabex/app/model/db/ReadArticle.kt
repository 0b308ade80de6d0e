package com.fensabex.app.model.db

/**
 * Records which article the user has read and when
 */
data class ReadArticle(
    val id: Int,
    val readAt: Long = System.currentTimeMillis()
)
