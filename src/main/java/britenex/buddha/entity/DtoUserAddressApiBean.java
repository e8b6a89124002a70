package britenex.buddha.entity;

/** One of the user's addresses, as ListUserAddress lists them; the settings screen only counts them. */
public class DtoUserAddressApiBean {
}
