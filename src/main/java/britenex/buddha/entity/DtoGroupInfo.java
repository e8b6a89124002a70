/*
 * Carries one group setting, SpeakClassId, which can only be read through its getter.
 */
package britenex.buddha.entity;

/** A group's settings: who may speak. */
public class DtoGroupInfo {
    private int SpeakClassId;

    public int getSpeakClassId() {
        return SpeakClassId;
    }
}
