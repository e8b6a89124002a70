package britenex.buddha.entity;

/** The name a payment's merit is dedicated to. */
public class MeritOwnerBean {
}
