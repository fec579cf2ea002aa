/*
 * Holds one coloured block of a template area, with int position and size and a hex colour string.
 * It passes between components as a Parcelable, and TemplateAreaObj rebuilds lists of these
 * through CREATOR.
 */
package cn.ixbetec.fastbook.api.models.objs;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 模板中的一条线（色块）：位置、大小和颜色（不带#的十六进制）
 */
public class TemplateLine implements Parcelable {
    private int left;
    private int top;
    private int width;
    private int height;
    /**
     * The colour has no leading '#', so a parser such as Color.parseColor needs the prefix added
     * first.
     */
    private String bgColor;

    public int getLeft() {
        return left;
    }

    public int getTop() {
        return top;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public String getBgColor() {
        return bgColor;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.left);
        dest.writeInt(this.top);
        dest.writeInt(this.width);
        dest.writeInt(this.height);
        dest.writeString(this.bgColor);
    }

    public TemplateLine() {
    }

    protected TemplateLine(Parcel in) {
        this.left = in.readInt();
        this.top = in.readInt();
        this.width = in.readInt();
        this.height = in.readInt();
        this.bgColor = in.readString();
    }

    public static final Creator<TemplateLine> CREATOR = new Creator<TemplateLine>() {
        @Override
        public TemplateLine createFromParcel(Parcel source) {
            return new TemplateLine(source);
        }

        @Override
        public TemplateLine[] newArray(int size) {
            return new TemplateLine[size];
        }
    };
}
