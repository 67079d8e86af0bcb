/*
 * Holds the static merchant IDs, key material and app IDs for the payment demo. PayMainActivity
 * copies APP_ID or YSF_APP_ID into the pre-order's sub_appid, depending on the chosen pay type.
 */
package cn.midelor.wftpay;

/**
 * Every member is static. MERCHANT_ID is the only non-final field, so it can be reassigned at
 * runtime, and every reader sees the new value.
 */
public class Constants {

    /**
     * Production and test merchant IDs are kept side by side; MERCHANT_ID below starts out holding
     * the test one.
     */
    public static final String MERCHANT_ID_PRD = "YOUR_MERCHANT_ID_PRD";
    public static final String MERCHANT_ID_TEST = "YOUR_MERCHANT_ID_TEST";

    //注意区分开发环境与试产环境的商户ID，默认为试产环境
    public static String MERCHANT_ID = MERCHANT_ID_TEST;

    /**
     * This certificate password sits beside the merchant private key and the platform certificate
     * string declared below.
     */
    public static final String CERTIFICATE_PWD = "YOUR_CERTIFICATE_PWD";
    //商户私钥
    public static final String PRIVATE_KEY = "YOUR_PRIVATE_KEY";

    //平台公钥证书
    public static final String PUBLIC_KEY = "MIIEOzCCAyOgAwIBAgIUHznWu9UA1D4ylWrVYDxpmGb2w5owDQYJKoZIhvcNAQEFBQAwezELMAkGA1UEBhMCQ04xEzARBgNVBAoMCmlUcnVzQ2hpbmExHDAaBgNVBAsME0NoaW5hIFRydXN0IE5ldHdvcmsxOTA3BgNVBAMMMGlUcnVzQ2hpbmEgQ2xhc3MgMiBFbnRlcnByaXNlIFN1YnNjcmliZXIgQ0EgLSBHMzAeFw0xMzEyMDMwNjUzMzBaFw0xNDEyMDMwNjUzMzBaMIGtMSAwHgYJKoZIhvcNAQkBFhFpdHJ1czAwMUB0ZXN0LmNvbTEVMBMGA1UECwwMVUlEOml0cnVzMDAxMREwDwYDVQQDDAhpdHJ1czAwMTEkMCIGA1UECwwb5oiY55Wl5ZCI5L2c5LqL5Lia6YOo5rWL6K+VMTkwNwYDVQQKDDDljJfkuqzlpKnlqIHor5rkv6HnlLXlrZDllYbliqHmnI3liqHmnInpmZDlhazlj7gwggEiMA0GCSqGSIb3DQEBAQUAA4IBDwAwggEKAoIBAQC50XIXF8WcIK9XYaFsIcTpk6tftYb/R3RrB3MTCxr6HuFKJskk4kHpJJJUfhl382u9Zevr/VIhzsvD3GJcU8QfEd/1n23bg45MIFCa2Sim/BlvyCbCeQyJ30Q62QaWBUcNHKwxWLKlPp10K0m0InsWSAdzMwv3R9XKqUnSd1tmjrpashG6JLesSrzk/X2EVEiMjgxhZUmwmPF2Kl8LMZidt40Wu6H0R+Iucj726TUxkz+5KjyycheDY+rElkD9Kgh4LxL23tkc8lTd4iC95UOOICytl3c0VftLDROd7EaX8lnkIK+BSA6s2KXzczkH2n1HhuA3SUfbfdkQzl49OJuRAgMBAAGjgYMwgYAwCQYDVR0TBAIwADALBgNVHQ8EBAMCBaAwZgYDVR0fBF8wXTBboFmgV4ZVaHR0cDovL3RvcGNhLml0cnVzLmNvbS5jbi9wdWJsaWMvaXRydXNjcmw/Q0E9MkMxRDk3Mjg4REUxNEY4NUM2NjQwNjk4RkIyNDczOUFGNDdERkQxQTANBgkqhkiG9w0BAQUFAAOCAQEAg98dhcaki4A/eHJkyXr8eMa9YyfVtxSYP8gaZ8cuHYQUaCmRzeBNUSHAV5mt2rp80Wnc9VXQJk4kwGzoVrfrYpmn7DUH+qAUe2jcxS8tR+OT+iDcYYKofpyKzX6BLXqBspu99KeerJoz6xHJXnsURc04t+1qEYCvgRy2+FB0/Lzu6nouByPmAGQ/Hhlc4h1m4r9kUB2gxEgrD4pDbcsoKG2/2hdWPh50GyvXHnYKz+5m3hPdNYPLFIUSxq9kns8nuU2537TSEik7wXMa7kE8Dg9uxQaPj9pYeTN1E4fS/tddoplxrKVM2jl9sCrvYmjTEc3YOZWBfx94avcNYEJJGg==";

    /**
     * 微信 AppId
     */
    public static final String APP_ID = "YOUR_WX_APP_ID";


    /**
     * 云闪付appid
     */
    public static final  String YSF_APP_ID =  "YOUR_YSF_APP_ID";


}
