/*
 * Routes touch events into one recording per press: ACTION_DOWN calls startRecording, and
 * ACTION_UP or ACTION_CANCEL calls finishRecording. Those two methods share the recorder, filePath
 * and startTime fields, and the order matters: finishRecording relies on startRecording having
 * left a non-null recorder. When the permission is missing or the recorder fails to start,
 * recorder stays null, so the following release only resets the button text. Only a kept recording
 * reaches the listener; every other recording's file is deleted.
 */
package com.yy.chat.view.record;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.media.MediaRecorder;
import android.os.Build;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;

import com.yy.chat.R;

import java.io.File;

/**
 * Hold-to-talk button: pressing starts recording into the app's cache, releasing finishes it and hands the
 * file and its length in seconds to the listener; a release outside the button or a press shorter than one
 * second drops the recording. Recordings stop at 60 seconds.
 */
public class RecordButton extends AppCompatButton {
    /**
     * Used twice: times 1000 as the recorder's maximum duration in milliseconds (60000), and as
     * the cap on the seconds reported to the listener.
     */
    public static final int MAX_SECONDS = 60;

    private OnFinishedRecordListener finishedListener;
    /**
     * Non-null only between a successful start and the next finish; finishRecording treats null as
     * "nothing to finish".
     */
    private MediaRecorder recorder;
    private String filePath;
    private long startTime;

    public RecordButton(Context context) {
        super(context);
    }

    public RecordButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnFinishedRecordListener(OnFinishedRecordListener listener) {
        finishedListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startRecording();
                return true;
            case MotionEvent.ACTION_UP:
                // Coordinates are relative to the button, so a release at x = -5 or y =
                // getHeight() + 1 counts as outside and cancels the recording.
                boolean inside = event.getX() >= 0 && event.getX() <= getWidth() && event.getY() >= 0 && event.getY() <= getHeight();
                finishRecording(!inside);
                return true;
            case MotionEvent.ACTION_CANCEL:
                finishRecording(true);
                return true;
            default:
                // Every action is consumed; returning true for ACTION_DOWN is what keeps the later
                // ACTION_UP or ACTION_CANCEL coming to this view.
                return true;
        }
    }

    public final void startRecording() {
        // On API 23 and later without the permission, the press only asks for it (request code 1,
        // and only from an Activity context) and records nothing; the user has to press again
        // after granting it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && getContext().checkSelfPermission(Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            if (getContext() instanceof Activity) {
                ((Activity) getContext()).requestPermissions(new String[]{Manifest.permission.RECORD_AUDIO}, 1);
            }
            return;
        }
        // The current time in milliseconds makes each recording a new file in the cache directory.
        filePath = new File(getContext().getCacheDir(), "voice_" + System.currentTimeMillis() + ".amr").getAbsolutePath();
        recorder = new MediaRecorder();
        try {
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            recorder.setOutputFile(filePath);
            recorder.setMaxDuration(MAX_SECONDS * 1000);
            recorder.prepare();
            recorder.start();
        } catch (Exception e) {
            // Releasing and clearing the recorder on failure makes the following release a no-op
            // apart from the text reset.
            recorder.release();
            recorder = null;
            Toast.makeText(getContext(), R.string.chat_record_fail, Toast.LENGTH_SHORT).show();
            return;
        }
        // Taken only after start succeeded; elapsedRealtime keeps counting through sleep and
        // ignores wall-clock changes.
        startTime = SystemClock.elapsedRealtime();
        setText(R.string.chat_release_to_send);
    }

    public final void finishRecording(boolean cancel) {
        // Reset before the null check, so the label goes back even when nothing was recording.
        setText(R.string.chat_hold_to_talk);
        if (recorder == null) {
            return;
        }
        try {
            recorder.stop();
        } catch (RuntimeException ignored) {
            // stopped already at the maximum length, or nothing was recorded
        }
        recorder.release();
        recorder = null;
        // Integer division floors: 999 ms gives 0 (too short), 1999 ms gives 1. A 75 s hold gives
        // 75, which is capped to 60, the length at which the recorder already stopped itself.
        long seconds = Math.min((SystemClock.elapsedRealtime() - startTime) / 1000, MAX_SECONDS);
        // A cancelled recording is deleted silently, while a too-short one is deleted and reported
        // with a toast.
        if (cancel || seconds < 1) {
            new File(filePath).delete();
            if (!cancel) {
                Toast.makeText(getContext(), R.string.chat_record_too_short, Toast.LENGTH_SHORT).show();
            }
            return;
        }
        if (finishedListener != null) {
            // The file is left in the cache for the listener to use.
            finishedListener.onFinishedRecord(filePath, seconds);
        }
    }

    public interface OnFinishedRecordListener {
        void onFinishedRecord(String audioPath, long seconds);
    }
}
