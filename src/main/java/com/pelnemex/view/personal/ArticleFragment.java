/*
 * Shows a vertical list of articles in a RecyclerView. createPersenter supplies an
 * ArticlePersenter and initData asks it for data. The result comes back through articleReturn,
 * which appends the items to the adapter.
 */
package com.pelnemex.view.personal;

import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.pelnemex.R;
import com.pelnemex.base.BaseFragment;
import com.pelnemex.interfaces.IPersenter;
import com.pelnemex.interfaces.mine.ArticleContract;
import com.pelnemex.model.bean.ArticleBean;
import com.pelnemex.persenter.mine.ArticlePersenter;
import com.pelnemex.view.mine.adapter.ArticleAdapter;

import java.util.List;

public class ArticleFragment extends BaseFragment implements ArticleContract.View {

    @BindView(R.id.article_Rv)
    RecyclerView articleRv;
    private ArticleAdapter adapter;

    @Override
    protected int getLayout() {
        return R.layout.fragment_article;
    }

    @Override
    protected IPersenter createPersenter() {
        return new ArticlePersenter();
    }

    @Override
    protected void initView(View view) {
        articleRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new ArticleAdapter(getActivity());
        articleRv.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        ((ArticlePersenter)persenter).getArticleData("1");
    }

    @Override
    public void articleReturn(ArticleBean articleBean) {
        // Only a response code of 1 counts as success; any other value is logged and leaves the
        // list unchanged.
        if (articleBean.getCode()==1){
            List<ArticleBean.DataBeanX.DataBean> data = articleBean.getData().getData();
            // The articles sit two levels deep in the response, under getData().getData().
            adapter.addarticleitem(data);
            Log.e("TAG","文章请求成功");
        }else {
            Log.e("TAG","文章请求失败");
        }

    }
    @Override
    public void showErrMsg(String msg) {

    }
}
