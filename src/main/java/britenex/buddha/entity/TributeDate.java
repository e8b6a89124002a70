/*
 * A tribute placed in a slot. Every field except duration is fixed by the constructor. duration
 * starts at 0 and must be set afterwards with setDuration.
 */
package britenex.buddha.entity;

/** A tribute standing in a slot, kept on the device: what, since when (yyyy-MM-dd HH:mm:ss), for how many minutes, for whom (key). */
public class TributeDate {
    private final String name;
    private final String image;
    private final int tributeId;
    /**
     * time is kept as a string in the stated format, and nothing here parses it. A caller needs
     * both time and duration to know when the tribute ends.
     */
    private final String time;
    private final int tributeTypeId;
    /**
     * key ties the tribute to the person it stands for; the constructor takes it last, after
     * tributeTypeId.
     */
    private final String key;
    private int duration;

    public TributeDate(String name, String image, int tributeId, String time, int tributeTypeId, String key) {
        this.name = name;
        this.image = image;
        this.tributeId = tributeId;
        this.time = time;
        this.tributeTypeId = tributeTypeId;
        this.key = key;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public int getTributeId() {
        return tributeId;
    }

    public String getTime() {
        return time;
    }

    public int getTributeTypeId() {
        return tributeTypeId;
    }

    public String getKey() {
        return key;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }
}
