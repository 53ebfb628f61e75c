/*
 * Looks up the detail screen's finish ImageView and its PullLoadMoreRecyclerView, and stores them
 * in fields of a DetailActivity. unbind clears those fields again. The one-argument constructor
 * searches the activity's window decor view, while the two-argument constructor searches whatever
 * root view it is given.
 */
package com.pelnemex.view.mine;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelnemex.R;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

public class DetailActivity_ViewBinding implements Unbinder {
    private DetailActivity target;

    public DetailActivity_ViewBinding(DetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public DetailActivity_ViewBinding(DetailActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view is not of the given
        // class, and the quoted field name appears in that error.
        target.detailFinishIv = Utils.findRequiredViewAsType(source, R.id.detail_finish_iv, "field 'detailFinishIv'", ImageView.class);
        target.rvMingxi = Utils.findRequiredViewAsType(source, R.id.rv_mingxi, "field 'rvMingxi'", PullLoadMoreRecyclerView.class);
    }

    @Override
    public void unbind() {
        DetailActivity target = this.target;
        // The target is nulled on the first call, so a second unbind fails here instead of
        // clearing fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.detailFinishIv = null;
        target.rvMingxi = null;
    }
}
