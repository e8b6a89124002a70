/*
 * Read-only pair of TypeId and Status. Status is an int rather than a boolean, so a check compares
 * it with 1.
 */
package britenex.buddha.entity;

/** One module switch of the server's switch set: which module (TypeId) and whether it shows (Status 1). */
public class DtoMenuStatusBean {
    private int TypeId;
    private int Status;

    public int getTypeId() {
        return TypeId;
    }

    public int getStatus() {
        return Status;
    }
}
