/*
 * A read-only record of one remembered person. It is Serializable so it can travel as an Intent
 * extra; ChaoDuActivity reads it under "excessItemBean".
 */
package britenex.buddha.entity;

import java.io.Serializable;

/** One who is remembered at the memorial altar (超度): the names, the face and the dedication text. */
public class ExcessItemBean implements Serializable {
    /**
     * No setters exist, so these fields come from parsing and no code in this class changes them
     * afterwards.
     */
    private int Id;
    private String FromUserName;
    private String ToUserName;
    private String PicUrl;
    private String MeritToContents;

    public int getId() {
        return Id;
    }

    public String getFromUserName() {
        return FromUserName;
    }

    public String getToUserName() {
        return ToUserName;
    }

    public String getPicUrl() {
        return PicUrl;
    }

    public String getMeritToContents() {
        return MeritToContents;
    }
}
