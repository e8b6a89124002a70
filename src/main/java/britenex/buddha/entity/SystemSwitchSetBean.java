/*
 * A read-only bundle of server switches. Flags are ints, domains are string addresses, and
 * ListMenu holds one status entry per menu.
 */
package britenex.buddha.entity;

import java.util.List;

/** The app's switches for this channel, as the server sends them. */
public class SystemSwitchSetBean {
    /**
     * IsOpenFlashLogin, IndexModuleIsByTime and IsOpenUpgrade are int flags rather than booleans,
     * so callers compare them to numbers.
     */
    private int IsOpenFlashLogin;
    private String UserDefaultLocation;
    private List<DtoMenuStatusBean> ListMenu;
    private int IndexModuleIsByTime;
    /**
     * The four domain fields are separate bases for web pages, resources, uploads and
     * WxWebDomainUrl. A caller must choose the right one and not assume they are equal.
     */
    private String WebDomainUrl;
    private String ResxDomainUrl;
    private String ResxUploadDomainUrl;
    private String WxWebDomainUrl;
    /**
     * UpgradeUrl and UpgradeTitle belong with IsOpenUpgrade and matter only when that flag is set.
     */
    private int IsOpenUpgrade;
    private String UpgradeUrl;
    private String UpgradeTitle;

    public List<DtoMenuStatusBean> getListMenu() {
        return ListMenu;
    }

    public int getIndexModuleIsByTime() {
        return IndexModuleIsByTime;
    }

    public String getWebDomainUrl() {
        return WebDomainUrl;
    }

    public String getResxDomainUrl() {
        return ResxDomainUrl;
    }

    public String getResxUploadDomainUrl() {
        return ResxUploadDomainUrl;
    }

    public String getWxWebDomainUrl() {
        return WxWebDomainUrl;
    }

    public int getIsOpenFlashLogin() {
        return IsOpenFlashLogin;
    }

    /** "longitude,latitude" */
    public String getUserDefaultLocation() {
        return UserDefaultLocation;
    }

    public int getIsOpenUpgrade() {
        return IsOpenUpgrade;
    }

    public String getUpgradeUrl() {
        return UpgradeUrl;
    }

    public String getUpgradeTitle() {
        return UpgradeTitle;
    }
}
