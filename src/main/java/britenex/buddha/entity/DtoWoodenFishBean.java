/*
 * Serializable data holder that ties a record id and a prop id to a province and a city. Each
 * location is kept as both an int id and a name string. Because the class is Serializable,
 * instances can be written as serialized objects. No serialVersionUID is declared, so the JVM
 * derives one from the class structure.
 */
package britenex.buddha.entity;

import java.io.Serializable;

public class DtoWoodenFishBean implements Serializable {
    private int CityId;
    private String CityName;
    private int Id;
    private int PropsId;
    private int ProvinceId;
    /**
     * The names are stored separately from their ids, and nothing here keeps the two in step.
     */
    private String ProvinceName;

    public int getCityId() {
        return CityId;
    }

    public void setCityId(int CityId) {
        this.CityId = CityId;
    }

    public String getCityName() {
        return CityName;
    }

    public void setCityName(String CityName) {
        this.CityName = CityName;
    }

    public int getId() {
        return Id;
    }

    public void setId(int Id) {
        this.Id = Id;
    }

    public int getPropsId() {
        return PropsId;
    }

    public void setPropsId(int PropsId) {
        this.PropsId = PropsId;
    }

    public int getProvinceId() {
        return ProvinceId;
    }

    public void setProvinceId(int ProvinceId) {
        this.ProvinceId = ProvinceId;
    }

    public String getProvinceName() {
        return ProvinceName;
    }

    public void setProvinceName(String ProvinceName) {
        this.ProvinceName = ProvinceName;
    }
}
