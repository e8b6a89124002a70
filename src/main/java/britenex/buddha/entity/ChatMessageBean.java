/*
 * Carries one chat partner's display data and codes between screens. Because it is Serializable,
 * it can go into an Intent extra. Every field goes through plain getters and setters with no
 * checks.
 */
package britenex.buddha.entity;

import java.io.Serializable;

/** One chat partner as a chat screen opens it: who sends, their face and name, the unread count. */
public class ChatMessageBean implements Serializable {
    private String faceImageCode;
    private String sendName;
    /**
     * It is a boxed Long, so it is null when no count has been set. Unboxing it into a long then
     * throws a NullPointerException.
     */
    private Long unReadNums;
    /**
     * myUserCode and sendCode are the codes for the two sides: the local user and the sender.
     */
    private String myUserCode;
    private String sendCode;

    public String getFaceImageCode() {
        return faceImageCode;
    }

    public void setFaceImageCode(String faceImageCode) {
        this.faceImageCode = faceImageCode;
    }

    public String getSendName() {
        return sendName;
    }

    public void setSendName(String sendName) {
        this.sendName = sendName;
    }

    public Long getUnReadNums() {
        return unReadNums;
    }

    public void setUnReadNums(Long unReadNums) {
        this.unReadNums = unReadNums;
    }

    public String getMyUserCode() {
        return myUserCode;
    }

    public void setMyUserCode(String myUserCode) {
        this.myUserCode = myUserCode;
    }

    public String getSendCode() {
        return sendCode;
    }

    public void setSendCode(String sendCode) {
        this.sendCode = sendCode;
    }
}
