/*
 * Describes one album by its id, name, cover URI and photo count, and passes between components as
 * a Parcelable.
 */
package cn.ixbetec.fastbook.api.models.objs;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * 相册（MediaStore bucket）：id、名称、封面图和照片数。
 */
public class MediaStoreBucket implements Parcelable {
    private String id;
    private String name;
    private Uri photoUri;
    private int totalCount;

    /**
     * totalCount is not a constructor argument; it stays 0 until setTotalCount is called.
     */
    public MediaStoreBucket(String id, String name, Uri photoUri) {
        this.id = id;
        this.name = name;
        this.photoUri = photoUri;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public Uri getPhotoUri() {
        return photoUri;
    }

    public void setPhotoUri(Uri photoUri) {
        this.photoUri = photoUri;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.name);
        // writeParcelable records the Uri's class name so it can be rebuilt when read; a null Uri
        // is written too and comes back as null.
        dest.writeParcelable(this.photoUri, flags);
        dest.writeInt(this.totalCount);
    }

    protected MediaStoreBucket(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        // The Uri class loader resolves the class name written above; the fields are read in the
        // order they were written.
        this.photoUri = in.readParcelable(Uri.class.getClassLoader());
        this.totalCount = in.readInt();
    }

    public static final Creator<MediaStoreBucket> CREATOR = new Creator<MediaStoreBucket>() {
        @Override
        public MediaStoreBucket createFromParcel(Parcel source) {
            return new MediaStoreBucket(source);
        }

        @Override
        public MediaStoreBucket[] newArray(int size) {
            return new MediaStoreBucket[size];
        }
    };
}
