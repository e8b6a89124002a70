package britenex.buddha.entity;

/** The server's answer to a payment from the wallet (the screens only check that one came). */
public class CapitalPayResultBean {
}
