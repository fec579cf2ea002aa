/*
 * Holds one book's metadata, mostly as raw int, long and String values with plain accessors, and
 * can be passed between Android components as a Parcelable. A few methods give stored codes a
 * meaning: sampleBook, isOpen and isSuccessGen compare a code with a fixed value, getNextRight
 * cycles the right code, and getUpdateTime rescales the stored time. getShareTitle and getShareUrl
 * combine bookType, the author and the current user id from UserPrefs to build share text and a
 * link through ShareUrlBuilder. writeToParcel and the Parcel constructor must handle the same
 * fields in the same order.
 */
package cn.ixbetec.fastbook.api.models.objs;

import android.os.Parcel;
import android.os.Parcelable;

import cn.ixbetec.fastbook.share.ShareUrlBuilder;
import cn.ixbetec.fastbook.utils.CommonUtils;
import cn.ixbetec.fastbook.utils.UserPrefs;

/**
 * 书籍信息model
 */
public class BookObj implements Parcelable {

    UserObj author;
    String bookId;
    /**
     * Values 1, 4 and 5 pick dedicated share titles in getShareTitle; the value is also passed
     * through CommonUtils.convertBookType for the share URL.
     */
    int bookType;// 书籍类型
    String childId;
    int count;
    String coverImage;// 书籍封面
    long date;
    int directory;
    long endTime;
    int favorite;// 收藏
    /**
     * isSuccessGen treats 0 as success; any other value counts as not successfully generated.
     */
    int genStatus;
    /**
     * isOpen is true only for 1.
     */
    int open;
    /**
     * getNextRight cycles this value through 0, 1 and 2.
     */
    int right;
    int saleStatus;
    int sampleBook;// 样书,1是
    long splitEndTime;
    long splitStartTime;
    long startTime;
    String subTitle;// 副标题
    String summary;
    String tagName;
    int templateId;
    int themeId;
    String title;
    int totalPage;
    /**
     * Stored as received and written to the parcel unchanged; only getUpdateTime scales it by
     * 1000.
     */
    long updateTime;
    String version;
    TemplateObj template;// 书籍模板
    ResourceObj resourceKey;
    int podType;

    public int getPodType() {
        return podType;
    }

    public void setPodType(int podType) {
        this.podType = podType;
    }

    /**
     * True only when sampleBook is exactly 1; 0, 2 or any other value gives false.
     */
    public boolean sampleBook() {
        return sampleBook == 1;
    }

    public UserObj getAuthor() {
        return author;
    }

    public void setAuthor(UserObj author) {
        this.author = author;
    }

    public String getBookId() {
        return bookId;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public int getBookType() {
        return bookType;
    }

    public void setBookType(int bookType) {
        this.bookType = bookType;
    }

    public String getChildId() {
        return childId;
    }

    public void setChildId(String childId) {
        this.childId = childId;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getCoverImage() {
        return coverImage;
    }

    public void setCoverImage(String coverImage) {
        this.coverImage = coverImage;
    }

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public int getDirectory() {
        return directory;
    }

    public void setDirectory(int directory) {
        this.directory = directory;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public int getFavorite() {
        return favorite;
    }

    public void setFavorite(int favorite) {
        this.favorite = favorite;
    }

    public int getGenStatus() {
        return genStatus;
    }

    public void setGenStatus(int genStatus) {
        this.genStatus = genStatus;
    }

    public int getOpen() {
        return open;
    }

    public void setOpen(int open) {
        this.open = open;
    }

    public int getRight() {
        return right;
    }

    public void setRight(int right) {
        this.right = right;
    }

    public int getSaleStatus() {
        return saleStatus;
    }

    public void setSaleStatus(int saleStatus) {
        this.saleStatus = saleStatus;
    }

    public int getSampleBook() {
        return sampleBook;
    }

    public void setSampleBook(int sampleBook) {
        this.sampleBook = sampleBook;
    }

    public long getSplitEndTime() {
        return splitEndTime;
    }

    public void setSplitEndTime(long splitEndTime) {
        this.splitEndTime = splitEndTime;
    }

    public long getSplitStartTime() {
        return splitStartTime;
    }

    public void setSplitStartTime(long splitStartTime) {
        this.splitStartTime = splitStartTime;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getTagName() {
        return tagName;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public int getTemplateId() {
        return templateId;
    }

    public void setTemplateId(int templateId) {
        this.templateId = templateId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public long getUpdateTime() {
        // Example: a stored 1500 is returned as 1500000. setUpdateTime stores its argument
        // unscaled, so passing this result back into the setter multiplies it a second time on the
        // next read.
        return updateTime * 1000;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public TemplateObj getTemplate() {
        return template;
    }

    public void setTemplate(TemplateObj template) {
        this.template = template;
    }

    public ResourceObj getResourceKey() {
        return resourceKey;
    }

    public void setResourceKey(ResourceObj resourceKey) {
        this.resourceKey = resourceKey;
    }

    public int getThemeId() {
        return themeId;
    }

    public void setThemeId(int themeId) {
        this.themeId = themeId;
    }

    public String getShareTitle() {
        // Both switches below have a default branch, so this empty initial value is always
        // replaced.
        String title = "";
        // The current user's id from UserPrefs is compared with the author's id, and a missing
        // author is treated as an empty id. Equal ids take the owner wording in the else branch;
        // anything else takes the wording for other readers.
        if (!UserPrefs.getUid().equals(author == null ? "" : author.getUserId())) {
            // Example: a reader viewing someone else's book with bookType 4 gets the type 4 line.
            // Any type other than 1, 4 or 5 gets the default line.
            switch (bookType) {
                case 1:
                    title = "世界很大，朋友圈很小。这本微信时光书，送给热爱生活的你！";
                    break;
                case 4:
                    title = "曾经的青涩时光、深刻回忆，这本QQ时光书，承载了10年的岁月年华。";
                    break;
                case 5:
                    title = "有青春悸动、有真知灼见、有生命记忆。博客书，你也会沉醉其中。";
                    break;
                default:
                    title = "宝贝成长、旅游美图、爱情故事、家庭传承……时光书，你值得一读。";
                    break;
            }
        } else {
            // Same type choices as above, but phrased in the first person for the book's own
            // author.
            switch (bookType) {
                case 1:
                    title = "世界很大，朋友圈很小。这是我的微信时光书，留下了美好的人生时光！";
                    break;
                case 4:
                    title = "曾经的青涩时光、深刻回忆，这是我的QQ时光书，承载了10年的岁月年华。";
                    break;
                case 5:
                    title = "曾经的爱情，曾经的梦想，我都留在博客里，这是我的博客书。";
                    break;
                default:
                    title = "宝贝成长、旅游美图、爱情故事、家庭传承……时光书，了解不一样的我。";
                    break;
            }
        }

        return title;
    }

    /**
     * Returns the book's stored title field for every type, not the share title built by
     * getShareTitle.
     */
    public String getShareContent(int type) {
        return title;
    }

    public String getShareUrl(int type) {
        // author is dereferenced directly, so it must be set before this is called; a null author
        // throws NullPointerException.
        return ShareUrlBuilder.getBookShareUrl(bookId, CommonUtils.convertBookType(bookType), author.getUserId(), type);
    }

    public boolean isOpen() {

        return open == 1;
    }

    public boolean isSuccessGen() {
        return genStatus == 0;
    }

    /**
     * 返回下一个权限状态（三种状态循环）
     */
    public int getNextRight() {
        // Examples: 0 gives 1, 1 gives 2 and 2 wraps to 0. The field itself is not changed, so
        // callers must store the result through setRight.
        return (right + 1) % 3;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields are written in a fixed order that the Parcel constructor reads back one for one.
        // Adding, removing or reordering a field must be mirrored there, or every later value is
        // read into the wrong field.
        dest.writeParcelable(this.author, 0);
        dest.writeString(this.bookId);
        dest.writeInt(this.bookType);
        dest.writeString(this.childId);
        dest.writeInt(this.count);
        dest.writeString(this.coverImage);
        dest.writeLong(this.date);
        dest.writeInt(this.directory);
        dest.writeLong(this.endTime);
        dest.writeInt(this.favorite);
        dest.writeInt(this.genStatus);
        dest.writeInt(this.open);
        dest.writeInt(this.right);
        dest.writeInt(this.saleStatus);
        dest.writeInt(this.sampleBook);
        dest.writeLong(this.splitEndTime);
        dest.writeLong(this.splitStartTime);
        dest.writeLong(this.startTime);
        dest.writeString(this.subTitle);
        dest.writeString(this.summary);
        dest.writeString(this.tagName);
        dest.writeInt(this.templateId);
        dest.writeInt(this.themeId);
        dest.writeString(this.title);
        dest.writeInt(this.totalPage);
        // The raw updateTime is written, not the scaled getUpdateTime value, so the round trip
        // keeps the same unit.
        dest.writeLong(this.updateTime);
        dest.writeString(this.version);
        dest.writeParcelable(this.template, 0);
        dest.writeParcelable(this.resourceKey, 0);
        dest.writeInt(this.podType);
    }

    public BookObj() {
    }

    protected BookObj(Parcel in) {
        // Each nested Parcelable is read with its own class's loader so the Parcel can recreate
        // the UserObj, TemplateObj and ResourceObj instances.
        this.author = in.readParcelable(UserObj.class.getClassLoader());
        this.bookId = in.readString();
        this.bookType = in.readInt();
        this.childId = in.readString();
        this.count = in.readInt();
        this.coverImage = in.readString();
        this.date = in.readLong();
        this.directory = in.readInt();
        this.endTime = in.readLong();
        this.favorite = in.readInt();
        this.genStatus = in.readInt();
        this.open = in.readInt();
        this.right = in.readInt();
        this.saleStatus = in.readInt();
        this.sampleBook = in.readInt();
        this.splitEndTime = in.readLong();
        this.splitStartTime = in.readLong();
        this.startTime = in.readLong();
        this.subTitle = in.readString();
        this.summary = in.readString();
        this.tagName = in.readString();
        this.templateId = in.readInt();
        this.themeId = in.readInt();
        this.title = in.readString();
        this.totalPage = in.readInt();
        this.updateTime = in.readLong();
        this.version = in.readString();
        this.template = in.readParcelable(TemplateObj.class.getClassLoader());
        this.resourceKey = in.readParcelable(ResourceObj.class.getClassLoader());
        this.podType = in.readInt();
    }

    /**
     * Android looks up this static CREATOR field to rebuild BookObj instances from a Parcel.
     */
    public static final Creator<BookObj> CREATOR = new Creator<BookObj>() {
        @Override
        public BookObj createFromParcel(Parcel source) {
            return new BookObj(source);
        }

        @Override
        public BookObj[] newArray(int size) {
            return new BookObj[size];
        }
    };
}
