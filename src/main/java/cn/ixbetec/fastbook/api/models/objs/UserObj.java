/*
 * Holds a user's id, nickname, avatar and type. These are read-only through getters, and the class
 * passes between components as a Parcelable.
 */
package cn.ixbetec.fastbook.api.models.objs;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 用户信息
 */
public class UserObj implements Parcelable {
    private String userId;
    private String nickName;
    private String avatar;
    private int type;// 用户类型

    /**
     * The class has no setters. An instance from this constructor keeps null strings and a type of
     * 0; within this class, only the Parcel constructor fills the fields.
     */
    public UserObj() {
    }

    public String getUserId() {
        return userId;
    }

    public String getNickName() {
        return nickName;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getType() {
        return type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.userId);
        dest.writeString(this.nickName);
        dest.writeString(this.avatar);
        dest.writeInt(this.type);
    }

    protected UserObj(Parcel in) {
        this.userId = in.readString();
        this.nickName = in.readString();
        this.avatar = in.readString();
        this.type = in.readInt();
    }

    public static final Creator<UserObj> CREATOR = new Creator<UserObj>() {
        @Override
        public UserObj createFromParcel(Parcel source) {
            return new UserObj(source);
        }

        @Override
        public UserObj[] newArray(int size) {
            return new UserObj[size];
        }
    };
}
