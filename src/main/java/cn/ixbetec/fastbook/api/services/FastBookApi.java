/*
 * Declares the app server's endpoints as a Retrofit interface, which ApiServices turns into a
 * proxy against the configured base URL. Every call is a POST whose arguments go as URL query
 * parameters, except the two @Multipart methods, which send a map of form parts. Each method
 * returns an RxJava Observable through the RxJava call adapter, so the request runs on
 * subscription and emits one parsed response. Paths have no leading slash, so they resolve under
 * the base URL's own path.
 */
package cn.ixbetec.fastbook.api.services;

import cn.ixbetec.fastbook.api.models.base.BaseResponse;
import cn.ixbetec.fastbook.api.models.objs.BookCoverModuleResponse;
import cn.ixbetec.fastbook.api.response.AddAddressResponse;
import cn.ixbetec.fastbook.api.response.AddressListResponse;
import cn.ixbetec.fastbook.api.response.BookCreateResponse;
import cn.ixbetec.fastbook.api.response.BookDetailResponse;
import cn.ixbetec.fastbook.api.response.CouponCheckResponse;
import cn.ixbetec.fastbook.api.response.CouponListResponse;
import cn.ixbetec.fastbook.api.response.DistrictListResponse;
import cn.ixbetec.fastbook.api.response.LessResponse;
import cn.ixbetec.fastbook.api.response.LocationResponse;
import cn.ixbetec.fastbook.api.response.LoginResponse;
import cn.ixbetec.fastbook.api.response.MyOrderConfirmListResponse;
import cn.ixbetec.fastbook.api.response.MyOrderListResponse;
import cn.ixbetec.fastbook.api.response.PodInfoResponse;
import cn.ixbetec.fastbook.api.response.PrintDispatchListResponse;
import cn.ixbetec.fastbook.api.response.PublishResponse;
import cn.ixbetec.fastbook.api.response.SetPasswordResponse;
import cn.ixbetec.fastbook.api.response.TimeBookResponse;
import cn.ixbetec.fastbook.api.response.UpdateResponse;
import cn.ixbetec.fastbook.api.response.UserDetailInfoResponse;

import java.util.Map;

import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import rx.Observable;

public interface FastBookApi {

    @POST("auth/getVeriCode")
    Observable<BaseResponse> requestVeriCode(@Query("account") String account);

    @POST("auth/userLogin")
    Observable<LoginResponse> login(@Query("account") String account,
                             @Query("password") String password);

    /**
     * The Java name veriCode is sent under the key code. The annotation, not the parameter name,
     * sets the wire key.
     */
    @POST("auth/register")
    Observable<BaseResponse> register(@Query("account") String account,
                               @Query("code") String veriCode,
                               @Query("type") String type);

    @POST("auth/setPassword")
    Observable<SetPasswordResponse> setPassword(@Query("account") String account,
                                         @Query("password") String password);

    /**
     * Nine values from a third-party login go as query parameters. Retrofit leaves out any that
     * are null, so a missing unionid or avatar simply drops that key.
     */
    @POST("auth/wbLogin")
    Observable<LoginResponse> wbLogin(@Query("from") String from,
                               @Query("platId") String platId,
                               @Query("accessToken") String accessToken,
                               @Query("expiry_in") String expiryIn,
                               @Query("nickname") String nickname,
                               @Query("avatar") String avatar,
                               @Query("gender") String gender,
                               @Query("openid") String openid,
                               @Query("unionid") String unionid);

    /**
     * Ints are written in decimal, so version 12 and platform 2 give version=12&platform=2.
     */
    @POST("auth/latestVersion")
    Observable<UpdateResponse> checkVersion(@Query("version") int versionCode,
                                     @Query("platform") int platformType);

    /**
     * first run
     */
    @POST("auth/firstRun?platform=2")
    Observable<BaseResponse> firstRun(@Query("deviceName") String deviceName,
                               @Query("osVersion") String osVersion,
                               @Query("clientVersion") String clientVersion,
                               @Query("screen") String screen);

    /**
     * The fixed bookType=0 in the path is merged with memberId, so the final URL carries both.
     */
    @POST("albumBook/bookList?bookType=0")
    Observable<TimeBookResponse> getMyBookList(@Query("memberId") String memberId);

    @POST("albumBook/openbook")
    Observable<BookCreateResponse> openBook(@QueryMap Map<String, String> params);

    @POST("cartM/queryDispatchList")
    Observable<PrintDispatchListResponse> getDispatchList(@Query("orderId") String orderId, @Query("addressId") String addressId);

    @POST("cartM/delAddress")
    Observable<BaseResponse> deleteAddress(@Query("id") String id);

    /**
     * Some wire keys differ from the Java names: pointsCount goes as pointsExchange, couponCode as
     * couponId, and a null argument is left out of the URL.
     */
    @POST("cartM/addOrder")
    Observable<LessResponse> addOrder(@Query("orderId") String orderId,
                               @Query("addressId") String addressId,
                               @Query("dispatch") String dispatch,
                               @Query("pointsExchange") String pointsCount,
                               @Query("couponId") String couponCode,
                               @Query("personType") String personType,
                               @Query("couponType") String couponType,
                               @Query("from") String from);

    /**
     * Same endpoint as addOrder, but it sends only from and a single dataList string in place of
     * the separate order fields.
     */
    @POST("cartM/addOrder")
    Observable<LessResponse> addOrderFromData(
            @Query("from") String from, @Query("dataList") String dataList
    );

    @POST("cartM/queryParamList")
    Observable<LessResponse> getParamList(@Query("bookId") String bookId, @Query("bookType") String bookType);

    @POST("cartM/couponslist")
    Observable<CouponListResponse> getCouponList(@Query("type") String type);

    @POST("cartM/checkcoupon")
    Observable<CouponCheckResponse> checkCoupon(@Query("coupon") String coupon);

    /**
     * opType is sent under the key type.
     */
    @POST("cartM/operOrder")
    Observable<BaseResponse> operateOrder(@Query("orderId") String orderId, @Query("type") String opType);

    @POST("cartM/addAddress")
    Observable<AddAddressResponse> addAddress(@QueryMap Map<String, String> params);

    @POST("cartM/queryBookPrice")
    Observable<LessResponse> queryBookPrice(@QueryMap Map<String, String> params);

    @POST("cartM/addressList")
    Observable<AddressListResponse> getAddressList();

    @POST("member/locationList")
    Observable<DistrictListResponse> getLocationList();

    /**
     * Doubles use Java's default decimal text, so 31.2 and 121.5 become
     * latitude=31.2&longitude=121.5.
     */
    @POST("fastBook/geocode")
    Observable<LocationResponse> geocode(@Query("latitude") double latitude, @Query("longitude") double longitude);

    /**
     * Each map entry becomes one form part named by its key. Because StringConverterFactory comes
     * before Gson, the String values go as text/plain parts and not as JSON-quoted strings.
     */
    @Multipart
    @POST("fastBook/getLoaclPodInfo")
    Observable<PodInfoResponse> getLocalPodInfo(@PartMap Map<String, String> params);

    /**
     * The fixed personType=5 in the path is sent together with the coupon code; checkCoupon is the
     * same path without it.
     */
    @POST("cartM/checkcoupon?personType=5")
    Observable<CouponCheckResponse> checkCouponForPersonType(@Query("coupon") String couponCode);

    @POST("albumBook/printStatus")
    Observable<LessResponse> getPrintStatus(@Query("bookId") String bookId, @Query("bookType") String bookType);

    @POST("cartM/findOrderMDetail")
    Observable<MyOrderConfirmListResponse> getOrderDetail(@Query("orderId") String orderId);

    @POST("albumBook/covertemplate")
    Observable<BookCoverModuleResponse> getCoverTemplates(@Query("templateType") int templateType);

    @POST("mine/profile")
    Observable<BaseResponse> getProfile(@QueryMap Map<String, String> params);

    @POST("mine/getMemberDetail")
    Observable<UserDetailInfoResponse> getMemberDetail(@Query("memberId") String memberId);

    /**
     * Multipart like getLocalPodInfo. A null key or value in the part map makes Retrofit throw.
     */
    @Multipart
    @POST("time/open")
    Observable<PublishResponse> publishTime(@PartMap Map<String, String> params);

    @POST("time/editTimeStatus")
    Observable<BaseResponse> editTimeStatus(@Query("timeId") String timeId);

    @POST("mine/modifyPwd")
    Observable<SetPasswordResponse> modifyPassword(@Query("newPwd") String newPwd, @Query("oldPwd") String oldPwd);

    /**
     * podType and from are ints here, while getBookInfo takes from as a String; both end up as
     * text in the query.
     */
    @POST("pod/getPodInfo")
    Observable<PodInfoResponse> getPodInfo(@Query("bookId") String bookId,@Query("podType") int podType,@Query("from") int from,@Query("childId") String childId);

    @POST("pod/getBookInfo")
    Observable<BookDetailResponse> getBookInfo(@Query("bookId") String bookId, @Query("bookType") String bookType, @Query("from") String from);

    @POST("albumBook/delAblum")
    Observable<BaseResponse> deleteAlbum(@Query("bookId") String bookId,@Query("bookType") String bookType);

    /**
     * Paging values are Strings, so callers format the page size and page number themselves, for
     * example "20" and "1".
     */
    @POST("fastBookOrder/queryOrderMList")
    Observable<MyOrderListResponse> queryOrderList(@Query("pageSize")String pageSize, @Query("currentPage") String currentPage);

}
