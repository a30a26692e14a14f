/*
 * Lets the user edit their avatar, nickname, birth date and signature, then saves them through
 * EditUserInfoPresenter. init fills the form from the cached user in AppConfigHolder, and clicks,
 * the image picker result and the date picker then change face, nickName, pickedUri and
 * birthMillis. Saving takes one of two paths: with no picked image the profile map goes straight
 * to the presenter, otherwise the image file is uploaded first and the map, carrying the returned
 * face address, is sent from the upload callback. onSaveSuccess writes the values back into the
 * cached user and the local database and closes the screen.
 */
package com.tellarix.zzz.activity;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.bumptech.glide.Glide;
import com.miriria.base_self_innovate.base_network.ApiConfig;
import com.app.base.mvp.userinfo.EditUserInfoPresenter;
import com.app.base.mvp.userinfo.EditUserInfoView;
import com.tellarix.zzz.dialog.InputDialog;
import com.tellarix.zzz.utils.DbManager;
import com.miriria.base_self_innovate.base_.BaseActivity;
import com.miriria.base_self_innovate.base_network.NetWordResult;
import com.miriria.base_self_innovate.model.vo.UserVo;
import com.miriria.base_self_innovate.util.AppConfigHolder;
import com.miriria.base_self_innovate.util.JsonUtils;
import com.miriria.base_self_innovate.util.TimeUtils;
import com.miriria.base_self_innovate.util.ValidationUtils;
import com.mogu.li.R;
import com.yy.chat.network.FileUploadNetWordResult;
import com.yy.chat.network.OkhttpUploadMultipleFileUtil;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.SelectionCreator;
import com.zhihu.matisse.engine.impl.GlideEngine;
import com.tbruyelle.rxpermissions.RxPermissions;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.functions.Action1;

/**
 * Registered with ARouter under this path so the screen can be opened by route instead of by
 * class.
 */
@Route(path = "/app/edit_user_info")
public class EditUserInfoActivity extends BaseActivity implements EditUserInfoView {
    @BindView(R.id.icon)
    public CircleImageView icon;
    @BindView(R.id.nick)
    public TextView nick;
    @BindView(R.id.birth)
    public TextView birth;
    @BindView(R.id.edt_sign)
    public EditText edtSign;
    @BindView(R.id.progress)
    public ProgressBar progress;


    /**
     * Created in onCreate after binding; the upload callback reaches it through getPresenter.
     */
    public EditUserInfoPresenter presenter;

    /**
     * Rebuilt on every showBirthPicker call, and only the latest instance is kept.
     */
    public TimePickerView timePicker;

    /**
     * Avatar address: the cached user's face at start, the picked URI string after a selection,
     * and the server's upload result after a successful upload; onSaveSuccess stores whatever it
     * holds at that moment.
     */
    public String face = "";
    public String nickName = "";
    /**
     * Stays null until an image is picked, and the save click branches on it to decide whether to
     * upload first.
     */
    public Uri pickedUri;
    /** The picker's own path of the picked image, used when pickedUri yields none. */
    public String pickedPath;
    /**
     * Birth date in epoch milliseconds, sent as birthTime and used in onSaveSuccess to work out
     * the stored age.
     */
    public long birthMillis;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_user_info);
        // Binding has to happen before init, because init writes into the bound views.
        ButterKnife.bind(this);
        presenter = new EditUserInfoPresenter(this);
        init();
    }

    /**
     * Copies face, nick and birth from the cached user into fields, so a save without edits sends
     * the current values again; the signature lives only in the EditText.
     */
    public final void init() {
        face = AppConfigHolder.getInstance().getUserVo().getFace();
        nickName = AppConfigHolder.getInstance().getUserVo().getNick();
        birthMillis = AppConfigHolder.getInstance().getUserVo().getBirth();

        birth.setText(ValidationUtils.formatDate(birthMillis));
        nick.setText(nickName);
        Glide.with(this).load(face).into(icon);

        edtSign.setText(AppConfigHolder.getInstance().getUserVo().getSign());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 matches forResult(1) in openImageSelector, and a cancelled pick leaves
        // the previous face and pickedUri as they were.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            List<Uri> uris = Matisse.obtainResult(data);
            // Only the first entry is read because the picker allows a single selection.
            face = uris.get(0).toString();
            pickedUri = uris.get(0);
            // Kept as the fallback path for when getPathFromUri returns null.
            pickedPath = Matisse.obtainPathResult(data).get(0);
            Glide.with(this).load(face).into(icon);

        }
    }

    @Override
    public void onMessageShow(String message) {

    }


    @OnClick({R.id.back, R.id.save, R.id.iconRl, R.id.nickRl, R.id.ageRl})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.save:
                // Shown while the save request runs; the upload callbacks hide it again.
                progress.setVisibility(View.VISIBLE);
                if (pickedUri == null) {
                    // This path sends no face key, only userId, name, birth time and signature.
                    Map<String, String> map = new HashMap<>();
                    map.put("userId", "" + AppConfigHolder.getInstance().getUserVo().getUserId());
                    map.put("userName", nickName);
                    map.put("birthTime", "" + birthMillis);
                    map.put("sign", edtSign.getText().toString());
                    presenter.save(map);
                } else {
                    // A content URI without a DATA column gives no path; the picker's own path is used then.
                    String path = getPathFromUri(this, pickedUri);
                    // For example, a file URI gives its path directly, while a content URI whose
                    // cursor has no DATA value yields null, so the picker's path is used.
                    File file = new File(path != null ? path : pickedPath);
                    uploadAvatar(file);
                }
                break;
            case R.id.iconRl:
                // The picker is opened from the subscription callback after the storage permission
                // request emits.
                new RxPermissions(this).request(Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean granted) {
                        pickImage(EditUserInfoActivity.this);
                    }

                });
                break;
            case R.id.nickRl:
                // The dialog only updates nickName and its label; nothing is sent until save is
                // clicked.
                final InputDialog inputDialog = new InputDialog(this);
                inputDialog.inputContent.setHint("请输入昵称");
                inputDialog.setListener(new InputDialog.InputListener() {
                    @Override
                    public void onInput(String content) {
                        nickName = content;
                        nick.setText(content);
                    }
                });
                inputDialog.show();
                break;
            case R.id.ageRl:
                showBirthPicker();
                break;
        }
    }

    /**
     * Opens a picker for images only with one selection and Glide thumbnails; the result returns
     * to onActivityResult under request code 1.
     */
    public final void openImageSelector() {
        SelectionCreator selection = Matisse.from(this).choose(MimeType.ofImage());
        selection.showSingleMediaType(true);
        selection.maxSelectable(1);
        selection.imageEngine(new GlideEngine());
        selection.forResult(1);
    }

    public final void showBirthPicker() {
        // Dates giving an age under 18 are refused with a toast and leave birthMillis unchanged;
        // for example, a date 17 years back is refused and one 20 years back is accepted.
        TimePickerBuilder builder = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                if (TimeUtils.ageOf(date) < 18) {
                    showToast("未满18岁哦,请重新选择");
                    return;
                }
                birth.setText(ValidationUtils.formatDate(date.getTime()));
                birthMillis = date.getTime();
            }
        });
        // Keeps the wheels from wrapping around at their ends.
        builder.isCyclic(false);
        timePicker = builder.build();
        timePicker.show();
    }

    @Override
    public void onSaveSuccess(NetWordResult response) {
        // The saved profile is written back to the cached user and to the local row the Me tab
        // shows.
        UserVo userVo = AppConfigHolder.getInstance().getUserVo();
        // Local values overwrite the cached user; only the constellation is taken from the
        // server's answer.
        userVo.setBirth(birthMillis);
        userVo.setNick(nickName);
        userVo.setFace(face);
        userVo.setSign(edtSign.getText().toString());
        userVo.setAge(TimeUtils.ageOf(new Date(birthMillis)));
        // The constellation follows the birth date; the server answers the saved user with it.
        UserVo saved = JsonUtils.fromJson(response.getData(), UserVo.class);
        if (saved != null) {
            userVo.setConstellation(saved.getConstellation());
        }
        // Runs after every field is set, so the stored row matches the cached user.
        DbManager.getDbManager().saveUser(userVo);
        showToast(getString(R.string.yitijiao));

        finish();
    }

    /**
     * Uploads the file to the upload endpoint, and on success uses the response data as the new
     * face in a full profile save, so onSaveSuccess runs only after both requests succeed. On
     * failure the progress bar is hidden and the error is shown, while pickedUri stays set so the
     * next save tries the upload again.
     */
    public final void uploadAvatar(File file) {
        new OkhttpUploadMultipleFileUtil(new OkhttpUploadMultipleFileUtil.OnUploadListener() {
            @Override
            public void onUploadSuccess(FileUploadNetWordResult response) {
                progress.setVisibility(View.GONE);

                Map<String, String> map = new HashMap<>();
                map.put("userId", "" + AppConfigHolder.getInstance().getUserVo().getUserId());
                map.put("userName", getNickName(EditUserInfoActivity.this));
                // Casts the response data to a String, which means it is expected to be the
                // uploaded image's address.
                face = (String) response.getData();
                map.put("face", face);
                map.put("birthTime", "" + getBirthMillis(EditUserInfoActivity.this));
                map.put("sign", "" + edtSign.getText().toString());
                // Reaches the activity's presenter through the static helper from inside the
                // anonymous listener.
                getPresenter(EditUserInfoActivity.this).save(map);
            }

            @Override
            public void onUploadFail(String errorMsg) {
                progress.setVisibility(View.GONE);
                showToast(errorMsg);
            }

            @Override
            public void onBeforeUpload() {

            }

            @Override
            public void onProgress(long currentBytes, long totalBytes, boolean done) {

            }

            @Override
            public void onAfterUpload() {

            }


        }).upload(ApiConfig.baseUrl + "/api/file/upload", file, 1);
    }


    // Resolves a local file path from a file or content URI.
    public final String getPathFromUri(Context context, Uri uri) {
        // A null URI returns null, which makes the caller fall back to pickedPath.
        if (uri == null) {
            return null;
        }
        String pathFromUri = null;
        String scheme = uri.getScheme();
        // A URI with no scheme is read as a plain path, the same way as file URIs.
        if (scheme == null) {
            pathFromUri = uri.getPath();
        } else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
            pathFromUri = uri.getPath();
        } else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            Cursor cursor = context.getContentResolver()
                    .query(uri, new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    // getColumnIndex returns -1 when the provider does not expose DATA.
                    if (index > -1) {
                        pathFromUri = cursor.getString(index);
                    }
                }
                // Closed whether or not a row was found.
                cursor.close();
            }
        }
        return pathFromUri;
    }

    /**
     * Called from the permission callback with the outer instance to open the picker.
     */
    public static void pickImage(EditUserInfoActivity activity) {
        activity.openImageSelector();
    }

    public static String getNickName(EditUserInfoActivity activity) {
        return activity.nickName;
    }

    public static long getBirthMillis(EditUserInfoActivity activity) {
        return activity.birthMillis;
    }

    public static EditUserInfoPresenter getPresenter(EditUserInfoActivity activity) {
        return activity.presenter;
    }


}
