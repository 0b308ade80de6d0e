/*
 * Binds an articles screen layout to an ArticlesViewModel and its included network-error layout.
 * The constructor maps the inflated views into an array by index, hands them to the superclass,
 * and wraps the include in its own child binding. Setters and LiveData callbacks set bits in
 * mDirtyFlags and request a rebind. executeBindings then takes and clears those bits under the
 * lock, reads only the LiveData whose bits are set, works out visibility for the list, progress
 * bar and empty-state views, and pushes the loading value to the child binding. Bits 0x1 to 0x8
 * track the four observed LiveData, 0x10 the view model and 0x20 a full refresh; higher bits exist
 * only during one run.
 */
package com.fensabex.app.databinding;

import android.content.res.Resources;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.fensabex.android.R;
import com.fensabex.app.ui.articles.ArticlesViewModel;

import java.util.List;

public class ArticlesFragmentBinding extends ArticlesBinding {
  /**
   * Describes the one include: the network_error layout sits under the view at index 0, and its
   * binding is stored at index 6.
   */
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  @NonNull
  private final ConstraintLayout mboundView0;

  private final NetworkErrorBinding innerNetworkError;

  static {
    // The size 8 matches the binding array length passed to mapBindings, indices 0 to 7.
    sIncludes = new ViewDataBinding.IncludedLayouts(8);
    sIncludes.setIncludes(
        0, new String[] {"network_error"}, new int[] {6}, new int[] {R.layout.network_error});
    sViewsWithIds = new SparseIntArray();
    // The swipe-refresh view has no binding expression, so it is found by its id and stored at
    // index 7.
    sViewsWithIds.put(R.id.articlesListSwipeRefresh, 7);
  }

  public ArticlesFragmentBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent,
      @NonNull View root) {
    // mapBindings walks the inflated tree once and returns 8 entries: bound views by tag index,
    // the include at 6 and the id-only view at 7. The private constructor unpacks them.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private ArticlesFragmentBinding(androidx.databinding.DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The 4 is the number of local fields that can observe LiveData, matching registration slots 0
    // to 3 used in executeBindings.
    super(bindingComponent, root, 4
        , (androidx.recyclerview.widget.RecyclerView) bindings[1]
        , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[7]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.ProgressBar) bindings[5]
        , (android.widget.Button) bindings[4]
        , (android.widget.TextView) bindings[3]
        );
    // Bound views carry marker tags used while mapping; they are cleared once the views are
    // captured.
    this.list.setTag(null);
    this.placeholderImage.setTag(null);
    this.progressBar.setTag(null);
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.innerNetworkError = (NetworkErrorBinding) bindings[6];
    // Registering the include as a contained binding lets this binding invalidate, query and
    // execute it together with its own work.
    setContainedBinding(this.innerNetworkError);
    this.retryButton.setTag(null);
    this.messageText.setTag(null);
    setRootTag(root);
    // Marks everything dirty, so the first executeBindings fills every view even if no view model
    // is ever set.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // This assigns rather than ORs: 0x20 alone drives every source mask in executeBindings,
        // because 0x3f, 0x31, 0x33, 0x34 and 0x3b all include it.
        mDirtyFlags = 0x20L;
    }
    // The child is invalidated too, so a full refresh also redraws the network-error view.
    innerNetworkError.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // Pending work in the included binding counts as pending here, since executeBindings runs it.
    if (innerNetworkError.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      // Only variable id 48 is accepted; any other id returns false so the caller knows the
      // variable does not belong to this layout.
      if (48 == variableId) {
        setViewModel((ArticlesViewModel) variable);
      }
      else {
        variableSet = false;
      }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable ArticlesViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // Bit 0x10 makes every section of executeBindings fetch its LiveData again from the new view
      // model, which also moves the four observers onto it.
      mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(48);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // LiveData updates reach bindings only through a lifecycle owner, so the owner is passed to
    // the include as well.
    innerNetworkError.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Each case is chosen by the registration slot given to updateLiveDataRegistration: 0 is
    // endReached, 1 loading, 2 showEmptyState and 3 articleList. Go by the slot, not the handler
    // name.
    switch (localFieldId) {
      case 0 :
        return onChangeLoading((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
      case 1 :
        return onChangeLoadingState((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
      case 2 :
        return onChangeEmpty((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
      case 3 :
        return onChangeItems((androidx.lifecycle.LiveData<java.util.List<com.fensabex.app.interfaces.TypedItem>>) object, fieldId);
    }
    // Unknown slots report no change, so no rebind is scheduled.
    return false;
  }
  // a field id of 0 means the whole observable changed
  private boolean onChangeLoading(androidx.lifecycle.MutableLiveData<java.lang.Boolean> liveData, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
              mDirtyFlags |= 0x1L;
        }
      return true;
    }
    return false;
  }
  /**
   * Slot 1 holds the loading LiveData; bit 0x2 is picked up by the 0x33, 0x3b and 0x32 masks.
   */
  private boolean onChangeLoadingState(androidx.lifecycle.MutableLiveData<java.lang.Boolean> liveData, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
              mDirtyFlags |= 0x2L;
        }
      return true;
    }
    return false;
  }
  /**
   * Slot 2 holds showEmptyState; bit 0x4 only feeds the 0x34 message-text work.
   */
  private boolean onChangeEmpty(androidx.lifecycle.LiveData<java.lang.Boolean> liveData, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
              mDirtyFlags |= 0x4L;
        }
      return true;
    }
    return false;
  }
  /**
   * Slot 3 holds articleList; bit 0x8 only reaches the 0x3b list-null and progress-bar work.
   */
  private boolean onChangeItems(androidx.lifecycle.LiveData<java.util.List<com.fensabex.app.interfaces.TypedItem>> liveData, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
              mDirtyFlags |= 0x8L;
        }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      // Copying and clearing under the lock means a change that arrives during this run sets fresh
      // bits for the next run instead of being lost.
      mDirtyFlags = 0;
    }
    ArticlesViewModel viewModel = this.mViewModel;
    androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelLoading = null;
    LiveData<java.lang.Boolean> viewModelEndReached;
    java.lang.Boolean endReachedValue;
    java.lang.Boolean loadingValue;
    boolean notLoading;
    java.lang.String messageTextValue;
    boolean articleListNull;
    boolean loading;
    boolean endReached;

    // Masks combine source bits with 0x10 and 0x20. For example, 0x31 means endReached changed,
    // the view model changed, or a full refresh was requested.
    if ((dirtyFlags & 0x3fL) != 0) {
        if ((dirtyFlags & 0x31L) != 0) {
            if (viewModel != null) {
                // read viewModel.endReached
                viewModelEndReached = viewModel.getEndReached();
            } else {
                viewModelEndReached = null;
            }
            // Registering on every read moves the observer to whichever LiveData the current view
            // model returns, or drops it when that is null.
            updateLiveDataRegistration(0, viewModelEndReached);
            if (viewModelEndReached != null) {
                endReachedValue = viewModelEndReached.getValue();
            } else {
                endReachedValue = null;
            }
            // safeUnbox turns a null Boolean into false, so a missing view model or an unset
            // LiveData reads as not at the end.
            endReached = ViewDataBinding.safeUnbox(endReachedValue);
        } else {
            endReached = false;
            viewModelEndReached = null;
            endReachedValue = null;
        }
        if ((dirtyFlags & 0x33L) != 0) {
            if (viewModel != null) {
                // read viewModel.loading
                viewModelLoading = viewModel.getLoading();
            } else {
                viewModelLoading = null;
            }
            updateLiveDataRegistration(1, viewModelLoading);
            if (viewModelLoading != null) {
                loadingValue = viewModelLoading.getValue();
            } else {
                loadingValue = null;
            }
            loading = ViewDataBinding.safeUnbox(loadingValue);
            notLoading = !loading;
            // Bits 0x200 and 0x100 live only in this local copy and record which way notLoading
            // went, for the later sections.
            if (notLoading) {
                    dirtyFlags |= 0x200L;
            }
            else {
                    dirtyFlags |= 0x100L;
            }
        } else {
            loading = false;
            notLoading = false;
            viewModelLoading = null;
            loadingValue = null;
        }
        if ((dirtyFlags & 0x34L) != 0) {
            LiveData<java.lang.Boolean> viewModelShowEmptyState;
            if (viewModel != null) {
                // read viewModel.showEmptyState
                viewModelShowEmptyState = viewModel.getShowEmptyState();
            } else {
                viewModelShowEmptyState = null;
            }
            updateLiveDataRegistration(2, viewModelShowEmptyState);
            // A true value picks you_re_up_to_date; false or null picks nothing_to_see_here.
            boolean upToDate = ViewDataBinding.safeUnbox(viewModelShowEmptyState != null ? viewModelShowEmptyState.getValue() : null);
            if (upToDate) {
                    dirtyFlags |= 0x800L;
            }
            else {
                    dirtyFlags |= 0x400L;
            }
            Resources resources;
            int messageId;
            if (upToDate) {
                resources = this.messageText.getResources();
                messageId = R.string.you_re_up_to_date;
            } else {
                resources = this.messageText.getResources();
                messageId = R.string.nothing_to_see_here;
            }
            messageTextValue = resources.getString(messageId);
        } else {
            messageTextValue = null;
        }
        if ((dirtyFlags & 0x3bL) != 0) {
            LiveData<List<com.fensabex.app.interfaces.TypedItem>> viewModelArticleList;
            if (viewModel != null) {
                // read viewModel.articleList
                viewModelArticleList = viewModel.getArticleList();
            } else {
                viewModelArticleList = null;
            }
            updateLiveDataRegistration(3, viewModelArticleList);
            List<com.fensabex.app.interfaces.TypedItem> articleList = null;
            if (viewModelArticleList != null) {
                articleList = viewModelArticleList.getValue();
            }
            // Bit 0x80 (list is null) triggers the extra loading read below; 0x40 marks a list
            // that is present.
            articleListNull = articleList == null;
            if (articleListNull) {
                    dirtyFlags |= 0x80L;
            }
            else {
                    dirtyFlags |= 0x40L;
            }
        } else {
            articleListNull = false;
        }
    }
    else {
        // Nothing relevant changed, so every derived value gets a neutral default and the guarded
        // sections below do nothing.
        viewModelEndReached = null;
        messageTextValue = null;
        endReachedValue = null;
        loadingValue = null;
        articleListNull = false;
        endReached = false;
        loading = false;
        notLoading = false;
    }

    // without an article list the loading state decides whether the progress bar shows
    if ((dirtyFlags & 0x80L) != 0) {
        if (viewModel != null) {
            // read viewModel.loading
            viewModelLoading = viewModel.getLoading();
        }
        updateLiveDataRegistration(1, viewModelLoading);
        loading = ViewDataBinding.safeUnbox(viewModelLoading != null ? viewModelLoading.getValue() : loadingValue);
        notLoading = !loading;
        // The branch bits are recorded only when the loading section above was due, so they stay
        // tied to the same mask.
        if ((dirtyFlags & 0x33L) != 0) {
            if (notLoading) {
                    dirtyFlags |= 0x200L;
            }
            else {
                    dirtyFlags |= 0x100L;
            }
        }
    }

    boolean waitingForArticles;
    if ((dirtyFlags & 0x3bL) != 0) {
        // Worked example: list null and loading false gives true and sets 0x2000; a present list
        // gives false and sets 0x1000.
        waitingForArticles = articleListNull ? notLoading : false;
        if (waitingForArticles) {
                dirtyFlags |= 0x2000L;
        }
        else {
                dirtyFlags |= 0x1000L;
        }
    } else {
        waitingForArticles = false;
    }

    boolean progressVisible = false;
    boolean notEndReached = false;
    // endReached is needed when the list may show (0x200, not loading) or the progress bar may
    // show (0x2000, waiting). It is therefore read here even if its own bit was clear.
    if ((dirtyFlags & 0x2200L) != 0) {
        if (viewModel != null) {
            // read viewModel.endReached
            viewModelEndReached = viewModel.getEndReached();
        }
        updateLiveDataRegistration(0, viewModelEndReached);
        endReached = ViewDataBinding.safeUnbox(viewModelEndReached != null ? viewModelEndReached.getValue() : endReachedValue);
        notEndReached = !endReached;
    }
    // Example: loading false and endReached false shows the list; loading true or endReached true
    // hides it.
    boolean listVisible = ((dirtyFlags & 0x33L) != 0 && notLoading) ? notEndReached : false;
    if ((dirtyFlags & 0x3bL) != 0 && waitingForArticles) {
        // Progress shows only while waiting for a list and not at the end, e.g. list null, loading
        // false and endReached false.
        progressVisible = notEndReached;
    }
    if ((dirtyFlags & 0x33L) != 0) {
        com.fensabex.app.ui.shared.ViewUtils.setVisible(this.list, listVisible);
    }
    if ((dirtyFlags & 0x31L) != 0) {
        // At the end the placeholder, retry button and message show together, and in that same
        // case listVisible is false.
        com.fensabex.app.ui.shared.ViewUtils.setVisible(this.placeholderImage, endReached);
        com.fensabex.app.ui.shared.ViewUtils.setVisible(this.retryButton, endReached);
        com.fensabex.app.ui.shared.ViewUtils.setVisible(this.messageText, endReached);
    }
    if ((dirtyFlags & 0x3bL) != 0) {
        com.fensabex.app.ui.shared.ViewUtils.setVisible(this.progressBar, progressVisible);
    }
    if ((dirtyFlags & 0x32L) != 0) {
        // The loading value goes to the include's setFlag. Only a change to loading (0x2), a new
        // view model or a full refresh pushes it.
        this.innerNetworkError.setFlag(loading);
    }
    if ((dirtyFlags & 0x34L) != 0) {
        com.fensabex.app.ui.shared.ViewUtils.setText(this.messageText, messageTextValue);
    }
    // Runs the include's own pending bindings within this same pass, after this binding's work.
    ViewDataBinding.executeBindingsOn(this.innerNetworkError);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
