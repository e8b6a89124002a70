/*
 * A callback for rows with several tappable parts; type is a caller-chosen tag, and the meditation
 * event list passes 0.
 */
package britenex.buddha.interf;

/** Told which part of a list row was tapped, with the row's item. */
public interface OnItemClickListen {
    void onFeedbackClick(int type, Object object);

    void onActionClick(int type, Object object);

    void onDetailClick(int type, Object object);
}
