/*
 * Shows the video layout through TelaDeVolta's two-argument onCreate, which also makes the window
 * full screen; the return button and Back are handled there.
 */
package com.example.modelsdoacaosolution.view.ui.activity;

import android.os.Bundle;

import com.example.modelsdoacaosolution.R;
import com.example.modelsdoacaosolution.presenter.VideoPresenter;
import com.example.modelsdoacaosolution.view.contact.VideoInterface;

/**
 * The Vídeo module's screen.
 */
public class VideoActivity extends TelaDeVolta implements VideoInterface {

    VideoPresenter videoPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_video);
        videoPresenter = new VideoPresenter();
    }
}
