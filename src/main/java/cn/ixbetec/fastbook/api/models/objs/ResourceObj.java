/*
 * Plain data holder for one resource record, carrying two keys, an upload time, a QR code key and
 * a resource type. Instances can be passed between Android components as a Parcelable. The
 * accessors only store and return fields, without checks.
 */
package cn.ixbetec.fastbook.api.models.objs;

import android.os.Parcel;
import android.os.Parcelable;

public class ResourceObj implements Parcelable {

    private String resourceKey;
    private String resourceImgKey;
    private long uploadTime;
    private String qrCodeKey;
    private int resourceType;

    public ResourceObj() {
    }

    public ResourceObj(String resourceKey, String resourceImgKey, long uploadTime, String qrCodeKey, int resourceType) {
        this.resourceKey = resourceKey;
        this.resourceImgKey = resourceImgKey;
        this.uploadTime = uploadTime;
        this.qrCodeKey = qrCodeKey;
        this.resourceType = resourceType;
    }

    public String getResourceKey() {
        return resourceKey;
    }

    public void setResourceKey(String resourceKey) {
        this.resourceKey = resourceKey;
    }

    public String getResourceImgKey() {
        return resourceImgKey;
    }

    public void setResourceImgKey(String resourceImgKey) {
        this.resourceImgKey = resourceImgKey;
    }

    public long getUploadTime() {
        return uploadTime;
    }

    public void setUploadTime(long uploadTime) {
        this.uploadTime = uploadTime;
    }

    public String getQrCodeKey() {
        return qrCodeKey;
    }

    public void setQrCodeKey(String qrCodeKey) {
        this.qrCodeKey = qrCodeKey;
    }

    public int getResourceType() {
        return resourceType;
    }

    public void setResourceType(int resourceType) {
        this.resourceType = resourceType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The five fields are written in declaration order, with types string, string, long,
        // string, int. The Parcel constructor must read them back in that same order and with
        // those types, because a mismatch shifts every later field.
        dest.writeString(this.resourceKey);
        dest.writeString(this.resourceImgKey);
        dest.writeLong(this.uploadTime);
        dest.writeString(this.qrCodeKey);
        dest.writeInt(this.resourceType);
    }

    /**
     * Mirror of writeToParcel, so a field added there needs the matching read at the same position
     * here.
     */
    protected ResourceObj(Parcel in) {
        this.resourceKey = in.readString();
        this.resourceImgKey = in.readString();
        this.uploadTime = in.readLong();
        this.qrCodeKey = in.readString();
        this.resourceType = in.readInt();
    }

    /**
     * Required by Parcelable, so Android can rebuild instances through the protected constructor.
     * newArray only allocates an empty array of the given size.
     */
    public static final Parcelable.Creator<ResourceObj> CREATOR = new Parcelable.Creator<ResourceObj>() {
        @Override
        public ResourceObj createFromParcel(Parcel source) {
            return new ResourceObj(source);
        }

        @Override
        public ResourceObj[] newArray(int size) {
            return new ResourceObj[size];
        }
    };
}
