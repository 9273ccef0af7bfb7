/*
 * Holds the landing response read by getLandingPath: the image path, an optional user profile and
 * an optional word package.
 */
package com.elleza.android.module.main.service.model;

import com.elleza.android.app.model.User;

/**
 * Landing页面
 */
public class LangdingPage {

    /**
     * The caller treats a blank value as no landing image.
     */
    private String langdingPage;

    private User user;

    private WordPackage wordPackage;

    public String getLangdingPage() {
        return langdingPage;
    }

    public User getUser() {
        return user;
    }

    public WordPackage getWordPackage() {
        return wordPackage;
    }

    public void setLangdingPage(String langdingPage) {
        this.langdingPage = langdingPage;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public void setWordPackage(WordPackage wordPackage) {
        this.wordPackage = wordPackage;
    }

}
