/*
 * Describes one region of a cover template: its kind, its position and size, and the data that
 * kind needs. That data can be a background image, image attributes, coloured lines, or text with
 * alignment, font size and colour. TemplateObj holds a list of these regions, and the whole tree
 * crosses component boundaries as Parcelables. After loading, only bgImage, textAlign and text can
 * be changed.
 */
package cn.ixbetec.fastbook.api.models.objs;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 模板中的一个区域。type: 1 文字，3 可换的图片，4 固定图片，5 线条。
 * 文字区域 textType 0 为书名，1 为作者。imageType 1 为圆形图片。
 */
public class TemplateAreaObj implements Parcelable {
    private int type;
    private String code;
    /**
     * left, top, width and height are ints, while the enclosing TemplateObj keeps its own width
     * and height as floats.
     */
    private int left;
    private int top;
    private int width;
    private int height;
    private String bgImage;
    private int imageType;
    private TemplateImageAttr imageAttr;
    /**
     * Coloured blocks drawn in this area; they are parcelled with writeTypedList and rebuilt
     * through TemplateLine.CREATOR.
     */
    private List<TemplateLine> lines;
    private int textType;
    private int textAlign;
    private String text;
    private float textFont;
    private String textColor;

    public int getType() {
        return type;
    }

    public String getCode() {
        return code;
    }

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

    public String getBgImage() {
        return bgImage;
    }

    public void setBgImage(String bgImage) {
        this.bgImage = bgImage;
    }

    public int getImageType() {
        return imageType;
    }

    public TemplateImageAttr getImageAttr() {
        return imageAttr;
    }

    public List<TemplateLine> getLines() {
        return lines;
    }

    public int getTextType() {
        return textType;
    }

    public int getTextAlign() {
        return textAlign;
    }

    public void setTextAlign(int textAlign) {
        this.textAlign = textAlign;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public float getTextFont() {
        return textFont;
    }

    public String getTextColor() {
        return textColor;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.type);
        dest.writeString(this.code);
        dest.writeInt(this.left);
        dest.writeInt(this.top);
        dest.writeInt(this.width);
        dest.writeInt(this.height);
        dest.writeString(this.bgImage);
        dest.writeInt(this.imageType);
        // writeParcelable stores the class name of imageAttr, so TemplateImageAttr has to be
        // Parcelable; a null value is written and read back as null.
        dest.writeParcelable(this.imageAttr, flags);
        // Each line is written through TemplateLine.writeToParcel; a null list survives the round
        // trip as null.
        dest.writeTypedList(this.lines);
        dest.writeInt(this.textType);
        dest.writeInt(this.textAlign);
        dest.writeString(this.text);
        dest.writeFloat(this.textFont);
        dest.writeString(this.textColor);
    }

    /**
     * A no-arg constructor that leaves every field at its default: zeros for numbers and null for
     * references.
     */
    public TemplateAreaObj() {
    }

    protected TemplateAreaObj(Parcel in) {
        this.type = in.readInt();
        this.code = in.readString();
        this.left = in.readInt();
        this.top = in.readInt();
        this.width = in.readInt();
        this.height = in.readInt();
        this.bgImage = in.readString();
        this.imageType = in.readInt();
        // The TemplateImageAttr class loader resolves the class name that writeParcelable stored.
        this.imageAttr = in.readParcelable(TemplateImageAttr.class.getClassLoader());
        this.lines = in.createTypedArrayList(TemplateLine.CREATOR);
        this.textType = in.readInt();
        this.textAlign = in.readInt();
        this.text = in.readString();
        this.textFont = in.readFloat();
        this.textColor = in.readString();
    }

    public static final Creator<TemplateAreaObj> CREATOR = new Creator<TemplateAreaObj>() {
        @Override
        public TemplateAreaObj createFromParcel(Parcel source) {
            return new TemplateAreaObj(source);
        }

        @Override
        public TemplateAreaObj[] newArray(int size) {
            return new TemplateAreaObj[size];
        }
    };
}
