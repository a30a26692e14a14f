/*
 * Reads the post id from the intent, builds five presenters with this activity as their view, and
 * starts loading the post and the first comment page together. The presenters answer through the
 * view callbacks below. The detail fills the header and is kept in circle. Comment pages replace
 * or extend the list depending on commentPage. Like, report and comment results either toast or
 * start a reload. A like or a new comment is never drawn locally: the post or the comments are
 * fetched again.
 */
package com.tellarix.zzz.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.circle.comment.CommentListPresenter;
import app.circle.comment.CommentListView;
import app.circle.detail.CircleDetailPresenter;
import app.circle.detail.CircleDetailView;
import app.circle.laud.LaudCirclePresenter;
import app.circle.laud.LaudCircleView;
import app.circle.report.ReportPresenter;
import app.circle.report.ReportView;

import com.app.core.mvp.comment.CommentPresenter;
import com.app.core.mvp.comment.CommentView;
import com.bumptech.glide.Glide;
import com.miriria.base_self_innovate.base_.BaseActivity;
import com.miriria.base_self_innovate.base_network.NetWordResult;
import com.miriria.base_self_innovate.model.CircleListRespone;
import com.miriria.base_self_innovate.model.vo.CircleCommentsVo;
import com.mogu.li.R;
import com.tellarix.zzz.adapter.CommentAdapter;
import com.tellarix.zzz.dialog.InputCommentDialog;

import java.text.SimpleDateFormat;
import java.util.List;

/**
 * Post detail: the post, its comments (paged), like / unlike, report with a reason, and a new
 * comment through InputCommentDialog. Opened from the circle feed with the post's id.
 */
public class CircleActivity extends BaseActivity implements CircleDetailView, CommentListView, LaudCircleView,
        ReportView, CommentView {

    /**
     * start writes this key and onCreate reads it.
     */
    public static final String EXTRA_CIRCLE_ID = "circleId";

    public static void start(Context context, long circleId) {
        Intent intent = new Intent(context, CircleActivity.class);
        intent.putExtra(EXTRA_CIRCLE_ID, circleId);
        // Android requires NEW_TASK when an activity is started from a context that is not an
        // Activity.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public long circleId;
    /**
     * Pages count from 1, and 1 means the list is replaced rather than extended.
     */
    public int commentPage = 1;
    public int pageSize = 20;
    /**
     * The last loaded post; like / unlike is decided from its hasLaud.
     */
    public CircleListRespone circle;

    public ImageView circleFace;
    public TextView circleNick;
    public TextView circleTime;
    public TextView circleContent;
    public ImageView circleImage;
    public TextView circleLike;
    public RecyclerView commentRlv;

    public CommentAdapter commentAdapter;
    public CircleDetailPresenter detailPresenter;
    public CommentListPresenter commentListPresenter;
    public LaudCirclePresenter laudPresenter;
    public ReportPresenter reportPresenter;
    public CommentPresenter commentPresenter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_circle);
        // A missing extra leaves the id at 0.
        circleId = getIntent().getLongExtra(EXTRA_CIRCLE_ID, 0);

        circleFace = findViewById(R.id.circle_face);
        circleNick = findViewById(R.id.circle_nick);
        circleTime = findViewById(R.id.circle_time);
        circleContent = findViewById(R.id.circle_content);
        circleImage = findViewById(R.id.circle_image);
        circleLike = findViewById(R.id.circle_like);
        commentRlv = findViewById(R.id.comment_rlv);

        detailPresenter = new CircleDetailPresenter(this);
        commentListPresenter = new CommentListPresenter(this);
        laudPresenter = new LaudCirclePresenter(this);
        reportPresenter = new ReportPresenter(this);
        commentPresenter = new CommentPresenter(this);

        commentAdapter = new CommentAdapter(R.layout.item_comment);
        commentRlv.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        commentRlv.setAdapter(commentAdapter);
        // The page is raised before the request, so showComments can tell from commentPage whether
        // to append.
        commentAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            commentPage++;
            commentListPresenter.loadComments(commentPage, pageSize, circleId);
        });

        findViewById(R.id.back).setOnClickListener(v -> finish());
        circleLike.setOnClickListener(v -> {
            // Taps before the detail has loaded do nothing, since the like direction comes from
            // circle.
            if (circle != null) {
                // likeType 1 = a post; operate 1 likes, 0 takes the like back.
                laudPresenter.likeCircle(circleId, 1, circle.getCircleVo().isHasLaud() ? 0 : 1);
            }
        });
        findViewById(R.id.circle_report).setOnClickListener(v -> showReportReasons());
        // The dialog hands its text to the comment presenter, and success reloads page 1.
        findViewById(R.id.circle_comment).setOnClickListener(v -> {
            InputCommentDialog dialog = new InputCommentDialog(this);
            dialog.setListener(content -> commentPresenter.addComment(circleId, content));
            dialog.show();
        });

        // Both requests run at once, and their answers may arrive in either order.
        detailPresenter.loadCircleDetail(circleId);
        commentListPresenter.loadComments(commentPage, pageSize, circleId);
    }

    public final void showReportReasons() {
        final String[] reasons = getResources().getStringArray(R.array.report_reasons);
        // which counts from 0 while the reason code sent counts from 1; for example, the first
        // reason sends 1 together with its text.
        new AlertDialog.Builder(this)
                .setTitle(R.string.report_title)
                .setItems(reasons, (dialog, which) -> reportPresenter.submitReport(circleId, which + 1, reasons[which]))
                .show();
    }

    @Override
    public void showCircleDetail(CircleListRespone circleListRespone) {
        // An empty answer leaves the screen and the stored post as they were.
        if (circleListRespone == null || circleListRespone.getCircleVo() == null) {
            return;
        }
        circle = circleListRespone;
        // The author's face and nick are set only when user data came with the post.
        if (circleListRespone.getUserVo() != null) {
            Glide.with(this).load(circleListRespone.getUserVo().getFace()).into(circleFace);
            circleNick.setText(circleListRespone.getUserVo().getNick());
        }
        // Minute precision, in the device's default time zone.
        circleTime.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(circleListRespone.getCircleVo().getCreateTime()));
        circleContent.setText(circleListRespone.getCircleVo().getContent());
        // Only the first resource is shown, and the image view is hidden when there is none.
        if (circleListRespone.getCircleResourceVos() != null && circleListRespone.getCircleResourceVos().size() != 0) {
            circleImage.setVisibility(View.VISIBLE);
            Glide.with(this).load(circleListRespone.getCircleResourceVos().get(0).getUrl()).into(circleImage);
        } else {
            circleImage.setVisibility(View.GONE);
        }
        // Label text, a space, then the like count.
        circleLike.setText(getString(circleListRespone.getCircleVo().isHasLaud() ? R.string.liked : R.string.like)
                + " " + circleListRespone.getCircleVo().getLikes());
    }

    @Override
    public void showDetailError(NetWordResult result, String message) {
        showToast(message);
    }

    @Override
    public void showComments(List<CircleCommentsVo> commentList) {
        // Page 1 replaces the list. A later page with items is appended and the load-more state is
        // completed, while an empty later page ends load-more.
        if (commentPage == 1) {
            commentAdapter.setList(commentList);
        } else if (commentList.size() != 0) {
            commentAdapter.addData(commentList);
            commentAdapter.getLoadMoreModule().loadMoreComplete();
        } else {
            commentAdapter.getLoadMoreModule().loadMoreEnd();
        }
    }

    @Override
    public void showCommentsError(NetWordResult result, String message) {
        // Only a load-more failure is marked on the adapter; a first-page failure just toasts.
        if (commentPage > 1) {
            commentAdapter.getLoadMoreModule().loadMoreFail();
        }
        showToast(message);
    }

    @Override
    public void showLaudSuccess() {
        // The like state and count are read back from the server.
        detailPresenter.loadCircleDetail(circleId);
    }

    @Override
    public void showLaudError(NetWordResult result, String message) {
        showToast(message);
    }

    @Override
    public void showReportSuccess() {
        showToast(getString(R.string.report_success));
    }

    @Override
    public void showReportError(NetWordResult result, String message) {
        showToast(message);
    }

    @Override
    public void onCommentSuccess() {
        showToast(getString(R.string.comment_success));
        // Back to page 1, so showComments replaces the list and the new comment appears.
        commentPage = 1;
        commentListPresenter.loadComments(commentPage, pageSize, circleId);
    }

    @Override
    public void onCommentFailed(String message) {
        showToast(message);
    }
}
