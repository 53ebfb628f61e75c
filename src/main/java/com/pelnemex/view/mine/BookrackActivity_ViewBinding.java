/*
 * Connects BookrackActivity's widget fields to the views with matching ids, and clears them again
 * on unbind. The one-argument constructor searches the activity window's decor view. The
 * two-argument one finds each id in source and casts it to the field's type; the quoted field name
 * appears in the error if a view is missing or of the wrong type.
 */
package com.pelnemex.view.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelnemex.R;

public class BookrackActivity_ViewBinding implements Unbinder {
    private BookrackActivity target;

    public BookrackActivity_ViewBinding(BookrackActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public BookrackActivity_ViewBinding(BookrackActivity target, View source) { //获取控件
        this.target = target;

        target.closeId = Utils.findRequiredViewAsType(source, R.id.close_id, "field 'closeId'", ImageView.class);
        target.titleId = Utils.findRequiredViewAsType(source, R.id.title_id, "field 'titleId'", TextView.class);
        target.compileTextId = Utils.findRequiredViewAsType(source, R.id.compile_text_id, "field 'compileTextId'", TextView.class);
        target.allcheckTextId = Utils.findRequiredViewAsType(source, R.id.allcheck_text_id, "field 'allcheckTextId'", TextView.class);
        target.deleteTextId = Utils.findRequiredViewAsType(source, R.id.delete_text_id, "field 'deleteTextId'", TextView.class);
        target.cancelTextId = Utils.findRequiredViewAsType(source, R.id.cancel_text_id, "field 'cancelTextId'", TextView.class);
        target.rvBook = Utils.findRequiredViewAsType(source, R.id.rv_book, "field 'rvBook'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        BookrackActivity target = this.target;
        // unbind works once. A second call finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is dropped before its fields are nulled, so a repeated call fails at the
        // check above.
        this.target = null;

        target.closeId = null;
        target.titleId = null;
        target.compileTextId = null;
        target.allcheckTextId = null;
        target.deleteTextId = null;
        target.cancelTextId = null;
        target.rvBook = null;
    }
}
