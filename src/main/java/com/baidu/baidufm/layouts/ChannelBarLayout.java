/*
 * Shows the current channel's name in a wrapper view with an animated gif placed to the left of
 * it, pausing or resuming the gif with the play status. setCurrentChannel rebuilds the label and
 * sets a pending flag. The next onLayout reads where the label landed and only then positions and
 * shows the gif, so placement uses laid-out coordinates. The wrapper and gif are found after
 * inflation, with a retry in onLayout, and the dp offsets are recomputed whenever the bar's bounds
 * change.
 */
package com.baidu.baidufm.layouts;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.baidufm.R;
import com.baidu.baidufm.views.GifView;

import unnamed.ApiResponse;
import unnamed.DpUtil;
import unnamed.PlayerStatus;

public class ChannelBarLayout extends RelativeLayout {
    private ApiResponse currentChannel;
    private RelativeLayout wrapperLayout;
    private PlayerStatus playStatus;

    private GifView playingGif;

    /**
     * Pixel offsets for the gif: channelLeft is the label's left edge, and topMargin and
     * leftOffset are 15dp and 30dp converted on each bounds change.
     */
    private int channelLeft = 0;
    private int topMargin = 0;
    private int leftOffset = 0;

    /**
     * Set by setCurrentChannel and cleared by onLayout once the gif has been moved, so each
     * channel change repositions the gif once.
     */
    private boolean pendingLayout = false;

    public ChannelBarLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public ChannelBarLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The wrapper and the gif are found as soon as the bar is inflated, so a channel set before the
     * first layout shows too.
     */
    protected void onFinishInflate() {
        super.onFinishInflate();
        wrapperLayout = (RelativeLayout) findViewById(R.id.wrapper);
        playingGif = (GifView) findViewById(R.id.gifPlaying);
    }

    /**
     * Does nothing until the wrapper is found, or when the channel is null or its id is
     * empty. Otherwise it rebuilds the name label and hides the gif until the next layout pass.
     */
    public void setCurrentChannel(ApiResponse channel) {
        currentChannel = channel;
        // refresh UI
        if (currentChannel != null && !currentChannel.id.equals("") && wrapperLayout != null) {
            pendingLayout = true;
            // Hidden here because its current margins belong to the previous label; onLayout shows
            // it again at the new position.
            playingGif.setVisibility(RelativeLayout.GONE);

            LayoutParams labelParams = new LayoutParams(
                    LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            TextView nameLabel = new TextView(getContext());
            nameLabel.setText(currentChannel.name);
            nameLabel.setTextColor(Color.WHITE);
            nameLabel.setTextSize(22);
            nameLabel.setLayoutParams(labelParams);
            // Only the new label stays in the wrapper, so onLayout can take child 0 as the label.
            wrapperLayout.removeAllViews();
            wrapperLayout.addView(nameLabel);

            // The gif asset is decoded once; markLoaded makes later channel changes skip this
            // block.
            if (playingGif != null && !playingGif.isLoadedState()) {
                try {
                    playingGif.loadGif(getContext().getAssets().open("channel-current.gif"));
                    playingGif.markLoaded();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public void setPlayStatus(PlayerStatus current, PlayerStatus old){
        playStatus = current;
        if (playingGif != null) {
            // Any status other than PAUSE, including null, resumes the gif.
            if (playStatus == PlayerStatus.PAUSE) {
                playingGif.pause();
            } else {
                playingGif.resume();
            }
        }
    }

    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (wrapperLayout == null) {
            try {
                wrapperLayout = (RelativeLayout) findViewById(R.id.wrapper);
                playingGif = (GifView) findViewById(R.id.gifPlaying);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // changed is true when the bounds move, so the dp conversions are ready before the pending
        // block below uses them.
        if (changed) {
            topMargin = (int) DpUtil.dpToPx(getContext(), 15);
            leftOffset = (int) DpUtil.dpToPx(getContext(), 30);
        }

        // Children are laid out first so that the label's getLeft below reflects this pass.
        super.onLayout(changed, l, t, r, b);
        if (wrapperLayout != null && pendingLayout) {
            pendingLayout = false;
            channelLeft = wrapperLayout.getChildAt(0).getLeft();
            RelativeLayout.LayoutParams gifParams = (RelativeLayout.LayoutParams) playingGif.getLayoutParams();
            // Example: on a density of 2, a label laid out at left 200px gives a gif left margin
            // of 200 - 60 = 140px and a top margin of 30px.
            gifParams.setMargins(channelLeft - leftOffset, topMargin, 0, 0);
            playingGif.setLayoutParams(gifParams);
            playingGif.setVisibility(View.VISIBLE);
        }
    }

}
