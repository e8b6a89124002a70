/*
 * A mutable day entry. day is the position in the run of days; status 1 marks the day signed, and
 * any other value leaves it unsigned.
 */
package britenex.buddha.entity;

/** One day of the sign-in week: its number in the run of days, and 1 when signed. */
public class SignBean {
    private int day;
    private int status;

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
