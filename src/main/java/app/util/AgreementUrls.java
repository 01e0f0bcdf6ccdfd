/*
 * Holds the terms and privacy page addresses as mutable static strings.
 */
package app.util;

public class AgreementUrls {

    public static String TERMS_URL = "https://service.starkos.cn/a/terms/YOUR_APP_ID";
    public static String PRIVACY_URL = "https://service.starkos.cn/a/privacy/YOUR_APP_ID";

}
