/*
 * Binds article_Rv from the given source view to ArticleFragment.articleRv and nulls the field on
 * unbind; calling unbind twice throws.
 */
package com.pelnemex.view.personal;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelnemex.R;

public class ArticleFragment_ViewBinding implements Unbinder {
    private ArticleFragment target;

    public ArticleFragment_ViewBinding(ArticleFragment target, View source) {
        this.target = target;

        // Throws if article_Rv is absent from source or is not a RecyclerView.
        target.articleRv = Utils.findRequiredViewAsType(source, R.id.article_Rv, "field 'articleRv'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        ArticleFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.articleRv = null;
    }
}
