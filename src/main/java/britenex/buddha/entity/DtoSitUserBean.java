/*
 * Read-only name and face image code of a sitting user, both strings.
 */
package britenex.buddha.entity;

/** A user sitting now. */
public class DtoSitUserBean {
    private String Name;
    private String FaceImageCode;

    public String getName() {
        return Name;
    }

    public String getFaceImageCode() {
        return FaceImageCode;
    }
}
