/*
 * Wraps one MediaPlayer and tracks two separate things: state mirrors the MediaPlayer lifecycle so
 * each call is made only from states that allow it, while status is the playback condition
 * reported to the PlayerStateCallback. A fresh play sets the data source from IDLE and hands the
 * player to TaskManager under the audio tag. execute then calls prepareAsync, and PreparedListener
 * marks PREPARED and calls start. The listener classes and PlayerProgressTask read and write state
 * and status directly through the package-private fields.
 */
package unnamed;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;

public final class AudioPlayer implements PlayerControls {

    /**
     * Bound to the Looper of the thread that builds the player, since new Handler() takes the
     * creating thread's Looper; ProgressPoller posts progressTask to it.
     */
    Handler handler;

    MediaPlayer mediaPlayer;
    private MediaPlayer.OnBufferingUpdateListener bufferingListener;
    private MediaPlayer.OnCompletionListener completionListener;
    private MediaPlayer.OnErrorListener errorListener;
    private MediaPlayer.OnInfoListener infoListener;
    private MediaPlayer.OnPreparedListener preparedListener;

    String url;
    /**
     * Position seen at the previous poll, which PlayerProgressTask compares with the current one
     * to detect a stall.
     */
    int lastPosition;
    /**
     * Reset by a fresh play; firstPlayTime stays 0 until the first poll past 100 ms.
     */
    long startTime, firstPlayTime;
    /**
     * Counts entries into BUFFERING since the last fresh play; exactly 1 makes getDisplayStatus
     * report PREBUFFER.
     */
    int bufferingCount;

    /**
     * previousStatus starts as PLAY and is overwritten with the current status when
     * PlayerProgressTask switches to BUFFERING.
     */
    PlayerStatus status, previousStatus;
    PlayerState state;
    Runnable progressTask;
    PlayerStateCallback listener;

    Boolean released;   // Whether the MediaPlayer has been released
    Boolean urlSet;     // Whether a url has been set since the last release
    Boolean running;    // Whether the progress poller keeps polling

    @Override
    public final void cancel() { }

    public AudioPlayer(Context context,
                       PlayerStateCallback stateListener) {
        listener = stateListener;
        progressTask = new PlayerProgressTask(this);
        handler = new Handler();
        released = false;
        urlSet = false;
        running = false;
        url = "";
        status = PlayerStatus.INIT;
        state = PlayerState.IDLE;
        lastPosition = 0;
        bufferingCount = 0;
        previousStatus = PlayerStatus.PLAY;
        mediaPlayer = new MediaPlayer();
        bufferingListener = new BufferingListener(this);
        mediaPlayer.setOnBufferingUpdateListener(bufferingListener);
        completionListener = new CompletionListener(this);
        mediaPlayer.setOnCompletionListener(completionListener);
        errorListener = new ErrorListener(this);
        mediaPlayer.setOnErrorListener(errorListener);
        infoListener = new InfoListener(this);
        mediaPlayer.setOnInfoListener(infoListener);
        preparedListener = new PreparedListener(this);
        mediaPlayer.setOnPreparedListener(preparedListener);
    }

    @Override
    public final String getUrl() {
        return url;
    }

    /**
     * State goes to IDLE before the reset, because play calls setDataSource only from IDLE. State
     * stays IDLE even if reset throws.
     */
    public final void setUrl(String url) {
        this.url = url;
        urlSet = true;
        state = PlayerState.IDLE;
        setStatus(PlayerStatus.READY);
        try {
            mediaPlayer.reset();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Notifies only on a real change, so setting the same status twice sends nothing and does not
     * bump bufferingCount. The callback gets the display form of the new status but the raw old
     * one.
     */
    void setStatus(PlayerStatus newStatus) {
        if (status != newStatus) {
            if (newStatus == PlayerStatus.BUFFERING) bufferingCount++;
            PlayerStatus oldStatus = status;
            status = newStatus;

            listener.onStatusChanged(getDisplayStatus(), oldStatus);
        }
    }

    /**
     * prepareAsync is called only from INITIALIZED or STOPPED, and state becomes PREPARING only if
     * that call returns without throwing.
     */
    @Override
    public final void execute() {
        switch(state) {
            case INITIALIZED:
            case STOPPED:
                switch(state) {
                    case INITIALIZED:
                    case STOPPED:
                        try {
                            mediaPlayer.prepareAsync();
                            state = PlayerState.PREPARING;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    default:
                        break;
                }
        }
    }

    public final void play() {
        // With no url set there is nothing to play, so the request is dropped.
        if (url.equals("")) return;
        // Resume goes straight to start without a TaskManager check; any other status starts a
        // fresh load.
        if (status == PlayerStatus.PAUSE) {
            setStatus(PlayerStatus.PLAY);
            start();
        } else {
            startTime = System.currentTimeMillis();
            firstPlayTime = 0;
            bufferingCount = 0;
            // bufferingCount was just zeroed, so unless status is already BUFFERING this raises it
            // to 1 and the callback sees PREBUFFER.
            setStatus(PlayerStatus.BUFFERING);
            // setDataSource
            switch(state) {
                case IDLE:
                    // State is set before the call and kept even when setDataSource throws.
                    state = PlayerState.INITIALIZED;
                    try {
                        mediaPlayer.setDataSource(url);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                default:
                    break;
            }
            TaskManager.getInstance().register(this, "audio");
            TaskManager.getInstance().executeIfPermitted(this);
        }
    }

    /**
     * status becomes PAUSE in every state, not only when the MediaPlayer itself was paused, so the
     * next play takes the resume path.
     */
    public final void pause() {
        try {
            switch(state) {
                case STARTED:
                case PAUSED:
                    state = PlayerState.PAUSED;
                    mediaPlayer.pause();
                    break;
                default:
                    break;
            }
            setStatus(PlayerStatus.PAUSE);
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    /**
     * Pauses first where the state allows it; afterwards released ends ProgressPoller's loop and
     * urlSet false stops its posts.
     */
    public final void release() {
        try {
            switch(state) {
                case PLAYBACK_COMPLETED:
                case PREPARED:
                case STOPPED:
                case STARTED:
                case PAUSED:
                    state = PlayerState.STOPPED;
                    mediaPlayer.pause();
                    break;
                default:
                    break;
            }
            // Once in the End state, no further MediaPlayer calls are allowed.
            state = PlayerState.END;
            mediaPlayer.release();
            released = true;
            urlSet = false;
            setStatus(PlayerStatus.STOP);
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    /**
     * Gives 0 while status is INIT, in states where getCurrentPosition is not allowed such as
     * IDLE, PREPARING, ERROR or END, and when the call throws.
     */
    public final int getPosition() {
        int position = 0;
        try {
            if (status == PlayerStatus.INIT) return position;
            switch(state) {
                case PREPARED:
                case STARTED:
                case STOPPED:
                case PAUSED:
                case PLAYBACK_COMPLETED:
                    position = mediaPlayer.getCurrentPosition();
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return position;
    }

    // The first buffering phase after a play request is reported as PREBUFFER.
    private PlayerStatus getDisplayStatus() {
        return status == PlayerStatus.BUFFERING && bufferingCount == 1 ?
               PlayerStatus.PREBUFFER : status;
    }

    /**
     * Calls MediaPlayer.start only from states that allow it; from PREPARING it does nothing, and
     * onPrepared starts playback later instead.
     */
    void start() {
        switch(state) {
            case PREPARED:
            case STARTED:
            case PAUSED:
            case PLAYBACK_COMPLETED:
                state = PlayerState.STARTED;
                mediaPlayer.start();
                break;
            default:
                break;
        }
    }
}
