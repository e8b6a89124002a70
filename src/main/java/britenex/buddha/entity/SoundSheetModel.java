/*
 * A music sheet record read from the server, plus a selection flag that only this object holds.
 */
package britenex.buddha.entity;

import java.io.Serializable;

/** A music sheet (歌单): its id, title, cover and number of sounds; select marks it in the manager. */
public class SoundSheetModel implements Serializable {
    private int Id;
    private String Title;
    private String LogoUrl;
    private int SoundCount;
    /**
     * select is transient, so Java serialization drops it. A sheet passed through an Intent or
     * restored from a Bundle comes back unselected, and the manager must set it again.
     */
    private transient boolean select;

    public int getId() {
        return Id;
    }

    public String getTitle() {
        return Title;
    }

    public String getLogoUrl() {
        return LogoUrl;
    }

    public int getSoundCount() {
        return SoundCount;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
