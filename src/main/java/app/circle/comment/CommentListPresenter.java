/*
 * Requests one page of a circle's comments and passes the outcome to the CommentListView given at
 * construction. loadComments starts the request. When the response arrives, the network callback
 * sends failures to the view as the raw result plus its message, and successes as a parsed list.
 * The begin and end hooks are left empty.
 */
package app.circle.comment;

import com.miriria.base_self_innovate.base_.BasePresenter;
import com.miriria.base_self_innovate.util.JsonUtils;

import com.miriria.base_self_innovate.base_network.NetWordResult;
import com.miriria.base_self_innovate.base_network.NetWorkCallBack;
import com.miriria.base_self_innovate.base_network.request.NetWorkRequest;
import com.miriria.base_self_innovate.model.vo.CircleCommentsVo;

import java.util.ArrayList;
import java.util.List;

public class CommentListPresenter implements BasePresenter {

    /**
     * The callbacks read this field when the response arrives, not when loadComments is called.
     */
    public CommentListView view;

    public CommentListPresenter(CommentListView view) {
        this.view = view;
    }

    /**
     * 获取评论列表
     */
    public void loadComments(int pageNo, int pageSize, long circleId) {
        NetWorkRequest.getCommentList(pageNo, pageSize, circleId, new NetWorkCallBack(new NetWorkCallBack.BaseCallBack() {

            @Override
            public void onBegin() {

            }

            @Override
            public void onEnd() {

            }

            @Override
            public void onFail(NetWordResult result, String message) {
                view.showCommentsError(result, message);
            }

            @Override
            public void onSuccess(NetWordResult result) {
                // Null data becomes an empty list, so showComments gets a list rather than null in
                // that case. Other data is parsed as JSON into CircleCommentsVo items.
                List<CircleCommentsVo> commentList = result.getData() == null ? new ArrayList<>() : JsonUtils.parseList(result.getData(), CircleCommentsVo.class);
                view.showComments(commentList);
            }
        }));
    }
}
