/*
 * Creates the shared ApiServices on first call and returns that same instance afterwards.
 */
package cn.ixbetec.fastbook.api;

/**
 * @功能 api管理
 */

public class ApiManager {
    static ApiServices instance = null;

    public static ApiServices getInstance() {
        if (instance == null) {
            instance = new ApiServices();
        }
        return instance;
    }
}
