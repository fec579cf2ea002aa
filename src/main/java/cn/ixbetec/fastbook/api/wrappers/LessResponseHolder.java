/*
 * Bundles a LessResponse with a list position and a count, all set through the constructor.
 */
package cn.ixbetec.fastbook.api.wrappers;

import cn.ixbetec.fastbook.api.response.LessResponse;

public class LessResponseHolder {
    public LessResponse response;
    public int position;
    public int count;

    public LessResponseHolder(LessResponse response, int position, int count) {
        this.response = response;
        this.position = position;
        this.count = count;
    }
}
