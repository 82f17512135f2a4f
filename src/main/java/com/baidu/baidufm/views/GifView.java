/*
 * An ImageView that plays an animated GIF, using a decoder and two helper runnables kept in its
 * fields. loadGif sets the loaded flag and posts a GifDecodeTask, holding this view and the
 * stream, to the worker thread. The static accessors give code holding a view read or write access
 * to its decoder, current frame, flags and runnables. pause and resume only flip a flag.
 */
package com.baidu.baidufm.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.io.InputStream;

import unnamed.GifDecodeTask;
import unnamed.GifDecoder;
import unnamed.GifFrameUpdater;
import unnamed.GifPlayRunner;
import unnamed.WorkerHandler;

public class GifView extends ImageView {
    private boolean isLoaded = false;
    private boolean isPaused = false;
    private GifDecoder gifDecoder;
    private Bitmap currentFrame;
    /**
     * Both runnables are built with this view at construction, so each view has its own pair.
     * frameUpdater is final and never replaced.
     */
    private final Runnable frameUpdater = new GifFrameUpdater(this);
    private Runnable playRunner = new GifPlayRunner(this);

    public GifView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static boolean getLoaded(GifView view) {
        return view.isLoaded;
    }

    public static boolean getPaused(GifView view) {
        return view.isPaused;
    }

    public static void setDecoder(GifView view, GifDecoder decoder) {
        view.gifDecoder = decoder;
    }

    public static GifDecoder getDecoder(GifView view) {
        return view.gifDecoder;
    }

    public static Bitmap getFrame(GifView view) {
        return view.currentFrame;
    }

    public static void setFrame(GifView view, Bitmap frame) {
        view.currentFrame = frame;
    }

    public static Runnable getFrameUpdater(GifView view) {
        return view.frameUpdater;
    }

    public static Runnable getPlayRunner(GifView view) {
        return view.playRunner;
    }

    public final boolean isLoadedState() {
        return isLoaded;
    }

    /**
     * The flag is set before the decode task is posted. It reads true while decoding is still
     * pending, and also if decoding later fails.
     */
    public final void loadGif(InputStream stream) {
        this.isLoaded = true;
        WorkerHandler.postToWorker(new GifDecodeTask(this, stream));
    }

    /**
     * Sets the same flag as loadGif without decoding anything.
     */
    public final void markLoaded() {
        this.isLoaded = true;
    }

    /**
     * Nothing in this class stops posted runnables. Pausing only changes what getPaused returns.
     */
    public final void pause() {
        this.isPaused = true;
    }

    public final void resume() {
        this.isPaused = false;
    }
}
