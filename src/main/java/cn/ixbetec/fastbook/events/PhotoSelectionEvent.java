package cn.ixbetec.fastbook.events;

/**
 * The photo selection changed (count of selected photos), or an album was picked (albumId).
 */
public class PhotoSelectionEvent {
    public int count;
    public String albumId;

    public PhotoSelectionEvent(int count) {
        this.count = count;
    }

    public PhotoSelectionEvent(String albumId) {
        this.albumId = albumId;
    }
}
