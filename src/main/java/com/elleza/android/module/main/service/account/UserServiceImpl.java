/*
 * Account calls for the user endpoints: login, password reset, reset-code request, push
 * registration and the landing page. Each call is built as a query-string URL and passed to the
 * inherited buildUrl, and all but push registration are prefixed with the "user" segment. Login
 * and password reset both go through loadUserInfo, which parses the reply into BaseData and, on
 * success, copies the returned map onto a UserInfoDataHolder by reflection through fillFields and
 * newGetterValue. These string-returning methods use null for success and otherwise return a short
 * Chinese message. getLandingPath instead writes straight into the app-wide holder from StuApp.
 */
package com.elleza.android.module.main.service.account;

import android.util.Log;

import java.util.Map;
import com.elleza.android.app.ApiClient;
import com.elleza.android.app.StuApp;
import com.elleza.android.app.globaldata.UserInfoDataHolder;
import com.elleza.android.app.model.BaseData;
import com.elleza.android.app.model.ErrorInfo;
import com.elleza.android.app.model.User;
import com.elleza.android.module.main.MainService;
import com.elleza.android.module.main.service.model.LangdingPage;
import com.elleza.android.module.main.service.model.WordPackage;

import java.lang.reflect.Method;
import java.util.Iterator;

/**
 * 用户登录相关
 */
public final class UserServiceImpl extends ApiClient implements MainService {

    private static MainService instance = null;

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static MainService getInstance() {
        if (instance == null) {
            instance = new UserServiceImpl();
        }
        return instance;
    }

    // base path
    private final String basePath = "user";

    // 用户登录
    @Override
    public final String loginUser(String phone, String pwd, UserInfoDataHolder userInfo) {
        // A null or blank phone stops before any request and returns a prompt to enter the phone
        // number; the password is not checked here.
        if (phone == null || phone.trim().length() == 0) {
            return "请输入手机号码";
        }
        // The trimmed phone is URL-encoded and the password is sent only as its md5Hex digest,
        // giving buildUrl("user/login?loginname=...&password=...").
        String url = userUrl(String.format("login?loginname=%s&password=%s", urlEncode(phone.trim(), "UTF-8"), md5Hex(pwd)));
        String res = loadUserInfo(url, userInfo);
        // Null from loadUserInfo means the holder was filled, so only then is a trace request sent
        // with the encoded device, OS version, device model and appVersionCode; its reply is
        // ignored and does not change the result.
        if (res == null) {
            // 访问登录
            String device = urlEncode(StuApp.getDevice(), "UTF-8");
            String os = urlEncode(StuApp.getOsVersion(), "UTF-8");
            String zone = urlEncode(StuApp.getDeviceModel(), "UTF-8");
            httpGet(buildTraceUrl("login?device=" + device + "&os=" + os + "&brand=" + zone + "&version=" + appVersionCode));
        }
        return res;
    }

    // 重置密码
    public final String resetPassword(String phone, String newPwd, String code) {
        // The new password is hashed the same way as in loginUser, so a later login with the same
        // plaintext sends the same digest.
        String pwd = md5Hex(newPwd);
        String url = userUrl(String.format("password/reset?loginname=%s&password=%s&code=%s", phone, pwd, code));
        // The reply fills the inherited userInfo holder, not one passed in by the caller; the
        // return follows loadUserInfo, null on success or a message.
        UserInfoDataHolder userInfo = this.userInfo;
        String res = loadUserInfo(url, userInfo);
        return res;
    }

    // 发送重置密码验证码
    public final String sendResetCode(String phone) {

        // type is fixed to 2, ip is sent empty and the phone is inserted as given.
        String url = userUrl(String.format("activation/sendcode?phone=%s&type=2&ip=", phone));

        // The result comes from getErrorMessage rather than loadUserInfo, so no user fields are
        // touched.
        String res = getErrorMessage(url);

        return res;
    }

    // 读取用户信息
    private String loadUserInfo(String url, UserInfoDataHolder userInfo) {
        // 发送Http请求
        String res = httpGet(url);
        // An empty or blank reply returns the network-error message; every later failure has its
        // own message, and only a full pass returns null.
        if (res == null || res.trim().length() == 0) {
            return "网络异常";
        }
        BaseData base = null;
        try {
            // A parse exception is logged and handled like a null result, which returns the
            // interface-error message.
            base = gson.fromJson(res, BaseData.class);
        } catch (Exception e) {
            Log.e("接口", e.toString());
            base = null;
        }
        if (base == null) {
            return "接口异常";
        } else {
            Object data = base.getData();
            // Without data, a non-blank server error message is returned trimmed; otherwise the
            // generic data-error message.
            if (data == null) {
                ErrorInfo err = base.getError();
                if (err != null) {
                    String msg = err.getMessage();
                    if (msg != null && msg.trim().length() != 0) {
                        return msg.trim();
                    }
                }
                return "数据异常";
            } else {
                // Gson turns an Object-typed JSON object into a Map, so a list, string or number
                // here returns the structure-error message.
                if (!(data instanceof Map)) {
                    return "结构异常";
                } else {
                    try {
                        Map<String, Object> json = (Map<String, Object>) data;
                        // Fields are copied in place onto userInfo; a key that fails is skipped
                        // inside fillFields, so a partial fill still counts as success.
                        fillFields(userInfo, json);
                    } catch (Exception e) {
                        return "解析异常";
                    }
                }
            }
        }
        // Null is the success signal that loginUser checks before sending its trace request.
        return null;
    }

    /**
     * 注册Push
     */
    @Override
    public final int registerPush(String baiduUid, String baiduCid) {
        // The path is not prefixed with "user", and the int result comes straight from fetchInt.
        String url = buildUrl(String.format("push/regist?baidu_uid=%s&baidu_cid=%s", baiduUid, baiduCid));
        int res = fetchInt(url);
        return res;
    }

    /**
     * Returns the landing image path for the given size, or null when there is no response or the
     * path is blank, e.g. " " becomes null.
     */
    @Override
    public final String getLandingPath(int width, int height) {
        String url = userUrl("langding/page/image?w=" + width + "&h=" + height);
        LangdingPage landing = fetchObjectWithTimestamp(url, LangdingPage.class, 0, null);
        String path = landing == null ? null : landing.getLangdingPage();
        if (path != null && path.trim().length() == 0) {
            path = null;
        }
        // Profile fields and the word package reach the app-wide holder only when the response has
        // a user; the word package is set even when null.
        if (landing != null) {
            User user = landing.getUser();
            if (user != null) {
                UserInfoDataHolder userInfo = StuApp.getUserInfo();
                userInfo.setName(user.getName());
                userInfo.setUrl(user.getUrl());
                userInfo.setGender(user.getGender());
                userInfo.setType(user.getType());
                // 词汇包
                WordPackage wordPackage = landing.getWordPackage();
                userInfo.setWordPackage(wordPackage);
            }
        }
        return path;
    }

    // user path
    private String userUrl(String relativePath) {
        // userUrl("activation/sendcode?phone=1") passes "user/activation/sendcode?phone=1" to
        // buildUrl.
        String url = basePath + "/" + relativePath;
        return buildUrl(url);
    }

    /**
     * 填充Field
     */
    private Object fillFields(Object obj, Map<String, Object> json) {
        // Returns null when either argument is null, which the nested-map step below can pass on;
        // otherwise returns obj after filling it.
        if (obj == null || json == null) {
            return null;
        }
        Iterator<String> itr = json.keySet().iterator();
        while (itr.hasNext()) {
            try {
                String name = itr.next();
                Object value = json.get(name);
                // A nested map becomes a new object of the getter's return type and is filled
                // recursively; if none can be made, the setter receives null.
                if (value instanceof Map) {
                    value = fillFields(newGetterValue(obj, name), (Map<String, Object>) value);
                }
                Method[] methods = obj.getClass().getMethods();
                // The key's first letter is upper-cased to find the setter, e.g. "name" becomes
                // setName; an empty key throws here and is skipped by the outer catch.
                String setterName = "set" + Character.toUpperCase(name.charAt(0)) + name.substring(1, name.length());
                // Every public method of that name with exactly one parameter is tried, inherited
                // ones included, so overloads may each be invoked.
                for (Method method : methods) {
                    if (method.getName().equals(setterName)) {
                        Class<?>[] argsClz = method.getParameterTypes();
                        if (argsClz == null || argsClz.length != 1) {
                            continue;
                        }
                        Class<?> retClz = argsClz[0];
                        try {
                            // Gson reads untyped numbers as Double, so for int or Integer setters
                            // the value is truncated, e.g. 25.0 becomes 25 and 2.9 becomes 2; Long
                            // is narrowed the same way.
                            if (retClz == Integer.class || retClz == Integer.TYPE) {
                                if (value instanceof Double) {
                                    value = ((Double) value).intValue();
                                }
                                if (value instanceof Long) {
                                    value = ((Long) value).intValue();
                                }
                            }
                            // A type mismatch or a setter exception is swallowed, so one bad field
                            // does not stop the others.
                            method.invoke(obj, value);
                        } catch (Exception e) {
                            // ignore0
                        }
                    }
                }
            } catch (Exception e) {
                // ignore1
            }
        }
        return obj;
    }

    /**
     * 新建Getter返回对象
     */
    private static Object newGetterValue(Object obj, String name) {
        // Returns a fresh instance of the return type of a no-argument get<Key> or is<Key> method,
        // not the current property value; e.g. "wordPackage" with getWordPackage() yields new
        // WordPackage().
        Method[] methods = obj.getClass().getMethods();
        String getterName = "get" + Character.toUpperCase(name.charAt(0)) + name.substring(1, name.length());
        String isGetterName = "is" + Character.toUpperCase(name.charAt(0)) + name.substring(1, name.length());
        for (Method method : methods) {
            if (method.getName().equals(getterName)
                    || method.getName().equals(isGetterName)) {
                Class<?>[] argsClz = method.getParameterTypes();
                // Interfaces, primitives and types without an accessible no-arg constructor make
                // newInstance throw, so the search moves on and ends with null if nothing works.
                if (argsClz == null || argsClz.length <= 0) {
                    Class<?> retClz = method.getReturnType();
                    if (retClz != null) {
                        try {
                            return retClz.newInstance();
                        } catch (Exception e) {
                            // ignore
                        }
                    }
                }
            }
        }
        return null;
    }

}
