/*
 * The player screen: control buttons, a large and a small cover, lyrics, title, remaining time and
 * a channel bar. Each public setter stores its value in a field and calls an update method. That
 * method pushes the value to child views only once they are bound. The first onLayout binds all
 * children, attaches the click and cover listeners, then replays every stored value, so state set
 * before inflation is not lost. The listener objects hold this layout and read or change its state
 * through the static accessors. setCompactMode swaps the large cover for the small one and resizes
 * the lyrics area to a whole number of lines.
 */
package com.baidu.baidufm.layouts;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.baidufm.R;

import java.util.ArrayList;

import unnamed.ApiResponse;
import unnamed.ArtistInfo;
import unnamed.ChannelClickListener;
import unnamed.CompletionCallback;
import unnamed.CoverCallback;
import unnamed.DpUtil;
import unnamed.HateClickListener;
import unnamed.LoveClickListener;
import unnamed.PlayPauseClickListener;
import unnamed.PlayerControlCallbacks;
import unnamed.PlayerStatus;
import unnamed.ShareClickListener;
import unnamed.SkipClickListener;
import unnamed.Song;
import unnamed.SmallCoverCallback;

public class PlayerLayout extends RelativeLayout {
	
    private ArrayList lyrics;
    private ImageButton btnLove;
	private ImageButton btnHate;
	private ImageButton btnSkip;
	private ImageButton btnShare;
	private ImageButton btnPlay;
	private CoverLayout coverLayout;
	private CoverLayout coverLayoutSmall;
	private LyricsLayout lyricsLayout;
	private LinearLayout lyricsWrapper;
	private ChannelBarLayout channelBar;
	private TextView titleView;
	private TextView timeView;
	private LinearLayout titleWrapper;
    /**
     * The smallest height in dp seen so far. 0 means not yet measured.
     */
    private int minHeightDp = 0;
    private ApiResponse currentChannel;
    private Song currentSong;
    private Bitmap cover;
    /**
     * Loaded once when the view is built. Listeners reach it through getAlphaAnimation.
     */
    private final Animation alphaAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.btn_alpha);
    private int position;
    private PlayerStatus playStatus;
    private PlayerControlCallbacks playerListener;
	private OnClickListener loveClickListener = new LoveClickListener(this);
	private OnClickListener hateClickListener = new HateClickListener(this);
	private OnClickListener skipClickListener = new SkipClickListener(this);
	private OnClickListener shareClickListener = new ShareClickListener(this);
	private OnClickListener playClickListener = new PlayPauseClickListener(this);
	private OnClickListener channelClickListener = new ChannelClickListener(this);
	private CompletionCallback coverListener = new CoverCallback(this);
	private CompletionCallback smallCoverListener = new SmallCoverCallback(this);
    
    public PlayerLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlayerLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Non-null defaults let the update methods run before any real song, channel or lyrics
        // arrive.
        lyrics = new ArrayList();
        currentChannel = new ApiResponse();
        currentSong = new Song();
        playStatus = PlayerStatus.INIT;
        position = 0;
    }
    
    public void setPlayerLayoutListener(PlayerControlCallbacks listener) {
        playerListener = listener;
    }
    
    public void setCompactMode(Boolean compact) {
        // Only timeView is checked. The other views are bound in the same onLayout step.
        if (timeView == null)
            return;
        Context context = getContext();
        LayoutParams timeViewParams = (LayoutParams) timeView.getLayoutParams();
        LayoutParams lyricsWrapperParams = (LayoutParams) lyricsWrapper.getLayoutParams();
        LayoutParams titleWrapperParams = (LayoutParams) titleWrapper.getLayoutParams();
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        // Converts the bottom edge from pixels to dp. At densityDpi 320 the factor is 320/160 = 2,
        // so a bottom of 1600px gives 800dp.
        int heightDp = (int) (getBottom() / (displayMetrics.densityDpi / (float) DisplayMetrics.DENSITY_DEFAULT));
        // Later, taller measurements are capped at the first or smallest height, so the lyrics
        // area does not grow back.
        if (minHeightDp != 0 && heightDp > minHeightDp) {
            heightDp = minHeightDp;
        }
        else {
            minHeightDp = heightDp;
        }
        int coverLayoutVisibility;
        int coverLayoutSmallVisibility;
        float timeViewTopMargin;
        int lyricsWrapperHeight;
        float titleWrapperTopMargin;
        if (compact)
        {
            coverLayoutVisibility = GONE;
            coverLayoutSmallVisibility = VISIBLE;
            timeViewTopMargin = 95.0F;
            // The fixed dp amounts are subtracted for the other content. Compact leaves more room:
            // 800dp gives 570dp compact and 410dp full.
            lyricsWrapperHeight = heightDp - 230;
            titleWrapperTopMargin = 60F;
        } else {
        	coverLayoutVisibility = VISIBLE;
            coverLayoutSmallVisibility = GONE;
            timeViewTopMargin = 270F;
            lyricsWrapperHeight = heightDp - 390;
            titleWrapperTopMargin = 239F;
        }
        // If too little height is left for lyrics, nothing changes, visibility included.
        if (lyricsWrapperHeight < 0)
            return;
        // Rounds down to whole lines. 410dp at density 2 is 820px; with lineHeight 42 that gives
        // floor(820/42) = 19 lines, or 798px.
        lyricsWrapperParams.height = (int) (Math.floor(DpUtil.dpToPx(context, lyricsWrapperHeight)
                / LyricsLayout.lineHeight) * LyricsLayout.lineHeight);
        timeViewParams.setMargins(0, (int) DpUtil.dpToPx(context, timeViewTopMargin), 0, 0);
        titleWrapperParams.setMargins(0, (int) DpUtil.dpToPx(context, titleWrapperTopMargin), 0, 0);
        timeView.setLayoutParams(timeViewParams);
        lyricsWrapper.setLayoutParams(lyricsWrapperParams);
        coverLayout.setVisibility(coverLayoutVisibility);
        coverLayoutSmall.setVisibility(coverLayoutSmallVisibility);
        titleWrapper.setLayoutParams(titleWrapperParams);
    }
    
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Children are laid out first, and then the binding and sizing below work on the new
        // bounds.
        super.onLayout(changed, l, t, r, b);
        if (btnLove == null) {
			try {
				btnLove = (ImageButton) findViewById(R.id.btnLove);
				btnHate = (ImageButton) findViewById(R.id.btnHate);
				btnSkip = (ImageButton) findViewById(R.id.btnSkip);
				btnShare = (ImageButton) findViewById(R.id.btnShare);
				btnPlay = (ImageButton) findViewById(R.id.btnPlay);
				coverLayout = (CoverLayout) findViewById(R.id.coverLayout);
				coverLayoutSmall = (CoverLayout) findViewById(R.id.coverLayoutSmall);
				lyricsLayout = (LyricsLayout) findViewById(R.id.lyricsLayout);
				lyricsWrapper = (LinearLayout) findViewById(R.id.lyricsWrapper);
				titleView = (TextView) findViewById(R.id.txtTitle);
				timeView = (TextView) findViewById(R.id.txtTime);
				titleWrapper = (LinearLayout) findViewById(R.id.titleWrapper);
				channelBar = (ChannelBarLayout) findViewById(R.id.channelBar);
				
				btnLove.setOnClickListener(loveClickListener);
				btnHate.setOnClickListener(hateClickListener);
				btnSkip.setOnClickListener(skipClickListener);
				btnShare.setOnClickListener(shareClickListener);
				btnPlay.setOnClickListener(playClickListener);
				coverLayout.setCoverLayoutListener(coverListener);
				coverLayoutSmall.setCoverLayoutListener(smallCoverListener);
				channelBar.setOnClickListener(channelClickListener);
				
				// Replays the stored state into the newly bound views. "next" gets the title and
				// cover set, not only the love button.
				refreshSongInfo("next");
				updateCover();
				updateLyrics();
				updateChannel();
				updatePlayStatus();
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
        // Each size change keeps the current mode, read from the large cover's visibility, and
        // recomputes the sizes. Right after binding the large cover is visible, which means full
        // mode.
        if (changed) {
        	setCompactMode((coverLayout != null) && (coverLayout.getVisibility() == GONE));
        }
    }

    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
    
    /**
     * Every status syncs the love button. "update" stops there; any other status also sets
     * the title and cover, unless the title is empty.
     */
    private void refreshSongInfo(String status) {
        if (btnLove == null)
            return;
        if (currentSong == null)
            return;
        // button love status
        if (currentSong.loved != btnLove.isSelected())
            btnLove.setSelected(currentSong.loved);
        if (status.equals("update"))
            return;
        // song without a title
        if (currentSong.title.equals(""))
            return;
        // title
        if (titleView != null) {
        	// With an artist, the title becomes "title - first artist"; for "A" by "B" it reads "A
        	// - B".
        	if (PlayerLayout.this.currentSong.artists != null && PlayerLayout.this.currentSong.artists.size() > 0)
        		titleView.setText((new StringBuilder(String.valueOf(currentSong.title))).append(" - ").append(((ArtistInfo) currentSong.artists.get(0)).name).toString());
        	else
        		titleView.setText(PlayerLayout.this.currentSong.title);
        }
        // cover
        if (coverLayout != null) {
            // Both covers are updated together. coverLayoutSmall is bound in the same step as
            // coverLayout.
            coverLayout.setCurrentSong(currentSong);
            coverLayoutSmall.setCurrentSong(currentSong);
        }
    }
    
    public void setPlayStatus(PlayerStatus status, PlayerStatus lastStatus) {
    	// A status equal to the current one does nothing.
    	if (status != playStatus) {
            playStatus = status;
            updatePlayStatus();
        }
    }
    
    public void setPlayStatus(PlayerStatus status) {
        setPlayStatus(status, null);
    }
    
    private void updatePlayStatus() {
        if (coverLayout == null)
            return;
        coverLayout.setPlayStatus(playStatus, playStatus);
        coverLayoutSmall.setPlayStatus(playStatus, playStatus);
        channelBar.setPlayStatus(playStatus, playStatus);
        // The play button shows selected only while paused.
        if (playStatus == PlayerStatus.PAUSE)
            btnPlay.setSelected(true);
        else
            btnPlay.setSelected(false);
    }
    
    public void setLyrics(ArrayList lyrics) {
        this.lyrics = lyrics;
        updateLyrics();
        // Also pushes the current position into the newly reset lyrics view.
        updateTime();
    }
    
    private void updateLyrics() {
        if (lyricsLayout != null)
            lyricsLayout.setData(lyrics);
    }
    
    public void setCurrentPlayPosition(int playPosition) {
        position = playPosition;
        updateTime();
    }
    
    public void setCurrentSong(Song song, String status) {
        if (song == null)
            return;
        currentSong = song;
        // A new song starts from its beginning; "update" keeps the position.
        if (!status.equals("update"))
            setCurrentPlayPosition(0);
        refreshSongInfo(status);
    }
    
    public void setVolume(float volume) {
    }
    
    public void setCurrentChannel(ApiResponse channel) {
        // Only a channel with a different id replaces the current one and refreshes the bar.
        if (!currentChannel.id.equals(channel.id)) {
            currentChannel = channel;
            updateChannel();
        }
    }
    
    private void updateChannel() {
        if (channelBar != null)
            channelBar.setCurrentChannel(currentChannel);
    }
    
	private void updateTime() {
        if (timeView != null) {
            // Remaining whole seconds. A duration of 245000 at position 65000 gives 180, shown as
            // "-03:00".
            int remainingSeconds = (currentSong.duration - position) / 1000;
            int min = remainingSeconds / 60;
            int sec = remainingSeconds % 60;
            char timeChars[] = ("-" + String.format("%02d", min) + ":" + String.format("%02d", sec)).toCharArray();
            // Only the first six characters are shown, so a minute count of 100 or more loses its
            // last character.
            timeView.setText(timeChars, 0, 6);
        }
        // Every time update also moves the lyric highlight.
        if (lyricsLayout != null)
            lyricsLayout.setCurrentPlayPosition(position);
    }
    
    public void setCover(Bitmap cover) {
        this.cover = cover;
        updateCover();
    }
    
    private void updateCover() {
        if (coverLayout == null || coverLayoutSmall == null)
            return;
        coverLayout.setCover(cover);
        coverLayoutSmall.setCover(cover);
    }
    
    public static Animation getAlphaAnimation(PlayerLayout layout) {
        return layout.alphaAnimation;
    }
    
    public static PlayerControlCallbacks getPlayerListener(PlayerLayout layout) {
        return layout.playerListener;
    }
    
    public static PlayerStatus getPlayStatus(PlayerLayout layout) {
        return layout.playStatus;
    }
    
    public static ImageButton getLoveButton(PlayerLayout layout) {
    	return layout.btnLove;
    }
    
}
