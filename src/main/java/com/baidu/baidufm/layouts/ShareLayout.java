/*
 * A share composer: it fills in a message from the song, shows the cover, and tracks which of
 * three share targets is chosen. Each setter stores its value and refreshes the view if bound. The
 * first onLayout binds the views, registers the target buttons and a text watcher, then replays
 * song text, cover and target. The click listener, text watcher and callback code reach the
 * buttons, word-count view, listener and target through the static accessors. applyTarget changes
 * only the field, without refreshing the button selection.
 */
package com.baidu.baidufm.layouts;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.baidufm.R;

import java.util.ArrayList;

import unnamed.ApiResponse;
import unnamed.ArtistInfo;
import unnamed.ShareCallbackBase;
import unnamed.ShareTargetClickListener;
import unnamed.ShareTextWatcher;
import unnamed.Song;

public class ShareLayout extends LinearLayout {
	
	private Song song;
	private ApiResponse channel;
	private Bitmap cover;
	private EditText editText;
    private TextView wordCountView;
    private ImageView coverView;
    private ShareCallbackBase listener;
    private String shareTarget;
    private OnClickListener targetClickListener = new ShareTargetClickListener(this);
	/**
	 * Filled once in onLayout, in the order of the three target buttons, and shared with the click
	 * listener.
	 */
	private ArrayList targetButtons = new ArrayList();

	public ShareLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setShareLayoutListener(ShareCallbackBase listener) {
		this.listener = listener;
	}

	public void setSong(Song song) {
		this.song = song;
        this.updateSongText();
	}

	public void setChannel(ApiResponse channel) {
		this.channel = channel;
        this.updateSongText();
	}

	public void setCover(Bitmap cover) {
		this.cover = cover;
		this.updateCover();
	}

	public void setShareTarget(String shareTarget) {
		this.shareTarget = shareTarget;
        this.updateTargetSelection();
	}

	public final String getText() {
		// Trimmed, so surrounding spaces are not part of the shared text.
		return editText.getText().toString().trim();
	}

	public final String getShareTarget() {
		return shareTarget;
	}
	
    private void updateSongText()
    {
        // Needs both song and channel set. The text is built only once both have arrived and the
        // view is bound.
        if (editText == null || song == null || channel == null)
            return;
        // The message is a fixed prefix, then the first artist's name with a joining character
        // when there is an artist, then the title in brackets.
        editText.setText((new StringBuilder("推荐 ♪")).append(song.artists != null && song.artists.size() > 0 ? (new StringBuilder(String.valueOf(((ArtistInfo) song.artists.get(0)).name))).append("的").toString() : "").append("《").append(song.title).append("》").toString());
    }
    
    private void updateCover()
    {
        // A null cover shows the default album image.
        if (coverView != null)
            if (cover == null)
                coverView.setImageResource(R.drawable.player_default_album);
            else
                coverView.setImageBitmap(cover);
    }
	
    private void updateTargetSelection()
    {
        int targetViewId = 0;
        // A null target leaves the current selection as it is.
        if (shareTarget != null)
        {
            if (shareTarget.equals("weibo"))
                targetViewId = R.id.btnWeibo;
            else
            if (shareTarget.equals("wechat_contact"))
                targetViewId = R.id.btnWeixinContact;
            else
            if (shareTarget.equals("wechat_friends"))
                targetViewId = R.id.btnWeixinFriends;
            // An unrecognized target string selects the first button.
            if (targetViewId == 0)
                targetViewId = R.id.btnWeibo;
            ImageButton selectedTargetView = (ImageButton) findViewById(targetViewId);
            int size = targetButtons.size();
    		// Exactly one button ends up selected: the one whose id matches. Before binding the
    		// list is empty and nothing changes.
    		for (int index = 0; index < size; index++) {
    			ImageButton targetButton = (ImageButton) targetButtons.get(index);
    			if (targetButton.getId() == selectedTargetView.getId()) {
    				targetButton.setSelected(true);
    			} else {
    				targetButton.setSelected(false);
    			}
    		}
        }
    }
    
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Binding is guarded by editText, so the buttons are added to targetButtons only once.
        if (editText == null) {
        	try {
	            editText = (EditText) findViewById(R.id.editText);
	            wordCountView = (TextView) findViewById(R.id.txtWordCount);
	            coverView = (ImageView) findViewById(R.id.imgCover);
				targetButtons.add((ImageButton) findViewById(R.id.btnWeibo));
				targetButtons.add((ImageButton) findViewById(R.id.btnWeixinContact));
				targetButtons.add((ImageButton) findViewById(R.id.btnWeixinFriends));
				for (int index = 0; index < targetButtons.size(); index++) {
					ImageButton button = (ImageButton) targetButtons.get(index);
					button.setOnClickListener(this.targetClickListener);
				}
	            editText.addTextChangedListener(new ShareTextWatcher(this));
	            // Replays values set before the views existed.
	            updateSongText();
	            updateCover();
	            updateTargetSelection();
        	} catch (Exception ex) {
        		ex.printStackTrace();
        	}
        }
        super.onLayout(changed, l, t, r, b);
    }

    public static ArrayList getTargetButtons(ShareLayout layout) {
    	return layout.targetButtons;
    }
    
    public static TextView getWordCountView(ShareLayout layout) {
    	return layout.wordCountView;
    }
    
    public static ShareCallbackBase getListener(ShareLayout layout) {
    	return layout.listener;
    }
    
    public static void applyTarget(ShareLayout layout, String target) {
    	// Sets only the field; the buttons are not re-selected here.
    	layout.shareTarget = target;
    }
    
}
