/*
 * Maps PhotoModel objects to and from rows of the SQLite table `PhotoModel` under the DBFlow
 * ModelAdapter contract. Writes take one of two routes: ContentValues keyed by column name, or
 * positional binding of a statement built from the 35-placeholder INSERT text. Reads come back
 * through loadFromCursor, which looks each column up by name. Row identity rests on photo_id
 * alone: the CREATE TABLE text makes it the primary key, and getPrimaryConditionClause and exists
 * match on it. The INSERT column list, the bind positions 1 to 35 and the table definition must
 * stay in the same order, so a new field needs an edit in each of them.
 */
package cn.ixbetec.fastbook.api.models.db;

import android.content.ContentValues;
import android.database.Cursor;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.ConditionGroup;
import com.raizlabs.android.dbflow.sql.language.Method;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

/**
 * This is the adapter for a {@link PhotoModel}
 */
public final class PhotoModel_Adapter extends ModelAdapter<PhotoModel> {

    /**
     * The holder argument is accepted but not used; only the database definition is passed to the
     * ModelAdapter superclass.
     */
    public PhotoModel_Adapter(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    /**
     * Declares the model type this adapter serves, so framework calls that name PhotoModel.class,
     * such as the Select in exists, are tied to this adapter.
     */
    @Override
    public final Class<PhotoModel> getModelClass() {
        return PhotoModel.class;
    }

    /**
     * The name is wrapped in backticks so it can be placed straight into SQL; it has to match the
     * table name written into the INSERT and CREATE TABLE strings below.
     */
    @Override
    public final String getTableName() {
        return "`PhotoModel`";
    }

    /**
     * Delegates to PhotoModel_Table, so the column set returned here is whatever that class
     * returns.
     */
    @Override
    public final com.raizlabs.android.dbflow.sql.language.property.IProperty[] getAllColumnProperties() {
        return PhotoModel_Table.getAllColumnProperties();
    }

    /**
     * Puts every one of the 35 columns into the given ContentValues, keyed by each property's
     * cursor key. A null reference field gets an explicit putNull instead of being left out, so
     * the values always name all columns, and a write built from them sets such a column to NULL
     * rather than leaving its old value.
     */
    @Override
    public final void bindToInsertValues(ContentValues contentValues, PhotoModel model) {
        // Each nullable field follows this shape: store the value when present, otherwise store
        // SQL NULL, which loadFromCursor later turns back into a Java null.
        if (model.photoId != null) {
            contentValues.put(PhotoModel_Table.photo_id.getCursorKey(), model.photoId);
        } else {
            contentValues.putNull(PhotoModel_Table.photo_id.getCursorKey());
        }
        if (model.displayName != null) {
            contentValues.put(PhotoModel_Table.display_name.getCursorKey(), model.displayName);
        } else {
            contentValues.putNull(PhotoModel_Table.display_name.getCursorKey());
        }
        if (model.bucketId != null) {
            contentValues.put(PhotoModel_Table.bucket_id.getCursorKey(), model.bucketId);
        } else {
            contentValues.putNull(PhotoModel_Table.bucket_id.getCursorKey());
        }
        if (model.bucketDisplayName != null) {
            contentValues.put(PhotoModel_Table.bucket_display_name.getCursorKey(), model.bucketDisplayName);
        } else {
            contentValues.putNull(PhotoModel_Table.bucket_display_name.getCursorKey());
        }
        if (model.title != null) {
            contentValues.put(PhotoModel_Table.title.getCursorKey(), model.title);
        } else {
            contentValues.putNull(PhotoModel_Table.title.getCursorKey());
        }
        if (model.localPath != null) {
            contentValues.put(PhotoModel_Table.local_path.getCursorKey(), model.localPath);
        } else {
            contentValues.putNull(PhotoModel_Table.local_path.getCursorKey());
        }
        // Primitive fields cannot be null, so they are put directly with no check; a value of 0
        // stored here reads back the same as a NULL column does in loadFromCursor.
        contentValues.put(PhotoModel_Table.width.getCursorKey(), model.width);
        contentValues.put(PhotoModel_Table.height.getCursorKey(), model.height);
        // Coordinates are doubles and go into the REAL columns latitude and longitude.
        contentValues.put(PhotoModel_Table.latitude.getCursorKey(), model.latitude);
        contentValues.put(PhotoModel_Table.longitude.getCursorKey(), model.longitude);
        if (model.miniThumbMagic != null) {
            contentValues.put(PhotoModel_Table.mini_thumb_magic.getCursorKey(), model.miniThumbMagic);
        } else {
            contentValues.putNull(PhotoModel_Table.mini_thumb_magic.getCursorKey());
        }
        contentValues.put(PhotoModel_Table.orientation.getCursorKey(), model.orientation);
        // size, dateTaken and dateAdded are read back with getLong, unlike the other integer
        // columns, which loadFromCursor reads with getInt.
        contentValues.put(PhotoModel_Table.size.getCursorKey(), model.size);
        contentValues.put(PhotoModel_Table.date_taken.getCursorKey(), model.dateTaken);
        contentValues.put(PhotoModel_Table.date_added.getCursorKey(), model.dateAdded);
        if (model.mimeType != null) {
            contentValues.put(PhotoModel_Table.mime_type.getCursorKey(), model.mimeType);
        } else {
            contentValues.putNull(PhotoModel_Table.mime_type.getCursorKey());
        }
        // Field and column names differ from here on. flash, maker, model and whiteBalance go to
        // exif_-prefixed columns, and province, city, district and scenic go to loc_info_ ones. A
        // rename must also be made in the string lookups in loadFromCursor.
        contentValues.put(PhotoModel_Table.exif_flash.getCursorKey(), model.flash);
        if (model.maker != null) {
            contentValues.put(PhotoModel_Table.exif_maker.getCursorKey(), model.maker);
        } else {
            contentValues.putNull(PhotoModel_Table.exif_maker.getCursorKey());
        }
        if (model.model != null) {
            contentValues.put(PhotoModel_Table.exif_model.getCursorKey(), model.model);
        } else {
            contentValues.putNull(PhotoModel_Table.exif_model.getCursorKey());
        }
        contentValues.put(PhotoModel_Table.exif_white_balance.getCursorKey(), model.whiteBalance);
        // The two cache flags and the face values are plain ints written as they are; nothing here
        // checks their range.
        contentValues.put(PhotoModel_Table.loc_info_cache_flag.getCursorKey(), model.locInfoCacheFlag);
        if (model.province != null) {
            contentValues.put(PhotoModel_Table.loc_info_province.getCursorKey(), model.province);
        } else {
            contentValues.putNull(PhotoModel_Table.loc_info_province.getCursorKey());
        }
        if (model.city != null) {
            contentValues.put(PhotoModel_Table.loc_info_city.getCursorKey(), model.city);
        } else {
            contentValues.putNull(PhotoModel_Table.loc_info_city.getCursorKey());
        }
        if (model.district != null) {
            contentValues.put(PhotoModel_Table.loc_info_district.getCursorKey(), model.district);
        } else {
            contentValues.putNull(PhotoModel_Table.loc_info_district.getCursorKey());
        }
        if (model.scenic != null) {
            contentValues.put(PhotoModel_Table.loc_info_scenic.getCursorKey(), model.scenic);
        } else {
            contentValues.putNull(PhotoModel_Table.loc_info_scenic.getCursorKey());
        }
        if (model.locInfoEx != null) {
            contentValues.put(PhotoModel_Table.loc_info_ex.getCursorKey(), model.locInfoEx);
        } else {
            contentValues.putNull(PhotoModel_Table.loc_info_ex.getCursorKey());
        }
        contentValues.put(PhotoModel_Table.face_info_cache_flag.getCursorKey(), model.faceInfoCacheFlag);
        contentValues.put(PhotoModel_Table.face_count.getCursorKey(), model.faceCount);
        contentValues.put(PhotoModel_Table.selfie_flag.getCursorKey(), model.selfieFlag);
        if (model.url != null) {
            contentValues.put(PhotoModel_Table.url.getCursorKey(), model.url);
        } else {
            contentValues.putNull(PhotoModel_Table.url.getCursorKey());
        }
        if (model.stringDate != null) {
            contentValues.put(PhotoModel_Table.string_date.getCursorKey(), model.stringDate);
        } else {
            contentValues.putNull(PhotoModel_Table.string_date.getCursorKey());
        }
        if (model.objectKey != null) {
            contentValues.put(PhotoModel_Table.objectKey.getCursorKey(), model.objectKey);
        } else {
            contentValues.putNull(PhotoModel_Table.objectKey.getCursorKey());
        }
        // SQLite has no boolean type, so the flag is stored as the integer 1 for true and 0 for
        // false; loadFromCursor reads only 1 back as true.
        contentValues.put(PhotoModel_Table.need_upload.getCursorKey(), model.needUpload ? 1 : 0);
        if (model.thumbPath != null) {
            contentValues.put(PhotoModel_Table.thumbPath.getCursorKey(), model.thumbPath);
        } else {
            contentValues.putNull(PhotoModel_Table.thumbPath.getCursorKey());
        }
        if (model.md5 != null) {
            contentValues.put(PhotoModel_Table.md5.getCursorKey(), model.md5);
        } else {
            contentValues.putNull(PhotoModel_Table.md5.getCursorKey());
        }
    }

    /**
     * Binds all 35 columns by position into a statement compiled from getCompiledStatementQuery.
     * Positions are 1-based and follow that INSERT text's column order, so photo_id is parameter 1
     * and md5 is parameter 35. Moving any bind here without changing the SQL puts values into the
     * wrong columns.
     */
    @Override
    public final void bindToStatement(com.raizlabs.android.dbflow.structure.database.DatabaseStatement statement, PhotoModel model) {
        // With start fixed at 0, each index below is its column's 1-based position, which is the
        // same result bindToInsertStatement gives when called with start 0.
        int start = 0;
        if (model.photoId != null) {
            // A nullable field is bound with bindString or bindNull at the same index, so every
            // placeholder gets a value on every call.
            statement.bindString(start + 1, model.photoId);
        } else {
            statement.bindNull(start + 1);
        }
        if (model.displayName != null) {
            statement.bindString(start + 2, model.displayName);
        } else {
            statement.bindNull(start + 2);
        }
        if (model.bucketId != null) {
            statement.bindString(start + 3, model.bucketId);
        } else {
            statement.bindNull(start + 3);
        }
        if (model.bucketDisplayName != null) {
            statement.bindString(start + 4, model.bucketDisplayName);
        } else {
            statement.bindNull(start + 4);
        }
        if (model.title != null) {
            statement.bindString(start + 5, model.title);
        } else {
            statement.bindNull(start + 5);
        }
        if (model.localPath != null) {
            statement.bindString(start + 6, model.localPath);
        } else {
            statement.bindNull(start + 6);
        }
        statement.bindLong(start + 7, model.width);
        statement.bindLong(start + 8, model.height);
        // Bound as doubles to match the REAL type of positions 9 and 10 in the table definition.
        statement.bindDouble(start + 9, model.latitude);
        statement.bindDouble(start + 10, model.longitude);
        if (model.miniThumbMagic != null) {
            statement.bindString(start + 11, model.miniThumbMagic);
        } else {
            statement.bindNull(start + 11);
        }
        statement.bindLong(start + 12, model.orientation);
        statement.bindLong(start + 13, model.size);
        // Long fields use bindLong directly; int fields such as width at position 7 are widened to
        // long by the same call.
        statement.bindLong(start + 14, model.dateTaken);
        statement.bindLong(start + 15, model.dateAdded);
        if (model.mimeType != null) {
            statement.bindString(start + 16, model.mimeType);
        } else {
            statement.bindNull(start + 16);
        }
        statement.bindLong(start + 17, model.flash);
        if (model.maker != null) {
            statement.bindString(start + 18, model.maker);
        } else {
            statement.bindNull(start + 18);
        }
        if (model.model != null) {
            statement.bindString(start + 19, model.model);
        } else {
            statement.bindNull(start + 19);
        }
        statement.bindLong(start + 20, model.whiteBalance);
        statement.bindLong(start + 21, model.locInfoCacheFlag);
        if (model.province != null) {
            statement.bindString(start + 22, model.province);
        } else {
            statement.bindNull(start + 22);
        }
        if (model.city != null) {
            statement.bindString(start + 23, model.city);
        } else {
            statement.bindNull(start + 23);
        }
        if (model.district != null) {
            statement.bindString(start + 24, model.district);
        } else {
            statement.bindNull(start + 24);
        }
        if (model.scenic != null) {
            statement.bindString(start + 25, model.scenic);
        } else {
            statement.bindNull(start + 25);
        }
        if (model.locInfoEx != null) {
            statement.bindString(start + 26, model.locInfoEx);
        } else {
            statement.bindNull(start + 26);
        }
        statement.bindLong(start + 27, model.faceInfoCacheFlag);
        statement.bindLong(start + 28, model.faceCount);
        statement.bindLong(start + 29, model.selfieFlag);
        if (model.url != null) {
            statement.bindString(start + 30, model.url);
        } else {
            statement.bindNull(start + 30);
        }
        if (model.stringDate != null) {
            statement.bindString(start + 31, model.stringDate);
        } else {
            statement.bindNull(start + 31);
        }
        if (model.objectKey != null) {
            statement.bindString(start + 32, model.objectKey);
        } else {
            statement.bindNull(start + 32);
        }
        // The boolean becomes 1L or 0L because statement parameters have no boolean binding; this
        // matches the 1/0 written to ContentValues.
        statement.bindLong(start + 33, model.needUpload ? 1L : 0L);
        if (model.thumbPath != null) {
            statement.bindString(start + 34, model.thumbPath);
        } else {
            statement.bindNull(start + 34);
        }
        if (model.md5 != null) {
            statement.bindString(start + 35, model.md5);
        } else {
            statement.bindNull(start + 35);
        }
    }

    /**
     * Same binding as bindToStatement, but every position is offset by start. With start 0,
     * photo_id lands on 1 and md5 on 35; with start 10, they land on 11 and 45. The caller's
     * statement must have parameters start + 1 through start + 35 in this column order.
     */
    @Override
    public final void bindToInsertStatement(com.raizlabs.android.dbflow.structure.database.DatabaseStatement statement, PhotoModel model, int start) {
        if (model.photoId != null) {
            statement.bindString(start + 1, model.photoId);
        } else {
            statement.bindNull(start + 1);
        }
        if (model.displayName != null) {
            statement.bindString(start + 2, model.displayName);
        } else {
            statement.bindNull(start + 2);
        }
        if (model.bucketId != null) {
            statement.bindString(start + 3, model.bucketId);
        } else {
            statement.bindNull(start + 3);
        }
        if (model.bucketDisplayName != null) {
            statement.bindString(start + 4, model.bucketDisplayName);
        } else {
            statement.bindNull(start + 4);
        }
        if (model.title != null) {
            statement.bindString(start + 5, model.title);
        } else {
            statement.bindNull(start + 5);
        }
        if (model.localPath != null) {
            statement.bindString(start + 6, model.localPath);
        } else {
            statement.bindNull(start + 6);
        }
        statement.bindLong(start + 7, model.width);
        statement.bindLong(start + 8, model.height);
        // Latitude and longitude keep positions 9 and 10 here too; both bind methods must change
        // together or the two paths will disagree.
        statement.bindDouble(start + 9, model.latitude);
        statement.bindDouble(start + 10, model.longitude);
        if (model.miniThumbMagic != null) {
            statement.bindString(start + 11, model.miniThumbMagic);
        } else {
            statement.bindNull(start + 11);
        }
        statement.bindLong(start + 12, model.orientation);
        statement.bindLong(start + 13, model.size);
        statement.bindLong(start + 14, model.dateTaken);
        statement.bindLong(start + 15, model.dateAdded);
        if (model.mimeType != null) {
            statement.bindString(start + 16, model.mimeType);
        } else {
            statement.bindNull(start + 16);
        }
        statement.bindLong(start + 17, model.flash);
        if (model.maker != null) {
            statement.bindString(start + 18, model.maker);
        } else {
            statement.bindNull(start + 18);
        }
        if (model.model != null) {
            statement.bindString(start + 19, model.model);
        } else {
            statement.bindNull(start + 19);
        }
        statement.bindLong(start + 20, model.whiteBalance);
        statement.bindLong(start + 21, model.locInfoCacheFlag);
        if (model.province != null) {
            statement.bindString(start + 22, model.province);
        } else {
            statement.bindNull(start + 22);
        }
        if (model.city != null) {
            statement.bindString(start + 23, model.city);
        } else {
            statement.bindNull(start + 23);
        }
        if (model.district != null) {
            statement.bindString(start + 24, model.district);
        } else {
            statement.bindNull(start + 24);
        }
        if (model.scenic != null) {
            statement.bindString(start + 25, model.scenic);
        } else {
            statement.bindNull(start + 25);
        }
        if (model.locInfoEx != null) {
            statement.bindString(start + 26, model.locInfoEx);
        } else {
            statement.bindNull(start + 26);
        }
        statement.bindLong(start + 27, model.faceInfoCacheFlag);
        statement.bindLong(start + 28, model.faceCount);
        statement.bindLong(start + 29, model.selfieFlag);
        if (model.url != null) {
            statement.bindString(start + 30, model.url);
        } else {
            statement.bindNull(start + 30);
        }
        if (model.stringDate != null) {
            statement.bindString(start + 31, model.stringDate);
        } else {
            statement.bindNull(start + 31);
        }
        if (model.objectKey != null) {
            statement.bindString(start + 32, model.objectKey);
        } else {
            statement.bindNull(start + 32);
        }
        // Same 1L/0L encoding as in bindToStatement, so both statement paths store the flag
        // identically.
        statement.bindLong(start + 33, model.needUpload ? 1L : 0L);
        if (model.thumbPath != null) {
            statement.bindString(start + 34, model.thumbPath);
        } else {
            statement.bindNull(start + 34);
        }
        if (model.md5 != null) {
            statement.bindString(start + 35, model.md5);
        } else {
            statement.bindNull(start + 35);
        }
    }

    /**
     * Content values for this model are exactly the insert values, photo_id included, so this path
     * also writes all 35 columns.
     */
    @Override
    public final void bindToContentValues(ContentValues contentValues, PhotoModel model) {
        bindToInsertValues(contentValues, model);
    }

    /**
     * Names all 35 columns in the order the bind methods use, with one ? per column. There is no
     * conflict clause, so inserting a photo_id that is already present violates the primary key
     * and SQLite rejects the row.
     */
    @Override
    public final String getInsertStatementQuery() {
        return "INSERT INTO `PhotoModel`(`photo_id`,`display_name`,`bucket_id`,`bucket_display_name`,`title`,`local_path`,`width`,`height`,`latitude`,`longitude`,`mini_thumb_magic`,`orientation`,`size`,`date_taken`,`date_added`,`mime_type`,`exif_flash`,`exif_maker`,`exif_model`,`exif_white_balance`,`loc_info_cache_flag`,`loc_info_province`,`loc_info_city`,`loc_info_district`,`loc_info_scenic`,`loc_info_ex`,`face_info_cache_flag`,`face_count`,`selfie_flag`,`url`,`string_date`,`objectKey`,`need_upload`,`thumbPath`,`md5`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    /**
     * Returns the same text as getInsertStatementQuery, so a statement compiled from either
     * accepts the binding done by bindToStatement.
     */
    @Override
    public final String getCompiledStatementQuery() {
        return "INSERT INTO `PhotoModel`(`photo_id`,`display_name`,`bucket_id`,`bucket_display_name`,`title`,`local_path`,`width`,`height`,`latitude`,`longitude`,`mini_thumb_magic`,`orientation`,`size`,`date_taken`,`date_added`,`mime_type`,`exif_flash`,`exif_maker`,`exif_model`,`exif_white_balance`,`loc_info_cache_flag`,`loc_info_province`,`loc_info_city`,`loc_info_district`,`loc_info_scenic`,`loc_info_ex`,`face_info_cache_flag`,`face_count`,`selfie_flag`,`url`,`string_date`,`objectKey`,`need_upload`,`thumbPath`,`md5`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    /**
     * IF NOT EXISTS lets the statement run again without error, but an existing table keeps its
     * old columns, so a field added here does not change a table already created. Strings map to
     * TEXT; int fields, long fields and the boolean map to INTEGER; doubles map to REAL. photo_id
     * is the sole primary key.
     */
    @Override
    public final String getCreationQuery() {
        return "CREATE TABLE IF NOT EXISTS `PhotoModel`(`photo_id` TEXT,`display_name` TEXT,`bucket_id` TEXT,`bucket_display_name` TEXT,`title` TEXT,`local_path` TEXT,`width` INTEGER,`height` INTEGER,`latitude` REAL,`longitude` REAL,`mini_thumb_magic` TEXT,`orientation` INTEGER,`size` INTEGER,`date_taken` INTEGER,`date_added` INTEGER,`mime_type` TEXT,`exif_flash` INTEGER,`exif_maker` TEXT,`exif_model` TEXT,`exif_white_balance` INTEGER,`loc_info_cache_flag` INTEGER,`loc_info_province` TEXT,`loc_info_city` TEXT,`loc_info_district` TEXT,`loc_info_scenic` TEXT,`loc_info_ex` TEXT,`face_info_cache_flag` INTEGER,`face_count` INTEGER,`selfie_flag` INTEGER,`url` TEXT,`string_date` TEXT,`objectKey` TEXT,`need_upload` INTEGER,`thumbPath` TEXT,`md5` TEXT, PRIMARY KEY(`photo_id`));";
    }

    /**
     * Fills the given model from the cursor's current row. Columns are found by name, so the
     * cursor may list them in any order or carry only some of them. Every field is assigned on
     * every call: a missing column (index -1) or a SQL NULL sets the field to null, 0 or false, so
     * a reused model instance keeps no values from an earlier row.
     */
    @Override
    public final void loadFromCursor(Cursor cursor, PhotoModel model) {
        // getColumnIndex returns -1 when the cursor has no column of that name. The short-circuit
        // in the next condition means isNull and getString are only called with a real index.
        int index_photoId = cursor.getColumnIndex("photo_id");
        if (index_photoId != -1 && !cursor.isNull(index_photoId)) {
            model.photoId = cursor.getString(index_photoId);
        } else {
            model.photoId = null;
        }
        int index_displayName = cursor.getColumnIndex("display_name");
        if (index_displayName != -1 && !cursor.isNull(index_displayName)) {
            model.displayName = cursor.getString(index_displayName);
        } else {
            model.displayName = null;
        }
        int index_bucketId = cursor.getColumnIndex("bucket_id");
        if (index_bucketId != -1 && !cursor.isNull(index_bucketId)) {
            model.bucketId = cursor.getString(index_bucketId);
        } else {
            model.bucketId = null;
        }
        int index_bucketDisplayName = cursor.getColumnIndex("bucket_display_name");
        if (index_bucketDisplayName != -1 && !cursor.isNull(index_bucketDisplayName)) {
            model.bucketDisplayName = cursor.getString(index_bucketDisplayName);
        } else {
            model.bucketDisplayName = null;
        }
        int index_title = cursor.getColumnIndex("title");
        if (index_title != -1 && !cursor.isNull(index_title)) {
            model.title = cursor.getString(index_title);
        } else {
            model.title = null;
        }
        int index_localPath = cursor.getColumnIndex("local_path");
        if (index_localPath != -1 && !cursor.isNull(index_localPath)) {
            model.localPath = cursor.getString(index_localPath);
        } else {
            model.localPath = null;
        }
        int index_width = cursor.getColumnIndex("width");
        if (index_width != -1 && !cursor.isNull(index_width)) {
            // A NULL or missing width becomes 0, the same as a stored 0, so the model alone cannot
            // tell the two cases apart.
            model.width = cursor.getInt(index_width);
        } else {
            model.width = 0;
        }
        int index_height = cursor.getColumnIndex("height");
        if (index_height != -1 && !cursor.isNull(index_height)) {
            model.height = cursor.getInt(index_height);
        } else {
            model.height = 0;
        }
        // A NULL or missing coordinate becomes 0, so a row with no stored location loads as
        // latitude 0 and longitude 0, which is also a valid point.
        int index_latitude = cursor.getColumnIndex("latitude");
        if (index_latitude != -1 && !cursor.isNull(index_latitude)) {
            model.latitude = cursor.getDouble(index_latitude);
        } else {
            model.latitude = 0;
        }
        int index_longitude = cursor.getColumnIndex("longitude");
        if (index_longitude != -1 && !cursor.isNull(index_longitude)) {
            model.longitude = cursor.getDouble(index_longitude);
        } else {
            model.longitude = 0;
        }
        int index_miniThumbMagic = cursor.getColumnIndex("mini_thumb_magic");
        if (index_miniThumbMagic != -1 && !cursor.isNull(index_miniThumbMagic)) {
            model.miniThumbMagic = cursor.getString(index_miniThumbMagic);
        } else {
            model.miniThumbMagic = null;
        }
        int index_orientation = cursor.getColumnIndex("orientation");
        if (index_orientation != -1 && !cursor.isNull(index_orientation)) {
            model.orientation = cursor.getInt(index_orientation);
        } else {
            model.orientation = 0;
        }
        int index_size = cursor.getColumnIndex("size");
        if (index_size != -1 && !cursor.isNull(index_size)) {
            // Read with getLong to match the long field; the neighbouring int columns use getInt.
            model.size = cursor.getLong(index_size);
        } else {
            model.size = 0;
        }
        int index_dateTaken = cursor.getColumnIndex("date_taken");
        if (index_dateTaken != -1 && !cursor.isNull(index_dateTaken)) {
            model.dateTaken = cursor.getLong(index_dateTaken);
        } else {
            model.dateTaken = 0;
        }
        int index_dateAdded = cursor.getColumnIndex("date_added");
        if (index_dateAdded != -1 && !cursor.isNull(index_dateAdded)) {
            model.dateAdded = cursor.getLong(index_dateAdded);
        } else {
            model.dateAdded = 0;
        }
        int index_mimeType = cursor.getColumnIndex("mime_type");
        if (index_mimeType != -1 && !cursor.isNull(index_mimeType)) {
            model.mimeType = cursor.getString(index_mimeType);
        } else {
            model.mimeType = null;
        }
        // The lookup uses the column name exif_flash, not the field name, matching the key used
        // when writing.
        int index_flash = cursor.getColumnIndex("exif_flash");
        if (index_flash != -1 && !cursor.isNull(index_flash)) {
            model.flash = cursor.getInt(index_flash);
        } else {
            model.flash = 0;
        }
        int index_maker = cursor.getColumnIndex("exif_maker");
        if (index_maker != -1 && !cursor.isNull(index_maker)) {
            model.maker = cursor.getString(index_maker);
        } else {
            model.maker = null;
        }
        int index_model = cursor.getColumnIndex("exif_model");
        if (index_model != -1 && !cursor.isNull(index_model)) {
            model.model = cursor.getString(index_model);
        } else {
            model.model = null;
        }
        int index_whiteBalance = cursor.getColumnIndex("exif_white_balance");
        if (index_whiteBalance != -1 && !cursor.isNull(index_whiteBalance)) {
            model.whiteBalance = cursor.getInt(index_whiteBalance);
        } else {
            model.whiteBalance = 0;
        }
        int index_locInfoCacheFlag = cursor.getColumnIndex("loc_info_cache_flag");
        if (index_locInfoCacheFlag != -1 && !cursor.isNull(index_locInfoCacheFlag)) {
            model.locInfoCacheFlag = cursor.getInt(index_locInfoCacheFlag);
        } else {
            model.locInfoCacheFlag = 0;
        }
        // The location text fields are independent: any of province, city, district, scenic or
        // locInfoEx can load as null while the others are set.
        int index_province = cursor.getColumnIndex("loc_info_province");
        if (index_province != -1 && !cursor.isNull(index_province)) {
            model.province = cursor.getString(index_province);
        } else {
            model.province = null;
        }
        int index_city = cursor.getColumnIndex("loc_info_city");
        if (index_city != -1 && !cursor.isNull(index_city)) {
            model.city = cursor.getString(index_city);
        } else {
            model.city = null;
        }
        int index_district = cursor.getColumnIndex("loc_info_district");
        if (index_district != -1 && !cursor.isNull(index_district)) {
            model.district = cursor.getString(index_district);
        } else {
            model.district = null;
        }
        int index_scenic = cursor.getColumnIndex("loc_info_scenic");
        if (index_scenic != -1 && !cursor.isNull(index_scenic)) {
            model.scenic = cursor.getString(index_scenic);
        } else {
            model.scenic = null;
        }
        int index_locInfoEx = cursor.getColumnIndex("loc_info_ex");
        if (index_locInfoEx != -1 && !cursor.isNull(index_locInfoEx)) {
            model.locInfoEx = cursor.getString(index_locInfoEx);
        } else {
            model.locInfoEx = null;
        }
        int index_faceInfoCacheFlag = cursor.getColumnIndex("face_info_cache_flag");
        if (index_faceInfoCacheFlag != -1 && !cursor.isNull(index_faceInfoCacheFlag)) {
            model.faceInfoCacheFlag = cursor.getInt(index_faceInfoCacheFlag);
        } else {
            model.faceInfoCacheFlag = 0;
        }
        int index_faceCount = cursor.getColumnIndex("face_count");
        if (index_faceCount != -1 && !cursor.isNull(index_faceCount)) {
            model.faceCount = cursor.getInt(index_faceCount);
        } else {
            model.faceCount = 0;
        }
        int index_selfieFlag = cursor.getColumnIndex("selfie_flag");
        if (index_selfieFlag != -1 && !cursor.isNull(index_selfieFlag)) {
            model.selfieFlag = cursor.getInt(index_selfieFlag);
        } else {
            model.selfieFlag = 0;
        }
        int index_url = cursor.getColumnIndex("url");
        if (index_url != -1 && !cursor.isNull(index_url)) {
            model.url = cursor.getString(index_url);
        } else {
            model.url = null;
        }
        int index_stringDate = cursor.getColumnIndex("string_date");
        if (index_stringDate != -1 && !cursor.isNull(index_stringDate)) {
            model.stringDate = cursor.getString(index_stringDate);
        } else {
            model.stringDate = null;
        }
        // objectKey and thumbPath use camelCase column names while the rest are snake_case; this
        // lookup string must match the column name in the CREATE TABLE text.
        int index_objectKey = cursor.getColumnIndex("objectKey");
        if (index_objectKey != -1 && !cursor.isNull(index_objectKey)) {
            model.objectKey = cursor.getString(index_objectKey);
        } else {
            model.objectKey = null;
        }
        int index_needUpload = cursor.getColumnIndex("need_upload");
        if (index_needUpload != -1 && !cursor.isNull(index_needUpload)) {
            // Only a stored 1 reads as true; any other integer, for example 2, gives false. This
            // mirrors the 1/0 written by the bind methods.
            model.needUpload = cursor.getInt(index_needUpload) == 1;
        } else {
            model.needUpload = false;
        }
        int index_thumbPath = cursor.getColumnIndex("thumbPath");
        if (index_thumbPath != -1 && !cursor.isNull(index_thumbPath)) {
            model.thumbPath = cursor.getString(index_thumbPath);
        } else {
            model.thumbPath = null;
        }
        int index_md5 = cursor.getColumnIndex("md5");
        if (index_md5 != -1 && !cursor.isNull(index_md5)) {
            model.md5 = cursor.getString(index_md5);
        } else {
            model.md5 = null;
        }
    }

    /**
     * Counts rows whose photo_id equals the model's and returns true when the count is above zero.
     * For a non-null photoId, the primary key lets at most one row match. For example, a model
     * with photoId "a" and a stored row with photo_id "a" give a count of 1, so the method returns
     * true.
     */
    @Override
    public final boolean exists(PhotoModel model, com.raizlabs.android.dbflow.structure.database.DatabaseWrapper wrapper) {
        return new Select(Method.count(new com.raizlabs.android.dbflow.sql.language.property.IProperty[]{})).from(PhotoModel.class).where(getPrimaryConditionClause(model)).count(wrapper) > 0;
    }

    /**
     * Builds the condition that identifies this model's row: a single equality on photo_id. exists
     * uses it, so two models with equal photoId are treated as the same row.
     */
    @Override
    public final ConditionGroup getPrimaryConditionClause(PhotoModel model) {
        ConditionGroup clause = ConditionGroup.clause();
        clause.and(PhotoModel_Table.photo_id.eq(model.photoId));
        return clause;
    }

    /**
     * Creates the empty instance that loadFromCursor then fills, which requires PhotoModel to have
     * an accessible no-argument constructor.
     */
    @Override
    public final PhotoModel newInstance() {
        return new PhotoModel();
    }

    /**
     * Passes the column name unchanged to PhotoModel_Table and returns its result; this adapter
     * adds no lookup of its own.
     */
    @Override
    public final BaseProperty getProperty(String columnName) {
        return PhotoModel_Table.getProperty(columnName);
    }

}
