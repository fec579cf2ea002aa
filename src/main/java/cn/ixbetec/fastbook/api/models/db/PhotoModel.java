/*
 * Indexes device photos as DBFlow rows, serves them to callers, and passes single photos between
 * Android components as Parcelables. The static queries load rows and sort them newest first by
 * dateTaken through sortByDateTaken. Some then keep only the first photo per bucketId or per
 * stringDate, so each album or day is shown by its latest photo. getUri gives a file URI from
 * localPath, or a MediaStore content URI from photoId. getImgObj copies the paths and object key
 * into an ImgObj. writeToParcel and the Parcel constructor must handle the fields in the same
 * order.
 */
package cn.ixbetec.fastbook.api.models.db;

import android.content.ContentUris;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.text.TextUtils;

import cn.ixbetec.fastbook.api.models.objs.ImgObj;
import cn.ixbetec.fastbook.api.response.LocationResponse;

import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.structure.BaseModel;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import rx.Observable;

/**
 * 本机照片索引（一行一张照片），前 16 列取自 MediaStore.Images
 */
public class PhotoModel extends BaseModel implements Parcelable {
    /**
     * MediaStore image id kept as a string. getUri parses it as a long when localPath is empty,
     * and equals and hashCode depend on this field alone.
     */
    String photoId;
    String displayName;
    String bucketId;
    String bucketDisplayName;
    String title;
    String localPath;
    int width;
    int height;
    double latitude;
    double longitude;
    String miniThumbMagic;
    int orientation;
    long size;
    /**
     * The sort key for every query here; larger values come first.
     */
    long dateTaken;
    long dateAdded;
    String mimeType;
    // exif
    int flash;
    String maker;
    String model;
    int whiteBalance;
    // 位置信息
    int locInfoCacheFlag;
    String province;
    String city;
    String district;
    String scenic;
    String locInfoEx;
    // 人脸信息
    int faceInfoCacheFlag;
    int faceCount;
    int selfieFlag;
    String url;
    /**
     * The day key that getAllDateString groups by and that getAllFrom matches; its format is
     * whatever setStringDate was given.
     */
    String stringDate;
    /**
     * getImgObj copies this, together with localPath and thumbPath, into the ImgObj it builds.
     */
    String objectKey;
    boolean needUpload;
    String thumbPath;
    String md5;

    public PhotoModel() {
    }

    /**
     * 每个相册一张（最新的那张）
     */
    public static Observable<PhotoModel> getAllBuckets() {
        // defer runs the database read at subscription, so each subscriber gets a fresh query and
        // not one taken when this method was called.
        return Observable.defer(() -> {
            List<PhotoModel> buckets = new ArrayList<>();
            Set<String> bucketIds = new LinkedHashSet<>();
            for (PhotoModel photo : sortByDateTaken(SQLite.select().from(PhotoModel.class).queryList())) {
                // add returns false for a bucketId already seen, and the list is sorted newest
                // first, so each bucket keeps its latest photo. Example: A(bucket x, t=30), B(y,
                // t=20), C(x, t=10) yields A, then B.
                if (bucketIds.add(photo.bucketId)) {
                    buckets.add(photo);
                }
            }
            // Buckets are emitted in the order of their newest photo, newest first.
            return Observable.from(buckets);
        });
    }

    /**
     * Counts the rows of one bucket directly in the database, at call time and without deferral.
     */
    public static long getCountFrom(String bucketId) {
        return SQLite.select().from(PhotoModel.class)
                .where(PhotoModel_Table.bucket_id.eq(bucketId))
                .count();
    }

    /**
     * 每天一张（最新的那张）；albumId 为 null 或 "" 时取所有相册
     */
    public static Observable<PhotoModel> getAllDateString(String albumId) {
        return Observable.defer(() -> {
            List<PhotoModel> photos = TextUtils.isEmpty(albumId)
                    ? SQLite.select().from(PhotoModel.class).queryList()
                    : SQLite.select().from(PhotoModel.class).where(PhotoModel_Table.bucket_id.eq(albumId)).queryList();
            List<PhotoModel> days = new ArrayList<>();
            Set<String> dates = new LinkedHashSet<>();
            for (PhotoModel photo : sortByDateTaken(photos)) {
                // Keeps the first photo per stringDate after sorting, so each day yields its
                // newest photo. Photos with a null stringDate form one group, because the set
                // holds a single null.
                if (dates.add(photo.stringDate)) {
                    days.add(photo);
                }
            }
            return Observable.from(days);
        });
    }

    /**
     * Photos of one day across all buckets, newest first.
     */
    public static List<PhotoModel> getAllFrom(String day) {
        return sortByDateTaken(SQLite.select().from(PhotoModel.class)
                .where(PhotoModel_Table.string_date.eq(day))
                .queryList());
    }

    /**
     * Only rows that match both the bucket and the day are returned, newest first.
     */
    public static List<PhotoModel> getAllFrom(String albumId, String day) {
        return sortByDateTaken(SQLite.select().from(PhotoModel.class)
                .where(PhotoModel_Table.bucket_id.eq(albumId), PhotoModel_Table.string_date.eq(day))
                .queryList());
    }

    /**
     * 按拍摄时间倒序（新的在前）
     */
    private static List<PhotoModel> sortByDateTaken(List<PhotoModel> photos) {
        // Sorts the given list in place and returns that same list.
        Collections.sort(photos, new Comparator<PhotoModel>() {
            @Override
            public int compare(PhotoModel lhs, PhotoModel rhs) {
                // Explicit comparison avoids the overflow that casting a long difference to int
                // could cause. For example, lhs 30 and rhs 10 give -1, so 30 comes first. Equal
                // times give 0, and Collections.sort keeps those in their existing order.
                return lhs.dateTaken == rhs.dateTaken ? 0 : (lhs.dateTaken > rhs.dateTaken ? -1 : 1);
            }
        });
        return photos;
    }

    public String getPhotoId() {
        return photoId;
    }

    public String getBucketId() {
        return bucketId;
    }

    public String getBucketDisplayName() {
        return bucketDisplayName;
    }

    /**
     * 有本地路径时为 file://，否则为 MediaStore 的 content://
     */
    public Uri getUri() {
        // localPath takes priority whenever it holds text.
        if (!TextUtils.isEmpty(localPath)) {
            return Uri.fromFile(new File(localPath));
        }
        // Here photoId must parse as a long; a null or non-numeric id makes Long.parseLong throw
        // NumberFormatException.
        return ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, Long.parseLong(photoId));
    }

    public String getStringDate() {
        return stringDate;
    }

    public long getDateTaken() {
        return dateTaken;
    }

    public String getCity() {
        return city;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public void setStringDate(String stringDate) {
        this.stringDate = stringDate;
    }

    public String getObjectKey() {
        return objectKey;
    }

    public void setObjectKey(String objectKey) {
        this.objectKey = objectKey;
    }

    public boolean isNeedUpload() {
        return needUpload;
    }

    public void setNeedUpload(boolean needUpload) {
        this.needUpload = needUpload;
    }

    public String getThumbPath() {
        return thumbPath;
    }

    public void setThumbPath(String thumbPath) {
        this.thumbPath = thumbPath;
    }

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getOrientation() {
        return orientation;
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public int getFlash() {
        return flash;
    }

    public void setFlash(int flash) {
        this.flash = flash;
    }

    public int getWhiteBalance() {
        return whiteBalance;
    }

    public void setWhiteBalance(int whiteBalance) {
        this.whiteBalance = whiteBalance;
    }

    public void setMaker(String maker) {
        this.maker = maker;
    }

    public void setModel(String model) {
        this.model = model;
    }

    /**
     * 逆地理编码结果写入 loc_info_* 列
     */
    public void setLocationInfo(LocationResponse.Regeocode regeocode) {
        // A null result leaves all location fields and the cache flag unchanged.
        if (regeocode == null) {
            return;
        }
        // Marks the location as cached, then copies province, city, district and scenic; locInfoEx
        // is left as it was.
        locInfoCacheFlag = 1;
        province = regeocode.getProvince();
        city = regeocode.getCity();
        district = regeocode.getDistrict();
        scenic = regeocode.getScenic();
    }

    /**
     * Builds a new ImgObj each call; groupKey stays unset.
     */
    public ImgObj getImgObj() {
        ImgObj imgObj = new ImgObj();
        imgObj.setLocalPath(localPath);
        imgObj.setThumbPath(thumbPath);
        imgObj.setObjectKey(objectKey);
        return imgObj;
    }

    /**
     * Two photos are equal when their photoId values match, including when both are null, whatever
     * the other fields hold. hashCode uses the same field, so the two agree for sets and maps.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof PhotoModel)) return false;
        PhotoModel that = (PhotoModel) o;
        return photoId != null ? photoId.equals(that.photoId) : that.photoId == null;
    }

    @Override
    public int hashCode() {
        return photoId != null ? photoId.hashCode() : 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(photoId);
        dest.writeString(displayName);
        dest.writeString(bucketId);
        dest.writeString(bucketDisplayName);
        dest.writeString(title);
        dest.writeString(localPath);
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
        dest.writeString(miniThumbMagic);
        dest.writeInt(orientation);
        dest.writeLong(size);
        dest.writeLong(dateTaken);
        dest.writeLong(dateAdded);
        dest.writeString(mimeType);
        dest.writeInt(flash);
        dest.writeString(maker);
        dest.writeString(model);
        dest.writeInt(whiteBalance);
        dest.writeInt(locInfoCacheFlag);
        dest.writeString(province);
        dest.writeString(city);
        dest.writeString(district);
        dest.writeString(scenic);
        dest.writeString(locInfoEx);
        dest.writeInt(faceInfoCacheFlag);
        dest.writeInt(faceCount);
        dest.writeInt(selfieFlag);
        dest.writeString(url);
        dest.writeString(stringDate);
        dest.writeString(objectKey);
        // needUpload is sent as one byte, 1 for true and 0 for false; reading treats any non-zero
        // byte as true.
        dest.writeByte(needUpload ? (byte) 1 : (byte) 0);
        dest.writeString(thumbPath);
        dest.writeString(md5);
    }

    /**
     * Restores the fields in exactly the order writeToParcel writes them.
     */
    protected PhotoModel(Parcel in) {
        photoId = in.readString();
        displayName = in.readString();
        bucketId = in.readString();
        bucketDisplayName = in.readString();
        title = in.readString();
        localPath = in.readString();
        width = in.readInt();
        height = in.readInt();
        latitude = in.readDouble();
        longitude = in.readDouble();
        miniThumbMagic = in.readString();
        orientation = in.readInt();
        size = in.readLong();
        dateTaken = in.readLong();
        dateAdded = in.readLong();
        mimeType = in.readString();
        flash = in.readInt();
        maker = in.readString();
        model = in.readString();
        whiteBalance = in.readInt();
        locInfoCacheFlag = in.readInt();
        province = in.readString();
        city = in.readString();
        district = in.readString();
        scenic = in.readString();
        locInfoEx = in.readString();
        faceInfoCacheFlag = in.readInt();
        faceCount = in.readInt();
        selfieFlag = in.readInt();
        url = in.readString();
        stringDate = in.readString();
        objectKey = in.readString();
        needUpload = in.readByte() != 0;
        thumbPath = in.readString();
        md5 = in.readString();
    }

    /**
     * Lets Android rebuild a PhotoModel from a Parcel and create arrays of it.
     */
    public static final Creator<PhotoModel> CREATOR = new Creator<PhotoModel>() {
        @Override
        public PhotoModel createFromParcel(Parcel source) {
            return new PhotoModel(source);
        }

        @Override
        public PhotoModel[] newArray(int size) {
            return new PhotoModel[size];
        }
    };
}
