/*
 * Response model for a whole book: title, page counts, size and layout numbers, host details, the
 * cover, illustration-template and content-page lists, and some summary strings. It implements
 * Parcelable by hand, writing every own field and then the inherited status, info and errorCode in
 * one fixed order that the Parcel constructor repeats exactly. getFloatTotalTime is the only
 * method with logic, turning the totalTime string into a rounded float.
 */
package cn.ixbetec.fastbook.api.response;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import cn.ixbetec.fastbook.api.models.base.BaseResponse;

import java.math.BigDecimal;
import java.util.ArrayList;

/**
 * 电子书(paperInfo)响应实体
 */
public class PodInfoResponse extends BaseResponse implements Parcelable {
    private String title;//故事名称
    private String cover;//封面图片
    private String bookId;//书籍ID
    private int totalPage;//app中页面设定总页数(app可样式,含环衬)
    private int contentPage;//内容页总页数
    private int bookType;//书籍的类型(1时间故事；2朋友圈；3相册故事)
    private float width;//书籍宽度
    private float height;//书籍高度
    private float contentPaddingX;//横向动态padding
    private float contentPaddingY;//纵向动态padding
    private float contentWidth;//书籍内容层宽度
    private float contentHeight;//书籍内容层高度
    private String hostId;//主人id
    private String hostName;//主人名字
    private String hostIcon;//主人头像
    private long date;//时间轴轴点时间


    private ArrayList<PodPageObj> coverList;//封面/封底
    private ArrayList<PodAdObj> adInfo;//插图模板信息
    private ArrayList<PodPageObj> pageList; //书籍内容

    //更多信息
    private String ranking;//排名
    /**
     * Kept as a string; getFloatTotalTime parses it, and an empty or non-numeric value reads as 0
     * there.
     */
    private String totalTime;//	总计时长
    private String totalUser;//用户数
    private String token;
    /**
     * Written and read as a string list in the Parcel; a null list stays null across the round
     * trip.
     */
    private ArrayList<String> imageList;


    public ArrayList<String> getImageList() {
        return imageList;
    }

    public void setImageList(ArrayList<String> imageList) {
        this.imageList = imageList;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getBookId() {
        return bookId;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public int getContentPage() {
        return contentPage;
    }

    public void setContentPage(int contentPage) {
        this.contentPage = contentPage;
    }

    public int getBookType() {
        return bookType;
    }

    public void setBookType(int bookType) {
        this.bookType = bookType;
    }

    public float getWidth() {
        return width;
    }

    public void setWidth(float width) {
        this.width = width;
    }

    public float getHeight() {
        return height;
    }

    public void setHeight(float height) {
        this.height = height;
    }

    public float getContentPaddingX() {
        return contentPaddingX;
    }

    public void setContentPaddingX(float contentPaddingX) {
        this.contentPaddingX = contentPaddingX;
    }

    public float getContentPaddingY() {
        return contentPaddingY;
    }

    public void setContentPaddingY(float contentPaddingY) {
        this.contentPaddingY = contentPaddingY;
    }

    public float getContentWidth() {
        return contentWidth;
    }

    public void setContentWidth(float contentWidth) {
        this.contentWidth = contentWidth;
    }

    public float getContentHeight() {
        return contentHeight;
    }

    public void setContentHeight(float contentHeight) {
        this.contentHeight = contentHeight;
    }

    public String getHostId() {
        return hostId;
    }

    public void setHostId(String hostId) {
        this.hostId = hostId;
    }

    public String getHostName() {
        return hostName;
    }

    public void setHostName(String hostName) {
        this.hostName = hostName;
    }

    public String getHostIcon() {
        return hostIcon;
    }

    public void setHostIcon(String hostIcon) {
        this.hostIcon = hostIcon;
    }

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public ArrayList<PodPageObj> getCoverList() {
        return coverList;
    }

    public void setCoverList(ArrayList<PodPageObj> coverList) {
        this.coverList = coverList;
    }

    public ArrayList<PodAdObj> getAdInfo() {
        return adInfo;
    }

    public void setAdInfo(ArrayList<PodAdObj> adInfo) {
        this.adInfo = adInfo;
    }

    public ArrayList<PodPageObj> getPageList() {
        return pageList;
    }

    public void setPageList(ArrayList<PodPageObj> pageList) {
        this.pageList = pageList;
    }

    public String getRanking() {
        return ranking;
    }

    public void setRanking(String ranking) {
        this.ranking = ranking;
    }

    public String getTotalTime() {
        return totalTime;
    }

    /**
     * Returns totalTime divided by 1000 and rounded to one decimal place with HALF_UP; null or
     * empty text gives 0. For "2750" the quotient 2.75 becomes 2.8.
     */
    public float getFloatTotalTime() {
        float floatTime = 0f;
        if (!TextUtils.isEmpty(totalTime)) {
            try {
                // On text such as "abc" Float.valueOf throws before floatTime is assigned, so the
                // catch leaves 0 to be returned.
                floatTime = Float.valueOf(totalTime);
                floatTime = floatTime / 1000f;
                // The constructor takes the exact binary value of the float, so a quotient that
                // only looks halfway may round down: "1150" gives 1.15f, stored just below 1.15,
                // which becomes 1.1.
                BigDecimal bigDecimal = new BigDecimal(floatTime);
                bigDecimal = bigDecimal.setScale(1, BigDecimal.ROUND_HALF_UP);
                floatTime = bigDecimal.floatValue();
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        return floatTime;
    }

    public void setTotalTime(String totalTime) {
        this.totalTime = totalTime;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getTotalUser() {
        return totalUser;
    }

    public void setTotalUser(String totalUser) {
        this.totalUser = totalUser;
    }

    public PodInfoResponse() {
    }

    /**
     * Returns 0 because no field is a file descriptor needing special marshalling.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes in a fixed order: strings, three ints, six floats, host strings, date, three typed
     * lists, the string list, summary strings, then the inherited status, info and errorCode. Any
     * field added or moved here must change the Parcel constructor identically.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeString(this.cover);
        dest.writeString(this.bookId);
        dest.writeInt(this.totalPage);
        dest.writeInt(this.contentPage);
        dest.writeInt(this.bookType);
        dest.writeFloat(this.width);
        dest.writeFloat(this.height);
        dest.writeFloat(this.contentPaddingX);
        dest.writeFloat(this.contentPaddingY);
        dest.writeFloat(this.contentWidth);
        dest.writeFloat(this.contentHeight);
        dest.writeString(this.hostId);
        dest.writeString(this.hostName);
        dest.writeString(this.hostIcon);
        dest.writeLong(this.date);
        // writeTypedList calls each element's own writeToParcel and marks a null list so that it
        // reads back as null.
        dest.writeTypedList(this.coverList);
        dest.writeTypedList(this.adInfo);
        dest.writeTypedList(this.pageList);
        dest.writeStringList(this.imageList);
        dest.writeString(this.ranking);
        dest.writeString(this.totalTime);
        dest.writeString(this.token);
        dest.writeString(this.totalUser);
        // The BaseResponse fields are written here directly rather than through a super call, so
        // they travel only because this method lists them.
        dest.writeInt(this.status);
        dest.writeString(this.info);
        dest.writeString(this.errorCode);
    }

    /**
     * Reads in exactly the order writeToParcel writes; it calls no BaseResponse constructor and
     * fills status, info and errorCode itself at the end.
     */
    protected PodInfoResponse(Parcel in) {
        this.title = in.readString();
        this.cover = in.readString();
        this.bookId = in.readString();
        this.totalPage = in.readInt();
        this.contentPage = in.readInt();
        this.bookType = in.readInt();
        this.width = in.readFloat();
        this.height = in.readFloat();
        this.contentPaddingX = in.readFloat();
        this.contentPaddingY = in.readFloat();
        this.contentWidth = in.readFloat();
        this.contentHeight = in.readFloat();
        this.hostId = in.readString();
        this.hostName = in.readString();
        this.hostIcon = in.readString();
        this.date = in.readLong();
        // Each list is rebuilt with the named CREATOR, so every entry comes back as the object
        // that CREATOR builds.
        this.coverList = in.createTypedArrayList(PodPageObj.CREATOR);
        this.adInfo = in.createTypedArrayList(PodAdObj.CREATOR);
        this.pageList = in.createTypedArrayList(PodPageObj.CREATOR);
        this.imageList = in.createStringArrayList();
        this.ranking = in.readString();
        this.totalTime = in.readString();
        this.token = in.readString();
        this.totalUser = in.readString();
        this.status = in.readInt();
        this.info = in.readString();
        this.errorCode = in.readString();
    }

    /**
     * Android looks up this static CREATOR field to rebuild the object from a Parcel; it delegates
     * to the protected constructor.
     */
    public static final Parcelable.Creator<PodInfoResponse> CREATOR = new Parcelable.Creator<PodInfoResponse>() {
        @Override
        public PodInfoResponse createFromParcel(Parcel source) {
            return new PodInfoResponse(source);
        }

        @Override
        public PodInfoResponse[] newArray(int size) {
            return new PodInfoResponse[size];
        }
    };
}
