/*
 * Converts line breaks to break tags for HTML rendering.
 */
package britenex.buddha.utils;

/** Text for HTML display. */
public class TextViewUtil {

    /** Plain line breaks become HTML breaks, so Html.fromHtml keeps them. */
    public static String toHtmlLineBreaks(String text) {
        // "\r\n" goes first, or "a\r\nb" would keep its "\r" as "a\r<br/>b"; null gives "".
        return text == null ? "" : text.replace("\r\n", "<br/>").replace("\n", "<br/>");
    }
}
