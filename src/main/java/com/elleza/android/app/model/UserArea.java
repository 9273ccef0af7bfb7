/*
 * Mutable record of where a user is: a province and a city, each with a numeric id and a name,
 * plus a city code.
 */
package com.elleza.android.app.model;

/**
 * 用户所在地区
 */
public class UserArea {

    private int provinceId;
    private String provinceName;
    private int cityId;
    private String cityName;
    /**
     * The city code is a String, unlike the ids, so its text is kept exactly as given, leading
     * zeros included.
     */
    private String cityCode;

    public int getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(int provinceId) {
        this.provinceId = provinceId;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public int getCityId() {
        return cityId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }
}
