/*
 * Content-page model for a book: background, text, a list of illustration template numbers, zoom,
 * catalog, template and info references, and a cover type. Apart from isFullScreen, the methods
 * are plain accessors plus hand-written Parcelable support whose write and read orders must match.
 * PodCoverObj extends it and reuses the protected Parcel constructor to read these fields before
 * its own.
 */
package cn.ixbetec.fastbook.api.response;

import android.os.Parcel;
import android.os.Parcelable;

import cn.ixbetec.fastbook.api.models.base.BaseObj;

import java.util.ArrayList;

/**
 * 时光故事内容页
 */
public class PodPageObj extends BaseObj implements Parcelable {
    private String bgColor;//页背景色
    private String bgImage;//背景图,为空则不投放图片
    private String content;//故事文字
    private ArrayList<Integer> adList;//插图模板号列表，有几个元素，渲染显示几个插图
    /**
     * Defaults to 0, so isFullScreen stays false until a zoom of exactly 1.0 is set.
     */
    private float zoom = 0f;//[内容图放大比率] 0(不放大)；1.0(铺满整页)；方法：根据屏幕宽度和原图宽度的相除的比例  和  屏幕高度和原图高度相除的比例，两个比例取大的（即铺满全屏）
    //[阅读推荐：catalog为空时不显示] catalog=1（创意自传）；catalog=2（摄影入门）
    //时间图册：1-手工自制；2-制作花絮；3-制作手册；4-珍藏版
    private String catalog;
    private int templateId;
    private String infoid;
    private int infoidPageNum;
    private String infoidUid;
    //当stype=0时，内容页封面类型 0:封面 1:封底 2：环衬 3:图片 4:电子版
    //当stype=1时，内容页封面类型 0:封面 1:图片 2:空白
    private int coverType;

    public PodPageObj() {
    }

    public int getTemplateId() {
        return templateId;
    }

    public void setTemplateId(int templateId) {
        this.templateId = templateId;
    }

    public String getInfoid() {
        return infoid;
    }

    public void setInfoid(String infoid) {
        this.infoid = infoid;
    }

    public int getInfoidPageNum() {
        return infoidPageNum;
    }

    public void setInfoidPageNum(int infoidPageNum) {
        this.infoidPageNum = infoidPageNum;
    }

    public String getInfoidUid() {
        return infoidUid;
    }

    public void setInfoidUid(String infoidUid) {
        this.infoidUid = infoidUid;
    }

    public String getBgColor() {
        return bgColor;
    }

    public void setBgColor(String bgColor) {
        this.bgColor = bgColor;
    }

    public String getBgImage() {
        return bgImage;
    }

    public void setBgImage(String bgImage) {
        this.bgImage = bgImage;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public ArrayList<Integer> getAdList() {
        return adList;
    }

    public void setAdList(ArrayList<Integer> adList) {
        this.adList = adList;
    }

    public float getZoom() {
        return zoom;
    }

    public void setZoom(float zoom) {
        this.zoom = zoom;
    }

    /**
     * Exact float equality: only 1.0 counts, so 0.99 or 1.01 returns false.
     */
    public boolean isFullScreen() {
        return zoom == 1.0f;
    }

    public String getCatalog() {
        return catalog;
    }

    public void setCatalog(String catalog) {
        this.catalog = catalog;
    }

    public int getCoverType() {
        return coverType;
    }

    public void setCoverType(int coverType) {
        this.coverType = coverType;
    }

    /**
     * Returns 0 because no field is a file descriptor needing special marshalling.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * This field order is the contract with the Parcel constructor; the two must change together,
     * and a subclass appends its own values after this block.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.bgColor);
        dest.writeString(this.bgImage);
        dest.writeString(this.content);
        // writeList writes a marker for a null list; the constructor shows how that reads back.
        dest.writeList(this.adList);
        dest.writeFloat(this.zoom);
        dest.writeString(this.catalog);
        dest.writeInt(this.templateId);
        dest.writeString(this.infoid);
        dest.writeInt(this.infoidPageNum);
        dest.writeString(this.infoidUid);
        dest.writeInt(this.coverType);
    }

    /**
     * Protected so that a subclass such as PodCoverObj can read these fields first with super(in)
     * and then its own.
     */
    protected PodPageObj(Parcel in) {
        this.bgColor = in.readString();
        this.bgImage = in.readString();
        this.content = in.readString();
        // A fresh list is created before readList fills it, so a null adList comes back as an
        // empty list, not null; after the round trip an empty list and a missing one look the
        // same.
        this.adList = new ArrayList<Integer>();
        in.readList(this.adList, Integer.class.getClassLoader());
        this.zoom = in.readFloat();
        this.catalog = in.readString();
        this.templateId = in.readInt();
        this.infoid = in.readString();
        this.infoidPageNum = in.readInt();
        this.infoidUid = in.readString();
        this.coverType = in.readInt();
    }

    /**
     * Used by Android to rebuild pages, and by PodInfoResponse when it rebuilds its page lists.
     */
    public static final Parcelable.Creator<PodPageObj> CREATOR = new Parcelable.Creator<PodPageObj>() {
        @Override
        public PodPageObj createFromParcel(Parcel source) {
            return new PodPageObj(source);
        }

        @Override
        public PodPageObj[] newArray(int size) {
            return new PodPageObj[size];
        }
    };
}
