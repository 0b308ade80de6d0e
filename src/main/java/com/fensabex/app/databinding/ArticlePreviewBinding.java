/*
 * Binds an ArticlesAdapter.ArticleViewState onto a preview row. setArticle stores the state and
 * marks it dirty. The next executeBindings pass copies the category text, title and status text
 * into three text views and shows the arrow image only for read articles. One dirtyFlags field,
 * guarded by synchronizing on the binding, carries changes from the setter to the binding pass.
 * The constructor finds and caches the views from the inflated root, then calls invalidateAll so
 * that the first pass binds everything.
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
import com.fensabex.app.ui.articles.ArticlesAdapter;
import com.fensabex.app.ui.shared.ViewUtils;

public class ArticlePreviewBinding extends ArticleItemBinding {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps view ids to slots of the bindings array for views found by id rather than by tag; here
     * that is slots 5 to 7.
     */
    private static final SparseIntArray sViewsWithIds;
    // bit 1: article changed, bit 2: invalidate all
    private long dirtyFlags;
    private final ConstraintLayout rootLayout;

    @Override // com.fensabex.app.databinding.ArticleItemBinding
    public void setArticle(ArticlesAdapter.ArticleViewState articleViewState) {
        this.mArticle = articleViewState;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        // Tells observers of this binding that the article variable changed. requestRebind then
        // schedules executeBindings instead of binding at once.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        long dirty;
        // The flags are read and cleared under the lock, so a setter that runs during binding sets
        // fresh bits and schedules another pass instead of being lost.
        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        String title = null;
        ArticlesAdapter.ArticleViewState articleViewState = this.mArticle;
        boolean read = false;
        // Mask 3 covers both the article bit and the invalidate-all bit, so after invalidateAll
        // sets the flags to 2 the views are still rebound.
        long articleDirty = dirty & 3;
        String categoryText = null;
        String statusText = null;
        // With a null article the locals keep their defaults, so all three texts are set to null
        // and the arrow is hidden.
        if (articleDirty != 0 && articleViewState != null) {
            title = articleViewState.getTitle();
            statusText = articleViewState.getStatusText();
            read = articleViewState.isRead();
            categoryText = articleViewState.getCategoryText();
        }
        if (articleDirty != 0) {
            ViewUtils.setText(this.primaryText, categoryText);
            ViewUtils.setText(this.secondaryText, title);
            ViewUtils.setText(this.tertiaryText, statusText);
            ViewUtils.setVisible(this.arrowImage, read);
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, Object variable) {
        if (2 != variableId) {
            return false;
        }
        setArticle((ArticlesAdapter.ArticleViewState) variable);
        return true;
    }

    public ArticlePreviewBinding(DataBindingComponent bindingComponent, View root) {
        // Eight slots hold the root, the four bound views and the three views listed in
        // sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, includes, sViewsWithIds));
    }

    private ArticlePreviewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[4], (ImageView) bindings[5], (TextView) bindings[1], (TextView) bindings[2], (ImageView) bindings[6], (ImageView) bindings[3], (View) bindings[7]);
        this.dirtyFlags = -1L;
        // Clears the tags that mapBindings used to find these views.
        this.primaryText.setTag(null);
        this.secondaryText.setTag(null);
        this.tertiaryText.setTag(null);
        this.arrowImage.setTag(null);
        ConstraintLayout constraintLayout = (ConstraintLayout) bindings[0];
        this.rootLayout = constraintLayout;
        constraintLayout.setTag(null);
        // Links the root view back to this binding.
        setRootTag(root);
        // Replaces the all-ones flags with the invalidate-all bit, which the mask in
        // executeBindings still matches.
        invalidateAll();
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.articlePreviewImage, 5);
        sparseIntArray.put(R.id.articleTypeLogo, 6);
        sparseIntArray.put(R.id.view5, 7);
    }
}
