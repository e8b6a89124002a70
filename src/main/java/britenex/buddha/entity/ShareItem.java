/*
 * A mutable share-sheet entry with a getter and setter for each field.
 */
package britenex.buddha.entity;

/** One item of a share sheet: its title, icon and platform tag. */
public class ShareItem {
    private String Title;
    /**
     * ShareTag picks the platform to share to. ImgRes is an int, so the icon is a resource id
     * rather than a picture address.
     */
    private int ShareTag;
    private int ImgRes;

    public String getTitle() {
        return Title;
    }

    public void setTitle(String value) {
        Title = value;
    }

    public int getShareTag() {
        return ShareTag;
    }

    public void setShareTag(int value) {
        ShareTag = value;
    }

    public int getImgRes() {
        return ImgRes;
    }

    public void setImgRes(int value) {
        ImgRes = value;
    }
}
