package com.gartetia.taxi.data;

import android.media.MediaRecorder;
import android.os.Environment;

import java.io.IOException;

public class AudioRecorder {
    private MediaRecorder recorder = null;
    private double amplitude = 0.0;

    /**
     * Once the recorder is released, later calls do nothing.
     */
    public void stop(){
        if(recorder != null) {
            recorder.stop();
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
            } catch (IllegalStateException e) {
                System.out.print(e.getMessage());
            } catch (IOException e) {
                System.out.print(e.getMessage());
            }
        }
    }
}
