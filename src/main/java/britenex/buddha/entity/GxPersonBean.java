package britenex.buddha.entity;

/** A person in a group's list. */
public class GxPersonBean {
}
