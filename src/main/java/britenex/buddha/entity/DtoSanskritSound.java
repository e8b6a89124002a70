/*
 * Read-only sound entry. Because it is Serializable, it can be passed whole to another screen.
 * Price is in cents, so 150 stands for 1.50.
 */
package britenex.buddha.entity;

import java.io.Serializable;

/** A sound of the music lists: its title, singer, cover and audio address, and its price (cents). */
public class DtoSanskritSound implements Serializable {
    private int Id;
    private String Title;
    private String Singer;
    private String LogoUrl;
    private String SoundUrl;
    private int Price;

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

    public String getSoundUrl() {
        return SoundUrl;
    }

    public int getPrice() {
        return Price;
    }
}
