/*
 * Shows a list of items for sale and lets the user narrow it by union category, price band, year
 * band, sort order or a typed keyword. initData asks UnionPersenter for the first sell list and
 * for the three option lists. The getsellList, unionDataReturn, getpriceList and getyearList
 * callbacks refill the lists behind the adapters. Each filter tab builds a PopupWindow whose
 * confirm button sends one getsellList request carrying only that popup's filter plus px, so
 * choices made in different popups are not combined. px is the one value every request shares: the
 * sort popup writes it and every sell-list request reads it.
 */
package com.pelnemex.view.home;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tamsiree.rxkit.RXSPTool;
import com.pelnemex.R;
import com.pelnemex.base.BaseActivity;
import com.pelnemex.interfaces.IPersenter;
import com.pelnemex.interfaces.mine.UnionConstract;
import com.pelnemex.model.bean.ArticListBean;
import com.pelnemex.model.bean.BQZPDetailsBean;
import com.pelnemex.model.bean.BQZPListBean;
import com.pelnemex.model.bean.MineBean;
import com.pelnemex.model.bean.OrderDetailsBean;
import com.pelnemex.model.bean.PriceBean;
import com.pelnemex.model.bean.RenZhengBean;
import com.pelnemex.model.bean.RestultBean;
import com.pelnemex.model.bean.SellListBean;
import com.pelnemex.model.bean.ShenQingZSBean;
import com.pelnemex.model.bean.UnionBean;
import com.pelnemex.model.bean.VideoListBean;
import com.pelnemex.model.bean.VlogListBean;
import com.pelnemex.model.bean.YearsBean;
import com.pelnemex.model.bean.ZsManageListBean;
import com.pelnemex.persenter.mine.UnionPersenter;
import com.pelnemex.view.home.adapter.SellListAdapter;
import com.pelnemex.view.mine.adapter.ApproveUnionAdapter;
import com.pelnemex.view.mine.adapter.PriceListAdapter;
import com.pelnemex.view.mine.adapter.YearListAdapter;

import java.util.ArrayList;
import java.util.List;

public class ViewMoreActivity extends BaseActivity implements UnionConstract.View{

    @BindView(R.id.close_image)
    ImageView closeImage;
    @BindView(R.id.text_suo)
    EditText editText;
    @BindView(R.id.fenlei)
    TextView fenlei;
    @BindView(R.id.price)
    TextView price;
    @BindView(R.id.sort)
    TextView sort;
    @BindView(R.id.more)
    TextView more;
    @BindView(R.id.layout_item)
    LinearLayout layoutItem;
    @BindView(R.id.rv_more)
    RecyclerView rvMore;
    /**
     * The option lists are handed to their adapters in initView and later refreshed with
     * clear/addAll plus notifyDataSetChanged; the select flag on each item is what the popups'
     * confirm buttons read.
     */
    private List<UnionBean.DataBean> unionList = new ArrayList<>();
    private List<PriceBean.DataBean> priceList = new ArrayList<>();
    private List<YearsBean.DataBean> yearsList = new ArrayList<>();
    /**
     * Set by onclick to the tab last pressed: 1 category, 2 price, 3 year, 4 sort.
     */
    private int type;
    private ApproveUnionAdapter approveUnionAdapter;
    private PriceListAdapter priceListAdapter;
    private YearListAdapter yearListAdapter;
    private SellListAdapter sellListAdapter;
    /**
     * Backs sellListAdapter and is replaced on each successful sell-list response; row clicks
     * index straight into it.
     */
    private List<SellListBean.DataBeanX.DataBean> mList = new ArrayList<>();
    /**
     * Sort code sent with every sell-list request. It starts as "1", the same value rd1 sets; rd2
     * and rd3 set "2" and "3", and the sort popup's reset sets "".
     */
    private String px = "1";

    @Override
    protected int getLayout() {
        return R.layout.activity_view_more;
    }

    @Override
    protected void initView() {
        sellListAdapter = new SellListAdapter(this,mList);
        rvMore.setLayoutManager(new LinearLayoutManager(this));
        rvMore.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        rvMore.setAdapter(sellListAdapter);

        // Opening a row sends that item's id to SellDetailsActivity as the string extra "id"; i is
        // looked up in mList, so it must match the list currently shown.
        sellListAdapter.setOnclike(new SellListAdapter.Onclike() {
            @Override
            public void onclick(int i) {
                Intent intent = new Intent(ViewMoreActivity.this,SellDetailsActivity.class);
                intent.putExtra("id",mList.get(i).getId()+"");
                startActivity(intent);
            }
        });

        // These adapters are built once and attached to a RecyclerView only when their popup
        // opens; each new popup reuses the same adapter and list, so selections kept on the items
        // survive closing and reopening.
        approveUnionAdapter = new ApproveUnionAdapter(this, unionList);
        priceListAdapter = new PriceListAdapter(this,priceList);
        yearListAdapter = new YearListAdapter(this,yearsList);

        //editText点击回车数据回调
        editText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);  //设置键盘回车键响应内容
        editText.setInputType(InputType.TYPE_CLASS_TEXT);   //设置输入框类型
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Accepts the search or send IME action, or an Enter key event; keyEvent can be
                // null for IME actions, hence the null check. Returning true consumes the event,
                // false lets the system handle it.
                if (i == EditorInfo.IME_ACTION_SEARCH || i == EditorInfo.IME_ACTION_SEND ||
                        (keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    // A keyword search sends only the typed text and px, with empty category,
                    // price and year filters.
                    Log.i("TAG", "onEditorAction: "+textView.getText().toString());
                    ((UnionPersenter) persenter).getsellList(RXSPTool.getString(ViewMoreActivity.this,"token"),"","","",px,textView.getText().toString());
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    protected IPersenter initPersenter() {
        return new UnionPersenter();
    }

    /**
     * Four independent requests; each result arrives through its matching callback below. The
     * first sell list has no filters and px "1".
     */
    @Override
    protected void initData() {
        ((UnionPersenter) persenter).getsellList(RXSPTool.getString(this,"token"),"","","",px,"");
        ((UnionPersenter) persenter).getunionData("2");
        ((UnionPersenter) persenter).getpriceList();
        ((UnionPersenter) persenter).getyearList();
    }

    @OnClick({R.id.close_image,R.id.fenlei,R.id.price,R.id.sort,R.id.more})
    public void onclick(View view){
        // Each tab marks itself selected and clears the other three so one tab shows as active,
        // then builds a fresh popup; pressing the same tab again builds another popup.
        switch (view.getId()){
            case R.id.close_image:
                finish();
                break;
            case R.id.fenlei:
                type = 1;
                fenlei.setSelected(true);
                price.setSelected(false);
                more.setSelected(false);
                sort.setSelected(false);
                initType();
                break;
            case R.id.price:
                type = 2;
                fenlei.setSelected(false);
                price.setSelected(true);
                more.setSelected(false);
                sort.setSelected(false);
                initPrice();
                break;
            case R.id.more:
                type = 3;
                fenlei.setSelected(false);
                price.setSelected(false);
                more.setSelected(true);
                sort.setSelected(false);
                initYear();
                break;
            case R.id.sort:
                type = 4;
                fenlei.setSelected(false);
                price.setSelected(false);
                more.setSelected(false);
                sort.setSelected(true);
                initPaixu();
                break;
        }
    }

    /**
     * Single-choice price filter in a three-column grid, shown in a popup 600 pixels high under
     * the filter bar.
     */
    private void initPrice() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.price_item,null);
        final PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, 600);
        // A background drawable together with focusable lets taps outside the popup and the Back
        // key close it.
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.setFocusable(true);
        // Anchored below layoutItem, 10 pixels lower and with no horizontal shift.
        popupWindow.showAsDropDown(layoutItem, 0, 10, Gravity.BOTTOM);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                popupWindow.dismiss();
            }
        });
        TextView reset = contentView.findViewById(R.id.reset_bnt_id);  //价格区间重置按钮
        TextView confirm = contentView.findViewById(R.id.confirm_bnt_id);  //价格区间完成按钮
        RecyclerView rvPrice = contentView.findViewById(R.id.rv_price);
        rvPrice.setLayoutManager(new GridLayoutManager(ViewMoreActivity.this,3));
        rvPrice.setAdapter(priceListAdapter);
        priceListAdapter.setOnClickListener(new PriceListAdapter.OnClickListener() {
            @Override
            public void onclick(int i) {
                // Clearing every flag before setting one keeps at most one price selected, so
                // confirm sends a single priceid.
                for (int j = 0; j < priceList.size(); j++) {
                    priceList.get(j).setSelect(false);
                }
                priceList.get(i).setSelect(true);
                priceListAdapter.notifyDataSetChanged();
            }
        });

        reset.setOnClickListener(new View.OnClickListener() {  //重置
            @Override
            public void onClick(View v) {
                // Reset only clears the flags and redraws; no request is sent until confirm.
                for (int i = 0; i < priceList.size(); i++) {
                    priceList.get(i).setSelect(false);
                }
                priceListAdapter.notifyDataSetChanged();
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {  //确认
            @Override
            public void onClick(View v) {
                // Stays "" when nothing is selected, which sends no price filter. Example: if the
                // selected item has priceid 5, s becomes "5" and is passed as the third argument.
                String s = "";
                for (int i = 0; i < priceList.size(); i++) {
                    if (priceList.get(i).isSelect()){
                        s = priceList.get(i).getPriceid()+"";
                    }
                }
                Log.i("TAG", "onClick: "+s);

                ((UnionPersenter) persenter).getsellList(RXSPTool.getString(ViewMoreActivity.this,"token"),"",s,"",px,"");
                // Closing after the request means the list refreshes under the closed popup when
                // the callback arrives.
                popupWindow.dismiss();
            }
        });
    }

    /**
     * Same single-choice pattern as initPrice, using yearsList; the chosen yearid is passed as the
     * fourth getsellList argument.
     */
    private void initYear() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.year_item,null);
        final PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, 600);
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.setFocusable(true);
        popupWindow.showAsDropDown(layoutItem, 0, 10, Gravity.BOTTOM);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                popupWindow.dismiss();
            }
        });
        TextView reset = contentView.findViewById(R.id.reset_bnt_id);  //时间区间重置按钮
        TextView confirm = contentView.findViewById(R.id.confirm_bnt_id);  //时间区间完成按钮
        RecyclerView rvYears = contentView.findViewById(R.id.rv_years);
        rvYears.setLayoutManager(new GridLayoutManager(ViewMoreActivity.this,3));
        rvYears.setAdapter(yearListAdapter);
        yearListAdapter.setOnClickListener(new YearListAdapter.OnClickListener() {
            @Override
            public void onclick(int i) {
                // Clearing every flag first keeps at most one year selected.
                for (int j = 0; j < yearsList.size(); j++) {
                    yearsList.get(j).setSelect(false);
                }
                yearsList.get(i).setSelect(true);
                yearListAdapter.notifyDataSetChanged();
            }
        });

        reset.setOnClickListener(new View.OnClickListener() {  //重置
            @Override
            public void onClick(View v) {
                for (int i = 0; i < yearsList.size(); i++) {
                    yearsList.get(i).setSelect(false);
                }
                yearListAdapter.notifyDataSetChanged();
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {  //确认
            @Override
            public void onClick(View v) {
                // Stays "" when no year is selected, so the request then has no year filter.
                String s = "";
                for (int i = 0; i < yearsList.size(); i++) {
                    if (yearsList.get(i).isSelect()){
                        s = yearsList.get(i).getYearid()+"";
                    }
                }
                Log.i("TAG", "onClick: "+s);
                ((UnionPersenter) persenter).getsellList(RXSPTool.getString(ViewMoreActivity.this,"token"),"","",s,px,"");
                popupWindow.dismiss();
            }
        });
    }

    /**
     * Three TextViews act as radio buttons through their selected state. Picking one writes px at
     * once, so the new sort applies to later requests even if the popup is dismissed without
     * confirm. The popup is inflated anew each time.
     */
    private void initPaixu() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.paixu_item,null);
        final PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, 600);
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.setFocusable(true);
        popupWindow.showAsDropDown(layoutItem, 0, 10, Gravity.BOTTOM);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                popupWindow.dismiss();
            }
        });
        TextView reset = contentView.findViewById(R.id.reset_bnt_id);  //重置按钮
        TextView confirm = contentView.findViewById(R.id.confirm_bnt_id);  //完成按钮
        TextView rd1 = contentView.findViewById(R.id.rd1);
        TextView rd2 = contentView.findViewById(R.id.rd2);
        TextView rd3 = contentView.findViewById(R.id.rd3);
        rd1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rd1.setSelected(true);
                rd2.setSelected(false);
                rd3.setSelected(false);
                px = "1";
            }
        });
        rd2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rd1.setSelected(false);
                rd2.setSelected(true);
                rd3.setSelected(false);
                px = "2";
            }
        });
        rd3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rd1.setSelected(false);
                rd2.setSelected(false);
                rd3.setSelected(true);
                px = "3";
            }
        });
        reset.setOnClickListener(new View.OnClickListener() {  //重置
            @Override
            public void onClick(View v) {
                rd1.setSelected(false);
                rd2.setSelected(false);
                rd3.setSelected(false);
                // After reset, every later request, including keyword search and the other popups,
                // sends an empty sort value until a new choice is made.
                px = "";
            }
        });
        // Confirm sends only the sort, with empty category, price, year and keyword.
        confirm.setOnClickListener(new View.OnClickListener() {  //确认
            @Override
            public void onClick(View v) {
                ((UnionPersenter) persenter).getsellList(RXSPTool.getString(ViewMoreActivity.this,"token"),"","","",px,"");
                popupWindow.dismiss();
            }
        });

    }

    /**
     * Multi-choice category filter in a popup 800 pixels high. Confirm joins the ids of all
     * selected unions with commas and sends them as the second getsellList argument.
     */
    private void initType() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.type_item,null);
        final PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, 800);
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.setFocusable(true);
        popupWindow.showAsDropDown(layoutItem, 0, 10, Gravity.BOTTOM);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                popupWindow.dismiss();
            }
        });
        // Sets no selection flag itself; it logs the index and list size and redraws the grid.
        approveUnionAdapter.setOnClickListener(new ApproveUnionAdapter.OnClickListener() {
            @Override
            public void onclick(int i) {
                Log.d("BOBO", "onclick: "+i+ unionList.size());
                approveUnionAdapter.notifyDataSetChanged();
            }
        });
        TextView reset = contentView.findViewById(R.id.reset_bnt_id);  //分类重置按钮
        TextView confirm = contentView.findViewById(R.id.confirm_bnt_id);  //分类完成按钮
        RecyclerView rvType = contentView.findViewById(R.id.rv_type);

        rvType.setLayoutManager(new GridLayoutManager(ViewMoreActivity.this,3));
        rvType.setAdapter(approveUnionAdapter);

        reset.setOnClickListener(new View.OnClickListener() {  //重置
            @Override
            public void onClick(View v) {
                for (int i = 0; i < unionList.size(); i++) {
                    unionList.get(i).setSelect(false);
                }
                approveUnionAdapter.notifyDataSetChanged();
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {  //确认
            @Override
            public void onClick(View v) {
                // Example: ids 3 and 7 selected gives "3,7,", and the trailing comma is then
                // removed to give "3,7".
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < unionList.size(); i++) {
                    if (unionList.get(i).isSelect()){
                        sb.append(unionList.get(i).getId());
                        sb.append(",");
                    }
                }
                // With nothing selected the builder is empty, deleteCharAt is skipped (it would
                // throw on an empty builder), and "" is sent as the category.
                if (!TextUtils.isEmpty(sb)){
                    sb.deleteCharAt(sb.length() - 1);
                }
                Log.i("TAG", "onClick: "+sb);
                ((UnionPersenter) persenter).getsellList(RXSPTool.getString(ViewMoreActivity.this,"token"),sb.toString(),"","",px,"");
                popupWindow.dismiss();
            }
        });
    }


    /**
     * ButterKnife.bind finds views through the window's decor view, as the binding class shows, so
     * the layout must already be set when it runs.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void unionDataReturn(UnionBean data) {
        // A code of 1 marks success. Union items are appended without clearing first, unlike the
        // price and year lists, which are replaced.
        if (data.getCode() == 1){
            List<UnionBean.DataBean> list = data.getData();
            unionList.addAll(list);
            approveUnionAdapter.notifyDataSetChanged();
            Log.e("TAG", "工会数据请求成功"+list);
        }else {
            Log.e("TAG", "工会数据请求失败");
        }
    }

    /**
     * Callbacks of the shared UnionConstract.View interface that this screen does not use are left
     * with empty bodies.
     */
    @Override
    public void mineinfoReturn(MineBean data) {

    }

    @Override
    public void getGonghui(RestultBean data) {

    }

    @Override
    public void getIsGonghui(RenZhengBean data) {

    }

    @Override
    public void getzsManageList(ZsManageListBean data) {

    }

    @Override
    public void getUpdateZs(RestultBean data) {

    }

    @Override
    public void getApplyZhengShu(ShenQingZSBean data) {

    }

    @Override
    public void getVlog(VlogListBean data) {

    }

    @Override
    public void getVideo(VideoListBean data) {

    }

    @Override
    public void getArtic(ArticListBean data) {

    }

    @Override
    public void getsellList(SellListBean data) {
        // On success the shown list becomes the page at data.getData().getData(). On failure the
        // previous list stays and only the code and message are logged.
        if (data.getCode() == 1){
            mList.clear();
            mList.addAll(data.getData().getData());
            sellListAdapter.notifyDataSetChanged();
            Log.i("TAG", "getsellList: "+data.getCode()+data.getMsg());
        }else {
            Log.i("TAG", "getsellList: "+data.getCode()+data.getMsg());
        }
    }

    @Override
    public void getpriceList(PriceBean data) {
        // Replacing the list drops any selection held on the old items.
        if (data.getCode() == 1){
            priceList.clear();
            priceList.addAll(data.getData());
            priceListAdapter.notifyDataSetChanged();
        }else {
            Log.i("TAG", "getpriceList: "+data.getCode()+data.getMsg());
        }
    }

    @Override
    public void getyearList(YearsBean data) {
        // Same replace-on-success pattern as getpriceList, for the year options.
        if (data.getCode() == 1){
            yearsList.clear();
            yearsList.addAll(data.getData());
            yearListAdapter.notifyDataSetChanged();
        }else {
            Log.i("TAG", "getyeasList: "+data.getCode()+data.getMsg());
        }
    }

    /**
     * Another unused interface callback.
     */
    @Override
    public void getapplySell(RestultBean data) {

    }

    @Override
    public void getbqzpList(BQZPListBean data) {

    }

    @Override
    public void getbqzpDetails(BQZPDetailsBean data) {

    }

    @Override
    public void getupBackground(RestultBean data) {

    }

    @Override
    public void getorderDetails(OrderDetailsBean data) {

    }
}
