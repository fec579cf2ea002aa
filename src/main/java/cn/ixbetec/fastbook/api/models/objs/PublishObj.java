/*
 * Holds the fields of one post to be published and turns them into string request parameters plus
 * the list of images to upload. Images are gathered from the TimePiece list into selectedImg as
 * that list is set. getUploadFileObjs returns either that list or a freshly collected one,
 * depending on publishType. getStringParamsMap drops empty or zero values, converts millisecond
 * times to seconds, and serializes resources to JSON unless a prepared resList is present. The
 * object travels between Android components as a Parcelable, and writeToParcel and the Parcel
 * constructor share one field order.
 */
package cn.ixbetec.fastbook.api.models.objs;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 描述：发表时光
 *
 */
public class PublishObj implements Parcelable {

    protected String title;
    protected String content;
    /**
     * Starts empty with room for 10. setResourceItems fills it, and getUploadFileObjs returns it
     * for every publishType other than 1.
     */
    protected List<ImgObj> selectedImg = new ArrayList<>(10);
    protected String bookId;
    protected List<TimePiece> resourceItems;
    /**
     * Held in milliseconds. It is sent in seconds, and only when positive.
     */
    protected long date;
    protected double lat;
    protected double lng;
    protected String timeId;
    protected String eventId;
    protected int publishType;
    /**
     * Prepared resource string. When it is non-empty and publishType is 0 or 2, it is sent as is
     * in place of the JSON of resourceItems.
     */
    protected String resList;
    /**
     * Must hold a whole decimal count of milliseconds, because getStringParamsMap parses it with
     * Long.valueOf and divides by 1000.
     */
    protected String history;
    protected String circleId;
    protected String activityId;
    protected String atUser;

    public PublishObj() {
    }

    /**
     * Goes through setResourceItems so that the images of each piece are collected into
     * selectedImg, so resourceItems must not be null here.
     */
    public PublishObj(List<TimePiece> resourceItems, String timeId, String title, String bookId, long date, String
            atUser, String history, String eventId, double latitude,
                      double longitude, int publishType, String circleId, String activityId) {
        setResourceItems(resourceItems);
        this.timeId = timeId;
        this.title = title;
        this.bookId = bookId;
        this.date = date;
        this.atUser = atUser;
        this.history = history;
        this.lat = latitude;
        this.lng = longitude;
        this.eventId = eventId;
        this.publishType = publishType;
        this.circleId = circleId;
        this.activityId = activityId;
    }

    public List<TimePiece> getResourceItems() {
        return resourceItems;
    }

    /**
     * Keeps the list and appends every non-null image list of its pieces to selectedImg.
     * selectedImg is not cleared first, so a second call adds to the images already there. A null
     * list throws NullPointerException from the loop.
     */
    public void setResourceItems(List<TimePiece> resourceItems) {
        this.resourceItems = resourceItems;

        // 时光图片
        for (TimePiece timePiece : resourceItems) {
            if (timePiece.getImgObjList() != null) {
                selectedImg.addAll(timePiece.getImgObjList());
            }
        }
    }

    /**
     * Passes empty circleId and activityId. getStringParamsMap then leaves both out, because it
     * skips empty strings.
     */
    public PublishObj(List<TimePiece> resourceItems, String timeId, String title, String bookId, long date, String
            atUser, String history, String eventId, double latitude,
                      double longitude, int publishType) {
        this(resourceItems, timeId, title, bookId, date, atUser, history, eventId, latitude, longitude, publishType,
                "", "");
    }

    /**
     * Builds the form parameters for publishing. Optional values are added only when set, so an
     * absent key means the value is unset.
     */
    public Map<String, String> getStringParamsMap() {
        Map<String, String> params = new HashMap<>();
        // A coordinate of exactly 0 counts as unset and is left out, for lat and lng alike.
        if (lat != 0) {
            params.put("lat", String.valueOf(lat));
        }
        if (lng != 0) {
            params.put("lng", String.valueOf(lng));
        }
        if (!TextUtils.isEmpty(title)) {
            // Title and bookId are URI-encoded, while atUser, circleId, activityId and eventId are
            // put in raw.
            params.put("title", Uri.encode(title));
        }
        if (!TextUtils.isEmpty(bookId)) {
            params.put("bookId", Uri.encode(bookId));
        }

        if (date > 0) {
            // Integer division turns milliseconds into whole seconds and drops the remainder, e.g.
            // 1500000000999 becomes 1500000000.
            params.put("date", String.valueOf(date / 1000));
        }
        if (!TextUtils.isEmpty(atUser)) {
            params.put("atUser", atUser);
        }
        if (!TextUtils.isEmpty(history)) {
            // Throws NumberFormatException if history is not a whole number; e.g. "86400000" is
            // sent as "86400".
            params.put("history", "" + Long.valueOf(history) / 1000);
        }

        if (!TextUtils.isEmpty(circleId)) {
            params.put("circleId", circleId);
        }

        if (!TextUtils.isEmpty(activityId)) {
            params.put("activityId", activityId);
        }

        // from and publishType are present in every map, whatever else is set.
        params.put("from", "2");
        params.put("publishType", String.valueOf(publishType));
        //时光所属活动
        if (!TextUtils.isEmpty(eventId)) {
            params.put("eventId", eventId);
        }

        // Types 0 and 2 may reuse a prepared resList, and every other type always serializes
        // resourceItems. In the serializing paths, an empty resourceItems adds no resource key and
        // a null one throws.
        if (publishType == 0 || publishType == 2) {
            //已有resList时直接使用
            if (TextUtils.isEmpty(resList)) {
                if (resourceItems.size() > 0) {
                    params.put("resource", Uri.encode(new Gson().toJson(resourceItems)));
                }
            } else {
                // Unlike the JSON branches, resList is not URI-encoded here, so it is put exactly
                // as stored.
                params.put("resource", resList);
            }
        } else {
            if (resourceItems.size() > 0) {
                params.put("resource", Uri.encode(new Gson().toJson(resourceItems)));
            }
        }

        return params;
    }

    /**
     * For type 1, returns a new list gathered from the pieces at call time. Otherwise it returns
     * the selectedImg field itself, so changes to the returned list change this object.
     */
    public List<ImgObj> getUploadFileObjs() {
        List<ImgObj> fiList;
        if (publishType == 1) {
            fiList = new ArrayList<>();
            for (TimePiece timePiece : resourceItems) {
                if (timePiece.getImgObjList() != null) {
                    fiList.addAll(timePiece.getImgObjList());
                }
            }
        } else {
            fiList = selectedImg;
        }
        return fiList;
    }

    public String getResList() {
        return resList;
    }

    public void setResList(String resList) {
        this.resList = resList;
    }

    public int getPublishType() {
        return publishType;
    }

    public void setPublishType(int publishType) {
        this.publishType = publishType;
    }

    public String getTimeId() {
        return timeId;
    }

    public void setTimeId(String timeId) {
        this.timeId = timeId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<ImgObj> getSelectedImg() {
        return selectedImg;
    }

    public void setSelectedImg(List<ImgObj> selectedImg) {
        this.selectedImg = selectedImg;
    }

    public String getBookId() {
        return bookId;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public String getAtUser() {
        return atUser;
    }

    public void setAtUser(String atUser) {
        this.atUser = atUser;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public String getHistory() {
        return history;
    }

    public void setHistory(String history) {
        this.history = history;
    }

    public String getEventId() {
        return eventId;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The field order here must match the Parcel constructor exactly, so a new field has to go
        // at the same position in both.
        dest.writeString(this.circleId);
        dest.writeString(this.activityId);
        dest.writeString(this.timeId);
        dest.writeString(this.title);
        dest.writeString(this.content);
        dest.writeTypedList(this.selectedImg);
        dest.writeString(this.bookId);
        dest.writeLong(this.date);
        dest.writeString(this.atUser);
        dest.writeString(this.history);
        dest.writeString(this.eventId);
        dest.writeDouble(this.lat);
        dest.writeDouble(this.lng);
        dest.writeTypedList(this.resourceItems);
        dest.writeInt(this.publishType);
        dest.writeString(this.resList);
    }

    /**
     * Reads in the order writeToParcel writes. selectedImg is replaced by the parcelled list
     * rather than rebuilt from resourceItems.
     */
    protected PublishObj(Parcel in) {
        this.circleId = in.readString();
        this.activityId = in.readString();
        this.timeId = in.readString();
        this.title = in.readString();
        this.content = in.readString();
        this.selectedImg = in.createTypedArrayList(ImgObj.CREATOR);
        this.bookId = in.readString();
        this.date = in.readLong();
        this.atUser = in.readString();
        this.history = in.readString();
        this.eventId = in.readString();
        this.lat = in.readDouble();
        this.lng = in.readDouble();
        this.resourceItems = in.createTypedArrayList(TimePiece.CREATOR);
        this.publishType = in.readInt();
        this.resList = in.readString();
    }

    /**
     * Required by Parcelable, so Android can recreate instances through the protected Parcel
     * constructor. newArray only allocates.
     */
    public static final Parcelable.Creator<PublishObj> CREATOR = new Parcelable.Creator<PublishObj>() {
        @Override
        public PublishObj createFromParcel(Parcel source) {
            return new PublishObj(source);
        }

        @Override
        public PublishObj[] newArray(int size) {
            return new PublishObj[size];
        }
    };
}
