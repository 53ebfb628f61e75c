/*
 * Gives presenters a view reference that attchView sets and detachView clears, plus one shared
 * CompositeDisposable that subclasses fill through addSubscribe.
 */
package com.pelnemex.persenter;

import com.pelnemex.interfaces.IBaseView;
import com.pelnemex.interfaces.IPersenter;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**Presenter base: holds the view while attached and disposes its requests on detach*/
public class BasePersenter<V extends IBaseView> implements IPersenter<V> {
    protected V mView;
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public void attchView(V view) {
        mView = view;
    }

    @Override
    public void detachView() {
        // clear disposes every added subscription but leaves the container usable, so the
        // presenter can be attached again. After this line mView is null, so late callbacks must
        // check it.
        disposables.clear();
        mView = null;
    }

    protected void addSubscribe(Disposable disposable) {
        disposables.add(disposable);
    }
}
