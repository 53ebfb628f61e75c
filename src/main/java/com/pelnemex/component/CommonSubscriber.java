/*
 * Base RxJava subscriber that routes errors to a view; subclasses supply onNext, and completion
 * does nothing.
 */
package com.pelnemex.component;

import com.pelnemex.interfaces.IBaseView;

import io.reactivex.subscribers.ResourceSubscriber;

/**Request subscriber: an error reaches the view's showErrMsg*/
public abstract class CommonSubscriber<T> extends ResourceSubscriber<T> {
    private final IBaseView mView;

    public CommonSubscriber(IBaseView view) {
        mView = view;
    }

    @Override
    public void onError(Throwable throwable) {
        if (mView != null) {
            // String.valueOf turns a null message into the text null.
            mView.showErrMsg(String.valueOf(throwable.getMessage()));
        }
    }

    @Override
    public void onComplete() {
    }
}
