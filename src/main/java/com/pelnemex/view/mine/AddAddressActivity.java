/*
 * Lets the user create or edit a delivery address. initData fills the form from intent extras when
 * an id is passed, then asks the presenter for the province/city/district tree, which getcityList
 * stores in provinceList. Tapping the address field opens a popup with three tabs and three lists;
 * picking a province or city clears the deeper levels, and the tab listener fills cityList or
 * areaList from the chosen parent. Save checks the fields and sends the selected names, area_id
 * and the default-switch flag to the presenter, whose getupAddress and getdeleteAddress callbacks
 * close the screen on code 1.
 */
package com.pelnemex.view.mine;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.kyleduo.switchbutton.SwitchButton;
import com.lljjcoder.citypickerview.widget.CityPicker;
import com.tamsiree.rxkit.RXSPTool;
import com.pelnemex.R;
import com.pelnemex.base.BaseActivity;
import com.pelnemex.interfaces.IPersenter;
import com.pelnemex.interfaces.mine.GiftContract;
import com.pelnemex.model.bean.AddressListBean;
import com.pelnemex.model.bean.CityBean;
import com.pelnemex.model.bean.GiftBean;
import com.pelnemex.model.bean.RestultBean;
import com.pelnemex.model.bean.UpAddressBean;
import com.pelnemex.persenter.mine.GiftPersenter;
import com.pelnemex.utils.loadDialogUtils;
import com.pelnemex.view.mine.adapter.AreaAdapter;
import com.pelnemex.view.mine.adapter.BookAdapter;
import com.pelnemex.view.mine.adapter.CityAdapter;
import com.pelnemex.view.mine.adapter.ProvinceAdapter;

import java.util.ArrayList;
import java.util.List;

//添加收货地址
public class AddAddressActivity extends BaseActivity implements GiftContract.View {


    /**
     * Sent as the default flag on save; it stays empty until the switch is toggled, then holds "1"
     * or "0".
     */
    String is_preservation="";

    /**
     * Id of the address being edited; for a new address initData sets it to an empty string, which
     * is what the save request then sends.
     */
    private String id;
    /**
     * Area value of the chosen district; it is set from the intent on edit and overwritten
     * whenever a district is tapped in the picker.
     */
    private String area_id;


    private Dialog loadingDialog;

    @BindView(R.id.close_image)
    ImageView closeImage;
    @BindView(R.id.rl_top)
    RelativeLayout rlTop;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.et_address_desc)
    EditText etAddressDesc;
    @BindView(R.id.delete_address)
    TextView deleteAddress;
    @BindView(R.id.save_address)
    TextView saveAddress;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.btn_switch)
    SwitchButton btnSwitch;

    private String province;
    private String city;
    private String district;

    @BindView(R.id.rl_address)
    RelativeLayout rlAddress;


    /**
     * The three lists are shared with their adapters, so they are changed in place (clear then
     * addAll) rather than replaced, and each change is followed by notifyDataSetChanged.
     */
    private RecyclerView rv_pro, rv_city, rv_area;
    private List<CityBean.DataBean.ProvinceDataBean> provinceList = new ArrayList<>();
    private List<CityBean.DataBean.ProvinceDataBean.CityDataBean> cityList = new ArrayList<>();
    private List<CityBean.DataBean.ProvinceDataBean.CityDataBean.AreaDataBean> areaList = new ArrayList<>();
    private ProvinceAdapter provinceAdapter;
    private CityAdapter cityAdapter;
    private AreaAdapter areaAdapter;
    private String defaultProvince = "省份", defaultCity = "城市", defaultDistrict = "区县";//默认值
    /**
     * The tab listener scrolls to these positions; nothing in this class changes them from 0.
     */
    private int mSelectProvicePosition = 0;//被选择的位置
    private int mSelectCityPosition = 0;//被选择的位置
    private int mSelectDistrictPosition = 0;//被选择的位置
    private String mSelectProvice = "", mSelectCity = "", mSelectDistrict = "";
    /**
     * Indexes of the last tapped province and city, used by the tab listener to find which
     * children to load.
     */
    private int mPositionProvince, mPositionCity;
    private int defaultSureUnClickColor = Color.parseColor("#7F7F7F");//确定按钮不可点击时的颜色
    private int defaultSureCanClickColor = Color.parseColor("#50AA00");//确定按钮可以点击时的颜色


    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_add_address;
    }

    @Override
    protected IPersenter initPersenter() {
        return new GiftPersenter();
    }

    @Override
    protected void initView() {
        // The switch only updates is_preservation; the value is read when save is pressed.
        btnSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    is_preservation="1";
                }else{
                    is_preservation="0";
                }
            }
        });

        // The adapters wrap the still-empty lists; chooseAddress attaches them to the popup's
        // RecyclerViews, and getcityList later fills provinceList.
        provinceAdapter = new ProvinceAdapter(this, provinceList);
        cityAdapter = new CityAdapter(this, cityList);
        areaAdapter = new AreaAdapter(this, areaList);
    }

    @Override
    protected void initData() {
        // All extras are read first; the city-list request at the end runs in both create and edit
        // mode with the stored token.
        id = getIntent().getStringExtra("id");
        area_id = getIntent().getStringExtra("area_id");
        String name = getIntent().getStringExtra("name");
        String phone = getIntent().getStringExtra("phone");
        String province_name = getIntent().getStringExtra("province_name");
        String city_name = getIntent().getStringExtra("city_name");
        String area_name = getIntent().getStringExtra("area_name");
        String address = getIntent().getStringExtra("address");

        // A non-empty id means edit mode: the delete button is shown and the form is prefilled,
        // with the region shown as the three names joined without separators.
        if(!TextUtils.isEmpty(id)){
            deleteAddress.setVisibility(View.VISIBLE);
            etName.setText(name);
            etPhone.setText(phone);
            tvAddress.setText(province_name+city_name+area_name);
            etAddressDesc.setText(address);
        }else{
            // Turns missing extras into empty strings so a new address is saved with "" for id and
            // area_id instead of null.
            id="";
            area_id="";
        }

        ((GiftPersenter) persenter).getcityList(RXSPTool.getString(AddAddressActivity.this, "token"));
    }

    @OnClick({R.id.close_image, R.id.tv_address, R.id.delete_address, R.id.save_address})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.close_image:
                finish();
                break;
            case R.id.tv_address://选择地区
                // The picker opens only when the input method manager reports active; the keyboard
                // is hidden first so it does not cover the popup.
                InputMethodManager imm = (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);
                if (imm.isActive()) {
                    imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    chooseAddress();
                }
                break;
            case R.id.save_address:
                String name = etName.getText().toString().trim();
                String phone = etPhone.getText().toString().trim();
                String ads = tvAddress.getText().toString();
                String address = etAddressDesc.getText().toString().trim();
                // Checks run in order and stop at the first failure, so only one toast shows; the
                // region check compares against the placeholder text, so it passes once the picker
                // or the edit-mode prefill has replaced it.
                if (TextUtils.isEmpty(name)) {
                    toast("请填写收货人姓名");
                } else if (TextUtils.isEmpty(phone)) {
                    toast("请输入收货人手机号");
                } else if (ads.equals("点击选择所在地区")) {
                    toast("请选择所在地区");
                } else if (TextUtils.isEmpty(address)) {
                    toast("请填写详细地址");
                } else {
                    Log.i("TAG", "onclick: "+id+name+phone+mSelectProvice+mSelectCity+mSelectDistrict+area_id+is_preservation+address);
                    // The dialog is kept in a field so getupAddress can dismiss it when the reply
                    // arrives.
                    loadingDialog = loadDialogUtils.createLoadingDialog(this, "请稍等...");
                    ((GiftPersenter) persenter).getupAddress(RXSPTool.getString(AddAddressActivity.this, "token"),
                            id,
                            name,
                            phone,
                            "",
                            mSelectProvice,
                            "",
                            mSelectCity,
                            area_id,
                            mSelectDistrict,
                            is_preservation,
                            "",
                            "",
                            address);
                }
                break;
            // Delete sends only the current id; initData shows this button in edit mode, where id
            // is non-empty.
            case R.id.delete_address:
                ((GiftPersenter) persenter).getdeleteAddress(RXSPTool.getString(AddAddressActivity.this, "token"), id);
                break;
        }
    }


    /**
     * 弹出窗口选择地址
     */
    private void chooseAddress() {
        // Builds a new popup on every call; the list fields are reassigned, so the shared tab
        // listener always works on the lists of the latest popup.
        View pview = LayoutInflater.from(this).inflate(R.layout.pop_address_picker, null, false);
        TabLayout mTabLayout = (TabLayout) pview.findViewById(R.id.tlTabLayout);
        TextView mTvSure = (TextView) pview.findViewById(R.id.tvSure);
        rv_pro = pview.findViewById(R.id.rvpro);
        rv_city = pview.findViewById(R.id.rvcity);
        rv_area = pview.findViewById(R.id.rvarea);
        // Full width and a fixed height of 800 pixels.
        final PopupWindow popupWindow = new PopupWindow(pview,

                ViewGroup.LayoutParams.MATCH_PARENT, 800);
        // Focusable, a background drawable and outside touch together let a tap outside or Back
        // dismiss the popup, which runs the dismiss listener below.
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.setOutsideTouchable(true);

        // 设置背景色变暗
        setBackGroundAlaph(0.5f);

        // 退出时恢复背景色
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Restores the window alpha that was set to 0.5 before the popup was shown.
                setBackGroundAlaph(1f);
                popupWindow.dismiss();
            }
        });

        popupWindow.showAsDropDown(rlAddress); // 显示的控件

        // The listener is attached only after the three tabs exist, so it reacts to the selections
        // made later.
        mTabLayout.addTab(mTabLayout.newTab().setText(defaultProvince));
        mTabLayout.addTab(mTabLayout.newTab().setText(defaultCity));
        mTabLayout.addTab(mTabLayout.newTab().setText(defaultDistrict));
        mTabLayout.addOnTabSelectedListener(tabSelectedListener);
        mTvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm needs all three names; mSelectDistrict is null after a city tap and
                // empty after a province tap, and TextUtils.isEmpty treats both as missing.
                if (!TextUtils.isEmpty(mSelectProvice) && !TextUtils.isEmpty(mSelectCity) && !TextUtils.isEmpty(mSelectDistrict)) {
                    tvAddress.setText(mSelectProvice + mSelectCity + mSelectDistrict);
                    popupWindow.dismiss();
                } else {
                    toast("地址还没有选完整哦~");
                }
            }
        });

        rv_pro.setLayoutManager(new LinearLayoutManager(this));
        rv_pro.setAdapter(provinceAdapter);
        // Marks only the tapped province as selected, clears the city and district choices and
        // resets their tab titles, then selects tab 1, whose listener loads that province's
        // cities.
        provinceAdapter.setOnclike(new BookAdapter.Onclike() {
            @Override
            public void getSelect(int postion) {
                mPositionProvince = postion;
                for (int i = 0; i < provinceList.size(); i++) {
                    provinceList.get(i).setSelect(false);
                }
                provinceList.get(postion).setSelect(true);
                provinceAdapter.notifyDataSetChanged();
                mSelectProvice = provinceList.get(postion).getLabel();//选择的省
                mSelectCity = "";//重新选择省以后，市默认值为空了
                mSelectDistrict = "";//地区默认值
                mTabLayout.getTabAt(1).setText(defaultCity);//先把之前的文字先默认了
                mTabLayout.getTabAt(2).setText(defaultDistrict);
                mTabLayout.getTabAt(0).setText(mSelectProvice);//选择的省标签
                mTabLayout.getTabAt(1).select();//选择完自动跳到下一个地址的标签页
                mTvSure.setTextColor(defaultSureUnClickColor);//选择完省份以后，这个地址还没有选完，所以是不能确定的
            }
        });

        rv_city.setLayoutManager(new LinearLayoutManager(this));
        rv_city.setAdapter(cityAdapter);
        // Mirrors the province tap one level down: the district is reset and tab 2 is selected, so
        // the listener loads the areas of cityList at mPositionCity.
        cityAdapter.setOnclike(new CityAdapter.Onclike() {
            @Override
            public void getSelect(int postion) {
                mPositionCity = postion;
                for (int i = 0; i < cityList.size(); i++) {
                    cityList.get(i).setSelect(false);
                }
                cityList.get(postion).setSelect(true);
                cityAdapter.notifyDataSetChanged();

                mSelectCity = cityList.get(postion).getLabel();
                mSelectDistrict = null;
                mTabLayout.getTabAt(2).setText(defaultDistrict);//先把之前的文字先默认了
                mTabLayout.getTabAt(1).setText(mSelectCity);
                mTabLayout.getTabAt(2).select();

                mTvSure.setTextColor(defaultSureUnClickColor);
            }
        });


        rv_area.setLayoutManager(new LinearLayoutManager(this));
        rv_area.setAdapter(areaAdapter);
        // A district tap completes the selection: the confirm label turns to the clickable colour
        // and area_id takes this district's value.
        areaAdapter.setOnclike(new AreaAdapter.Onclike() {
            @Override
            public void getSelect(int postion) {
                for (int i = 0; i < areaList.size(); i++) {
                    areaList.get(i).setSelect(false);
                }
                areaList.get(postion).setSelect(true);
                areaAdapter.notifyDataSetChanged();
                mSelectDistrict = areaList.get(postion).getLabel();

                mTabLayout.getTabAt(2).setText(mSelectDistrict);
                mTvSure.setTextColor(defaultSureCanClickColor);

                // Appending an empty string turns the value into text, e.g. 1001 becomes "1001".
                area_id=areaList.get(postion).getValue()+"";
            }
        });
    }

    /**
     * 点击确定,已经选择好了省份,市,区
     */
    private void sure() {
        if (!TextUtils.isEmpty(mSelectProvice) && !TextUtils.isEmpty(mSelectCity) && !TextUtils.isEmpty(mSelectDistrict)) {
            tvAddress.setText(mSelectProvice + mSelectCity + mSelectDistrict);
        } else {
            toast("地址还没有选完整哦~");
        }
    }

    /**
     * Dims or restores the whole activity window through its alpha: 0.5 while the popup is open
     * and 1 after it closes.
     */
    private void setBackGroundAlaph(float v) {
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.alpha = v;
        window.setAttributes(layoutParams);
    }



    /**
     * Shared by every popup that chooseAddress builds; it shows only the list for the selected
     * level and reloads the child list from the current parent index.
     */
    TabLayout.OnTabSelectedListener tabSelectedListener = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            switch (tab.getPosition()) {

                //点击省标签页
                case 0:
                    rv_pro.setVisibility(View.VISIBLE);
                    rv_city.setVisibility(View.GONE);
                    rv_area.setVisibility(View.GONE);
                    rv_pro.smoothScrollToPosition(mSelectProvicePosition);
                    break;

                //点击城市标签页
                case 1:
                    rv_pro.setVisibility(View.GONE);
                    rv_city.setVisibility(View.VISIBLE);
                    rv_area.setVisibility(View.GONE);
                    // Without a province the city list is left unchanged and a toast is shown, but
                    // the adapter is still refreshed.
                    if (!TextUtils.isEmpty(mSelectProvice)) {
                        cityList.clear();
                        cityList.addAll(provinceList.get(mPositionProvince).getCityData());
                    } else {
                        toast("请您先选择省份");
                    }
                    cityAdapter.notifyDataSetChanged();
                    rv_city.smoothScrollToPosition(mSelectCityPosition);
                    break;

                //点击地区标签页
                case 2:
                    rv_pro.setVisibility(View.GONE);
                    rv_city.setVisibility(View.GONE);
                    rv_area.setVisibility(View.VISIBLE);
                    // Areas are taken from cityList, so they depend on tab 1 having loaded
                    // cityList for the current province; both names must be set.
                    if (!TextUtils.isEmpty(mSelectProvice) && !TextUtils.isEmpty(mSelectCity)) {
                        areaList.clear();
                        areaList.addAll(cityList.get(mPositionCity).getAreaData());
                    } else {
                        toast("请您先选择省份与城市");
                    }
                    areaAdapter.notifyDataSetChanged();
                    rv_area.smoothScrollToPosition(mSelectDistrictPosition);
                    break;
            }
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {

        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {

        }
    };

    /**
     * 选择地址
     */
    private void selectAddress() {
        // Builds and shows the library's wheel dialog; its selection writes province, city and
        // district and the address text.
        CityPicker cityPicker = new CityPicker.Builder(this)
                .textSize(20)
                .title("地址选择")
                .backgroundPop(0xa0000000)
                .titleBackgroundColor("#FFFFFF")
                .titleTextColor("#000000")//设置标题字体颜色
                .backgroundPop(0xa0000000)
                .confirTextColor("#000000")
                .cancelTextColor("#000000")
                .province("")//默认省份
                .city("")//默认市
                .district("")//默认区域
                .textColor(Color.parseColor("#000000"))//字体颜色
                .provinceCyclic(false)//省份是否循环
                .cityCyclic(false)//市是否循环
                .districtCyclic(false)//区域是否循环
                .visibleItemsCount(7)//显示item条目
                .itemPadding(10)//item间距
                .onlyShowProvinceAndCity(false)//是否只显示省市
                .build();
        cityPicker.show();
        cityPicker.setOnCityItemClickListener(new CityPicker.OnCityItemClickListener() {
            @Override
            public void onSelected(String... citySelected) {
                // The selection arrives as an array read in province, city, district order, at
                // indexes 0 to 2.
                province = citySelected[0];
                city = citySelected[1];
                district = citySelected[2];

                tvAddress.setText(province + city + district);
            }

            @Override
            public void onCancel() {
            }
        });

    }


    /**
     * The address list, gift data and gift change replies of the shared view contract are left
     * empty on this screen.
     */
    @Override
    public void getaddressList(AddressListBean bean) {

    }

    @Override
    public void giftDataReturn(GiftBean bean) {

    }

    @Override
    public void getgiftChange(RestultBean bean) {

    }

    @Override
    public void getcityList(CityBean bean) {
        // Code 1 counts as success in every reply handled here; on success the province list is
        // refilled in place so the adapter sees the new items, and otherwise the code and message
        // are only logged.
        if (bean.getCode() == 1) {
            provinceList.clear();
            provinceList.addAll(bean.getData().getProvinceData());
            provinceAdapter.notifyDataSetChanged();
        } else {
            Log.i("TAG", "getcityList: "+bean.getCode()+bean.getMsg());
        }
    }


    @Override
    public void getdeleteAddress(RestultBean bean) {
        // Shows the server message in both cases and closes the screen only on success.
        if (bean.getCode() == 1) {
            toast(bean.getMsg());
            finish();
        } else {
            toast(bean.getMsg());
        }
    }

    @Override
    public void getupAddress(UpAddressBean bean) {
        // Dismisses the dialog created on save before the result code is checked.
        loadingDialog.dismiss();
        if (bean.getCode() == 1) {
            toast("成功");
            finish();
        } else {
            toast(bean.getMsg());
        }
    }

}
