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

import retrofit2.b.k;
import retrofit2.b.n;
import retrofit2.b.q;
import retrofit2.b.s;
import retrofit2.b.t;

import rx.b_2;

public interface FastBookApi {

    /**
     * The account is sent under "account" and nothing else is passed.
     */
    @n(a = "auth/getVeriCode")
    b_2<BaseResponse> requestVeriCode(@s(a = "account") String account);

    @n(a = "auth/userLogin")
    b_2<LoginResponse> login(@s(a = "account") String account,
                             @s(a = "password") String password);

    /**
     * veriCode goes out under "code"; type is passed through as given.
     */
    @n(a = "auth/register")
    b_2<BaseResponse> register(@s(a = "account") String account,
                               @s(a = "code") String veriCode,
                               @s(a = "type") String type);

    @n(a = "auth/setPassword")
    b_2<SetPasswordResponse> setPassword(@s(a = "account") String account,
                                         @s(a = "password") String password);

    /**
     * expiryIn goes out under "expiry_in"; the other names match their parameters.
     */
    @n(a = "auth/wbLogin")
    b_2<LoginResponse> wbLogin(@s(a = "from") String from,
                               @s(a = "platId") String platId,
                               @s(a = "accessToken") String accessToken,
                               @s(a = "expiry_in") String expiryIn,
                               @s(a = "nickname") String nickname,
                               @s(a = "avatar") String avatar,
                               @s(a = "gender") String gender,
                               @s(a = "openid") String openid,
                               @s(a = "unionid") String unionid);

    /**
     * Version code and platform are sent as ints.
     */
    @n(a = "auth/latestVersion")
    b_2<UpdateResponse> checkVersion(@s(a = "version") int versionCode,
                                     @s(a = "platform") int platformType);

    /**
     * first run
     */
    @n(a = "auth/firstRun?platform=2")
    b_2<BaseResponse> firstRun(@s(a = "deviceName") String deviceName,
                               @s(a = "osVersion") String osVersion,
                               @s(a = "clientVersion") String clientVersion,
                               @s(a = "screen") String screen);

    /**
     * bookType=0 is fixed in the path; only memberId varies.
     */
    @n(a = "albumBook/bookList?bookType=0")
    b_2<TimeBookResponse> getMyBookList(@s(a = "memberId") String memberId);

    /**
     * Map keys become the parameter names, so callers must use the names the server expects.
     */
    @n(a = "albumBook/openbook")
    b_2<BookCreateResponse> openBook(@t Map<String, String> params);

    @n(a = "cartM/queryDispatchList")
    b_2<PrintDispatchListResponse> getDispatchList(@s(a = "orderId") String orderId, @s(a = "addressId") String addressId);

    @n(a = "cartM/delAddress")
    b_2<BaseResponse> deleteAddress(@s(a = "id") String id);

    /**
     * pointsCount goes out as "pointsExchange" and couponCode as "couponId".
     */
    @n(a = "cartM/addOrder")
    b_2<LessResponse> addOrder(@s(a = "orderId") String orderId,
                               @s(a = "addressId") String addressId,
                               @s(a = "dispatch") String dispatch,
                               @s(a = "pointsExchange") String pointsCount,
                               @s(a = "couponId") String couponCode,
                               @s(a = "personType") String personType,
                               @s(a = "couponType") String couponType,
                               @s(a = "from") String from);

    /**
     * Same path as addOrder, but only from and dataList are sent.
     */
    @n(a = "cartM/addOrder")
    b_2<LessResponse> addOrderFromData(
            @s(a = "from") String from, @s(a = "dataList") String dataList
    );

    @n(a = "cartM/queryParamList")
    b_2<LessResponse> getParamList(@s(a = "bookId") String bookId, @s(a = "bookType") String bookType);

    @n(a = "cartM/couponslist")
    b_2<CouponListResponse> getCouponList(@s(a = "type") String type);

    @n(a = "cartM/checkcoupon")
    b_2<CouponCheckResponse> checkCoupon(@s(a = "coupon") String coupon);

    /**
     * opType goes out under "type".
     */
    @n(a = "cartM/operOrder")
    b_2<BaseResponse> operateOrder(@s(a = "orderId") String orderId, @s(a = "type") String opType);

    @n(a = "cartM/addAddress")
    b_2<AddAddressResponse> addAddress(@t Map<String, String> params);

    @n(a = "cartM/queryBookPrice")
    b_2<LessResponse> queryBookPrice(@t Map<String, String> params);

    @n(a = "cartM/addressList")
    b_2<AddressListResponse> getAddressList();

    @n(a = "member/locationList")
    b_2<DistrictListResponse> getLocationList();

    /**
     * Latitude comes first, then longitude.
     */
    @n(a = "fastBook/geocode")
    b_2<LocationResponse> geocode(@s(a = "latitude") double latitude, @s(a = "longitude") double longitude);

    @k
    @n(a = "fastBook/getLoaclPodInfo")
    b_2<PodInfoResponse> getLocalPodInfo(@q Map<String, String> params);

    /**
     * personType=5 is fixed in the path; otherwise this is the checkCoupon path.
     */
    @n(a = "cartM/checkcoupon?personType=5")
    b_2<CouponCheckResponse> checkCouponForPersonType(@s(a = "coupon") String couponCode);

    @n(a = "albumBook/printStatus")
    b_2<LessResponse> getPrintStatus(@s(a = "bookId") String bookId, @s(a = "bookType") String bookType);

    @n(a = "cartM/findOrderMDetail")
    b_2<MyOrderConfirmListResponse> getOrderDetail(@s(a = "orderId") String orderId);

    @n(a = "albumBook/covertemplate")
    b_2<BookCoverModuleResponse> getCoverTemplates(@s(a = "templateType") int templateType);

    @n(a = "mine/profile")
    b_2<BaseResponse> getProfile(@t Map<String, String> params);

    @n(a = "mine/getMemberDetail")
    b_2<UserDetailInfoResponse> getMemberDetail(@s(a = "memberId") String memberId);

    @k
    @n(a = "time/open")
    b_2<PublishResponse> publishTime(@q Map<String, String> params);

    @n(a = "time/editTimeStatus")
    b_2<BaseResponse> editTimeStatus(@s(a = "timeId") String timeId);

    /**
     * The new password is the first argument and the old one the second; swapping them changes the
     * request.
     */
    @n(a = "mine/modifyPwd")
    b_2<SetPasswordResponse> modifyPassword(@s(a = "newPwd") String newPwd, @s(a = "oldPwd") String oldPwd);

    /**
     * podType and from are ints here, while getBookInfo sends from as a String.
     */
    @n(a = "pod/getPodInfo")
    b_2<PodInfoResponse> getPodInfo(@s(a = "bookId") String bookId,@s(a = "podType") int podType,@s(a = "from") int from,@s(a = "childId") String childId);

    @n(a = "pod/getBookInfo")
    b_2<BookDetailResponse> getBookInfo(@s(a = "bookId") String bookId, @s(a = "bookType") String bookType, @s(a = "from") String from);

    @n(a = "albumBook/delAblum")
    b_2<BaseResponse> deleteAlbum(@s(a = "bookId") String bookId,@s(a = "bookType") String bookType);

    /**
     * Page size and page number are passed as Strings.
     */
    @n(a = "fastBookOrder/queryOrderMList")
    b_2<MyOrderListResponse> queryOrderList(@s(a = "pageSize")String pageSize, @s(a = "currentPage") String currentPage);

}
