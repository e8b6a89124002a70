/*
 * Plain holder that CommitTributeBeanDao.add writes into the commit_tribute table, one field per
 * column. The start and end times stay strings, the same as in their TEXT columns.
 */
package britenex.buddha.entity;

/** A tribute offered on the device and not yet confirmed by the server. */
public class CommitTributeBean {
    private int tributeId;
    private String startTime;
    private String endTime;
    /**
     * Stored as 1 or 0 in is_commit; it defaults to false.
     */
    private boolean isCommitDataToServer;

    public int getTributeId() {
        return tributeId;
    }

    public void setTributeId(int tributeId) {
        this.tributeId = tributeId;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public boolean isCommitDataToServer() {
        return isCommitDataToServer;
    }

    /**
     * Note the naming: the setter is setIsCommitDataToServer, while the getter is
     * isCommitDataToServer.
     */
    public void setIsCommitDataToServer(boolean isCommitDataToServer) {
        this.isCommitDataToServer = isCommitDataToServer;
    }
}
