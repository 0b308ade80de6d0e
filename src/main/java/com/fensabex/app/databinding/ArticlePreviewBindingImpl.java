/*
 * Binds one article preview row to an ArticleViewState. setArticleViewModel, or setVariable with
 * id 2, stores the state, raises dirty bit 0x1 and asks for a rebind. invalidateAll sets bit 0x2,
 * which means rebind everything. executeBindings later copies the state's category text, title,
 * status text and read flag into the row's views. mDirtyFlags is read and written only under the
 * instance lock. The constructor ends with invalidateAll so that the first pass fills every view.
 */
package com.fensabex.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fensabex.android.R;
import com.fensabex.app.ui.articles.ArticlesAdapter.ArticleViewState;
import com.fensabex.app.ui.shared.ViewUtils;

public class ArticlePreviewBindingImpl extends AbstractArticleBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views with no binding tag are found by id and put in slots 5–7 of the array that
        // mapBindings fills. Slots 1–4 come from tagged views and slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.articlePreviewImage, 5);
        sViewsWithIds.put(R.id.articleTypeLogo, 6);
        sViewsWithIds.put(R.id.heroDivider, 7);
    }
    private final ConstraintLayout rootLayout;

    public ArticlePreviewBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the view tree under root into an 8-slot array, which the private
        // constructor unpacks by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ArticlePreviewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[4]
            , (ImageView) bindings[5]
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            , (ImageView) bindings[6]
            , (ImageView) bindings[3]
            , (View) bindings[7]
            );
        // Tags are cleared once the views are found. The root then gets its binding tag back
        // through setRootTag.
        this.authorText.setTag(null);
        this.dateText.setTag(null);
        this.titleText.setTag(null);
        this.dividerView.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs. Bit 0x2 alone already passes the 0x3 mask in
                // executeBindings, so no earlier bit needs keeping.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only binding variable id 2 is accepted. Any other id returns false and leaves the state
        // untouched.
        if (2 == variableId) {
            setArticleViewModel((ArticleViewState) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setArticleViewModel(ArticleViewState ArticleViewModel) {
        this.articleViewModel = ArticleViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observable is registered and nothing can report a
        // change here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock. A setter that runs during binding sets
        // a new bit and triggers another pass, so its change is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String articleViewModelCategoryText = null;
        java.lang.String articleViewModelTitle = null;
        java.lang.String articleViewModelStatusText = null;
        boolean articleViewModelIsRead = false;
        ArticleViewState articleViewModel = this.articleViewModel;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null view state, every text is set to null and the read flag stays false.
                if (articleViewModel != null) {
                    articleViewModelTitle = articleViewModel.getTitle();
                    articleViewModelStatusText = articleViewModel.getStatusText();
                    articleViewModelIsRead = articleViewModel.isRead();
                    articleViewModelCategoryText = articleViewModel.getCategoryText();
                }
        }

        if ((dirtyFlags & 0x3L) != 0) {

            ViewUtils.setText(this.authorText, articleViewModelCategoryText);
            ViewUtils.setText(this.dateText, articleViewModelTitle);
            ViewUtils.setText(this.titleText, articleViewModelStatusText);
            ViewUtils.setVisible(this.dividerView, articleViewModelIsRead);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
