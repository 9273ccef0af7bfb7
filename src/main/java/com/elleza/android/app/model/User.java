/*
 * Basic user record that stores its role as a string label in type; getRole turns that label back
 * into a Role through Role.fromLabel on every call.
 */
package com.elleza.android.app.model;

import com.elleza.android.app.Role;

/**
 * 用户基本信息，type 为 "T" 教师 / "S" 学生，gender 2 为女
 */
public class User {

    private int id;
    private String name;
    private String url;
    private int gender;
    private String type;

    /**
     * Leaves every field at its default, 0 or null, for instances that are filled later.
     */
    public User() {
    }

    public User(int id, String name, String url, Role role, int gender) {
        this.id = id;
        this.name = name;
        this.url = url;
        // A null role leaves type null, so getRole then passes null to Role.fromLabel.
        this.type = role == null ? null : role.toString();
        this.gender = gender;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public int getGender() {
        return gender;
    }

    public String getType() {
        return type;
    }

    public Role getRole() {
        return Role.fromLabel(type);
    }
}
