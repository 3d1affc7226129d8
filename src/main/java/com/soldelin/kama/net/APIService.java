/*
 * Declares the HTTP endpoints the app calls, as a Retrofit interface that Retrofit implements at
 * runtime. Each method returns a Flowable of the shared Response envelope, and the request is sent
 * only when that Flowable is subscribed to. The subscribers in this package then check the
 * envelope's code and unpack its typed payload. Arguments reach the server in three ways: @Field
 * and @FieldMap as a form-encoded body, @Body as a map serialized by the configured converter, and
 * @QueryMap as query parameters. Methods taking @Url go to whatever address the caller passes
 * instead of a fixed path.
 */
package com.soldelin.kama.net;

import com.soldelin.kama.bean.AgentInfo;
import com.soldelin.kama.bean.AgentRemittanceInfo;
import com.soldelin.kama.bean.AgreeMentInfo;
import com.soldelin.kama.bean.BillInfo;
import com.soldelin.kama.bean.BonusFlow;
import com.soldelin.kama.bean.BrokerBonus;
import com.soldelin.kama.bean.BrokerBonusFlow;
import com.soldelin.kama.bean.BrokerWithdrawInfo;
import com.soldelin.kama.bean.BsiOrderPay;
import com.soldelin.kama.bean.CardInfo;
import com.soldelin.kama.bean.CateInfo;
import com.soldelin.kama.bean.ImageUrl;
import com.soldelin.kama.bean.MctApplyData;
import com.soldelin.kama.bean.MctApplyInfo;
import com.soldelin.kama.bean.MctBean;
import com.soldelin.kama.bean.MctDetailInfo;
import com.soldelin.kama.bean.MctHome;
import com.soldelin.kama.bean.MctManagerInfo;
import com.soldelin.kama.bean.MctPayInfo;
import com.soldelin.kama.bean.MctReportBean;
import com.soldelin.kama.bean.MctSale;
import com.soldelin.kama.bean.MessageInfo;
import com.soldelin.kama.bean.MineRechargeBean;
import com.soldelin.kama.bean.PayTypeBean;
import com.soldelin.kama.bean.RechargeInfo;
import com.soldelin.kama.bean.StoreComment;
import com.soldelin.kama.bean.UpdateBean;
import com.soldelin.kama.bean.User;
import com.soldelin.kama.bean.UserBean;
import com.soldelin.kama.bean.Walletinfo;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public interface APIService {


    /**
     * 获取协议
     *
     * @param protocolType 协议类型
     */
    @FormUrlEncoded
    @POST("user/center/getProtocol")
    Flowable<Response<AgreeMentInfo>> agreement(@Field("type") String protocolType);

    /**
     * app版本更新
     */
    @GET("index/checkUpdate")
    Flowable<Response<UpdateBean>> checkVer(@QueryMap Map<String, Object> queryMap);

    /**
     * 登录
     */
    @POST("login")
    Flowable<Response<UserBean>> login(@Body Map<String, Object> options);

    /**
     * 注册
     */
    @POST("register")
    Flowable<Response<UserBean>> register(@Body Map<String, Object> options);

    /**
     * 校验appId
     */
    @FormUrlEncoded
    @POST("common/appAuth")
    Flowable<Response<String>> appAuth(@Field("deviceType") String terminal);

    /**
     * 修改用户昵称或头像
     *
     * @param type  修改类型（昵称或头像）
     * @param value 昵称或图片地址
     */
    @FormUrlEncoded
    @POST("updatePictureOrNickname")
    Flowable<Response<Object>> uploadUserInfo(@Field("type") Integer type,
                                              @Field("field") String value);

    /**
     * 单张图片上传
     */
    @Multipart
    @POST("common/upload")
    Flowable<Response<List<ImageUrl>>> imageUpload(@Part MultipartBody.Part image);

    /**
     * 多张图片上传
     */
    @Multipart
    @POST("common/upload")
    Flowable<Response<List<ImageUrl>>> imageUploads(@Part List<MultipartBody.Part> image);

    /**
     * 重置密码
     */
    @FormUrlEncoded
    @POST("restPwd")
    Flowable<Response<Object>> restPwd(@FieldMap Map<String, Object> options);

    /**
     * 获取短信验证码
     */
    @GET("common/getSmsCode")
    Flowable<Response<Object>> getSmsCode(@QueryMap Map<String, Object> options);


    /**
     * 获取用户信息
     */
    @POST("getUserInfo")
    Flowable<Response<User>> userInfo();

    /**
     * 获取余额
     */
    @GET("user/center/walletInfo")
    Flowable<Response<Walletinfo>> walletInfo();

    /**
     * 分类列表
     */
    @GET("index/cateList?type=1")
    Flowable<Response<List<CateInfo>>> cateList();


    /**
     * 获取商家信息
     */
    @GET("merchant/manger/info")
    Flowable<Response<MctBean>> mctInfo();

    /**
     * 卡列表
     */
    @GET("card/cardInfo")
    Flowable<Response<List<CardInfo>>> getCardInfoList();

    /**
     * 余额收支明细
     */
    @GET
    Flowable<Response<List<BillInfo>>> billFlowList(@Url String url,
                                                    @QueryMap Map<String, Object> options);

    /**
     * 消息通知
     */
    @GET
    Flowable<Response<List<MessageInfo>>> messageList(@Url String url,
                                                      @QueryMap Map<String, Object> options);

    /**
     * 充值列表
     */
    @GET
    Flowable<Response<List<MineRechargeBean>>> rechargeList(@Url String url,
                                                            @QueryMap Map<String, Object> options);

    /**
     * 获取充值信息
     */
    @GET
    Flowable<Response<RechargeInfo>> rechargeInfo(@Url String url);

    /**
     * 获取代理人信息
     */
    @POST("getAgentInfo")
    Flowable<Response<AgentInfo>> getAgentInfo();

    /**
     * 领取收益
     */
    @POST("getTheEquity")
    Flowable<Response<Object>> getTheEquity();

    /**
     * 获取交易账单
     */
    @FormUrlEncoded
    @POST("user/center/payOrders")
    Flowable<Response<List<BsiOrderPay>>> payOrders(@FieldMap Map<String, Object> options);


    /**
     * 获取支付方式
     **/
    @FormUrlEncoded
    @POST("/index/scan/payType")
    Flowable<Response<PayTypeBean>> payType(@FieldMap Map<String, Object> options);

    /**
     * 获取红包数
     **/
    @POST("/getRedPacketAmount")
    Flowable<Response<Object>> getRedPacketAmount();

    /**
     * 领取红包
     **/
    @FormUrlEncoded
    @POST("/receiveRedPacketAmount")
    Flowable<Response<Object>> receiveRedPacketAmount(@FieldMap Map<String, Object> options);

    /**
     * 化妆树-首页
     **/
    @FormUrlEncoded
    @POST("index/merStoreList")
    Flowable<Response<List<MctHome>>> merStoreList(@FieldMap Map<String, Object> options);

    /**
     * 化妆树-店铺详情
     **/
    @GET
    Flowable<Response<MctDetailInfo>> getMctDetail(@Url String url);

    /**
     * 化妆树-付款
     **/
    @FormUrlEncoded
    @POST("index/scan/pay")
    Flowable<Response<Object>> mctPay(@FieldMap Map<String, Object> options);

    /**
     * 化妆树-入驻申请页数据初始化
     **/
    @GET("merchant/apply/initParms")
    Flowable<Response<MctApplyData>> mctApplyData();

    /**
     * 化妆树-入驻申请提交
     **/
    @FormUrlEncoded
    @POST("merchant/apply/in")
    Flowable<Response<Object>> mctApply(@FieldMap Map<String, Object> options);

    /**
     * 化妆树-店铺评价列表
     **/
    @GET
    Flowable<Response<List<StoreComment>>> getMctStoreList(@Url String url,
                                                           @QueryMap Map<String, Object> options);

    /**
     * 化妆树-提交评价
     **/
    @FormUrlEncoded
    @POST("user/center/addMerComment")
    Flowable<Response<Object>> addMerComment(@FieldMap Map<String, Object> options);

    /**
     * 化妆树-分享地址
     **/
    @GET("user/center/share")
    Flowable<Response<Object>> getShareUrl();

    /**
     * 化妆树-申请中店铺信息
     **/
    @POST("merchant/getApplyInfo")
    Flowable<Response<MctApplyInfo>> getApplyInfo();

    /**
     * 化妆树-是否正在申请入驻
     **/
    @GET("merchant/apply/isAppling")
    Flowable<Response<Boolean>> isAppling();

    /**
     * 化妆树-获取二维码
     **/
    @GET("merchant/manger/qrCode")
    Flowable<Response<String>> getMctQrCode();

    /**
     * 化妆树-获取我的商圈
     **/
    @POST("merchant/manger/getMctSales")
    Flowable<Response<List<MctSale>>> getMctSales();

    /**
     * 化妆树-新增商圈
     **/
    @POST("merchant/manger/saveMctSale")
    Flowable<Response<Object>> saveMctSale(@Body Map<String, Object> options);


    /**
     * 绑定支付宝
     */
    @FormUrlEncoded
    @POST("merchant/manger/bindAlipay")
    Flowable<Response<Object>> bindAlipay(@FieldMap Map<String, Object> options);

    /**
     * 编辑资料回显
     */
    @POST("merchant/manger/editInfoReturn")
    Flowable<Response<MctManagerInfo>> getMctManageInfo();

    /**
     * 修改资料
     */
    @FormUrlEncoded
    @POST("merchant/manger/edit")
    Flowable<Response<Object>> mctModify(@FieldMap Map<String, Object> options);

    /**
     * 商家提现
     */
    @FormUrlEncoded
    @POST("merchant/manger/withdraw")
    Flowable<Response<Object>> mctWithdraw(@FieldMap Map<String, Object> options);

    /**
     * 商家钱包充值
     */
    @FormUrlEncoded
    @POST("index/scan/recharge")
    Flowable<Response<String>> mctRecharge(@FieldMap Map<String, Object> options);

    /**
     * 商家收益列表
     */
    @GET
    Flowable<Response<List<MctReportBean>>> mctReportList(@Url String url,
                                                          @QueryMap Map<String, Object> options);

    /**
     * 保存新设置的提点和支付折扣
     */
    @FormUrlEncoded
    @POST("merchant/manger/sellDiscountOrPayProportion")
    Flowable<Response<Object>> savePayProportion(@FieldMap Map<String, Object> options);

    /**
     * 提交汇款信息
     */
    @FormUrlEncoded
    @POST("submitRemittanceInfo")
    Flowable<Response<Object>> submitRemittanceInfo(@FieldMap Map<String, Object> options);

    /**
     * 获取代理人汇款信息
     */
    @POST("agentOfflineRemittanceInfo")
    Flowable<Response<AgentRemittanceInfo>> agentRemittanceInfo();

    /**
     * 提交代理人提取奖励申请
     */
    @FormUrlEncoded
    @POST("agentIncentiveWithdrawalApply")
    Flowable<Response<Object>> agentIncentiveWithdrawalApply(@FieldMap Map<String, Object> options);

    /**
     * 获取代理商奖励流水
     */
    @FormUrlEncoded
    @POST("agentAwardFlow")
    Flowable<Response<List<BonusFlow>>> agentAwardFlow(@FieldMap Map<String, Object> options);

    /**
     * 代理商股权分红页
     */

    @POST("agentEquityRecord")
    Flowable<Response<BrokerBonus>> agentEquityRecord();

    /**
     * 代理商股权分红流水列表
     */

    @FormUrlEncoded
    @POST("agentEquityRecordFlow")
    Flowable<Response<List<BrokerBonusFlow>>> agentEquityRecordFlow(@FieldMap Map<String, Object> options);

    /**
     * 提交退出股权分红申请
     */
    @FormUrlEncoded
    @POST("agentEquityWithdrawalApply")
    Flowable<Response<Object>> agentEquityWithdrawalApply(@FieldMap Map<String, Object> options);

    /**
     * 股权分红退出申请流水列表
     */
    @FormUrlEncoded
    @POST("agentWithdrawalRecord")
    Flowable<Response<List<BrokerWithdrawInfo>>> agentWithdrawalRecord(@FieldMap Map<String, Object> options);

    /**
     * 商家银行汇款信息-初始化
     */
    @GET
    Flowable<Response<MctPayInfo>> getPayInfo(@Url String url);


}
