/*
 * Shows a song cover image with a play button that fades in on pause and out on play. setCover
 * hands a new bitmap to a BitmapSaveTask, started with a callback built from this layout, while a
 * null cover clears nextCover and fades the current image out. The static accessors let that
 * callback and the animation listeners read and set the shown and next covers, the views and the
 * cover fade-in. Views are found on the first layout pass, which also hides the button, fades the
 * cover out and applies the current play status.
 */
package com.baidu.baidufm.layouts;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.baidu.baidufm.R;

import unnamed.AnimationEndListener;
import unnamed.BitmapSaveTask;
import unnamed.ButtonFadeOutListener;
import unnamed.CompletionCallback;
import unnamed.CoverBitmapCallback;
import unnamed.ImageShowAnimationListener;
import unnamed.PlayButtonClickListener;
import unnamed.PlayerStatus;
import unnamed.Song;
import unnamed.ViewShowAnimationListener;

public class CoverLayout extends RelativeLayout{

    private PlayerStatus playStatus;
    private Song currentSong;

    private ImageButton coverButton;
    private ImageView coverImage;
    /**
     * cover is the latest bitmap passed to setCover; shownCover and nextCover are written only
     * through the static accessors and by setCover's null branch.
     */
    private Bitmap cover;
    private Bitmap shownCover;
    private Bitmap nextCover;

    private CompletionCallback coverListener;

    private Animation buttonFadeIn;
    private Animation buttonFadeOut;
    private Animation coverFadeIn;
    private Animation coverFadeOut;

    public static CompletionCallback getCoverListener(CoverLayout layout) {
        return layout.coverListener;
    }

    public static PlayerStatus getPlayStatus(CoverLayout layout) { return layout.playStatus; }

    public static ImageView getCoverImage(CoverLayout layout) {
        return layout.coverImage;
    }

    public static ImageButton getCoverButton(CoverLayout layout) {
        return layout.coverButton;
    }

    public static void setShownCover(CoverLayout layout, Bitmap bitmap) {
        layout.shownCover = bitmap;
    }

    public static Bitmap getShownCover(CoverLayout layout) {
        return layout.shownCover;
    }

    public static void setNextCover(CoverLayout layout, Bitmap bitmap) {
        layout.nextCover = bitmap;
    }

    public static Bitmap getNextCover(CoverLayout layout) {
        return layout.nextCover;
    }

    public static Animation getCoverFadeIn(CoverLayout layout) {
        return layout.coverFadeIn;
    }

    private View.OnClickListener coverClickListener = new PlayButtonClickListener(this);
    private Animation.AnimationListener buttonFadeInListener = new ViewShowAnimationListener(this);
    private Animation.AnimationListener buttonFadeOutListener = new ButtonFadeOutListener(this);
    private Animation.AnimationListener coverFadeInListener = new ImageShowAnimationListener(this);
    private Animation.AnimationListener coverFadeOutListener = new AnimationEndListener(this);

    /**
     * Only this constructor loads the four animations; the button and the cover each get a fade-in
     * and a fade-out from the same two anim resources, each with its own listener.
     */
    public CoverLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        buttonFadeIn = AnimationUtils.loadAnimation(context, R.anim.cover_fadein);
        buttonFadeIn.setAnimationListener(buttonFadeInListener);

        buttonFadeOut = AnimationUtils.loadAnimation(context, R.anim.cover_fadeout);
        buttonFadeOut.setAnimationListener(buttonFadeOutListener);

        coverFadeIn = AnimationUtils.loadAnimation(context, R.anim.cover_fadein);
        coverFadeIn.setAnimationListener(coverFadeInListener);

        coverFadeOut = AnimationUtils.loadAnimation(context, R.anim.cover_fadeout);
        coverFadeOut.setAnimationListener(coverFadeOutListener);
    }

    public CoverLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setCoverLayoutListener(CompletionCallback listener) {
        coverListener = listener;
    }

    public void setPlayStatus(PlayerStatus current, PlayerStatus old){
        // A repeated status is ignored, so a fade starts only on a real change; a new status must
        // not be null because its label is read.
        if (playStatus != current){
            String msg = "setPlayStatus " + current.getLabel();
            playStatus = current;
            refreshButtonState();
        }
    }

    public void setCurrentSong(Song song) {
        if (currentSong != song) {
            currentSong = song;
        }
    }

    public void setCover(Bitmap bitmap) {
        // Identity check: passing the same bitmap again starts no task and no fade.
        if (cover != bitmap) {
            cover = bitmap;
            if (cover != null) {
                BitmapSaveTask task = new BitmapSaveTask(cover);
                task.setListener(new CoverBitmapCallback(this));
                task.start();
            } else {
                nextCover = null;
                fadeOutCover();
            }

        }
    }

    public static void triggerFadeOutCover(CoverLayout layout) {
        layout.fadeOutCover();
    }

    private void fadeOutCover() {
        // Before the first layout pass coverImage is null and the fade is skipped; onLayout calls
        // this again once it is found.
        if (coverImage != null) {
            coverImage.startAnimation(coverFadeOut);
        }
    }

    private void refreshButtonState () {
        // Does nothing before the views are found; once they are, playStatus must not be null,
        // since its label is read and it is switched on.
        if (coverButton != null) {
            String msg = "refreshStatus " + playStatus.getLabel();
            switch (playStatus) {
                // PLAY fades the button out only while it is showing.
                case PLAY:
                    if (coverButton.getVisibility() == View.VISIBLE) {
                        coverButton.startAnimation(buttonFadeOut);
                    }
                    break;
                // PAUSE makes the button visible before fading it in, since an animation on a GONE
                // view is not drawn. Other statuses leave the button as it is.
                case PAUSE:
                    if(coverButton.getVisibility() == View.GONE){
                        coverButton.setVisibility(View.VISIBLE);
                        coverButton.startAnimation(buttonFadeIn);
                    }
                    break;
            }
        }
    }

    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (coverButton == null) {
            try{
                coverButton =(ImageButton) findViewById(R.id.btnCover);
                coverImage = (ImageView) findViewById(R.id.imgCover);
                // The button starts GONE so that a PAUSE status triggers the fade-in branch in
                // refreshButtonState.
                coverButton.setVisibility(View.GONE);
                coverButton.setSelected(true);
                // Clicks are taken on the whole layout, not on the button itself.
                setOnClickListener(coverClickListener);
                fadeOutCover();
                refreshButtonState();
            }catch(Exception e){
            }
        }
        super.onLayout(changed, l, t, r, b);
    }

}
