/*
 * Describes a book-cover template: an id, a float width and height, a background colour, a
 * thumbnail and a list of areas. writeToParcel and the Parcel constructor carry the whole tree,
 * and each TemplateAreaObj in turn parcels its lines and image attributes. The class also declares
 * an empty nested PrintCouponObj type.
 */
package cn.ixbetec.fastbook.api.models.objs;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 书籍封面模板
 */
public class TemplateObj implements Parcelable {
    private int id;
    private float width;
    private float height;
    private String bgColor;// 背景色，不带#的十六进制
    private String thumbImage;// 模板缩略图
    private List<TemplateAreaObj> templateList;// 模板区域

    public int getId() {
        return id;
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }

    public String getBgColor() {
        return bgColor;
    }

    /**
     * The background colour is the only field that can be replaced after loading.
     */
    public void setBgColor(String bgColor) {
        this.bgColor = bgColor;
    }

    public String getThumbImage() {
        return thumbImage;
    }

    public List<TemplateAreaObj> getTemplateList() {
        return templateList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeFloat(this.width);
        dest.writeFloat(this.height);
        dest.writeString(this.bgColor);
        dest.writeString(this.thumbImage);
        // Areas are written last with writeTypedList and rebuilt through TemplateAreaObj.CREATOR,
        // so the constructor must read them after thumbImage.
        dest.writeTypedList(this.templateList);
    }

    public TemplateObj() {
    }

    protected TemplateObj(Parcel in) {
        this.id = in.readInt();
        this.width = in.readFloat();
        this.height = in.readFloat();
        this.bgColor = in.readString();
        this.thumbImage = in.readString();
        // Reads the nested areas last to match the write order; each area restores its own lines
        // and image attributes.
        this.templateList = in.createTypedArrayList(TemplateAreaObj.CREATOR);
    }

    public static final Creator<TemplateObj> CREATOR = new Creator<TemplateObj>() {
        @Override
        public TemplateObj createFromParcel(Parcel source) {
            return new TemplateObj(source);
        }

        @Override
        public TemplateObj[] newArray(int size) {
            return new TemplateObj[size];
        }
    };

    /**
     * 印刷优惠券
     */
    public static class PrintCouponObj {
    }
}
