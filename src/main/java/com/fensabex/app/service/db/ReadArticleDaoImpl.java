/*
 * Implements ArticleDao over read_articles with suspend-style methods: each call wraps its work in
 * a Callable and hands it, together with the caller's Continuation, to CoroutinesRoom.execute. The
 * insert and delete paths reuse adapters built once in the constructor and run inside a
 * transaction. The lookup binds the id into a pooled query and maps at most one row back to a
 * ReadArticle.
 */
package com.fensabex.app.service.db;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.fensabex.app.model.db.ReadArticle;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class ReadArticleDaoImpl implements ArticleDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ReadArticle> __insertionAdapterOfReadArticle;

  private final EntityDeletionOrUpdateAdapter<ReadArticle> __deletionAdapterOfReadArticle;

  public ReadArticleDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    // INSERT OR REPLACE turns inserts into upserts keyed on id: inserting (7, 100) and then (7,
    // 200) leaves one row whose readAt is 200.
    this.__insertionAdapterOfReadArticle = new EntityInsertionAdapter<ReadArticle>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `read_articles` (`id`,`readAt`) VALUES (?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement,
          final ReadArticle entity) {
        // Placeholders are 1-based: slot 1 binds id and slot 2 binds readAt, matching the column
        // order in the query.
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getReadAt());
      }
    };
    // Deletes match on id alone, so readAt in the passed entity is ignored; an id with no row
    // deletes nothing and raises no error.
    this.__deletionAdapterOfReadArticle = new EntityDeletionOrUpdateAdapter<ReadArticle>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `read_articles` WHERE `id` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement,
          final ReadArticle entity) {
        statement.bindLong(1, entity.getId());
      }
    };
  }

  @Override
  public Object insertArticle(final ReadArticle article,
      final Continuation<? super Unit> $completion) {
    // The true flag marks a transactional call. If the insert throws, setTransactionSuccessful is
    // skipped, and endTransaction in the finally block rolls the insert back.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfReadArticle.insert(article);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteArticle(final ReadArticle article,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handle returns the number of rows removed, which is discarded here.
          __deletionAdapterOfReadArticle.handle(article);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object getArticleById(final int id, final Continuation<? super ReadArticle> $completion) {
    // With LIMIT 1 and moveToFirst, the method returns the first match, or null when no row has
    // that id; the 1 passed to acquire is the placeholder count.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM read_articles WHERE id = ? LIMIT 1", 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<ReadArticle>() {
      @Override
      public ReadArticle call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfReadAt = CursorUtil.getColumnIndexOrThrow(_cursor, "readAt");
          final ReadArticle _result;
          if (_cursor.moveToFirst()) {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final long _tmpReadAt;
            _tmpReadAt = _cursor.getLong(_cursorIndexOfReadAt);
            _result = new ReadArticle(_tmpId, _tmpReadAt);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed and the statement released back to Room's pool even when reading
          // a column throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * No type converters are needed, because both columns map directly to int and long.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
