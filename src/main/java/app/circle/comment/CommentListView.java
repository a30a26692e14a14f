package app.circle.comment;

import com.miriria.base_self_innovate.base_.BaseView;

import com.miriria.base_self_innovate.base_network.NetWordResult;
import com.miriria.base_self_innovate.model.vo.CircleCommentsVo;

import java.util.List;

/**
 * Gets a comment page, possibly empty, or the failure with the server's or the network's message.
 */
public interface CommentListView extends BaseView {

    void showComments(List<CircleCommentsVo> commentList);

    void showCommentsError(NetWordResult result, String message);
}
