/*
 * A write-only log entry. Each field has only a setter, so nothing in this class reads the values
 * back. The bean exists to be filled and then serialized for sending.
 */
package britenex.buddha.entity;

/** One entry into the app, as the splash reports it to the server. */
public class UserEnterLogBean {
    private String Mobile;
    private String UserName;
    private String AppVersion;
    private String DeviceSerialNo;

    public void setMobile(String mobile) {
        Mobile = mobile;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    public void setAppVersion(String appVersion) {
        AppVersion = appVersion;
    }

    public void setDeviceSerialNo(String deviceSerialNo) {
        DeviceSerialNo = deviceSerialNo;
    }
}
