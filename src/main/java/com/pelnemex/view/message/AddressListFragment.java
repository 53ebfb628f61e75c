/*
 * Shows the signed-in user's friend list and lets the user search it, open a chat, or go to the
 * new-friends and group screens. The list is requested through AddressPersenter with the user id
 * read from shared preferences under "user_id". The presenter answers through the
 * AddressContract.View callbacks, and of those only getFirendList does anything here. That
 * callback refills mList in place and refreshes the adapter, so loads from initData, from onResume
 * and from a search all show up the same way.
 */
package com.pelnemex.view.message;

import android.content.Context;
import android.content.Intent;
import android.text.InputType;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tamsiree.rxkit.RXSPTool;
import com.pelnemex.R;
import com.pelnemex.base.BaseFragment;
import com.pelnemex.interfaces.IPersenter;
import com.pelnemex.interfaces.mine.AddressContract;
import com.pelnemex.model.bean.AddressBean;
import com.pelnemex.model.bean.ChatMessageBean;
import com.pelnemex.model.bean.FirendAskBean;
import com.pelnemex.model.bean.FirendListBean;
import com.pelnemex.model.bean.GroupListBean;
import com.pelnemex.model.bean.GroupMessageBean;
import com.pelnemex.model.bean.RestultBean;
import com.pelnemex.model.bean.SearchFirendBean;
import com.pelnemex.persenter.mine.AddressPersenter;
import com.pelnemex.utils.ActManager;
import com.pelnemex.view.home.adapter.AddressListAdapter;
import com.pelnemex.view.mine.ChatRoomActivity;
import com.pelnemex.view.mine.MyGroupActivity;
import com.pelnemex.view.mine.NewFirendsActivity;

import java.util.ArrayList;
import java.util.List;

public class AddressListFragment extends BaseFragment implements AddressContract.View {


    @BindView(R.id.address_fried_rcy)
    RecyclerView addressFriedRcy;
    /**
     * Rows shown by the adapter. getFirendList only clears and refills this list, and the
     * row-click handler reads it by adapter position, so its order must stay the same as what is
     * on screen.
     */
    private List<FirendListBean.DataBean.ListBean> mList = new ArrayList<>();
    private AddressListAdapter adapter;
    @BindView(R.id.et_sousuo)
    EditText etSousuo;
    /**
     * Keyword sent with the loads in initData and onResume. A search sends the typed text instead,
     * so a later onResume reloads with this value and not with the last search.
     */
    private String name = "";

    @Override
    protected IPersenter createPersenter() {
        // The calls below cast persenter to AddressPersenter, so this method must keep returning
        // that type.
        return new AddressPersenter();
    }

    @Override
    public void showErrMsg(String msg) {

    }

    @Override
    public void addressDataReturn(AddressBean bean) {

    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_address_list;
    }

    @Override
    protected void initView(View view) {
        addressFriedRcy.setLayoutManager(new LinearLayoutManager(getContext(),LinearLayoutManager.VERTICAL,false));
        adapter=new AddressListAdapter(getContext(),mList);
        addressFriedRcy.setAdapter(adapter);
        adapter.setOnclick(new AddressListAdapter.onclick() {
            @Override
            public void onclick(int position) {
                // Each extra is built by string concatenation, so ChatRoomActivity gets text, not
                // numbers. For example, user id 42 and friend id 7 arrive as "42" and "7".
                Intent intent =new Intent(getContext(), ChatRoomActivity.class);
                intent.putExtra("user_id",""+mList.get(position).getUser_id());
                intent.putExtra("to_id",""+mList.get(position).getFriend_id());
                // The nickname comes from the nested friend object, so that object must be present
                // on every row that can be tapped.
                intent.putExtra("nikename",""+mList.get(position).getFriend().getNickname());
                startActivity(intent);
            }
        });
        // The search key is shown on the keyboard, and plain single-line text is typed.
        etSousuo.setImeOptions(EditorInfo.IME_ACTION_SEARCH);

        etSousuo.setInputType(InputType.TYPE_CLASS_TEXT);
        etSousuo.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Covers both the soft keyboard's search action and a hardware Enter key. The
                // event is null for pure IME actions, so it is checked before its key code is
                // read.
                if (actionId == EditorInfo.IME_ACTION_SEARCH ||
                        (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    // Hides the keyboard through the decor view's window token before the search
                    // request is sent.
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getActivity().getWindow()
                            .getDecorView().getWindowToken(), 0);
                    // The search uses the field's current text as the keyword. Its results arrive
                    // in getFirendList like any other load.
                    Log.i("BOBO", "onEditorAction: "+v.getText());
                    ((AddressPersenter)persenter).getFirendList(""+RXSPTool.getInt(getContext(),"user_id"),v.getText().toString());
                }
                // Returning false leaves the action unconsumed, so the framework's default
                // handling still runs.
                return false;
            }
        });
    }

    @Override
    protected void initData() {

        // Loads the list with the stored user id and the keyword held in name.
        Log.e("TAG", "initData: "+RXSPTool.getInt(getContext(),"user_id") );
        ((AddressPersenter)persenter).getFirendList(""+RXSPTool.getInt(getContext(),"user_id"),name);

    }

    @Override
    public void onResume() {
        // Reloads every time the fragment resumes, so coming back from a chat or from the
        // new-friends screen shows a current list.
        super.onResume();
        ((AddressPersenter)persenter).getFirendList(""+RXSPTool.getInt(getContext(),"user_id"),name);

    }

    @Override
    public void getFirendAsk(FirendAskBean bean) {

    }

    @Override
    public void getAddFirendAsk(RestultBean bean) {

    }

    @Override
    public void getAgreeAsk(RestultBean bean) {

    }

    @Override
    public void getFirendList(FirendListBean bean) {
        // A code of 1 means success, and the rows are replaced. Any other code is only logged and
        // the current rows stay visible.
        if (bean.getCode()==1){
            mList.clear();
            mList.addAll(bean.getData().getList());
            adapter.notifyDataSetChanged();
        }else{
            Log.i("TAG", "getFirendList: "+bean.getCode()+bean.getMsg());
        }
    }

    @Override
    public void getGroupList(GroupListBean bean) {

    }

    @Override
    public void getcreateGroup(RestultBean bean) {

    }

    @Override
    public void getoutGroup(RestultBean bean) {

    }

    @Override
    public void getGroupMessage(GroupMessageBean bean) {

    }

    @Override
    public void getChatMessage(ChatMessageBean bean) {

    }

    @Override
    public void getSearchFirend(SearchFirendBean bean) {

    }

    @Override
    public void getetGroupName(RestultBean bean) {

    }

    /**
     * Both rows are wired to this method by the binding class, and the clicked view's id picks the
     * screen to open.
     */
    @OnClick({R.id.ll_newFirends, R.id.ll_group})
    public void onclick(View v) {
        switch (v.getId()) {
            case R.id.ll_newFirends:
                ActManager.startActivity(getActivity(), NewFirendsActivity.class,false);
                break;
            case R.id.ll_group:
                ActManager.startActivity(getActivity(), MyGroupActivity.class,false);
                break;
        }
    }
}
