/*
 * Checks the archive and prepares the target folder on the calling thread, then unpacks every
 * entry on a "ZipUtils" worker thread. The worker sends start, then a progress percent after each
 * entry, then either done with the chosen file path or fail. An invalid archive is thrown to the
 * caller and never reaches the handler.
 */
package com.app.base.util;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import net.lingala.zip4j.ZipFile;
import net.lingala.zip4j.exception.ZipException;
import net.lingala.zip4j.model.FileHeader;

import java.io.File;
import java.util.List;

/**
 * Unpacks a (password protected) zip archive on a worker thread through zip4j and reports to the
 * handler: 10000 started, 10001 progress ("PERCENT" 0-100), 10002 done ("filePath" = the unpacked
 * APK, else the first unpacked file), 10003 failed (wrong password, broken archive).
 */
public class ZipUtils {

    public static final int CODE_START = 10000;
    public static final int CODE_PROGRESS = 10001;
    public static final int CODE_DONE = 10002;
    public static final int CODE_FAIL = 10003;

    public static final String PERCENT = "PERCENT";
    public static final String FILE_PATH = "filePath";

    public static void unzip(File zip, final String destDir, String password, final Handler handler) throws Exception {
        final ZipFile zipFile = new ZipFile(zip);
        if (!zipFile.isValidZipFile()) {
            throw new ZipException("not a valid zip file: " + zip);
        }
        // The password is applied only to an encrypted archive and only when one is given; an
        // extraction error on the worker thread ends in CODE_FAIL.
        if (zipFile.isEncrypted() && password != null) {
            zipFile.setPassword(password.toCharArray());
        }
        File dir = new File(destDir);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // The ZipFile built above is used by this worker after unzip has returned.
        new Thread(new Runnable() {
            @Override
            public void run() {
                send(handler, CODE_START, null);
                try {
                    List<FileHeader> headers = zipFile.getFileHeaders();
                    String result = null;
                    for (int i = 0; i < headers.size(); i++) {
                        FileHeader header = headers.get(i);
                        zipFile.extractFile(header, destDir);
                        if (!header.isDirectory()) {
                            String path = new File(destDir, header.getFileName()).getAbsolutePath();
                            // Keeps the first file until an .apk turns up, then keeps the first
                            // .apk. For a.txt, b.apk, c.apk the result goes a.txt, then b.apk, and
                            // stays b.apk. An archive with no entries or only folders gives a null
                            // path.
                            if (result == null || (!result.toLowerCase().endsWith(".apk")
                                    && path.toLowerCase().endsWith(".apk"))) {
                                result = path;
                            }
                        }
                        Bundle progress = new Bundle();
                        // Integer division over the entry count, with folders counted too: three
                        // entries report 33, 66, 100.
                        progress.putInt(PERCENT, (i + 1) * 100 / headers.size());
                        send(handler, CODE_PROGRESS, progress);
                    }
                    Bundle done = new Bundle();
                    done.putString(FILE_PATH, result);
                    send(handler, CODE_DONE, done);
                } catch (Exception e) {
                    e.printStackTrace();
                    send(handler, CODE_FAIL, null);
                }
            }
        }, "ZipUtils").start();
    }

    private static void send(Handler handler, int what, Bundle data) {
        // With a null handler the unpack still runs but reports nothing.
        if (handler == null) {
            return;
        }
        Message message = Message.obtain(handler, what);
        if (data != null) {
            message.setData(data);
        }
        handler.sendMessage(message);
    }
}
