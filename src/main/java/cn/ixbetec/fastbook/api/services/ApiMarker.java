package cn.ixbetec.fastbook.api.services;

/**
 * @功能 faceApi接口
 */

public interface ApiMarker {
}
