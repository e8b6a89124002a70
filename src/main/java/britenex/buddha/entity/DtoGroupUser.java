/*
 * One group member's code, name, face image code and manager type. It is Serializable, so it can
 * pass between screens. Only ManagerType can change after construction, through setManagerType.
 */
package britenex.buddha.entity;

/** A member or admin of a group; managerType 2/3 marks the add/remove placeholders. */
public class DtoGroupUser implements java.io.Serializable {
    private String Code;
    private String Name;
    private String FaceImageCode;
    private int ManagerType;

    public String getCode() {
        return Code;
    }

    public String getName() {
        return Name;
    }

    public String getFaceImageCode() {
        return FaceImageCode;
    }

    public int getManagerType() {
        return ManagerType;
    }

    public void setManagerType(int value) {
        ManagerType = value;
    }
}
