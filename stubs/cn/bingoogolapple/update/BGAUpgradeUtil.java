// Stand-in for cn.bingoogolapple.update.BGAUpgradeUtil (BGAUpdate-Android, not served): downloads the apk over HTTP with OkHttp, reports progress, hands the file to the system installer.
package cn.bingoogolapple.update;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;

public class BGAUpgradeUtil {
    private static final String MIME_TYPE_APK = "application/vnd.android.package-archive";
    private static final Subject<BGADownloadProgressEvent, BGADownloadProgressEvent> PROGRESS_BUS =
            new SerializedSubject<>(PublishSubject.<BGADownloadProgressEvent>create());
    private static OkHttpClient sClient;

    private BGAUpgradeUtil() {
    }

    /** Download progress, delivered on the main thread. */
    public static Observable<BGADownloadProgressEvent> getDownloadProgressEventObservable() {
        return PROGRESS_BUS.onBackpressureLatest().observeOn(AndroidSchedulers.mainThread());
    }

    /** Downloads url into the apk file of that version on an io thread; the file arrives on the main thread. */
    public static Observable<File> downloadApkFile(final String url, final String version) {
        return Observable.fromCallable(() -> download(url, getApkFile(version)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    private static synchronized OkHttpClient client() {
        if (sClient == null) {
            sClient = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(60, TimeUnit.SECONDS)
                    .build();
        }
        return sClient;
    }

    private static File download(String url, File apkFile) throws IOException {
        Request request = new Request.Builder().url(url).build();
        try (Response response = client().newCall(request).execute()) {
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) {
                throw new IOException("download failed: HTTP " + response.code() + " " + url);
            }
            long total = body.contentLength();
            File dir = apkFile.getParentFile();
            if (dir != null && !dir.exists() && !dir.mkdirs()) {
                throw new IOException("cannot create " + dir);
            }
            File tmp = new File(apkFile.getPath() + ".tmp");
            long progress = 0;
            long lastPercent = -1;
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(tmp)) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                    progress += read;
                    long percent = total > 0 ? progress * 100 / total : -1;
                    if (percent != lastPercent) {
                        lastPercent = percent;
                        PROGRESS_BUS.onNext(new BGADownloadProgressEvent(total > 0 ? total : progress + 1, progress));
                    }
                }
            }
            PROGRESS_BUS.onNext(new BGADownloadProgressEvent(progress, progress));
            if (apkFile.exists() && !apkFile.delete()) {
                throw new IOException("cannot replace " + apkFile);
            }
            if (!tmp.renameTo(apkFile)) {
                throw new IOException("cannot move " + tmp + " to " + apkFile);
            }
            return apkFile;
        }
    }

    /** The file the apk of this version is downloaded to (in the app's cache, folder "apk"). */
    public static File getApkFile(String version) {
        Application app = getApp();
        File cacheDir = app.getExternalCacheDir() != null ? app.getExternalCacheDir() : app.getCacheDir();
        return new File(new File(cacheDir, "apk"), app.getPackageName() + "_" + version + ".apk");
    }

    /** Hands the apk to the system installer. */
    public static void installApk(File apkFile) {
        Application app = getApp();
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            try {
                uri = FileProvider.getUriForFile(app, app.getPackageName() + ".file_provider", apkFile);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } catch (IllegalArgumentException e) {
                uri = Uri.fromFile(apkFile);
            }
        } else {
            uri = Uri.fromFile(apkFile);
        }
        intent.setDataAndType(uri, MIME_TYPE_APK);
        app.startActivity(intent);
    }

    private static Application getApp() {
        try {
            return (Application) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("no application", e);
        }
    }
}
