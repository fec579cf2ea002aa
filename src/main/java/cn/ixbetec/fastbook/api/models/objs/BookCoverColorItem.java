/*
 * Carries one background and text color string pair for a book cover and can be passed between
 * Android components as a Parcelable.
 */
package cn.ixbetec.fastbook.api.models.objs;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

/**
 * 书籍封面背景色和字体颜色配置
 */
public class BookCoverColorItem implements Parcelable {

    private String bgColor;//背景色
    private String textColor;//字体颜色

    public String getBgColor() {
        // Only emptiness and a minimum length of 6 are checked: null, "" or "FFF" yield
        // "00000000", while any string of 6 or more characters, hex or not, is returned as stored.
        return !TextUtils.isEmpty(bgColor) && bgColor.length() >= 6 ? bgColor : "00000000";
    }

    public void setBgColor(String bgColor) {
        this.bgColor = bgColor;
    }

    public String getTextColor() {
        return !TextUtils.isEmpty(textColor) && textColor.length() >= 6 ? textColor : "00000000";
    }

    public void setTextColor(String textColor) {
        this.textColor = textColor;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The raw fields are written, not the getter fallbacks, and the Parcel constructor must
        // read them back in this same order.
        dest.writeString(this.bgColor);
        dest.writeString(this.textColor);
    }

    public BookCoverColorItem() {
    }

    protected BookCoverColorItem(Parcel in) {
        this.bgColor = in.readString();
        this.textColor = in.readString();
    }

    public static final Creator<BookCoverColorItem> CREATOR = new Creator<BookCoverColorItem>() {
        @Override
        public BookCoverColorItem createFromParcel(Parcel source) {
            return new BookCoverColorItem(source);
        }

        @Override
        public BookCoverColorItem[] newArray(int size) {
            return new BookCoverColorItem[size];
        }
    };
}
