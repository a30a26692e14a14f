// Stand-in for com.tencent.imsdk. TIMSoundElem (Tencent IM SDK: the served aar is native code and cannot load on the JVM; this stand-in keeps everything in memory).
package com.tencent.imsdk;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class TIMSoundElem extends TIMElem {
    private String path = "";
    private long duration;

    public TIMSoundElem() {
        type = TIMElemType.Sound;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    /** Length in seconds. */
    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public long getDataSize() {
        return path == null ? 0 : new File(path).length();
    }

    /** Copies the sound to the given file (the real SDK downloads it). */
    public void getSoundToFile(final String toPath, final TIMCallBack callBack) {
        try {
            Files.copy(new File(path).toPath(), new File(toPath).toPath(), StandardCopyOption.REPLACE_EXISTING);
            TIMManager.deliver(callBack::onSuccess);
        } catch (IOException | RuntimeException e) {
            TIMManager.deliver(() -> callBack.onError(6004, "sound file not available: " + e.getMessage()));
        }
    }
}
