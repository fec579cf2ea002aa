/*
 * Holds a reverse-geocoding result for a photo's position. The nested Regeocode carries the place
 * names as plain strings, and any of them may be null when the reply leaves it out.
 */
package cn.ixbetec.fastbook.api.response;

import cn.ixbetec.fastbook.api.models.base.BaseResponse;

/**
 * 逆地理编码结果
 */
public class LocationResponse extends BaseResponse {
    /**
     * Null when the reply has no regeocode block, so check it before reading the names.
     */
    private Regeocode regeocode;

    public Regeocode getRegeocode() {
        return regeocode;
    }

    /**
     * 照片所在的省、市、区和景点
     */
    public static class Regeocode {
        private String province;
        private String city;
        private String district;
        private String scenic;

        public String getProvince() {
            return province;
        }

        public String getCity() {
            return city;
        }

        public String getDistrict() {
            return district;
        }

        public String getScenic() {
            return scenic;
        }
    }
}
