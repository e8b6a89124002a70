package britenex.buddha.entity;

/** A sutra passage shared to the dynamics. */
public class ShareToDynamicItem implements java.io.Serializable {
}
