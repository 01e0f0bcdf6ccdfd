/*
 * Builds each request address for the app's server calls. Every method joins one of two bases with
 * a fixed path. The API base and web base can each be replaced through a system property.
 */
package app.util;

import java.util.Map;

public class ApiUrls {
    /**
     * System.getProperty returns the default unless the "apiBaseUrl" property is set. Since this
     * is read on every call, a property set at runtime affects all later URLs.
     */
    public static final String apiBaseUrl() {
        return System.getProperty("apiBaseUrl", "https://api.casesapp.example");
    }

    public static final String webBaseUrl() {
        return System.getProperty("webBaseUrl", "https://www.casesapp.example");
    }

    // 发送短信验证
    public static final String vcodeUrl() {
        return webBaseUrl() + "/api/vcode";
    }

    // 短信登录
    public static final String smsLoginUrl() {
        return webBaseUrl() + "/api/account/sms-login";
    }

    // 头像编辑
    public static final String portraitUrl() {
        return webBaseUrl() + "/api/v2/account/portrait";
    }

    // 获取成功案例列表
    public static final String casesUrl(Map<String, Object> params) {
        // Each entry is appended as key=value& in the map's iteration order. For example, {page=1,
        // size=10} gives ".../cases?page=1&size=10&", with a trailing &. An empty map leaves the
        // URL ending in "?", and a null map throws NullPointerException.
        String apiUrl = apiBaseUrl() + "/api/v1/cases?";
        StringBuilder str = new StringBuilder(apiUrl);
        for (String key : params.keySet()) {
            str.append(key).append("=").append(params.get(key)).append("&");
        }
        return str.toString();
    }

    // 获取热门搜索词语列表
    public static final String hotSearchUrl() {
        return webBaseUrl() + "/api/app/hotSearch";
    }

    // 获取成功案例精选列表
    public static final String featuredCasesUrl() {
        return apiBaseUrl() + "/api/v1/case-featured";
    }

    // 获取成功案例详情
    public static final String caseDetailUrl(String caseId) {
        return apiBaseUrl() + "/api/v1/cases/" + caseId;
    }

    // 获取学校列表
    public static final String universitiesUrl(Map<String, Object> params) {
        // Builds the query the same way as casesUrl, with a trailing & after the last pair.
        String apiUrl = apiBaseUrl() + "/api/v1/universities?";
        StringBuilder str = new StringBuilder(apiUrl);
        for (String key : params.keySet()) {
            str.append(key).append("=").append(params.get(key)).append("&");
        }
        return str.toString();
    }

    // 获取学校详情
    public static final String universityUrl(String universityId) {
        return apiBaseUrl() + "/api/v1/universities/" + universityId;
    }

    // 获取学校简介
    public static final String universityIntroUrl(String universityId) {
        return apiBaseUrl() + "/api/v1/universities/" + universityId + "/introductions";
    }

    // 获取用户收藏的学校列表
    public static final String collectedUniversitiesUrl(Map<String, Object> params) {
        // Builds the query the same way as casesUrl.
        String apiUrl = apiBaseUrl() + "/api/v1/user-collections/universities?";
        StringBuilder str = new StringBuilder(apiUrl);
        for (String key : params.keySet()) {
            str.append(key).append("=").append(params.get(key)).append("&");
        }
        return str.toString();
    }

    // 收藏/取消收藏
    public static final String collectionsUrl() {
        return apiBaseUrl() + "/api/v1/user-collections";
    }

    // 退出登录
    public static final String logoutUrl() {
        return webBaseUrl() + "/api/account/logout";
    }

    // 基本信息编辑
    public static final String accountInfoUrl() {
        return apiBaseUrl() + "/api/v1/accounts/account-info";
    }

    // 获取银行卡账户信息
    public static final String bankAccountUrl() {
        return apiBaseUrl() + "/api/v1/user/bank/account";
    }

    // 意见反馈/投诉
    public static final String feedbackUrl() {
        return apiBaseUrl() + "/api/v1/feedbacks";
    }
    // 获取学校的offer List
    public static final String admissionsUrl() {
        return apiBaseUrl() + "/api/v1/admissions";
    }
}
