/*
 * Mutable data holder of seven int values and two strings, passed between Android components as a
 * Parcelable. The setters and getters only store and return fields, with no checks or derived
 * values.
 */
package cn.ixbetec.fastbook.api.models.objs;

import android.os.Parcel;
import android.os.Parcelable;

public class TemplateImageAttr implements Parcelable {
    private int h;
    private int imageH;
    private int imageW;
    private int order;
    private String url;
    private int w;
    private int x;
    private int y;
    private String yurl;

    public void setH(int h) {
        this.h = h;
    }

    public void setImageH(int imageH) {
        this.imageH = imageH;
    }

    public void setImageW(int imageW) {
        this.imageW = imageW;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setW(int w) {
        this.w = w;
    }

    public void setX(int x) {
        this.x = x;
    }

    public void setY(int y) {
        this.y = y;
    }

    public void setYurl(String yurl) {
        this.yurl = yurl;
    }

    public int getH() {
        return h;
    }

    public int getImageH() {
        return imageH;
    }

    public int getImageW() {
        return imageW;
    }

    public int getOrder() {
        return order;
    }

    public String getUrl() {
        return url;
    }

    public int getW() {
        return w;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public String getYurl() {
        return yurl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order h, imageH, imageW, order, url, w, x, y, yurl must be read back identically by
        // the Parcel constructor. Ints and strings interleave, so swapping any two would read
        // values into the wrong fields.
        dest.writeInt(this.h);
        dest.writeInt(this.imageH);
        dest.writeInt(this.imageW);
        dest.writeInt(this.order);
        dest.writeString(this.url);
        dest.writeInt(this.w);
        dest.writeInt(this.x);
        dest.writeInt(this.y);
        dest.writeString(this.yurl);
    }

    /**
     * Leaves every int at 0 and both strings null until the setters run.
     */
    public TemplateImageAttr() {
    }

    /**
     * Reads the fields back in exactly the order writeToParcel wrote them, ints with readInt and
     * the two strings with readString.
     */
    protected TemplateImageAttr(Parcel in) {
        this.h = in.readInt();
        this.imageH = in.readInt();
        this.imageW = in.readInt();
        this.order = in.readInt();
        this.url = in.readString();
        this.w = in.readInt();
        this.x = in.readInt();
        this.y = in.readInt();
        this.yurl = in.readString();
    }

    /**
     * Required by Parcelable: it creates instances through the protected Parcel constructor and
     * allocates arrays for newArray.
     */
    public static final Parcelable.Creator<TemplateImageAttr> CREATOR = new Parcelable.Creator<TemplateImageAttr>() {
        @Override
        public TemplateImageAttr createFromParcel(Parcel source) {
            return new TemplateImageAttr(source);
        }

        @Override
        public TemplateImageAttr[] newArray(int size) {
            return new TemplateImageAttr[size];
        }
    };
}
