/*
 * Public holders for slot types 1, 3 and 4. Each stays null unless the answer fills it.
 */
package britenex.buddha.entity;

/** A buddha's latest offerings by type, as ListMyPrayByBuddhaNew answers them. */
public class TributeResp {
    public Tribute TributeType1;
    public Tribute TributeType3;
    public Tribute TributeType4;
}
