package cn.ixbetec.fastbook.managers.callbacks;

/**
 * Marker, the same as managers.interfaces.ActivityCallback (which BaseAppCompatActivity checks).
 */
public interface ActivityCallback extends cn.ixbetec.fastbook.managers.interfaces.ActivityCallback {
}
