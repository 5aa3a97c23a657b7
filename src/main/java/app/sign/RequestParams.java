/*
 * Mutable holder for an access key, secret, integer code and region, with plain getters and
 * setters and no validation; the fields are public, so callers may also write them directly.
 */
package app.sign;

public class RequestParams {
    public String accessKey;
    public String secret;
    /**
     * An int field, so it reads 0 until set.
     */
    public int code;
    public String region;

    public String getAccessKey() {
        return accessKey;
    }

    public String getSecret() {
        return secret;
    }

    public int getCode() {
        return code;
    }

    public String getRegion() {
        return region;
    }

    public void setAccessKey(String accessKey) {
        this.accessKey = accessKey;
    }

    public void setSecret(String secret) {
        this.secret = secret;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setRegion(String region) {
        this.region = region;
    }
}
