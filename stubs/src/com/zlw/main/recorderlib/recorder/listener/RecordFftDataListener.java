// Stand-in for the ZlwAudioRecorder library: receives the spectrum of the sound being recorded.
package com.zlw.main.recorderlib.recorder.listener;

public interface RecordFftDataListener {
    void onFftData(byte[] data);
}
