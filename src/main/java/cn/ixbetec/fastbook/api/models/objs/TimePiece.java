/*
 * Pairs a subtitle with the images shown under it and parcels both, so a list of these can travel
 * inside PublishResourceObj.
 */
package cn.ixbetec.fastbook.api.models.objs;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 一个时光片段：小标题和它的图片。由 Gson 序列化上传，字段名即参数名。
 */
public class TimePiece implements Parcelable {
    private String subTitle;
    /**
     * Each ImgObj carries paths and an object key. The list may be null, and writeTypedList keeps
     * that null through a parcel round trip.
     */
    private List<ImgObj> imgObjList;

    public TimePiece() {
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public List<ImgObj> getImgObjList() {
        return imgObjList;
    }

    public void setImgObjList(List<ImgObj> imgObjList) {
        this.imgObjList = imgObjList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.subTitle);
        dest.writeTypedList(this.imgObjList);
    }

    protected TimePiece(Parcel in) {
        this.subTitle = in.readString();
        // Rebuilds the images through ImgObj.CREATOR, in the order they were written.
        this.imgObjList = in.createTypedArrayList(ImgObj.CREATOR);
    }

    public static final Creator<TimePiece> CREATOR = new Creator<TimePiece>() {
        @Override
        public TimePiece createFromParcel(Parcel source) {
            return new TimePiece(source);
        }

        @Override
        public TimePiece[] newArray(int size) {
            return new TimePiece[size];
        }
    };
}
