package com.gartetia.taxi.data;

import android.media.MediaRecorder;
import android.os.Environment;

import java.io.IOException;

public class AudioRecorder {
    private MediaRecorder recorder = null;
    private double amplitude = 0.0;

    /**
     * Once the recorder is released, later calls do nothing. A stop that comes before any audio was
     * captured throws; the recorder is released all the same.
     */
    public void stop(){
        if(recorder != null) {
            try {
                recorder.stop();
            } catch (RuntimeException e) {
                System.out.print(e.getMessage());
            }
            recorder.release();
            recorder = null;
        }
    }

    /**
     * Does nothing when storage is unmounted or a recording is already running. The file goes to
     * the storage root.
     */
    public void start(String filename){
        String state = Environment.getExternalStorageState();
        if(!state.equals(Environment.MEDIA_MOUNTED)){
            /*not mount*/
        }
        else if(recorder == null){
            recorder = new MediaRecorder();
            // MediaRecorder needs source, format, encoder, then file before prepare; another order
            // throws IllegalStateException.
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            // Recording ends by itself after 60000 ms.
            recorder.setMaxDuration(60000);
            recorder.setOutputFile(Environment.getExternalStorageDirectory() + "/" + filename);
            try {
                recorder.prepare();
                recorder.start();
                amplitude = 0;
            } catch (RuntimeException e) {
                // a busy microphone makes start throw; the recorder is released so that the next
                // start can try again
                System.out.print(e.getMessage());
                recorder.release();
                recorder = null;
            } catch (IOException e) {
                System.out.print(e.getMessage());
                recorder.release();
                recorder = null;
            }
        }
    }
}
