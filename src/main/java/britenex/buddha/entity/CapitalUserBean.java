/*
 * Reads the wallet balance from the server's answer. Because it is in cents, divide by 100 to get
 * whole units.
 */
package britenex.buddha.entity;

/** The user's wallet; AvailableMoney is in cents. */
public class CapitalUserBean {
    private int AvailableMoney;

    public int getAvailableMoney() {
        return AvailableMoney;
    }
}
