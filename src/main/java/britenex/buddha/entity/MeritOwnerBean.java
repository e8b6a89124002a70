/*
 * Holds a dedication name and a mobile number. Mobile has a setter but no getter, so nothing in
 * this class reads it back.
 */
package britenex.buddha.entity;

/** The name a payment's merit is dedicated to. */
public class MeritOwnerBean {
    private String MeritOwnerName;
    private String Mobile;

    public String getMeritOwnerName() {
        return MeritOwnerName;
    }

    public void setMeritOwnerName(String meritOwnerName) {
        MeritOwnerName = meritOwnerName;
    }

    public void setMobile(String mobile) {
        Mobile = mobile;
    }
}
