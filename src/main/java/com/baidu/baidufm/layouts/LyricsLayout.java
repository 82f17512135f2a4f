/*
 * Shows lyric lines in a scroll view and highlights the line that playback has reached, scrolling
 * it into place. setData stores the ScoredItem list and rebuilds the rows. The first onLayout
 * binds the container and renders, so data set before then is still drawn. Each row is one
 * TextView, and lineViews stays index-aligned with lyrics. setCurrentPlayPosition walks only
 * forward from currentIndex, moves the highlight, and animates the scroll through LyricScroller.
 */
package com.baidu.baidufm.layouts;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.baidu.baidufm.R;

import java.util.ArrayList;

import unnamed.DpUtil;
import unnamed.LyricScroller;
import unnamed.ScoredItem;

public class LyricsLayout extends ScrollView {
	
    private LinearLayout lyricsContainer;
    private ArrayList lyrics;
    private ArrayList lineViews;
    /**
     * Static and shared by every instance. The constructor overwrites it with 21dp in pixels, and
     * PlayerLayout reads it to size the lyrics area in whole lines.
     */
    public static int lineHeight = 21;
    private LayoutInflater inflater;
    /**
     * The last position accepted, in the same units as ScoredItem.time.
     */
    private int currentPosition;
    /**
     * Index of the highlighted row, in both lyrics and lineViews.
     */
    private int currentIndex;
    
    
    public LyricsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflater = LayoutInflater.from(context);
        lineHeight = (int) DpUtil.dpToPx(context, 21);
        lyrics = new ArrayList();
        lineViews = new ArrayList();
        currentPosition = 0;
        currentIndex = 0;
        this.setSmoothScrollingEnabled(true);
    }

    public LyricsLayout(Context context) {
        this(context, null);
    }
	
    public void setData(ArrayList lyrics) {
        this.lyrics = lyrics;
        // Rows are dropped and the index reset before rendering, so no highlight refers to a row
        // of the old list.
        lineViews.clear();
        this.currentIndex = 0;
        this.currentPosition = 0;
        this.scrollTo(0, 0);
        renderLines();
    }
    
    public void setCurrentPlayPosition(int position) {
        // An empty list leaves the position and the highlight untouched.
        if (lyrics.size() == 0)
            return;
        // Changes smaller than 500, forward or back, are ignored and currentPosition keeps its old
        // value.
        if (Math.abs(position - currentPosition) < 500) return;
        currentPosition = position;
    	boolean update = false;
        int newIndex = currentIndex;
		// Scans forward from the current row for the first line whose time is not yet passed. For
		// times [0, 3000, 6000], currentIndex 0 and position 4000, it stops at 2 and the next step
		// gives row 1. A position earlier than the current row's time never moves the highlight
		// back.
		while (newIndex < lyrics.size()
				&& ((ScoredItem) lyrics.get(newIndex)).time < currentPosition) {
			newIndex++;
			update = true;
		}
		if (!update)
			return;
        // Steps back to the last line already passed, never below 0.
        newIndex = Math.max(newIndex - 1, 0);
        newIndex = Math.min(newIndex, lyrics.size());
        // Needs one view per lyric in lineViews, which renderLines provides once the container is
        // bound.
        if (newIndex != currentIndex) {
            // jump straight to the new line when leaving the first one
        	if (currentIndex == 0)
                scrollTo(0, ((TextView) lineViews.get(newIndex)).getTop() - lineHeight);
			int oldIndex = currentIndex;
			TextView oldTextView = (TextView) lineViews.get(currentIndex);
			oldTextView.setTextColor(getResources().getColor(R.color.lyric_normal));
			oldTextView.setTypeface(null, Typeface.NORMAL);
			oldTextView.getPaint().setFakeBoldText(false);
			currentIndex = newIndex;
			TextView newTextView = (TextView) lineViews.get(currentIndex);
			newTextView.setTextColor(getResources().getColor(R.color.lyric_current));
			newTextView.setTypeface(null, Typeface.BOLD);
			newTextView.getPaint().setFakeBoldText(true);
			// Both targets are row tops minus one lineHeight. The scroller gets the start and the
			// distance endY - startY.
			int startY = ((TextView) lineViews.get(oldIndex)).getTop() - lineHeight;
			int endY = ((TextView) lineViews.get(currentIndex)).getTop() - lineHeight;
			new LyricScroller(this, 400L, 20L, startY, endY - startY).start();
        }
    }
    
    private void renderLines() {
        // With no container yet, nothing is drawn and lineViews stays empty until onLayout binds
        // it.
        if (lyricsContainer == null || lyrics == null)
            return;
        lyricsContainer.removeAllViews();
        int count = lyrics.size();
        for (int index = 0; index < count; index++)
        {
            TextView view = (TextView) inflater.inflate(R.layout.lyric_item, null);
            view.setText(((ScoredItem) lyrics.get(index)).text);
            view.setGravity(Gravity.CENTER);
            lyricsContainer.addView(view);
            lineViews.add(view);
        }
    }

	@Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Never intercepts, so a touch that starts on a row stays with that row.
        return false;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
    
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Binding runs only until the container is found; after that, layouts skip it.
        if (lyricsContainer == null) {
        	try {
	            lyricsContainer = (LinearLayout) this.findViewById(R.id.lyricsView);
	            renderLines();
        	} catch (Exception ex) {
        		ex.printStackTrace();
        	}
        }
        // Forwards changed as true on every pass.
        super.onLayout(true, l, t, r, b);
    }
	
}
