/*
 * Describes a buddha to enshrine, built through the eleven-argument constructor rather than filled
 * by parsing. Only the short name, id, picture name and order can be read back; the other fields
 * are stored without getters. It is Serializable, so a whole bean can go into an Intent extra or
 * Bundle.
 */
package britenex.buddha.entity;

import java.io.Serializable;

/** A buddha of the altar: short and full name, introduction, id, picture and place in the list, style and material. */
public class GDBuddhaBean implements Serializable {
    private String minName;
    private String maxName;
    private String contents;
    private int buddhaId;
    /**
     * picName is a drawable resource name, not a path. BuddhaSelectGDAdapter looks it up with
     * getIdentifier and falls back to a default picture when nothing matches.
     */
    private String picName;
    /**
     * order is kept exactly as given to the constructor; nothing here sorts by it.
     */
    private int order;
    private String styleName;
    private int styleId;
    private String materialName;
    private int materialId;
    private String addTime;

    public GDBuddhaBean(String minName, String maxName, String contents, int buddhaId, String picName, int order,
                        String styleName, int styleId, String materialName, int materialId, String addTime) {
        this.minName = minName;
        this.maxName = maxName;
        this.contents = contents;
        this.buddhaId = buddhaId;
        this.picName = picName;
        this.order = order;
        this.styleName = styleName;
        this.styleId = styleId;
        this.materialName = materialName;
        this.materialId = materialId;
        this.addTime = addTime;
    }

    public String getMinName() {
        return minName;
    }

    public int getBuddhaId() {
        return buddhaId;
    }

    public String getPicName() {
        return picName;
    }

    public int getOrder() {
        return order;
    }
}
