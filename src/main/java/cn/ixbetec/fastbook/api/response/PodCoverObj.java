/*
 * Page model for cover-type pages: it extends PodPageObj with its own coverType field, overrides
 * the cover-type accessors to use that field, and adds two checks on its value. Parcel writing and
 * reading both handle the parent's fields first and then this class's int.
 */
package cn.ixbetec.fastbook.api.response;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 时光故事内容页
 */
public class PodCoverObj extends PodPageObj {
    //当stype=0时，内容页封面类型 0:封面 1:封底 2：环衬 3:图片 4:电子版
    //当stype=1时，内容页封面类型 0:封面 1:图片 2:空白
    private int coverType;

    @Override
    public int getCoverType() {
        return coverType;
    }

    @Override
    public void setCoverType(int coverType) {
        this.coverType = coverType;
    }

    /**
     * True for coverType 0 or 1; for example 1 gives true here but false from isWord, and 2 gives
     * false from both.
     */
    public boolean isFront() {
        return coverType == 1 || coverType == 0;
    }

    public boolean isWord() {
        return coverType == 0;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parent writes all of its fields before this class's value; the Parcel constructor
        // below must read in the same order, or every later value shifts.
        super.writeToParcel(dest, flags);
        dest.writeInt(this.coverType);
    }

    public PodCoverObj() {
    }

    protected PodCoverObj(Parcel in) {
        super(in);
        this.coverType = in.readInt();
    }

    public static final Parcelable.Creator<PodCoverObj> CREATOR = new Parcelable.Creator<PodCoverObj>() {
        @Override
        public PodCoverObj createFromParcel(Parcel source) {
            return new PodCoverObj(source);
        }

        @Override
        public PodCoverObj[] newArray(int size) {
            return new PodCoverObj[size];
        }
    };
}
