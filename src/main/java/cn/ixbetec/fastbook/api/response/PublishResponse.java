/*
 * Response holder that adds one string, timeId, to the fields inherited from BaseResponse.
 */
package cn.ixbetec.fastbook.api.response;

import cn.ixbetec.fastbook.api.models.base.BaseResponse;

public class PublishResponse extends BaseResponse {
    private String timeId;

    public String getTimeId() {
        return timeId;
    }

    public void setTimeId(String timeId) {
        this.timeId = timeId;
    }
}
