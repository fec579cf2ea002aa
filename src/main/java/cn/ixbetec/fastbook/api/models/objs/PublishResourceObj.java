/*
 * Wraps a list of TimePiece entries so a whole set of resources can travel as one Parcelable.
 */
package cn.ixbetec.fastbook.api.models.objs;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 一组发布资源（时光片段列表），Gson 序列化为 resourceList。
 */
public class PublishResourceObj implements Parcelable {
    private List<TimePiece> resource;

    public PublishResourceObj() {
    }

    public List<TimePiece> getResource() {
        return resource;
    }

    public void setResource(List<TimePiece> resource) {
        this.resource = resource;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeTypedList writes each TimePiece through its own writeToParcel. It also accepts a
        // null list, which createTypedArrayList reads back as null.
        dest.writeTypedList(this.resource);
    }

    protected PublishResourceObj(Parcel in) {
        // Reading through TimePiece.CREATOR also rebuilds the nested ImgObj lists.
        this.resource = in.createTypedArrayList(TimePiece.CREATOR);
    }

    public static final Creator<PublishResourceObj> CREATOR = new Creator<PublishResourceObj>() {
        @Override
        public PublishResourceObj createFromParcel(Parcel source) {
            return new PublishResourceObj(source);
        }

        @Override
        public PublishResourceObj[] newArray(int size) {
            return new PublishResourceObj[size];
        }
    };
}
