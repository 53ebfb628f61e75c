/*
 * Binds the views of WoYaoweiquanActivity's content to its fields, wires their clicks, and undoes
 * both on request. The two-argument constructor looks up each id under the given root view and
 * stores typed references directly on the activity's fields. It also attaches debouncing click
 * listeners that all forward to target.onclick. It keeps its own references to the five clicked
 * views so unbind can detach their listeners, including iv_xiala, which has a listener but no
 * field. unbind may be called once and nulls both the activity's fields and these references.
 */
package com.pelnemex.view.home;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelnemex.R;

/**
 * Holds the bound activity until unbind; null afterwards marks the binding as cleared.
 */
public class WoYaoweiquanActivity_ViewBinding  implements Unbinder {
    private WoYaoweiquanActivity target;

    /**
     * Views that received click listeners, kept so unbind can remove them; set only in the
     * constructor.
     */
    private View closeImageView;
    private View productionZsIdView;
    private View xiayibuBntIdView;
    private View ivPhotoView;
    private View ivXialaView;

    /**
     * Uses the window's decor view as the search root, so the content view must already be set
     * when this runs, or the required-view lookups fail.
     */
    public WoYaoweiquanActivity_ViewBinding(WoYaoweiquanActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public WoYaoweiquanActivity_ViewBinding(final WoYaoweiquanActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with this description if the id is absent, and castView fails if
        // the view is not an ImageView, so layout ids and field types must match.
        view = Utils.findRequiredView(source, R.id.close_image, "field 'closeImage' and method 'onclick'");
        target.closeImage = Utils.castView(view, R.id.close_image, "field 'closeImage'", ImageView.class);
        closeImageView = view;
        // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
        // reaches onclick once; the same shape repeats for each clickable view below, and all of
        // them share one onclick that receives the clicked view.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        // Display-only views are looked up and cast in one step and get no listener.
        target.productionNameId = Utils.findRequiredViewAsType(source, R.id.production_name_id, "field 'productionNameId'", TextView.class);
        target.proudctionJianjieId = Utils.findRequiredViewAsType(source, R.id.proudction_jianjie_id, "field 'proudctionJianjieId'", TextView.class);
        target.proudctionTypeId = Utils.findRequiredViewAsType(source, R.id.proudction_type_id, "field 'proudctionTypeId'", TextView.class);
        target.zhuquanrenId = Utils.findRequiredViewAsType(source, R.id.zhuquanren_id, "field 'zhuquanrenId'", TextView.class);
        target.authorId = Utils.findRequiredViewAsType(source, R.id.author_id, "field 'authorId'", TextView.class);
        target.creationAddressId = Utils.findRequiredViewAsType(source, R.id.creation_address_id, "field 'creationAddressId'", TextView.class);
        target.craetionTimeId = Utils.findRequiredViewAsType(source, R.id.craetion_time_id, "field 'craetionTimeId'", TextView.class);
        target.proudctionMagessId = Utils.findRequiredViewAsType(source, R.id.proudction_magess_id, "field 'proudctionMagessId'", TextView.class);
        view = Utils.findRequiredView(source, R.id.production_zs_id, "field 'productionZsId' and method 'onclick'");
        target.productionZsId = Utils.castView(view, R.id.production_zs_id, "field 'productionZsId'", ImageView.class);
        productionZsIdView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        target.proudctionReasonId = Utils.findRequiredViewAsType(source, R.id.proudction_reason_id, "field 'proudctionReasonId'", EditText.class);
        view = Utils.findRequiredView(source, R.id.xiayibu_bnt_id, "field 'xiayibuBntId' and method 'onclick'");
        target.xiayibuBntId = Utils.castView(view, R.id.xiayibu_bnt_id, "field 'xiayibuBntId'", TextView.class);
        xiayibuBntIdView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        target.rvCause = Utils.findRequiredViewAsType(source, R.id.rv_cause, "field 'rvCause'", RecyclerView.class);
        target.activityTitle = Utils.findRequiredViewAsType(source, R.id.activityTitle, "field 'activityTitle'", TextView.class);
        target.weiquan_yuanyin_text = Utils.findRequiredViewAsType(source, R.id.weiquan_yuanyin_text, "field 'weiquan_yuanyin_text'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_photo, "field 'iv_photo' and method 'onclick'");
        target.iv_photo = Utils.castView(view, R.id.iv_photo, "field 'iv_photo'", ImageView.class);
        ivPhotoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        // iv_xiala is bound only for the click, so no field on the activity is set and the view is
        // reachable only through ivXialaView.
        view = Utils.findRequiredView(source, R.id.iv_xiala, "method 'onclick'");
        ivXialaView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
    }

    /**
     * Throws IllegalStateException on a second call, since target is already null after the first.
     */
    @Override
    public void unbind() {
        WoYaoweiquanActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.closeImage = null;
        target.productionNameId = null;
        target.proudctionJianjieId = null;
        target.proudctionTypeId = null;
        target.zhuquanrenId = null;
        target.authorId = null;
        target.creationAddressId = null;
        target.craetionTimeId = null;
        target.proudctionMagessId = null;
        target.productionZsId = null;
        target.proudctionReasonId = null;
        target.xiayibuBntId = null;
        target.rvCause = null;
        target.activityTitle = null;
        target.weiquan_yuanyin_text = null;
        target.iv_photo = null;

        // The listeners capture the activity through target, so each one is removed from its view
        // before the view reference is dropped.
        closeImageView.setOnClickListener(null);
        closeImageView = null;
        productionZsIdView.setOnClickListener(null);
        productionZsIdView = null;
        xiayibuBntIdView.setOnClickListener(null);
        xiayibuBntIdView = null;
        ivPhotoView.setOnClickListener(null);
        ivPhotoView = null;
        ivXialaView.setOnClickListener(null);
        ivXialaView = null;
    }
}
