/*
 * Contract for the detail screen's view layer. It receives the loaded item, like and collect
 * results, the comment list and a merit result, each with a message string. It also defines
 * integer constants for screen states and action types.
 */
package britenex.buddha.dynamics.view;

import britenex.buddha.entity.DynamicCommentItemModel;
import britenex.buddha.entity.DynamicDetailModel;
import britenex.buddha.entity.MeritResultObjectModel;

import java.util.List;

public interface DynamicDetailPView {
    void showDynamicDetail(DynamicDetailModel model, String msg);

    void showLikeResult(boolean result, int type, String msg);

    void showComments(List<DynamicCommentItemModel> list, String msg);

    void showCollectResult(boolean result, int type, String msg);

    /**
     * The state codes 1, 2 and 4 are distinct powers of two. The type codes 5 to 7 do not overlap
     * with them.
     */
    int STATE_LOADING = 1;
    int STATE_EMPTY = 2;
    int STATE_ERROR = 4;

    int TYPE_COMMENT = 5;
    int TYPE_PRAISE = 6;
    int TYPE_COLLECT = 7;

    void showMeritResult(MeritResultObjectModel meritResultModel, int type, String msg);
}
