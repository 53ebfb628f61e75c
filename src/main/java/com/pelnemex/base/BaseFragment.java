/*
 * Abstract fragment base that ties view binding and the presenter to the fragment's view rather
 * than to the fragment itself. Both are set up in onCreateView and released in onDestroyView, so a
 * fragment whose view is recreated gets a new binding and a new presenter each time.
 */
package com.pelnemex.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.pelnemex.interfaces.IBaseView;
import com.pelnemex.interfaces.IPersenter;

/**Fragment base: inflates the layout, binds the views, attaches the presenter (if any), then initView and initData*/
public abstract class BaseFragment extends Fragment {
    protected IPersenter persenter;
    protected Context context;
    private Unbinder unbinder;

    protected abstract int getLayout();

    protected abstract void initView(View view);

    protected abstract void initData();

    protected abstract IPersenter createPersenter();

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Kept from onAttach; toast reads it, so toasts need an attached fragment.
        this.context = context;
    }

    @Override
    @SuppressWarnings("unchecked")
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayout(), container, false);
        // Binds against the inflated view, since the layout is not yet part of the activity.
        unbinder = ButterKnife.bind(this, view);
        persenter = createPersenter();
        if (persenter != null && this instanceof IBaseView) {
            persenter.attchView((IBaseView) this);
        }
        initView(view);
        initData();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (persenter != null) {
            persenter.detachView();
        }
        // unbinder is set in onCreateView, which precedes onDestroyView for the same view.
        unbinder.unbind();
    }

    public void toast(String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public void showErrMsg(String msg) {
        toast(msg);
    }
}
