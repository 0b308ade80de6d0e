/*
 * Suspend Room queries for the read_articles table: look up by id, insert and delete.
 */
package com.fensabex.app.service.db

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import com.fensabex.app.model.db.ReadArticle

@Dao
interface ArticleDao {
    /**
     * Returns null when no row has that id.
     */
    @Query("SELECT * FROM read_articles WHERE id = :articleId")
    suspend fun getArticleById(articleId: Int) : ReadArticle?

    @Insert
    suspend fun insertArticle(article: ReadArticle)

    @Delete
    suspend fun deleteArticle(article: ReadArticle)
}
