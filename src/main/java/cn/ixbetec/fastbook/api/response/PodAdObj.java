/*
 * A Parcelable with no fields: writeToParcel writes nothing and the Parcel constructor reads
 * nothing, so an instance sent through a Bundle comes back as a new empty object.
 */
package cn.ixbetec.fastbook.api.response;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 插图模板信息（PodInfoResponse.adInfo 的元素）
 */
public class PodAdObj implements Parcelable {

    public PodAdObj() {
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no special objects such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    protected PodAdObj(Parcel in) {
    }

    /**
     * Android looks up this static field to rebuild instances and arrays from a Parcel.
     */
    public static final Creator<PodAdObj> CREATOR = new Creator<PodAdObj>() {
        @Override
        public PodAdObj createFromParcel(Parcel source) {
            return new PodAdObj(source);
        }

        @Override
        public PodAdObj[] newArray(int size) {
            return new PodAdObj[size];
        }
    };
}
