/*
 * Maps each column of the PhotoModel table to a typed DBFlow property object, so queries can refer
 * to columns through these constants instead of raw strings. The property's class or generic type
 * (Property<String>, IntProperty, DoubleProperty, LongProperty, Property<Boolean>) fixes which
 * value type a condition on that column accepts. getAllColumnProperties hands out every column in
 * declaration order. getProperty turns a column name back into its constant, and
 * PROPERTY_CONVERTER passes that same lookup to BaseContentProvider. All of this state is static
 * and final, created once when the class loads, so every caller shares the same property
 * instances.
 */
package cn.ixbetec.fastbook.api.models.db;

import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.DoubleProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.IntProperty;
import com.raizlabs.android.dbflow.sql.language.property.LongProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

/**
 * Description:  PhotoModel 表生成类
 */
public final class PhotoModel_Table {
    /**
     * 自定义属性转换器
     */
    public static final BaseContentProvider.PropertyConverter PROPERTY_CONVERTER = new BaseContentProvider.PropertyConverter() {

        // The annotation only silences an IDE inspection about possibly null values; it has no
        // effect at run time.
        @SuppressWarnings("ConstantConditions")
        @Override
        public IProperty fromName(String columnName) {
            // Delegates to getProperty, so a content provider that resolves a name which is not
            // one of this table's columns gets the same IllegalArgumentException instead of a null
            // property.
            return getProperty(columnName);
        }
    };

    /**
     * photo_id 字段
     */
    public static final Property<String> photo_id = new Property<>((Class<PhotoModel>) PhotoModel.class, "photo_id");

    /**
     * display_name 字段
     */
    public static final Property<String> display_name = new Property<>((Class<PhotoModel>) PhotoModel.class, "display_name");

    /**
     * bucket_id 字段
     */
    public static final Property<String> bucket_id = new Property<>((Class<PhotoModel>) PhotoModel.class, "bucket_id");

    /**
     * bucket_display_name 字段
     */
    public static final Property<String> bucket_display_name = new Property<>((Class<PhotoModel>) PhotoModel.class, "bucket_display_name");

    /**
     * title 字段
     */
    public static final Property<String> title = new Property<>((Class<PhotoModel>) PhotoModel.class, "title");

    /**
     * local_path 字段
     */
    public static final Property<String> local_path = new Property<>((Class<PhotoModel>) PhotoModel.class, "local_path");

    /**
     * width 字段
     */
    public static final IntProperty width = new IntProperty((Class<PhotoModel>) PhotoModel.class, "width");

    /**
     * height 字段
     */
    public static final IntProperty height = new IntProperty((Class<PhotoModel>) PhotoModel.class, "height");

    /**
     * latitude 字段
     */
    public static final DoubleProperty latitude = new DoubleProperty((Class<PhotoModel>) PhotoModel.class, "latitude");

    /**
     * longitude 字段
     */
    public static final DoubleProperty longitude = new DoubleProperty((Class<PhotoModel>) PhotoModel.class, "longitude");

    /**
     * mini_thumb_magic 字段
     */
    public static final Property<String> mini_thumb_magic = new Property<>((Class<PhotoModel>) PhotoModel.class, "mini_thumb_magic");

    /**
     * orientation 字段
     */
    public static final IntProperty orientation = new IntProperty((Class<PhotoModel>) PhotoModel.class, "orientation");

    /**
     * size 字段
     */
    public static final LongProperty size = new LongProperty((Class<PhotoModel>) PhotoModel.class, "size");

    /**
     * date_taken 字段
     */
    public static final LongProperty date_taken = new LongProperty((Class<PhotoModel>) PhotoModel.class, "date_taken");

    /**
     * date_added 字段
     */
    public static final LongProperty date_added = new LongProperty((Class<PhotoModel>) PhotoModel.class, "date_added");

    /**
     * mime_type 字段
     */
    public static final Property<String> mime_type = new Property<>((Class<PhotoModel>) PhotoModel.class, "mime_type");

    /**
     * exif_flash 字段
     */
    public static final IntProperty exif_flash = new IntProperty((Class<PhotoModel>) PhotoModel.class, "exif_flash");

    /**
     * exif_maker 字段
     */
    public static final Property<String> exif_maker = new Property<>((Class<PhotoModel>) PhotoModel.class, "exif_maker");

    /**
     * exif_model 字段
     */
    public static final Property<String> exif_model = new Property<>((Class<PhotoModel>) PhotoModel.class, "exif_model");

    /**
     * exif_white_balance 字段
     */
    public static final IntProperty exif_white_balance = new IntProperty((Class<PhotoModel>) PhotoModel.class, "exif_white_balance");

    /**
     * loc_info_cache_flag 字段
     */
    public static final IntProperty loc_info_cache_flag = new IntProperty((Class<PhotoModel>) PhotoModel.class, "loc_info_cache_flag");

    /**
     * loc_info_province 字段
     */
    public static final Property<String> loc_info_province = new Property<>((Class<PhotoModel>) PhotoModel.class, "loc_info_province");

    /**
     * loc_info_city 字段
     */
    public static final Property<String> loc_info_city = new Property<>((Class<PhotoModel>) PhotoModel.class, "loc_info_city");

    /**
     * loc_info_district 字段
     */
    public static final Property<String> loc_info_district = new Property<>((Class<PhotoModel>) PhotoModel.class, "loc_info_district");

    /**
     * loc_info_scenic 字段
     */
    public static final Property<String> loc_info_scenic = new Property<>((Class<PhotoModel>) PhotoModel.class, "loc_info_scenic");

    /**
     * loc_info_ex 字段
     */
    public static final Property<String> loc_info_ex = new Property<>((Class<PhotoModel>) PhotoModel.class, "loc_info_ex");

    /**
     * face_info_cache_flag 字段
     */
    public static final IntProperty face_info_cache_flag = new IntProperty((Class<PhotoModel>) PhotoModel.class, "face_info_cache_flag");

    /**
     * face_count 字段
     */
    public static final IntProperty face_count = new IntProperty((Class<PhotoModel>) PhotoModel.class, "face_count");

    /**
     * selfie_flag 字段
     */
    public static final IntProperty selfie_flag = new IntProperty((Class<PhotoModel>) PhotoModel.class, "selfie_flag");

    /**
     * url 字段
     */
    public static final Property<String> url = new Property<>((Class<PhotoModel>) PhotoModel.class, "url");

    /**
     * string_date 字段
     */
    public static final Property<String> string_date = new Property<>((Class<PhotoModel>) PhotoModel.class, "string_date");

    /**
     * objectKey 字段
     */
    public static final Property<String> objectKey = new Property<>((Class<PhotoModel>) PhotoModel.class, "objectKey");

    /**
     * need_upload 字段
     */
    public static final Property<Boolean> need_upload = new Property<>((Class<PhotoModel>) PhotoModel.class, "need_upload");

    /**
     * thumbPath 字段
     */
    public static final Property<String> thumbPath = new Property<>((Class<PhotoModel>) PhotoModel.class, "thumbPath");

    /**
     * md5 字段
     */
    public static final Property<String> md5 = new Property<>((Class<PhotoModel>) PhotoModel.class, "md5");

    /**
     * 获取所有属性
     *
     * @return 字段数组
     */
    public static final IProperty[] getAllColumnProperties() {
        // A new array is built on each call, so a caller may reorder or overwrite entries without
        // affecting other callers. The 35 entries follow the order in which the constants are
        // declared, and a column added to the table has to be added here and in getProperty as
        // well.
        return new IProperty[]{
                photo_id,display_name,bucket_id,bucket_display_name,title,local_path,width,height,latitude,longitude,
                mini_thumb_magic,orientation,size,date_taken,date_added,mime_type,exif_flash,exif_maker,exif_model,
                exif_white_balance,loc_info_cache_flag,loc_info_province,loc_info_city,loc_info_district,loc_info_scenic,
                loc_info_ex,face_info_cache_flag,face_count,selfie_flag,url,string_date,objectKey,need_upload,thumbPath,md5
        };
    }

    /**
     * 属性检索
     *
     * @param columnName 字段名
     * @return 字段
     */
    public static BaseProperty getProperty(String columnName) {
        // quoteIfNeeded wraps a bare name in backticks and leaves an already quoted one as it is,
        // which is why every case label carries backticks: both photo_id and `photo_id` reach the
        // first case. Matching is exact and case-sensitive, so Photo_Id falls through to the
        // default.
        switch (QueryBuilder.quoteIfNeeded(columnName)) {
            // Example trace: getProperty("photo_id") becomes "`photo_id`", matches here and
            // returns the photo_id Property<String> constant.
            case "`photo_id`": {
                return photo_id;
            }
            case "`display_name`": {
                return display_name;
            }
            case "`bucket_id`": {
                return bucket_id;
            }
            case "`bucket_display_name`": {
                return bucket_display_name;
            }
            case "`title`": {
                return title;
            }
            case "`local_path`": {
                return local_path;
            }
            // width, height and orientation resolve to IntProperty instances, so conditions built
            // from them take int values.
            case "`width`": {
                return width;
            }
            case "`height`": {
                return height;
            }
            // latitude and longitude are the only DoubleProperty columns in this table.
            case "`latitude`": {
                return latitude;
            }
            case "`longitude`": {
                return longitude;
            }
            case "`mini_thumb_magic`": {
                return mini_thumb_magic;
            }
            case "`orientation`": {
                return orientation;
            }
            // size, date_taken and date_added are LongProperty columns and take long values.
            case "`size`": {
                return size;
            }
            case "`date_taken`": {
                return date_taken;
            }
            case "`date_added`": {
                return date_added;
            }
            case "`mime_type`": {
                return mime_type;
            }
            // exif_flash and exif_white_balance are int columns, while exif_maker and exif_model
            // hold strings.
            case "`exif_flash`": {
                return exif_flash;
            }
            case "`exif_maker`": {
                return exif_maker;
            }
            case "`exif_model`": {
                return exif_model;
            }
            case "`exif_white_balance`": {
                return exif_white_balance;
            }
            // loc_info_cache_flag is an int column; the loc_info_ text columns that follow are
            // plain strings.
            case "`loc_info_cache_flag`": {
                return loc_info_cache_flag;
            }
            case "`loc_info_province`": {
                return loc_info_province;
            }
            case "`loc_info_city`": {
                return loc_info_city;
            }
            case "`loc_info_district`": {
                return loc_info_district;
            }
            case "`loc_info_scenic`": {
                return loc_info_scenic;
            }
            case "`loc_info_ex`": {
                return loc_info_ex;
            }
            // face_info_cache_flag, face_count and selfie_flag all resolve to IntProperty.
            case "`face_info_cache_flag`": {
                return face_info_cache_flag;
            }
            case "`face_count`": {
                return face_count;
            }
            case "`selfie_flag`": {
                return selfie_flag;
            }
            case "`url`": {
                return url;
            }
            case "`string_date`": {
                return string_date;
            }
            // objectKey and thumbPath keep their camel-case spelling in the column name, so only
            // that exact case matches.
            case "`objectKey`": {
                return objectKey;
            }
            // need_upload is the only column typed as Property<Boolean>.
            case "`need_upload`": {
                return need_upload;
            }
            case "`thumbPath`": {
                return thumbPath;
            }
            // md5 is the last of the 35 cases and matches the last entry of
            // getAllColumnProperties.
            case "`md5`": {
                return md5;
            }
            // Any name not listed above ends here, including a correct column name that belongs to
            // another table.
            default:
                // The exception is unchecked, so a caller that passes names from outside this
                // class has to catch it itself if a bad name should not end the call chain.
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
        }
    }
}
