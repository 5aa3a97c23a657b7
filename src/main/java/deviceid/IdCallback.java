/*
 * Callback type accepted by DeviceIds.requestLegacyId, carrying a result code and a message.
 */
package deviceid;

public interface IdCallback {
    void onResult(int code, String message);
}
