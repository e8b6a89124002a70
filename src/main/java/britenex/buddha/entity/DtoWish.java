/*
 * Carries one wish for display. All fields are read-only except IsBless and BlessNums. Those two
 * have setters, so a blessing can show at once by changing the flag and the count together.
 */
package britenex.buddha.entity;

/** One wish: who made it (Name, FaceImageCode), its text, public or private, and its blessings. */
public class DtoWish {
    private int Id;
    private String Name;
    private String FaceImageCode;
    private String Contents;
    private int IsPublic;
    /**
     * IsPublic and IsBless are int flags, not booleans. BlessNums is a plain count that callers
     * keep in step with IsBless.
     */
    private int IsBless;
    private int BlessNums;

    public int getId() {
        return Id;
    }

    public String getName() {
        return Name;
    }

    public String getFaceImageCode() {
        return FaceImageCode;
    }

    public String getContents() {
        return Contents;
    }

    public int getIsPublic() {
        return IsPublic;
    }

    public int getIsBless() {
        return IsBless;
    }

    public void setIsBless(int isBless) {
        IsBless = isBless;
    }

    public int getBlessNums() {
        return BlessNums;
    }

    public void setBlessNums(int blessNums) {
        BlessNums = blessNums;
    }
}
