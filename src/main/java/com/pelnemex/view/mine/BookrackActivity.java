/*
 * Shows the user's saved books as a two-column grid and lets them select and remove books.
 * initData asks MinePersenter for the list, using the stored token and the type "book". The answer
 * arrives in getbookList, which refills mList in place before notifying BookAdapter. The edit and
 * cancel buttons switch between two sets of visible buttons and pass a mode string to the adapter;
 * each DataBean in mList carries its own checked flag. Delete sends the checked ids as one
 * comma-joined string, and getcancelBook reloads the list on success. Every other contract
 * callback is empty here.
 */
package com.pelnemex.view.mine;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tamsiree.rxkit.RXSPTool;
import com.pelnemex.R;
import com.pelnemex.base.BaseActivity;
import com.pelnemex.interfaces.IPersenter;
import com.pelnemex.interfaces.mine.MineContract;
import com.pelnemex.model.bean.BookBean;
import com.pelnemex.model.bean.CollectListBean;
import com.pelnemex.model.bean.ImageBean;
import com.pelnemex.model.bean.MineBean;
import com.pelnemex.model.bean.RenZhengBean;
import com.pelnemex.model.bean.RestultBean;
import com.pelnemex.persenter.mine.MinePersenter;
import com.pelnemex.view.mine.adapter.BookAdapter;

import java.util.ArrayList;

/**
 * 书架页
 */
public class BookrackActivity extends BaseActivity implements MineContract.View, View.OnClickListener {

    @BindView(R.id.close_id)
    ImageView closeId;
    @BindView(R.id.title_id)
    TextView titleId;
    @BindView(R.id.compile_text_id)
    TextView compileTextId;
    @BindView(R.id.allcheck_text_id)
    TextView allcheckTextId;
    @BindView(R.id.delete_text_id)
    TextView deleteTextId;
    @BindView(R.id.cancel_text_id)
    TextView cancelTextId;
    @BindView(R.id.rv_book)
    RecyclerView rvBook;
    private BookAdapter bookAdapter;
    /**
     * Passed to BookAdapter at construction and only ever changed in place with clear/addAll or
     * setChecked. Each change is followed by notifyDataSetChanged.
     */
    private ArrayList<BookBean.DataBeanX.DataBean> mList = new ArrayList<>();

    @Override
    protected int getLayout() {
        return R.layout.activity_bookrack;
    }
    @Override
    protected void initView() {

        bookAdapter = new BookAdapter(this, mList);
        // The grid has two books per row.
        rvBook.setLayoutManager(new GridLayoutManager(this, 2));
        rvBook.setAdapter(bookAdapter);

        // The adapter reports the tapped position, which is an index into mList. The handler flips
        // that book's checked flag and redraws the whole grid, so a second tap deselects the book.
        bookAdapter.setOnclike(new BookAdapter.Onclike() {
            @Override
            public void getSelect(int points) {
                mList.get(points).setChecked(!mList.get(points).isChecked());
                bookAdapter.notifyDataSetChanged();
            }
        });

        closeId.setOnClickListener(this);
        compileTextId.setOnClickListener(this);
        cancelTextId.setOnClickListener(this);
        deleteTextId.setOnClickListener(this);
        allcheckTextId.setOnClickListener(this);

    }

    @Override
    protected void initData() {
        // The token is read from shared preferences under the key "token"; the reply comes back
        // through getbookList.
        String token = RXSPTool.getString(this, "token");
        ((MinePersenter) persenter).getbookList(token, "book");
    }

    @Override
    protected IPersenter initPersenter() {
        return new MinePersenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields through BookrackActivity_ViewBinding, using the window's
        // decor view.
        ButterKnife.bind(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.close_id://关闭
                finish();
                break;

            case R.id.compile_text_id://编辑
                // Enters edit mode: the adapter gets a non-empty mode string, and the cancel
                // branch later passes an empty one. The edit button hides itself and shows cancel,
                // delete and select-all.
                bookAdapter.setVisib("visibility");
                compileTextId.setVisibility(View.GONE);
                cancelTextId.setVisibility(View.VISIBLE);
                deleteTextId.setVisibility(View.VISIBLE);
                allcheckTextId.setVisibility(View.VISIBLE);
                break;

            case R.id.cancel_text_id://取消
                //  取消全选
                for (int i = 0; i < mList.size(); i++) {
                    mList.get(i).setChecked(false);
                }

                bookAdapter.notifyDataSetChanged();
                bookAdapter.setVisib("");
                compileTextId.setVisibility(View.VISIBLE);
                cancelTextId.setVisibility(View.GONE);
                deleteTextId.setVisibility(View.GONE);
                allcheckTextId.setVisibility(View.GONE);
                break;

            case R.id.allcheck_text_id://全选
                // Select-all only sets flags. It never toggles them back; cancel does that.
                for (int i = 0; i < mList.size(); i++) {
                    mList.get(i).setChecked(true);
                }
                bookAdapter.notifyDataSetChanged();
                break;

            case R.id.delete_text_id://删除
                // Builds the id list. For example, checked books with ids 3 and 7 give "3,7,", and
                // the trailing comma is removed below to give "3,7".
                StringBuffer buffer = new StringBuffer();
                for (int i = 0; i < mList.size(); i++) {
                    if (mList.get(i).isChecked()) {
                        buffer.append(mList.get(i).getId() + ",");
                    }
                }
                // 没有选中的书
                if (buffer.length() == 0) {
                    // Nothing is checked, so no request is sent.
                    break;
                }
                buffer.deleteCharAt(buffer.length() - 1); //删除倒数第一个字符 ,
                String bookid = buffer.toString();
                String token = RXSPTool.getString(this, "token");
                ((MinePersenter) persenter).getcancelBook(token, bookid);
                break;
        }
    }

    @Override
    public void mineDataReturn(MineBean bean) {

    }

    @Override
    public void getupinfo(RestultBean bean) {

    }

    @Override
    public void getupheadurl(ImageBean bean) {

    }

    @Override
    public void getCollectListData(CollectListBean bean) {

    }

    @Override
    public void getcancelFav(RestultBean bean) {

    }

    @Override
    public void gethistoryList(CollectListBean bean) {

    }

    @Override
    public void getbookList(BookBean bean) {
        // A code of 1 means success; any other code is only logged.
        if (bean.getCode() == 1) {
            // The list is cleared before adding, so reloading after a delete replaces the grid
            // instead of appending duplicates.
            mList.clear();
            mList.addAll(bean.getData().getData());
            bookAdapter.notifyDataSetChanged();
        } else {
            Log.i("TAG", "getbookList: " + bean.getCode() + bean.getMsg());
        }
    }

    @Override
    public void getcancelBook(RestultBean bean) {

        // On success the list is fetched again, so the deleted books disappear. Edit mode and the
        // button visibility are left as they are.
        if (bean.getCode() == 1) {
            toast(bean.getMsg());
            String token = RXSPTool.getString(this, "token");
            ((MinePersenter) persenter).getbookList(token,"book");
        } else {
            toast(bean.getMsg());
        }
    }

    @Override
    public void getupCard(RestultBean bean) {

    }

    @Override
    public void getIsRenzheng(RenZhengBean bean) {

    }

    @Override
    public void getisGonghui(RenZhengBean bean) {

    }
}
