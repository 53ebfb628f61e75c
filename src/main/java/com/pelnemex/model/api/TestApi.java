/*
 * Declares the HTTP endpoints of the app's backend as a Retrofit service interface. Each abstract
 * method pairs a verb and relative path with the form fields, query parameters and headers it
 * sends, and names the bean type that the Retrofit instance's converter turns the response body
 * into. Retrofit generates the implementation at runtime and resolves each path against the base
 * URL it was built with. Every call returns an RxJava Flowable, so no request goes out until
 * something subscribes. Most calls identify the user with a "token" header or a "uid" form field.
 * getsubVideolData instead sends the token as a form field, and getsupzfbPay sends a "platform"
 * header.
 */
package com.pelnemex.model.api;

import com.pelnemex.model.bean.AddBankBean;
import com.pelnemex.model.bean.AddressBean;
import com.pelnemex.model.bean.AddressListBean;
import com.pelnemex.model.bean.ArticListBean;
import com.pelnemex.model.bean.ArticleBean;
import com.pelnemex.model.bean.BQZPDetailsBean;
import com.pelnemex.model.bean.BQZPListBean;
import com.pelnemex.model.bean.BankBean;
import com.pelnemex.model.bean.BillBean;
import com.pelnemex.model.bean.BookBean;
import com.pelnemex.model.bean.ChanQuanBean;
import com.pelnemex.model.bean.ChangeBean;
import com.pelnemex.model.bean.ChangeDetailsBean;
import com.pelnemex.model.bean.ChatMessageBean;
import com.pelnemex.model.bean.CityBean;
import com.pelnemex.model.bean.CollectListBean;
import com.pelnemex.model.bean.DiscoverBannerBean;
import com.pelnemex.model.bean.FansBean;
import com.pelnemex.model.bean.FenleiMoreBean;
import com.pelnemex.model.bean.FirendAskBean;
import com.pelnemex.model.bean.FirendListBean;
import com.pelnemex.model.bean.FollowEntity;
import com.pelnemex.model.bean.GiftBean;
import com.pelnemex.model.bean.GroupListBean;
import com.pelnemex.model.bean.GroupMessageBean;
import com.pelnemex.model.bean.ImageBean;
import com.pelnemex.model.bean.IndexBean;
import com.pelnemex.model.bean.IntegralBean;
import com.pelnemex.model.bean.LikeEntity;
import com.pelnemex.model.bean.MessageListBean;
import com.pelnemex.model.bean.MineBean;
import com.pelnemex.model.bean.MingXiBean;
import com.pelnemex.model.bean.NoDataBean;
import com.pelnemex.model.bean.OrderDetailsBean;
import com.pelnemex.model.bean.OrderFormBean;
import com.pelnemex.model.bean.PayZfbBean;
import com.pelnemex.model.bean.PersenterVideoBean;
import com.pelnemex.model.bean.PicvoiceListBean;
import com.pelnemex.model.bean.PriceBean;
import com.pelnemex.model.bean.QuanBaoBean;
import com.pelnemex.model.bean.RenZhengBean;
import com.pelnemex.model.bean.RestultBean;
import com.pelnemex.model.bean.ResultEntity;
import com.pelnemex.model.bean.SearchBean;
import com.pelnemex.model.bean.SearchFirendBean;
import com.pelnemex.model.bean.SellListBean;
import com.pelnemex.model.bean.ShenQingZSBean;
import com.pelnemex.model.bean.ShopBean;
import com.pelnemex.model.bean.SmallVideoBean;
import com.pelnemex.model.bean.SmallVideoPLBean;
import com.pelnemex.model.bean.SubVideoBean;
import com.pelnemex.model.bean.SupPayBean;
import com.pelnemex.model.bean.TiXianBean;
import com.pelnemex.model.bean.TimeDimensionInfoBean;
import com.pelnemex.model.bean.TimeDimensionListBean;
import com.pelnemex.model.bean.TjlistsBean;
import com.pelnemex.model.bean.TransactionEntity;
import com.pelnemex.model.bean.TypeBean;
import com.pelnemex.model.bean.UnionBean;
import com.pelnemex.model.bean.UpAddressBean;
import com.pelnemex.model.bean.UpVideoBean;
import com.pelnemex.model.bean.UserEntity;
import com.pelnemex.model.bean.VideoBean;
import com.pelnemex.model.bean.VideoDetailsBean;
import com.pelnemex.model.bean.VideoListBean;
import com.pelnemex.model.bean.VlogListBean;
import com.pelnemex.model.bean.WelcomeImageBean;
import com.pelnemex.model.bean.YaoQingBean;
import com.pelnemex.model.bean.YearMoenyBean;
import com.pelnemex.model.bean.YearsBean;
import com.pelnemex.model.bean.ZWGGBean;
import com.pelnemex.model.bean.ZiXunSearchBean;
import com.pelnemex.model.bean.ZsManageListBean;
import com.pelnemex.model.bean.transactiontjListsBean;

import io.reactivex.Flowable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface TestApi {

    /**
     * Interface fields are implicitly public static final, so this string is a compile-time
     * constant that other code reads as TestApi.test_url. If a Retrofit instance is built on it,
     * the slash-prefixed paths below resolve against its host root.
     */
    String test_url = "http://api.example"; //测试地址

    /**
     * This is also an implicit public static final constant, reachable as TestApi.DATASERVICE_URL.
     * Unlike test_url it uses the https scheme, so requests made against it are carried over TLS.
     */
    String DATASERVICE_URL = "https://203.0.113.1";

    /**
     * 登录
     */
    @FormUrlEncoded
    @POST("/api/user/mobilelogin")
    Flowable<UserEntity> bntLogin(@Field("mobile") String mobile, @Field("captcha") String captcha);


    /**
     * 登录获取验证码
     */
    @FormUrlEncoded
    @POST("/api/sms/send")
    Flowable<RestultBean> login(@Field("mobile") String mobile, @Field("event") String event);


    /*****************首 页************************/

    /**
     * 首页
     */
    @POST("/api/index")
    Flowable<IndexBean> getIndexData();

    /**
     * 推荐列表
     */
    @FormUrlEncoded
    @POST("/api/index/tjlists")
    Flowable<TjlistsBean> getTjlists(@Field("page") int page);

    /**
     * 交易推荐列表
     */
    @POST("/api/Index/transactiontjLists")
    Flowable<transactiontjListsBean> getTransactiontjLists();

    /**
     * 广场首页
     */
    @POST("/api/index/cq_index")
    Flowable<DiscoverBannerBean> getCqIndex();

    /**
     * 资讯列表
     */
    @FormUrlEncoded
    @POST("/api/Index/newsList")
    Flowable<ArticListBean> getArticleList(@Field("auth_id") String auth_id);

    /**
     * 广场公告
     */
    @POST("/api/index/cq_notice")
    Flowable<ZWGGBean> getCqNotice();

    /**
     * 广场版块详情
     */
    @FormUrlEncoded
    @POST("/index.php/index/newss/detail")
    Flowable<IndexBean> gethomeChina(@Field("newid") String newid, @Field("cattype") String cattype);

    /**
     * 资讯搜索记录
     */
    @FormUrlEncoded
    @POST("/index/newss/search_log")
    Flowable<ZiXunSearchBean> getSearchlog(@Field("uid") String uid);

    /**
     * 动态列表
     */
    @FormUrlEncoded
    @POST("/api/dynamic/getDynamics")
    Flowable<TransactionEntity> getHomeBean(@Field("uid") String uid, @Field("auther_id") String auther_id, @Field("page") int page);

    /**
     * 动态列表（带经纬度）
     */
    @FormUrlEncoded
    @POST("/api/dynamic/getDynamics")
    Flowable<TransactionEntity> getHomeBean(@Field("uid") String uid, @Field("auther_id") String auther_id, @Field("page") int page, @Field("lng") String lng, @Field("lat") String lat);

    /**
     * 发动态
     */
    @FormUrlEncoded
    @POST("/api/dynamic/pubDynamics")
    Flowable<RestultBean> setIssue(@Field("uid") String uid, @Field("title") String title, @Field("imgs") String imgs, @Field("lng") String lng, @Field("lat") String lat);

    /**
     * 留言列表
     */
    @FormUrlEncoded
    @POST("/api/chat/getMsgs")
    Flowable<MessageListBean> getMessageList(@Field("from_id") String from_id);


    /**
     * 图文语音列表
     */
    @FormUrlEncoded
    @POST("/api/Index/picvoiceList")
    Flowable<PicvoiceListBean> getPicvoiceList(@Field("auth_id") String auth_id, @Field("cateid") String cateid);


    /**
     * 动态点赞
     */
    @FormUrlEncoded
    @POST("/api/dynamic/dynamicsToLike")
    Flowable<ResultEntity<LikeEntity>> setDianzan(@Field("dynamics_id") String dynamics_id, @Field("uid") String uid);

    /**
     * 关注
     */
    @FormUrlEncoded
    @POST("/api/dynamic/toFollow")
    Flowable<ResultEntity<FollowEntity>> setGuanZhu(@Field("uid") String uid, @Field("to_id") String to_id);

    /**
     * 资讯列表
     */
    @FormUrlEncoded
    @POST("/api/Index/newsList")
    Flowable<ArticleBean> getarticleData(@Field("auth_id") String auth_id);


    /*********发现******/

    /**
     * 年限价格
     */
    @POST("/api/News_identifiation/sel_yearmoney")
    Flowable<YearMoenyBean> getSel_yearmoney();

    /**
     * 欢迎页图片
     */
    @POST("/api/Index/pagePicList")
    Flowable<WelcomeImageBean> getPagePicList();

    /**
     * 证书图片列表
     */
    @FormUrlEncoded
    @POST("/api/News_identifiation/cert_img_list")
    Flowable<QuanBaoBean> getQuanBaoData(@Header("token") String token, @Field("page") String page);

    /**
     * 证书分类列表
     */
    @POST("/api/index/certtypelist")
    Flowable<TypeBean> getTypeList();

    /**
     * 证书分类列表（更多）
     */
    @FormUrlEncoded
    @POST("/api/index/certtypelist")
    Flowable<FenleiMoreBean> getCerttypelist(@Field("ismore") String ismore);

    /**
     * 组织结构
     */
    @FormUrlEncoded
    @POST("/api/User_identifiation/sel_type")
    Flowable<UnionBean> getunionData(@Field("type") String type);


    /**
     * 作品详情
     */
    @FormUrlEncoded
    @POST("/api/News_identifiation/zpdetail")
    Flowable<BQZPDetailsBean> getbqzpDetails(@Header("token") String token, @Field("id") String id);

    /**
     * 价格列表
     */
    @POST("/api/News_identifiation/pricelist")
    Flowable<PriceBean> getpriceList();

    /**
     * 作品列表
     */
    @POST("/api/News_identifiation/sel_zplist")
    Flowable<BQZPListBean> getbqzpList(@Header("token") String token);

    /**
     * 提交订单支付
     */
    @FormUrlEncoded
    @POST("/api/News_identifiation/paymoney")
    Flowable<PayZfbBean> getZfbPay(@Header("token") String token, @Field("order_code") String order_code, @Field("zfmoney") String zfmoney, @Field("method") String method);

    /**
     * 购买证书支付
     */
    @FormUrlEncoded
    @POST("/api/News_identifiation/buycert")
    Flowable<PayZfbBean> getZfbPaySell(@Header("token") String token, @Field("id") String id, @Field("zfmoney") String zfmoney, @Field("method") String method);

    /**
     * 钱包充值
     */
    @FormUrlEncoded
    @POST("/addons/shopro/user/cz_money")
    Flowable<PayZfbBean> getZfbPayWallet(@Header("token") String token, @Field("money") String money, @Field("method") String method);


    /**
     * 保全确认
     */
    @FormUrlEncoded
    @POST("/api/News_identifiation/assuranceDate")
    Flowable<RestultBean> assuranceDate(@Header("token") String token, @Field("order_code") String order_code, @Field("no") String no,
                                        @Field("resultdateid") String resultdateid, @Field("alg") String alg, @Field("texthash") String texthash, @Field("status") int status
            , @Field("createdate") long createdate, @Field("createname") String createname);

    /**
     * 年限列表
     */
    @POST("/api/News_identifiation/yearlist")
    Flowable<YearsBean> getyearList();

    /**
     * 是否认证
     */
    @FormUrlEncoded
    @POST("/api/User_identifiation/sel_user_certified")
    Flowable<RenZhengBean> getisRenzheng(@Header("token") String token, @Field("type") String type);

    /**
     * 热门搜索
     */
    @POST("/api/video/searchHot")
    Flowable<SearchBean> getsearchHot(@Header("token") String token);

    /**
     * 搜索历史
     */
    @POST("/api/video/searchList")
    Flowable<SearchBean> getsearchHis(@Header("token") String token);

    /**
     * 视频搜索列表
     */
    @FormUrlEncoded
    @POST("/api/video/list")
    Flowable<SubVideoBean> getsubVideolData(@Field("token") String token, @Field("cate_id") String cate_id, @Field("keywords") String keywords, @Field("page") String page);

    /************消息列表*****************/


    /**
     * 单聊消息
     */
    @FormUrlEncoded
    @POST("/api/chat/getChatMessage")
    Flowable<ChatMessageBean> getChatMessage(@Field("uid") String uid, @Field("to_id") String to_id);

    /**
     * 单个会话消息设为已读
     */
    @FormUrlEncoded
    @POST("/api/chat/setNoreadToRead")
    Flowable<RestultBean> getsingleToRead(@Field("uid") String uid, @Field("to_id") String to_id);

    /**
     * 视频列表
     */
    @FormUrlEncoded
    @POST("/api/video/list")
    Flowable<SmallVideoBean> getSmallVideolData(@Field("cate_id") String cate_id);

    /**
     * 视频类别
     */
    @POST("/api/video/cate")
    Flowable<VideoBean> getVideolData();

    /**
     * 视频点赞
     */
    @FormUrlEncoded
    @POST("/api/video/videoToLike")
    Flowable<ResultEntity<LikeEntity>> getdianVideolData(@Header("token") String token, @Field("video_id") String video_id);

    /**
     * 上传视频
     */
    @FormUrlEncoded
    @POST("/api/video/createvideo")
    Flowable<UpVideoBean> getUpVideo(@Header("token") String token, @Field("title") String title, @Field("cover") String cover, @Field("video") String video);

    /**
     * 获取视频列表
     */
    @FormUrlEncoded
    @POST("/api/video/userList")
    Flowable<VideoListBean> getVideoList(@Header("token") String token, @Field("type") String type,
                                         @Field("auth_id") String auth_id
    );

    /**
     * 作者的短视频（专栏）
     */
    @FormUrlEncoded
    @POST("/api/video/userList")
    Flowable<PersenterVideoBean> getvideoData(@Field("type") String type,
                                              @Field("auth_id") String auth_id
    );


    /**
     * 视频详情
     */
    @FormUrlEncoded
    @POST("/api/video/info")
    Flowable<VideoDetailsBean> getVideoDetails(@Header("token") String token, @Field("id") String id);

    /**
     * vlog视频列表
     */
    @FormUrlEncoded
    @POST("/api/video/userList")
    Flowable<VlogListBean> getVlogList(@Header("token") String token, @Field("type") String type,
                                       @Field("auth_id") String auth_id
    );


    /**
     * 视频评论
     */
    @FormUrlEncoded
    @POST("/api/integral/myOrders")
    Flowable<SmallVideoPLBean> getVideoPLData(@Field("video_id") String video_id);

    /**************个人信息************/

    /**
     * 个人中心
     */
    @FormUrlEncoded
    @POST("/api/user/userInfo")
    Flowable<MineBean> getmineData(@Header("token") String token, @Field("uid") String uid);


    /**
     * 修改个人资料
     */
    @FormUrlEncoded
    @POST("/api/user/profile")
    Flowable<RestultBean> getupinfo(@Header("token") String token, @Field("avatar") String avatar, @Field("nickname") String nickname, @Field("gender") String gender
            , @Field("birthday") String birthday, @Field("address") String address, @Field("age") String age);

    /**
     * 上交身份证
     */
    @FormUrlEncoded
    @POST("/api/user/upCardno")
    Flowable<RestultBean> getupCard(@Field("uid") String uid, @Field("card_face") String card_face, @Field("card_nation") String card_nation);


    /**
     * 修改头像
     */
    @FormUrlEncoded
    @POST("/api/user/upfileurl")
    Flowable<ImageBean> getupheadurl(@Header("token") String token, @Field("image") String image, @Field("uid") String uid);

    /**
     * app端修改背景图片
     */
    @FormUrlEncoded
    @POST("/api/user/upBackground")
    Flowable<RestultBean> getupBackground(@Header("token") String token, @Field("uid") String uid, @Field("image") String image);

    /**
     * 关注的店铺列表
     */
    @POST("/addons/shopro/business/followList")
    Flowable<ShopBean> getShopData(@Header("token") String token);


    /**
     * 取消关注店铺商城
     */
    @FormUrlEncoded
    @POST("/addons/shopro/business/cancel")
    Flowable<RestultBean> getCancelShop(@Header("token") String token, @Field("business_id") String business_id);


    /**
     * 粉丝列表
     */
    @FormUrlEncoded
    @POST("/api/Fans/lists")
    Flowable<FansBean> getfansList(@Header("token") String token, @Field("type") String type);


    /**
     * 获取所有收货地址
     */
    @POST("/addons/shopro/Address/index")
    Flowable<AddressListBean> getaddressList(@Header("token") String token);

    /**
     * 删除收货地址
     */
    @FormUrlEncoded
    @POST("/addons/shopro/Address/del")
    Flowable<RestultBean> getdeleteAddress(@Header("token") String token, @Field("id") String id);

    /**
     * 获取所有城市
     */
    @POST("/addons/shopro/address/area_app")
    Flowable<CityBean> getcityList(@Header("token") String token);

    /**
     * 修改收货地址
     */
    @FormUrlEncoded
    @POST("/addons/shopro/Address/edit")
    Flowable<UpAddressBean> getupAddress(@Header("token") String token,
                                         @Field("id") String id,
                                         @Field("consignee") String consignee,
                                         @Field("phone") String phone,
                                         @Field("province_id") String province_id,
                                         @Field("province_name") String province_name,
                                         @Field("city_id") String city_id,
                                         @Field("city_name") String city_name,
                                         @Field("area_id") String area_id,
                                         @Field("area_name") String area_name,
                                         @Field("is_default") String is_default,
                                         @Field("latitude") String latitude,
                                         @Field("longitude") String longitude,
                                         @Field("address") String address);


    /******************积分***************/
    /**
     * 积分明细
     */
    @FormUrlEncoded
    @POST("/api/user_score_log/mxlist")
    Flowable<MingXiBean> getmxList(@Header("token") String token, @Field("page") String page);

    /**
     * 积分商品列表
     */
    @FormUrlEncoded
    @POST("/api/integral/goods")
    Flowable<IntegralBean> getIntegralData(@Field("page") String page);

    /**
     * 积分商品详情
     */
    @FormUrlEncoded
    @POST("/api/integral/goodsInfo")
    Flowable<GiftBean> getGiftlData(@Field("goods_id") String goods_id);

    /**
     * 礼品兑换
     */
    @FormUrlEncoded
    @POST("/api/integral/toOrder")
    Flowable<RestultBean> getgiftChange(@Field("uid") String uid, @Field("goods_id") String goods_id, @Field("remark") String remark, @Field("address_id") String address_id);


    /**
     * 兑换订单
     */
    @FormUrlEncoded
    @POST("/api/integral/myOrders")
    Flowable<OrderFormBean> getorderData(@Field("uid") String uid);

    /**
     * 订单详情
     */
    @GET("/addons/shopro/order/detail")
    Flowable<OrderDetailsBean> getorderDetails(@Header("token") String token, @Query("order_sn") String order_sn);


    /**
     * 订单完成
     */
    @FormUrlEncoded
    @POST("api/integral/orderInfo?finish=1")
    Flowable<RestultBean> getorderFinish(@Field("order_id") String order_id);

    /**
     * 积分兑换列表
     */
    @FormUrlEncoded
    @POST("/api/integral/myOrders")
    Flowable<ChangeBean> getchangeList(@Field("uid") String uid);


    /**
     * 兑换详情
     */
    @FormUrlEncoded
    @POST("api/integral/orderInfo")
    Flowable<ChangeDetailsBean> getchangeDetails(@Field("order_id") String order_id);

    /**
     * 个人邀请码
     */
    @POST("/api/user/app_qrcode")
    Flowable<YaoQingBean> getAppQrcode(@Header("token") String token);

    /******************钱包*****************/

    /**
     * 银行卡列表
     */
    @POST("/addons/shopro/user_bank/list")
    Flowable<BankBean> getbankList(@Header("token") String token);

    /**
     * 添加或编辑银行卡
     */
    @FormUrlEncoded
    @POST("/addons/shopro/user_bank/edit")
    Flowable<AddBankBean> getaddBank(@Header("token") String token,
                                     @Field("id") String id,
                                     @Field("real_name") String real_name,
                                     @Field("bank_name") String bank_name,
                                     @Field("card_no") String card_no,
                                     @Field("phone") String phone);

    /**
     * 钱包明细
     */
    @FormUrlEncoded
    @POST("/addons/shopro/User_Wallet_Log/index")
    Flowable<BillBean> getbillList(@Header("token") String token, @Field("wallet_type") String wallet_type);

    /**
     * 提现
     */
    @FormUrlEncoded
    @POST("/addons/shopro/user_wallet_apply/apply")
    Flowable<TiXianBean> getapplyTx(@Header("token") String token, @Field("money") String money, @Field("bankid") String bankid);

    /**
     * 出售证书列表
     */
    @FormUrlEncoded
    @POST("/api/News_identifiation/selllist")
    Flowable<SellListBean> getsellList(@Header("token") String token,
                                       @Field("typesid") String typesid,
                                       @Field("sellpriceid") String sellpriceid,
                                       @Field("yearid") String yearid,
                                       @Field("px") String px,
                                       @Field("title") String title
    );

    /**
     * 产权出售列表（分页）
     */
    @FormUrlEncoded
    @POST("/api/News_identifiation/selllist")
    Flowable<ChanQuanBean> getChanQuanList(@Header("token") String token,
                                           @Field("typesid") String typesid,
                                           @Field("sellpriceid") String sellpriceid,
                                           @Field("px") String px,
                                           @Field("page") String page
    );


    /**
     * 聊天展示
     */
    @FormUrlEncoded
    @POST("/api/chat/getMsgs")
    Flowable<AddressBean> getaddressData(@Field("from_id") String from_id);

    /*******************聊天*****************/

    /**
     * 好友列表
     */
    @FormUrlEncoded
    @POST("/api/chat/myFriendList")
    Flowable<FirendListBean> getFirendList(@Field("uid") String uid, @Field("name") String name);

    /**
     * 群组列表
     */
    @FormUrlEncoded
    @POST("/api/chat/myGroupList")
    Flowable<GroupListBean> getGroupList(@Field("uid") String uid, @Field("name") String name);

    /**
     * 查询好友
     */
    @FormUrlEncoded
    @POST("/api/chat/searchFriend")
    Flowable<SearchFirendBean> getSearchFirend(@Field("uid") String uid, @Field("phone") String phone, @Field("nickname") String nickname);

    /**
     * 添加好友请求
     */
    @FormUrlEncoded
    @POST("/api/chat/addFriendAsk")
    Flowable<RestultBean> getAddFirendAsk(@Field("uid") String uid, @Field("to_id") String to_id);

    /**
     * 查看好友请求的列表
     */
    @FormUrlEncoded
    @POST("/api/chat/friendAskList")
    Flowable<FirendAskBean> getFirendAsk(@Field("uid") String uid);

    /**
     * 同意好友请求
     */
    @FormUrlEncoded
    @POST("/api/chat/agreeFriendAsk")
    Flowable<RestultBean> getAgressAsk(@Field("uid") String uid, @Field("ask_id") String ask_id);

    /**
     * 创建群组
     */
    @FormUrlEncoded
    @POST("/api/chat/createGroup")
    Flowable<RestultBean> getcreateGroup(@Field("ids") String ids, @Field("uid") String uid);


    /**
     * 查询群组信息
     */
    @FormUrlEncoded
    @POST("/api/chat/getGroupMessage")
    Flowable<GroupMessageBean> getGroupMessage(@Field("group_id") String group_id, @Field("uid") String uid);

    /**
     * 删除群组成员
     */
    @FormUrlEncoded
    @POST("/api/chat/outGroup")
    Flowable<RestultBean> getoutGroup(@Field("group_id") String group_id, @Field("uid") String uid);

    /**
     * 修改群组名称
     */
    @FormUrlEncoded
    @POST("/api/chat/editGroupName")
    Flowable<RestultBean> getetGroupName(@Field("uid") String uid, @Field("group_id") String group_id, @Field("name") String name);


    /***************消息*******/

    /**
     * 消息删除
     */
    @FormUrlEncoded
    @POST("/api/chat/delChatListItem")
    Flowable<RestultBean> getdeleteMessage(@Field("chatList_id") String chatList_id);


    /*******************时间维度*****************/

    /**
     * 添加时间维度
     */
    @FormUrlEncoded
    @POST("/api/user_dimension/dimensionadd")
    Flowable<TimeDimensionListBean> getDimensionAdd(@Header("token") String token, @Field("title") String title,
                                                    @Field("settime") String settime,
                                                    @Field("contents") String contents,
                                                    @Field("pic") String pic);

    /**
     * 时间维度详情
     */
    @FormUrlEncoded
    @POST("/api/user_dimension/info")
    Flowable<TimeDimensionInfoBean> getDimensionInfo(@Header("token") String token, @Field("id") String id);

    /**
     * 时间维度列表
     */
    @FormUrlEncoded
    @POST("/api/user_dimension/dimensionlist")
    Flowable<TimeDimensionListBean> getDimensionList(@Header("token") String token, @Field("page") String page,
                                                     @Field("settime") String settime);


    /*************************提交各种资料********************/

    /**
     * 作者个人申请
     */
    @FormUrlEncoded
    @POST("/api/User_identifiation/apply_indentifation")
    Flowable<RestultBean> getpersonal(@Header("token") String token, @Field("types") String type,
                                      @Field("realname") String realname,
                                      @Field("cardno") String cardno,
                                      @Field("mobile") String mobile,
                                      @Field("cardno_facade") String cardno_facade,
                                      @Field("cardno_side") String cardno_side,
                                      @Field("is_new") String is_new,
                                      @Field("captcha") String captcha,
                                      @Field("email") String email,
                                      @Field("province") String province,
                                      @Field("address_detail") String address_detail,
                                      @Field("photo") String photo

    );

    /**
     * 作者机构申请
     */
    @FormUrlEncoded
    @POST("/api/User_identifiation/apply_indentifation")
    Flowable<RestultBean> getqiye(@Header("token") String token, @Field("types") String type,
                                  @Field("realname") String realname,
                                  @Field("cardno") String cardno,
                                  @Field("mobile") String mobile,
                                  @Field("tag") String tag,
                                  @Field("cardno_facade") String cardno_facade,
                                  @Field("cardno_side") String cardno_side,
                                  @Field("business_img") String business_img,
                                  @Field("address") String address

    );

    /**
     * 作者团体申请
     */
    @FormUrlEncoded
    @POST("/api/User_identifiation/apply_indentifation")
    Flowable<RestultBean> getgonghui(@Header("token") String token, @Field("types") String type,
                                     @Field("realname") String realname,
                                     @Field("cardno") String cardno,
                                     @Field("mobile") String mobile,
                                     @Field("tag") String tag,
                                     @Field("cardno_facade") String cardno_facade,
                                     @Field("cardno_side") String cardno_side,
                                     @Field("business_img") String business_img,
                                     @Field("address") String address

    );

    /**
     * 作者媒体申请
     */
    @FormUrlEncoded
    @POST("/api/User_identifiation/apply_indentifation")
    Flowable<RestultBean> getmeiti(@Header("token") String token, @Field("types") String type,
                                   @Field("realname") String realname,
                                   @Field("cardno") String cardno,
                                   @Field("mobile") String mobile,
                                   @Field("tag") String tag,
                                   @Field("cardno_facade") String cardno_facade,
                                   @Field("cardno_side") String cardno_side,
                                   @Field("business_img") String business_img,
                                   @Field("address") String address

    );

    /**
     * 申请证书
     */
    @FormUrlEncoded
    @POST("/api/News_identifiation/apply_new_cert")
    Flowable<ShenQingZSBean> getApplyZs(@Header("token") String token, @Field("title") String title,
                                        @Field("introduction") String introduction,
                                        @Field("typeids") String typeids,
                                        @Field("owner") String owner,
                                        @Field("author_name") String author_name,
                                        @Field("address") String address,
                                        @Field("cz_times") String cz_times,
                                        @Field("newids") String newids,
                                        @Field("ms") String ms,
                                        @Field("zp_type") String zp_type,
                                        @Field("is_preservation") String is_preservation,
                                        @Field("is_encryption") String is_encryption,
                                        @Field("year") String year,
                                        @Field("money") String money
    );

    /**
     * 申请证书（直传）
     */
    @FormUrlEncoded
    @POST("/api/News_identifiation/apply_new_cert_up")
    Flowable<ShenQingZSBean> getApplyZsUp(@Header("token") String token, @Field("title") String title,
                                          @Field("introduction") String introduction,
                                          @Field("typeids") String typeids,
                                          @Field("owner") String owner,
                                          @Field("author_name") String author_name,
                                          @Field("address") String address,
                                          @Field("cz_times") String cz_times,
                                          @Field("ms") String ms,
                                          @Field("cover") String cover,
                                          @Field("url") String url,
                                          @Field("zp_type") String zp_type,
                                          @Field("is_preservation") String is_preservation,
                                          @Field("is_encryption") String is_encryption,
                                          @Field("year") String year,
                                          @Field("money") String money
    );

    /**
     * 上架出售
     */
    @FormUrlEncoded
    @POST("/api/News_identifiation/apply_sell")
    Flowable<RestultBean> getapplySell(@Header("token") String token, @Field("id") String id,
                                       @Field("title") String title,
                                       @Field("introduction") String introduction,
                                       @Field("typeids") String typeids,
                                       @Field("owner") String owner,
                                       @Field("author_name") String author_name,
                                       @Field("address") String address,
                                       @Field("cz_times") String cz_times,
                                       @Field("ms") String ms,
                                       @Field("sell_money") String sell_money
    );

    /**
     * 出售下架
     */
    @FormUrlEncoded
    @POST("/api/News_identifiation/sell_down")
    Flowable<NoDataBean> getSellDown(@Header("token") String token, @Field("id") String app_id);

    /**
     * 更新证书
     */
    @FormUrlEncoded
    @POST("/api/News_identifiation/off_cert")
    Flowable<RestultBean> getUpdateZs(@Header("token") String token, @Field("apply_type") String apply_type,
                                      @Field("title") String title,
                                      @Field("id") String id,
                                      @Field("introduction") String introduction,
                                      @Field("typeids") String typeids,
                                      @Field("owner") String owner,
                                      @Field("author_name") String author_name,
                                      @Field("address") String address,
                                      @Field("cz_times") String cz_times,
                                      @Field("newids") String newids,
                                      @Field("ms") String ms,
                                      @Field("zp_type") String zp_type,
                                      @Field("cause") String cause,
                                      @Field("cert_image") String cert_image,
                                      @Field("cause_image") String cause_image

    );

    /**
     * 获取证书列表
     */
    @FormUrlEncoded
    @POST("/api/News_identifiation/mycertlist")
    Flowable<ZsManageListBean> getzsManageList(@Header("token") String token,
                                               @Field("apply_type") String apply_type,
                                               @Field("sell_status") String sell_status,
                                               @Field("status") String status);

    /**
     * 订单支付
     */
    @FormUrlEncoded
    @POST("/addons/shopro/pay/prepay")
    Flowable<SupPayBean> getsupzfbPay(@Header("platform") String platform,
                                      @Field("order_sn") String order_sn,
                                      @Field("payment") String payment);

    /**
     * 收藏视频
     */
    @GET("api/video/collection")
    Flowable<RestultBean> getvidelCollect(@Header("token") String token, @Query("video_id") String video_id);

    /**
     * 取消收藏视频
     */
    @FormUrlEncoded
    @POST("api/video/qx_fav")
    Flowable<RestultBean> getvidelUnCollect(@Header("token") String token, @Field("id") String id,@Field("source") String idcs);

    /***************商品收藏列表*******************/
    @GET("/addons/shopro/goods/favoriteList")
    Flowable<BookBean> getbookList(@Header("token") String token, @Query("goods_type") String goods_type);

    /****************取消商品收藏*****************/
    @FormUrlEncoded
    @POST("/addons/shopro/goods/favorite")
    Flowable<RestultBean> getcancelBook(@Header("token") String token, @Field("goods_id") String goods_id);

    /*****************浏览历史**************/
    @FormUrlEncoded
    @POST("/api/Fans/history")
    Flowable<CollectListBean> gethistoryList(@Header("token") String token, @Field("page") String page);

    /**
     * **************获取收藏数据
     * */
    @FormUrlEncoded
    @POST("/api/Fans/favlist")
    Flowable<CollectListBean> getCollectList(@Header("token") String token,@Field("page") String page);


    /**
     * **************取消收藏
     * */
    @FormUrlEncoded
    @POST("/api/Fans/qx_fav")
    Flowable<RestultBean> getcancelFav(@Header("token") String token,@Field("id") String id);

}
