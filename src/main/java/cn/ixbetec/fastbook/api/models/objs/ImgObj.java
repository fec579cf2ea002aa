/*
 * Describes one image by its local original and thumbnail paths, its OSS object key and its group
 * key, and passes between components as a Parcelable.
 */
package cn.ixbetec.fastbook.api.models.objs;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 上传/预览用的图片信息。localPath 与 thumbPath 的 JSON 名称在预览参数里被替换，不能改名。
 */
public class ImgObj implements Parcelable {
    private String localPath;// 本地原图路径
    private String thumbPath;// 本地缩略图路径
    private String objectKey;// OSS 上的 key
    /**
     * PhotoModel.getImgObj never sets this, so images built there have a null group.
     */
    private String groupKey;// 所属分组

    /**
     * PhotoModel.getImgObj uses this empty constructor and then fills the fields through setters.
     */
    public ImgObj() {
    }

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public String getThumbPath() {
        return thumbPath;
    }

    public void setThumbPath(String thumbPath) {
        this.thumbPath = thumbPath;
    }

    public String getObjectKey() {
        return objectKey;
    }

    public void setObjectKey(String objectKey) {
        this.objectKey = objectKey;
    }

    public String getGroupKey() {
        return groupKey;
    }

    public void setGroupKey(String groupKey) {
        this.groupKey = groupKey;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.localPath);
        dest.writeString(this.thumbPath);
        dest.writeString(this.objectKey);
        dest.writeString(this.groupKey);
    }

    protected ImgObj(Parcel in) {
        this.localPath = in.readString();
        this.thumbPath = in.readString();
        this.objectKey = in.readString();
        this.groupKey = in.readString();
    }

    /**
     * TimePiece uses this when it rebuilds its imgObjList from a Parcel.
     */
    public static final Creator<ImgObj> CREATOR = new Creator<ImgObj>() {
        @Override
        public ImgObj createFromParcel(Parcel source) {
            return new ImgObj(source);
        }

        @Override
        public ImgObj[] newArray(int size) {
            return new ImgObj[size];
        }
    };
}
