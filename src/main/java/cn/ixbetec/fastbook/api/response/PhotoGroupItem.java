/*
 * Pairs a date title with that date's photos. Unlike the reply classes it is built in code through
 * its constructor, which stores the given list itself, so later changes to that list show here.
 */
package cn.ixbetec.fastbook.api.response;

import cn.ixbetec.fastbook.api.models.db.PhotoModel;

import java.util.List;

/**
 * 按日期分组的照片：标题（日期）和该组的照片。
 */
public class PhotoGroupItem {
    private String title;
    private List<PhotoModel> imgList;

    public PhotoGroupItem(String title, List<PhotoModel> imgList) {
        this.title = title;
        this.imgList = imgList;
    }

    public String getTitle() {
        return title;
    }

    public List<PhotoModel> getImgList() {
        return imgList;
    }
}
