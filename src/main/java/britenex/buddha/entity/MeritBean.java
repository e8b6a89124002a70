/*
 * One ranking row. Every field has a setter, so rows can be built or rewritten on the device as
 * well as parsed. Type records which ranking the row belongs to.
 */
package britenex.buddha.entity;

/** One row of a merit ranking, as shown and as cached per ranking type. */
public class MeritBean {
    private int MeritValue;
    private int Sex;
    private String Name;
    private String FaceImageUrl;
    private int Type;
    /**
     * Code can be set but has no getter, so nothing in this class reads it back. It leaves only
     * through whatever serializes the bean.
     */
    private String Code;
    /**
     * RequestSign is carried with the row next to Code. Its value is opaque here and is passed
     * along unchanged.
     */
    private String RequestSign;

    public int getMeritValue() {
        return MeritValue;
    }

    public void setMeritValue(int meritValue) {
        MeritValue = meritValue;
    }

    public int getSex() {
        return Sex;
    }

    public void setSex(int sex) {
        Sex = sex;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getFaceImageUrl() {
        return FaceImageUrl;
    }

    public void setFaceImageUrl(String faceImageUrl) {
        FaceImageUrl = faceImageUrl;
    }

    public int getType() {
        return Type;
    }

    public void setType(int type) {
        Type = type;
    }

    public void setCode(String code) {
        Code = code;
    }

    public String getRequestSign() {
        return RequestSign;
    }

    public void setRequestSign(String requestSign) {
        RequestSign = requestSign;
    }
}
