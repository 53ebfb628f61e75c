/*
 * Loads one article: getArticleData passes articleid to the API's getarticleData, composes
 * RxUtils.rxScheduler(), hands the ArticleBean to mView.articleReturn, and gives the subscriber to
 * addSubscribe.
 */
package com.pelnemex.persenter.mine;

import com.pelnemex.component.CommonSubscriber;
import com.pelnemex.interfaces.mine.ArticleContract;
import com.pelnemex.model.HttpManager;
import com.pelnemex.model.bean.ArticleBean;
import com.pelnemex.persenter.BasePersenter;
import com.pelnemex.utils.RxUtils;

public class ArticlePersenter extends BasePersenter<ArticleContract.View> implements ArticleContract.Persenter {


    /**
     * There is no onError override, so failures are handled only by CommonSubscriber and nothing
     * is logged here.
     */
    @Override
    public void getArticleData(String articleid) {
        addSubscribe(HttpManager.getTestApi()
                .getarticleData(articleid)
                .compose(RxUtils.<ArticleBean>rxScheduler())
                .subscribeWith(new CommonSubscriber<ArticleBean>(mView) {
                    @Override
                    public void onNext(ArticleBean articleBean) {
                        mView.articleReturn(articleBean);
                    }


                })
        );
    }

}
