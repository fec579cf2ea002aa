/*
 * Tells the app about a newer version: its version number, whether the update is forced and where
 * to download the package.
 */
package cn.ixbetec.fastbook.api.response;

import cn.ixbetec.fastbook.api.models.base.BaseResponse;

/**
 * 版本更新：info 为更新说明
 */
public class UpdateResponse extends BaseResponse {
    /**
     * Compare it with the installed version number to decide whether there is anything to offer.
     */
    private int version;// 最新版本号
    private int enforce;// 1为强制更新
    private String downUrl;// 安装包下载地址

    public int getVersion() {
        return version;
    }

    public int getEnforce() {
        return enforce;
    }

    public String getDownUrl() {
        return downUrl;
    }
}
