/*
 * Lets the user pick one image, type some text and publish both as a post. Tapping the image view
 * asks for storage and camera permissions and opens the Matisse picker with request code 100.
 * onActivityResult stores the chosen path and Uri in imagePath and imageUri and shows a preview.
 * Tapping publish checks both inputs, resolves a file, uploads it, and only after the upload
 * succeeds passes the returned URL to the presenter. onIssueSuccess then closes the screen.
 */
package com.tellarix.zzz.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.core.mvp.dynamic.DynamicPresenter;
import com.app.core.mvp.dynamic.DynamicView;
import com.bumptech.glide.Glide;
import com.miriria.base_self_innovate.base_network.ApiConfig;
import com.miriria.base_self_innovate.util.JsonUtils;
import com.miriria.base_self_innovate.util.LogUtils;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;
import com.zhihu.matisse.listener.OnCheckedListener;
import com.zhihu.matisse.listener.OnSelectedListener;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.miriria.base_self_innovate.base_.BaseApplication;
import com.miriria.base_self_innovate.base_network.NetWordResult;
import com.miriria.base_self_innovate.model.vo.CircleResourceVo;
import com.mogu.li.R;
import com.yy.chat.network.FileUploadNetWordResult;
import com.yy.chat.network.OkhttpUploadMultipleFileUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Registered under this route so other screens can open it through ARouter navigation.
 */
@Route(path = "/app/issue_dynamic")
public class IssueDynamicActivity extends AppCompatActivity implements DynamicView {

    @BindView(R.id.back)
    public ImageView back;
    @BindView(R.id.issue_dynamic)
    public ImageView issueDynamic;
    @BindView(R.id.dynamic_image)
    public ImageView dynamicImage;
    @BindView(R.id.progress)
    public ProgressBar progress;
    @BindView(R.id.dynamic_content)
    public EditText dynamicContent;


    /**
     * File path of the picked image, set in onActivityResult. While it is null or empty, the
     * publish click stops with a toast.
     */
    public String imagePath;
    /**
     * Created in onCreate with this activity as its view. It is used only after an upload
     * succeeds, to publish the post.
     */
    public DynamicPresenter presenter;

    /**
     * Content Uri of the picked image. This is resolved into the file that gets uploaded;
     * imagePath stands in when it yields no path.
     */
    public Uri imageUri;
    /**
     * The data field of the last successful upload response, cast to a String. It stays empty
     * until an upload succeeds.
     */
    public String uploadedUrl = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_issue_dynamic);
        // Must follow setContentView so the bound views exist when the generated binding looks
        // them up.
        ButterKnife.bind(this);
        presenter = new DynamicPresenter(this);
    }

    /**
     * One handler serves all three views and dispatches on the clicked view's id.
     */
    @OnClick({R.id.back, R.id.issue_dynamic, R.id.dynamic_image})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.dynamic_image:
                // RxPermissions emits a single boolean that is true only if all three permissions
                // are granted. A denial of any one shows the toast instead of opening the picker.
                new RxPermissions(this)
                        .request(Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.CAMERA,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE
                        )
                        .subscribe(granted -> {
                            if (granted) {
                                openImagePicker();
                            } else {
                                Toast.makeText(this, "请允许权限", Toast.LENGTH_SHORT).show();
                            }
                        });
                break;
            case R.id.issue_dynamic:
                // The image is checked before the text, so when both are missing only the image
                // toast appears.
                if (TextUtils.isEmpty(imagePath)) {
                    Toast.makeText(this, "请选择图片", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(dynamicContent.getText().toString().trim())) {
                    Toast.makeText(this, "请输入内容", Toast.LENGTH_SHORT).show();
                    return;
                }
                // A content Uri without a DATA column gives no path; the picker's own path is used then.
                String path = getPathFromUri(this, imageUri);
                File file = new File(path != null ? path : imagePath);
                // Both upload callbacks hide the progress bar again, on failure and on success.
                progress.setVisibility(View.VISIBLE);
                uploadImage(file);

                break;
        }
    }

    /**
     * Opens the picker for images only, with at most one selection and camera capture allowed. The
     * capture FileProvider authority is the application package name plus ".file_provider". The
     * result returns to onActivityResult under request code 100, and that code must match the
     * check there.
     */
    public final void openImagePicker() {
        Matisse.from(this).choose(MimeType.ofImage(), false)
                .countable(true)
                .capture(true)
                .captureStrategy(new CaptureStrategy(true, BaseApplication.getInstance().getPackageName() + ".file_provider"))
                .maxSelectable(1)
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .thumbnailScale(0.85f)
                .imageEngine(new GlideEngine())
                .setOnSelectedListener(new PickerSelectedListener())
                .showSingleMediaType(true)
                .originalEnable(true)
                .maxOriginalSize(10)
                .setOnCheckedListener(new PickerCheckListener())
                .forResult(100);
    }


    /**
     * Only logs the selected paths. The result actually used is read in onActivityResult.
     */
    private class PickerSelectedListener implements OnSelectedListener {
        @Override
        public void onSelected(@NonNull List<Uri> uriList, @NonNull List<String> pathList) {
            Log.e(PickerSelectedListener.class.getSimpleName(), "onSelected:pathList = " + pathList);
        }
    }

    /**
     * Only logs the checked state of the picker's original-image option.
     */
    private class PickerCheckListener implements OnCheckedListener {

        @Override
        public void onCheck(boolean isChecked) {
            Log.e(PickerCheckListener.class.getSimpleName(), "onCheck:isChecked= " + isChecked);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request code, or a cancelled pick, leaves the previous imagePath and imageUri
        // unchanged. Index 0 is enough because maxSelectable(1) allows a single item.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            List<String> paths = Matisse.obtainPathResult(data);
            Glide.with(this)
                    .load(paths.get(0))
                    .into(dynamicImage);
            this.imagePath = paths.get(0);

            // The Uri from the same result is kept so the publish click can resolve it to a file
            // path.
            List<Uri> selected = Matisse.obtainResult(data);
            this.imageUri = selected.get(0);
        }

    }


    public final String getPathFromUri(Context context, Uri uri) {
        String path = null;
        if (uri == null) {
            return null;
        }
        String scheme = uri.getScheme();
        if (scheme == null) {
            path = uri.getPath();
        } else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
            path = uri.getPath();
        } else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            // The projection asks for the DATA column only.
            @SuppressLint("Recycle") Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.ImageColumns.DATA},
                    null, null, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    // getColumnIndex returns -1 when the provider does not supply the column, and
                    // path then stays null.
                    if (index > -1) {
                        path = cursor.getString(index);
                    }
                }
                cursor.close();
            }
        }
        return path;
    }


    /**
     * Uploads the file to ApiConfig.baseUrl plus "/api/file/upload". The listener turns the
     * outcome into either an error toast or a publish request.
     */
    public final void uploadImage(File uploadFile) {
        OkhttpUploadMultipleFileUtil uploadUtil = new OkhttpUploadMultipleFileUtil(new OkhttpUploadMultipleFileUtil.OnUploadListener() {
            @Override
            public void onBeforeUpload() {

            }

            @Override
            public void onProgress(long currentByte, long contentByte, boolean done) {
            }

            // Hides the spinner, logs the error and shows a short toast. No publish request is
            // made.
            @Override
            public void onUploadFail(String error) {
                progress.setVisibility(View.GONE);
                LogUtils.log("error:" + error);
                Toast.makeText(IssueDynamicActivity.this, "上传失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onUploadSuccess(FileUploadNetWordResult result) {
                progress.setVisibility(View.GONE);
                // The response data is cast to String. Data of any other type would throw a
                // ClassCastException here.
                uploadedUrl = (String) result.getData();
                // The post carries a list holding one resource: the uploaded URL with a fixed size
                // of 180 by 180. The list is serialized to JSON for the presenter.
                CircleResourceVo circleResourceVo = new CircleResourceVo();
                circleResourceVo.setUrl(uploadedUrl);
                circleResourceVo.setWidth(180);
                circleResourceVo.setHeight(180);
                List<CircleResourceVo> list = new ArrayList<>();
                list.add(circleResourceVo);
                // The text is read again at this point, so edits made while the upload was running
                // are included.
                presenter.publishDynamic(dynamicContent.getText().toString().trim(), (byte) 1, JsonUtils.toJson(list));
            }

            @Override
            public void onAfterUpload() {

            }
        });
        uploadUtil.upload(ApiConfig.baseUrl + "/api/file/upload", uploadFile, 1);
    }

    @Override
    public void onIssueSuccess() {
        Toast.makeText(this, getString(R.string.shenhezhong), Toast.LENGTH_SHORT).show();
        finish();
    }

    @Override
    public void onIssueFailed(NetWordResult netWordResult, String message) {

    }
}
