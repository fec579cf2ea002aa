/*
 * Holds a preview request made of resource groups and builds its parameter maps. getPreviewMap
 * compresses each referenced image into a cached file and points the image's local path at that
 * file. It then serializes the whole resource list to URI-encoded JSON, which it also keeps in
 * resList. getLocalPreviewMap instead serializes the list unchanged but swaps JSON keys, so the
 * preview draws from thumbnail paths. State crosses components through Parcelable, with
 * writeToParcel and the Parcel constructor sharing one field order.
 */
package cn.ixbetec.fastbook.api.models.objs;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import cn.ixbetec.common.a.FileUtils;
import cn.ixbetec.fastbook.utils.ImageCompressor;

import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PublishPreviewObj implements Parcelable {
    private int isCover;
    private int podType;
    private List<PublishResourceObj> resourceObjs;
    private int tag;
    /**
     * Defaults to 8 for instances made with the no-argument constructor.
     */
    private int publishType = 8;
    //预览image资源压缩之后的string
    private String resList;
    /**
     * Only stored, parcelled and exposed through its accessors in this class.
     */
    private int saveImgFinish;

    public PublishPreviewObj() {
    }

    public PublishPreviewObj(int isCover, int podType, List<PublishResourceObj> resourceObjs, int tag, int publishType) {
        this.isCover = isCover;
        this.podType = podType;
        this.resourceObjs = resourceObjs;
        this.tag = tag;
        this.publishType = publishType;
    }

    /**
     * Reads in the same order as writeToParcel, with publishType last in both.
     */
    protected PublishPreviewObj(Parcel in) {
        this.isCover = in.readInt();
        this.podType = in.readInt();
        this.resourceObjs = in.createTypedArrayList(PublishResourceObj.CREATOR);
        this.tag = in.readInt();
        this.resList = in.readString();
        this.saveImgFinish = in.readInt();
        this.publishType = in.readInt();
    }

    /**
     * 返回预览参数，图片先压缩到缓存文件，再写入resourceList
     *
     * @return 预览参数
     */
    public Map<String, String> getPreviewMap() {
        Map<String, String> map = new HashMap<>();
        map.put("isCover", String.valueOf(isCover));
        map.put("podType", String.valueOf(podType));
        map.put("tag", String.valueOf(tag));
        // Walks groups, then pieces, then images. A null list at any level throws
        // NullPointerException.
        for (PublishResourceObj publishResourceObj : resourceObjs) {
            List<TimePiece> timePieceList = publishResourceObj.getResource();
            for (TimePiece timePiece : timePieceList) {
                List<ImgObj> imgObjList = timePiece.getImgObjList();
                for (ImgObj imgObj : imgObjList) {
                    //上传时压缩图片
                    String hashcode = String.valueOf(imgObj.getLocalPath().hashCode());
                    File cacheImg = FileUtils.createPhotoFile(hashcode);
                    if (!cacheImg.exists()) {
                        ImageCompressor compressor = ImageCompressor.getInstance();

                        //需要恢复 exif 信息，否则旋转不正确
                        int orientation = compressor.readOrientation(imgObj.getLocalPath());
                        int degree = 0;
                        // Only the four plain rotations are mapped. Any other EXIF value, such as
                        // a mirrored one, leaves degree at 0.
                        switch (orientation) {
                            case ExifInterface.ORIENTATION_NORMAL:
                                degree = 0;
                                break;
                            case ExifInterface.ORIENTATION_ROTATE_90:
                                degree = 90;
                                break;
                            case ExifInterface.ORIENTATION_ROTATE_180:
                                degree = 180;
                                break;
                            case ExifInterface.ORIENTATION_ROTATE_270:
                                degree = 270;
                                break;
                            default:
                                break;
                        }

                        Bitmap bitmap = compressor.decodeSampled(imgObj.getLocalPath(), 2);
                        if (bitmap == null) { //非正常图片（不是图片）会出现null
                            // Skipping here also skips the path rewrite below, so this image keeps
                            // its original path in the JSON.
                            continue;
                        }

                        Matrix m = new Matrix();
                        m.postRotate(degree);
                        // Rotates the whole bitmap by the EXIF angle, so a W by H decode becomes H
                        // by W for 90 or 270 degrees. The saved file is then upright without
                        // relying on EXIF.
                        Bitmap rotatedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);

                        try {
                            if (false) {
                                throw new IOException();
                            }
                            long time = System.currentTimeMillis();
                            // Writes the rotated bitmap to the cache file, passing 800 and 800 as
                            // the size arguments. An IOException is printed and the loop carries
                            // on.
                            compressor.saveScaled(rotatedBitmap,
                                    FileUtils.createPhotoFile(hashcode).getAbsolutePath(), 800, 800);
                            Log.e("压缩耗时：", (System.currentTimeMillis() - time) + "");
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        // Both bitmaps are recycled once saved, so neither may be used afterwards.
                        bitmap.recycle();
                        rotatedBitmap.recycle();
                    }
                    // Mutates the caller's ImgObj, so the resource list keeps pointing at the
                    // cache file after this call.
                    imgObj.setLocalPath(cacheImg.getAbsolutePath());

                }
            }

        }

        // The JSON is built after all paths are rewritten, so it refers to the cached files. It is
        // stored in resList as well as put in the map.
        setResList(Uri.encode(new Gson().toJson(resourceObjs)));
        map.put("resourceList", resList);
        return map;
    }

    /**
     * 返回使用缩略图路径的本地预览参数
     *
     * @return 本地resource
     */
    public Map<String, String> getLocalPreviewMap() {
        Map<String, String> map = new HashMap<>();
        map.put("isCover", String.valueOf(isCover));
        // podType is always sent as 8 here, whatever the podType field holds.
        map.put("podType", String.valueOf(8));
        map.put("tag", String.valueOf(tag));
        // With no resources, the map carries no resourceList key. This JSON, unlike
        // getPreviewMap's, is not URI-encoded.
        if (resourceObjs.size() > 0) {
            String json = new Gson().toJson(resourceObjs);
            //为了预览使用缩略图进行绘制
            json = json.replaceAll("\"localPath\"", "\"localPath_ori\"");
            json = json.replaceAll("\"thumbPath\"", "\"localPath\"");
            map.put("resourceList", json);
        }
        return map;
    }

    public int getSaveImgFinish() {
        return saveImgFinish;
    }

    public void setSaveImgFinish(int saveImgFinish) {
        this.saveImgFinish = saveImgFinish;
    }

    public String getResList() {
        return resList;
    }

    public void setResList(String resList) {
        this.resList = resList;
    }

    public int getIsCover() {
        return isCover;
    }

    public void setIsCover(int isCover) {
        this.isCover = isCover;
    }

    public int getPodType() {
        return podType;
    }

    public void setPodType(int podType) {
        this.podType = podType;
    }

    public List<PublishResourceObj> getResourceObjs() {
        return resourceObjs;
    }

    public void setResourceObjs(List<PublishResourceObj> resourceObjs) {
        this.resourceObjs = resourceObjs;
    }

    public int getTag() {
        return tag;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order must match the Parcel constructor, since Parcel keeps no field names.
        dest.writeInt(this.isCover);
        dest.writeInt(this.podType);
        dest.writeTypedList(this.resourceObjs);
        dest.writeInt(this.tag);
        dest.writeString(this.resList);
        dest.writeInt(this.saveImgFinish);
        dest.writeInt(this.publishType);
    }

    public static final Parcelable.Creator<PublishPreviewObj> CREATOR = new Parcelable.Creator<PublishPreviewObj>() {
        @Override
        public PublishPreviewObj createFromParcel(Parcel source) {
            return new PublishPreviewObj(source);
        }

        @Override
        public PublishPreviewObj[] newArray(int size) {
            return new PublishPreviewObj[size];
        }
    };
}
