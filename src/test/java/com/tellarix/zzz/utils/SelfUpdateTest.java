/*
 * Checks that the start-up data ConfigUtil keeps survives the loss of its in-memory copy. It also
 * checks that DownloadApk fetches an update archive, unzips it with the cached fileKey and starts
 * the package installer. The archive is built here as an AES-encrypted zip holding app.apk and
 * uploaded to the test server, and its served URL is handed to DownloadApk. With a wrong key, the
 * unzip dialog closes and no installer is started.
 */
package com.tellarix.zzz.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import androidx.core.content.FileProvider;

import com.google.gson.JsonParser;
import com.miriria.base_self_innovate.base_network.NetWorkStringUtil;
import com.tellarix.zzz.TestApp;
import com.tellarix.zzz.entity.LoadDataBean;

import net.lingala.zip4j.ZipFile;
import net.lingala.zip4j.model.ZipParameters;
import net.lingala.zip4j.model.enums.EncryptionMethod;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.attribute.PosixFilePermission;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/** The cached start-up data, and the self-update: download, unzip with the cached key, install. */
@RunWith(RobolectricTestRunner.class)
public class SelfUpdateTest {

    @Test
    public void cachedStartDataOutlivesARestart() {
        // With dataBean cleared and nothing saved yet, config() gives a bean whose file key is
        // null.
        ConfigUtil.dataBean = null;
        assertNull(ConfigUtil.config().getFileKey());
        LoadDataBean bean = new LoadDataBean();
        bean.setFileKey("k3y");
        // saveLoadDataBean must persist the bean, because config() has only storage to read once
        // dataBean is null.
        ConfigUtil.saveLoadDataBean(bean);
        ConfigUtil.dataBean = null; // a new process keeps only what was stored
        assertEquals("k3y", ConfigUtil.config().getFileKey());
    }

    @Test
    public void updateIsUnzippedWithTheCachedKeyAndInstalled() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        byte[] apk = "update apk 1.1".getBytes("UTF-8");
        // The archive's password is the fileKey saved below, so the unzip succeeds.
        String url = upload(encryptedArchive(apk, "k3y"));
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        LoadDataBean bean = new LoadDataBean();
        bean.setFileKey("k3y");
        ConfigUtil.saveLoadDataBean(bean);
        DownloadApk update = new DownloadApk(url, activity);
        update.start();
        // The downloading dialog shows as soon as start() returns, before the download ends.
        assertTrue(update.mDownloadingDialog.isShowing());
        // peekNextStartedActivity waits without consuming the intent, so getNextStartedActivity
        // below still returns the installer intent.
        TestApp.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        File unpacked = new File(app.getCacheDir(), "myCache/app.apk");
        // The installer gets a FileProvider Uri under the package's file_provider authority, for
        // myCache/app.apk in the cache dir.
        assertEquals(FileProvider.getUriForFile(app, app.getPackageName() + ".file_provider", unpacked), install.getData());
        assertArrayEquals(apk, Files.readAllBytes(unpacked.toPath()));
        TestApp.waitFor(unpacked::canExecute); // the app's chmod has run; other apps may not write the package
        assertFalse(Files.getPosixFilePermissions(unpacked.toPath()).contains(PosixFilePermission.OTHERS_WRITE));
        assertFalse(update.mDownloadingDialog.isShowing());

        // A wrong key is saved, so the next DownloadApk reads it and its unzip fails.
        bean.setFileKey("wrong");
        ConfigUtil.saveLoadDataBean(bean);
        DownloadApk wrongKey = new DownloadApk(url, activity);
        wrongKey.start();
        // zipDialog is null until the unzip step starts, so the wait needs the dialog both created
        // and closed.
        TestApp.waitFor(() -> wrongKey.zipDialog != null && !wrongKey.zipDialog.isShowing());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    /**
     * Writes the apk bytes to app.apk in a temporary directory and adds that file to update.zip
     * with AES encryption under the given password. Returns the zip's bytes.
     */
    private static byte[] encryptedArchive(byte[] apk, String password) throws Exception {
        File dir = Files.createTempDirectory("update").toFile();
        File apkFile = new File(dir, "app.apk");
        Files.write(apkFile.toPath(), apk);
        ZipParameters params = new ZipParameters();
        params.setEncryptFiles(true);
        params.setEncryptionMethod(EncryptionMethod.AES);
        File zip = new File(dir, "update.zip");
        new ZipFile(zip, password.toCharArray()).addFile(apkFile, params);
        return Files.readAllBytes(zip.toPath());
    }

    /** Puts the archive on the server stand-in through its upload path; gives the URL it is served at. */
    private static String upload(byte[] archive) throws Exception {
        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("file", "update.zip", RequestBody.create(MediaType.parse("application/zip"), archive))
                .build();
        Request request = new Request.Builder().url(TestApp.server.baseUrl() + "/api/file/upload").post(body).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            // The body is passed through NetWorkStringUtil before parsing, and the served URL is
            // read from the data field of the JSON.
            String json = NetWorkStringUtil.responseString(response.body().string());
            return new JsonParser().parse(json).getAsJsonObject().get("data").getAsString();
        }
    }
}
