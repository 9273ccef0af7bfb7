package com.elleza.android.module.main;

import com.elleza.android.app.globaldata.UserInfoDataHolder;

/**
 * 账户服务：登录、注册Push、启动页
 */
public interface MainService {

    /**
     * 用手机号和密码登录，成功时把用户资料写入 userInfo
     *
     * @return 成功为 null，否则为错误提示
     */
    String loginUser(String phone, String pwd, UserInfoDataHolder userInfo);

    /**
     * 注册Push
     *
     * @return 服务端返回的整数，失败为 -1
     */
    int registerPush(String baiduUid, String baiduCid);

    /**
     * 按屏幕宽高取启动页图片地址，没有时为 null
     */
    String getLandingPath(int width, int height);
}
