/*
 * Plain mutable holder for one music-list row. Each field is written and read through its own
 * accessor with no checks, so any int and a null title are kept exactly as given.
 */
package britenex.bean;

/** One row of the chant music list: its cover, title, raw track and whether it is the chosen one (1). */
public class MusicListBean {
    private int iconId;
    private String title;
    /**
     * Starts at 0, which is not the chosen value, until setSelect stores 1.
     */
    private int select;
    private int musicId;

    public int getIconId() {
        return iconId;
    }

    public void setIconId(int iconId) {
        this.iconId = iconId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getSelect() {
        return select;
    }

    public void setSelect(int select) {
        this.select = select;
    }

    public void setMusicId(int musicId) {
        this.musicId = musicId;
    }
}
