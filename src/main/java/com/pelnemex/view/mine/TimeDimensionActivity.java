/*
 * Shows a paged list of time-dimension entries that can be filtered by one date picked in a
 * dialog. Every load goes through the presenter's getDimensionList with the stored token, the page
 * number as a string and either a yyyy-MM-dd date or null, and the answer comes back in the
 * getDimensionList callback. The fields page, selectedTime, setTime and pickedTime are shared by
 * the refresh, load-more, resume, reset and picker handlers. Page one replaces the list and later
 * pages are appended to it. The picker must be built by showChoiceBirthday before the chooseTime
 * button can open it.
 */
package com.pelnemex.view.mine;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.tamsiree.rxkit.RXSPTool;
import com.pelnemex.R;
import com.pelnemex.base.BaseActivity;
import com.pelnemex.interfaces.IPersenter;
import com.pelnemex.interfaces.mine.TimeDimensionContract;
import com.pelnemex.model.bean.ImageBean;
import com.pelnemex.model.bean.TimeDimensionInfoBean;
import com.pelnemex.model.bean.TimeDimensionListBean;
import com.pelnemex.persenter.mine.TimeDimensionPersenter;
import com.pelnemex.view.mine.adapter.TimeDimensionAdapter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 时间维度列表
 */
public class TimeDimensionActivity extends BaseActivity implements TimeDimensionContract.View {
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recy)
    RecyclerView recy;
    @BindView(R.id.dimension_add)
    TextView dimension_add;
    @BindView(R.id.finsh)
    ImageView finsh;
    /**
     * One-based page index. Refresh, resume, reset and picker confirmation set it to 1, load-more
     * increments it, and a failed response steps it back.
     */
    private int page=1;
    private TimeDimensionAdapter adapter;
    /**
     * The adapter holds this same list object and is only notified of changes, so the list must be
     * changed in place and never replaced.
     */
    private List<TimeDimensionListBean.DataDTO.DataDTO1> list=new ArrayList<>();

    @BindView(R.id.chooseTime)
    TextView chooseTime;
    private TimePickerView pvTime;
    @BindView(R.id.myTime)
    TextView myTime;
    /**
     * The date confirmed with the picker's submit button; null means no filter. It only changes on
     * submit or reset.
     */
    private Date selectedTime;
    /**
     * The wheel position most recently reported by the change listener. It stays null until a
     * wheel moves and is kept across openings of the picker.
     */
    private Date pickedTime;
    @BindView(R.id.resetTime)
    TextView resetTime;
    /**
     * Filter string sent with each request, which is formatter2's form of selectedTime, or null
     * for no filter.
     */
    private String setTime;
    /**
     * formatter gives the label shown in myTime, and formatter2 gives the request form, such as
     * year-month-day joined by dashes.
     */
    private SimpleDateFormat formatter = new SimpleDateFormat("yyyy年MM月dd日", Locale.CHINA);
    private SimpleDateFormat formatter2 = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
    @Override
    protected int getLayout() {
        return R.layout.activity_time_dimension;
    }

    @Override
    protected void initView() {
        adapter=new TimeDimensionAdapter(mContext,list);
        recy.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        recy.setAdapter(adapter);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is raised before the request is sent. If the response has a code other
                // than 1, getDimensionList lowers it again so that the next load-more asks for the
                // same page.
                page+=1;
                // The filter is rebuilt from the last confirmed date. If none was confirmed,
                // the previous setTime, possibly null, is reused.
                if (selectedTime!=null){
                    setTime=formatter2.format(selectedTime);
                }
                ((TimeDimensionPersenter) persenter).getDimensionList(RXSPTool.getString(mContext,"token"),page+"",setTime);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh always starts again from page 1, which makes the response clear the
                // list before adding to it.
                page=1;
                if (selectedTime!=null){
                    setTime=formatter2.format(selectedTime);
                }
                ((TimeDimensionPersenter) persenter).getDimensionList(RXSPTool.getString(mContext,"token"),page+"",setTime);
            }
        });


        dimension_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext,TimeDimensionAddActivity.class));
            }
        });
        finsh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        chooseTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // pvTime is only assigned once showChoiceBirthday has run at the end of initView,
                // so a tap before then does nothing.
                if (pvTime!=null){
                    pvTime.show();
                }
            }
        });
        resetTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reset drops both the confirmed date and its string, so later refreshes and
                // load-mores also send no filter. The label goes back to today's date even though
                // no date filter is applied.
                selectedTime=null;
                setTime=null;
                myTime.setText(formatter.format(new Date()));
                page=1;
                ((TimeDimensionPersenter) persenter).getDimensionList(RXSPTool.getString(mContext,"token"),page+"",null);
            }
        });
        // The picker is built here, after every click listener is set, and the label starts on
        // today's date to match the picker's initial wheel position.
        showChoiceBirthday();
        myTime.setText(formatter.format(new Date()));
    }

    @Override
    protected void initData() {
        ((TimeDimensionPersenter) persenter).getDimensionList(RXSPTool.getString(TimeDimensionActivity.this,"token"),page+"",null);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Coming back to this screen, for example after TimeDimensionAddActivity finishes, reloads
        // page 1 with the current filter so a newly added entry shows up.
        page=1;
        if (selectedTime!=null){
            setTime=formatter2.format(selectedTime);
        }
        ((TimeDimensionPersenter) persenter).getDimensionList(RXSPTool.getString(TimeDimensionActivity.this,"token"),page+"",setTime);
    }

    @Override
    protected IPersenter initPersenter() {
        return new TimeDimensionPersenter();
    }

    @Override
    public void getDimensionList(TimeDimensionListBean bean) {
        // Only code 1 touches the list. Responses with any other code only stop the loading
        // indicators and step the page back.
        if (bean.getCode()==1){
            // Page 1 means a fresh load, so old rows are dropped before the new ones are appended.
            if (page==1)list.clear();
            list.addAll(bean.getData().getData());
            adapter.notifyDataSetChanged();
            // In finishLoadMore the arguments are a delay in milliseconds, success, and
            // no-more-data. A non-empty page leaves loading more enabled. An empty page marks the
            // end of the data.
            if (bean.getData().getData().size()>0) {
                refreshLayout.finishLoadMore(500,true,false);
            }
            else refreshLayout.finishLoadMore(500,true,true);
            refreshLayout.finishRefresh();
        } else {
            // A failed first page stays at 1. A failed later page goes back one, so a failed page
            // 3 turns into 2.
            if (page>1)page-=1;
            refreshLayout.finishLoadMore();
            refreshLayout.finishRefresh();
        }
    }

    @Override
    public void getupheadurl(ImageBean bean) {

    }

    @Override
    public void getDimensionAdd(TimeDimensionListBean bean) {

    }

    @Override
    public void getDimensionInfo(TimeDimensionInfoBean bean) {

    }



    /**
     * 初始化选择时间器
     */
    private void showChoiceBirthday() {
        // The wheels open on today. The range runs from 1 January 1900 (month index 0) to the
        // current moment, because endDate is never moved, so no future date can be chosen.
        Calendar selectedDate = Calendar.getInstance();//系统当前时间
        Calendar startDate = Calendar.getInstance();
        startDate.set(1900, 0, 1);
        Calendar endDate = Calendar.getInstance();

        try {
            selectedDate.setTime(new Date());
        } catch (Exception e) {
            Log.e("BOBO", "showChoiceBirthday: ", e);
        }

        // The builder's own select callback does nothing here. Confirmation is handled by the
        // submit button in the custom layout below.
        pvTime = new TimePickerBuilder(mContext, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {

            }
        }).setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
            @Override
            public void onTimeSelectChanged(Date date) {
                // Each wheel change is recorded so the submit button can read the shown date
                // without the builder's select callback.
                pickedTime=date;
            }
        }).setDate(selectedDate).setLayoutRes(R.layout.view_guider_time_options, new CustomListener() {
            @Override
            public void customLayout(View v) {
                final TextView tvSubmit = (TextView) v.findViewById(R.id.view_choice_bt);
                tvSubmit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // If no wheel was moved since the screen opened, pickedTime is null and
                        // today's date is used, which is where the wheels started. A date moved to
                        // in an earlier opening is reused as it stands.
                        selectedTime=pickedTime!=null?pickedTime:new Date();
                        myTime.setText(formatter.format(selectedTime));
                        // Confirming a new date restarts paging at page 1 with the new filter.
                        page=1;
                        setTime=formatter2.format(selectedTime);
                        ((TimeDimensionPersenter) persenter).getDimensionList(RXSPTool.getString(mContext,"token"),page+"",setTime);
                        // The dialog is closed only after the request has been sent.
                        pvTime.dismiss();
                    }
                });
                final ImageView tvCancel = (ImageView) v.findViewById(R.id.close);
                tvCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pvTime.dismiss();
                    }
                });
            }
        }).setRangDate(startDate, endDate).setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(false)//是否只显示中间选中项的label文字，false则每项item全部都带有label
                .isCyclic(false)
                .isDialog(true)
                .build();
    }
}
