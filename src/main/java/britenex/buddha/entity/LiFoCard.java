/*
 * Stores a prayer card on the device. id and buddhaId are public and mutable. The card's text
 * fields are set once by the constructor and only read afterwards.
 */
package britenex.buddha.entity;

/** A prayer card written to a buddha while signed out, kept on the device until it is posted. */
public class LiFoCard {
    /**
     * id is a long, unlike the int ids of parsed records; the constructor takes it first, before
     * buddhaId.
     */
    public long id;
    public int buddhaId;
    private String ToName;
    private String Contents;
    private String CityName;
    /**
     * IsPublic and TypeId are int codes passed straight through from the constructor.
     */
    private int IsPublic;
    private int TypeId;

    public LiFoCard(long id, int buddhaId, String toName, String contents, String cityName, int isPublic, int typeId) {
        this.id = id;
        this.buddhaId = buddhaId;
        ToName = toName;
        Contents = contents;
        CityName = cityName;
        IsPublic = isPublic;
        TypeId = typeId;
    }

    public String getToName() {
        return ToName;
    }

    public String getContents() {
        return Contents;
    }

    public String getCityName() {
        return CityName;
    }

    public int getIsPublic() {
        return IsPublic;
    }

    public int getTypeId() {
        return TypeId;
    }
}
