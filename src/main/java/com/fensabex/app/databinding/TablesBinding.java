/*
 * Abstract binding base for the football tables screen, holding ten fields, including a search
 * view, a list view, a recycler view and a nested FlagBinding for an included layout. Two
 * variables are bound: a FootballTablesViewModel in mTable and a query string in mQuery, each read
 * back by its own getter.
 */
package com.fensabex.app.databinding;

import androidx.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SearchView;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fensabex.app.footballUi.tables.FootballTablesViewModel;

public abstract class TablesBinding extends ViewDataBinding {
  public final ListView listView;

  public final SearchView searchView;

  public final AppCompatTextView emptyText;

  public final RecyclerView recyclerView;

  /**
   * A child binding, not a plain view; its image and label are reached as includedLayout.image and
   * includedLayout.label.
   */
  public final FlagBinding includedLayout;

  public final LinearLayout contentLayout;

  public final AppCompatTextView countText;

  public final AppCompatTextView totalText;

  public final CardView card;

  public final LinearLayout footerLayout;

  /**
   * Named differently from setViewModel; getViewModel returns this field, null until a subclass
   * assigns it.
   */
  protected FootballTablesViewModel mTable;

  /**
   * The bound query text, read back by getQuery; null until a subclass assigns it.
   */
  protected String mQuery;

  protected TablesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ListView listView, SearchView searchView, AppCompatTextView emptyText,
      RecyclerView recyclerView, FlagBinding includedLayout, LinearLayout contentLayout,
      AppCompatTextView countText, AppCompatTextView totalText, CardView card,
      LinearLayout footerLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.listView = listView;
    this.searchView = searchView;
    this.emptyText = emptyText;
    this.recyclerView = recyclerView;
    this.includedLayout = includedLayout;
    this.contentLayout = contentLayout;
    this.countText = countText;
    this.totalText = totalText;
    this.card = card;
    this.footerLayout = footerLayout;
  }

  /**
   * Each bound variable has its own abstract setter; subclasses store mTable (setViewModel) and mQuery
   * separately.
   */
  public abstract void setViewModel(FootballTablesViewModel viewModel);

  /**
   * Abstract like setViewModel; the raw String is handed on with no trimming or null check at this
   * level.
   */
  public abstract void setQuery(String query);

  @Nullable
  public FootballTablesViewModel getViewModel() {
    return mTable;
  }

  @Nullable
  public String getQuery() {
    return mQuery;
  }
}
