/*
 * A read-only temple with an id, a name and a position as two doubles. Lon comes before Lat.
 */
package britenex.buddha.entity;

/** A temple and where it is. */
public class TempleBean {
    private int Id;
    private String Name;
    private double Lon;
    private double Lat;

    public int getId() {
        return Id;
    }

    public String getName() {
        return Name;
    }

    public double getLon() {
        return Lon;
    }

    public double getLat() {
        return Lat;
    }
}
