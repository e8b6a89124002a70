package britenex.buddha.entity;

import java.io.Serializable;

/** One sound (梵音) of the music library: title, singer, cover and where it plays from. */
public class DtoSanskritSound implements Serializable {
    private int Id;
    private int TypeId;
    private String Title;
    private String Singer;
    private String LogoUrl;
    private String SoundUrl;

    public int getId() {
        return Id;
    }

    public String getTitle() {
        return Title;
    }

    public String getSinger() {
        return Singer;
    }

    public String getLogoUrl() {
        return LogoUrl;
    }
}
