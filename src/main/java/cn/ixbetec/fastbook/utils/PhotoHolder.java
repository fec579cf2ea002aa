/*
 * Process-wide singleton holding two photo lists that several callers share. Getters return the
 * live lists, so changes made through them are seen by every other caller, and setters replace the
 * references.
 */
package cn.ixbetec.fastbook.utils;

import cn.ixbetec.fastbook.api.models.db.PhotoModel;

import java.util.ArrayList;
import java.util.List;

public class PhotoHolder {

    private static volatile PhotoHolder sInstance = null;

    private PhotoHolder() {

    }

    public static PhotoHolder getInstance() {
        if (sInstance == null) {
            synchronized (PhotoHolder.class) {
                if (sInstance == null) {
                    sInstance = new PhotoHolder();
                }
            }
        }
        return sInstance;
    }

    /**
     * 10 is only the initial capacity, and the list grows past it.
     */
    private List<PhotoModel> primaryPhotos = new ArrayList<>(10);

    private List<PhotoModel> secondaryPhotos = new ArrayList<>(10);


    public List<PhotoModel> getPrimaryPhotos() {
        return primaryPhotos;
    }

    public void setPrimaryPhotos(List<PhotoModel> primaryPhotos) {
        this.primaryPhotos = primaryPhotos;
    }

    public List<PhotoModel> getSecondaryPhotos() {
        return secondaryPhotos;
    }

    public void setSecondaryPhotos(List<PhotoModel> secondaryPhotos) {
        this.secondaryPhotos = secondaryPhotos;
    }


    /**
     * Empties the lists, including any that callers still hold, then sets both fields to null, so
     * getters return null until a setter runs.
     */
    public void clearAll() {
        if (primaryPhotos != null) {
            primaryPhotos.clear();
            primaryPhotos = null;
        }

        if (secondaryPhotos != null) {
            secondaryPhotos.clear();
            secondaryPhotos = null;
        }
    }
}
