// Stand-in for cn.bingoogolapple.update.DownloadingDialog (BGAUpdate-Android demo dialog, not served): a progress dialog built in code; true = unzipping, false = downloading.
package cn.bingoogolapple.update;

import android.app.Dialog;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class DownloadingDialog extends Dialog {
    private final ProgressBar mProgressBar;
    private final TextView mProgressTv;

    public DownloadingDialog(Context context, boolean isUnzip) {
        super(context);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(pad, pad, pad, pad);
        TextView titleTv = new TextView(context);
        titleTv.setText(isUnzip ? "正在解压..." : "正在下载...");
        layout.addView(titleTv);
        mProgressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        mProgressBar.setMax(100);
        layout.addView(mProgressBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        mProgressTv = new TextView(context);
        mProgressTv.setText("0%");
        layout.addView(mProgressTv);
        setContentView(layout);
    }

    public void setProgress(long progress, long maxProgress) {
        int percent = maxProgress > 0 ? (int) (progress * 100 / maxProgress) : 0;
        mProgressBar.setProgress(percent);
        mProgressTv.setText(percent + "%");
    }

}
