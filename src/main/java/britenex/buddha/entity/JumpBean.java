/*
 * An immutable pair of target id and target kind. The constructor takes id first, then typeId.
 */
package britenex.buddha.entity;

/** Where a splash figure leads: the kind of target (typeId) and its id. */
public class JumpBean {
    private final int id;
    private final int typeId;

    public JumpBean(int id, int typeId) {
        this.id = id;
        this.typeId = typeId;
    }

    public int getId() {
        return id;
    }

    public int getTypeId() {
        return typeId;
    }
}
