/*
 * Holds one user setting, a landing page URL, with a plain getter and setter.
 */
package com.elleza.android.module.main.service.model;

/**
 * 用户自定义配置
 */
public class UserConfig {

    // Landing Page Url
    private String landingPageUrl;

    public String getLandingPageUrl() {
        return landingPageUrl;
    }

    public void setLandingPageUrl(String landingPageUrl) {
        this.landingPageUrl = landingPageUrl;
    }

}
