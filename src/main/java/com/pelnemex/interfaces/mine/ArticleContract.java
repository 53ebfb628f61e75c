package com.pelnemex.interfaces.mine;

import com.pelnemex.interfaces.IBaseView;
import com.pelnemex.interfaces.IPersenter;
import com.pelnemex.model.bean.ArticleBean;

public interface ArticleContract
{
    interface Persenter extends IPersenter<View>
    {
        /**
         * The result returns through View.articleReturn, not a same-named callback.
         */
        void getArticleData(String userId);

    }

    interface View extends IBaseView
    {
        void articleReturn(ArticleBean bean);
    }
}
