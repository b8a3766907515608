/*
 * ActivityGroup that shows a row of clickable tabs and runs the chosen tab's activity inside its
 * own content frame. Calls must come in order: onCreate first, to find the bar and the frame, then
 * addTab for each tab, then commit once to build the views and open tab 0. Each selection recolors
 * every tab, replaces the frame's content with the tab activity's window, and then informs the
 * delegate.
 */
package com.lorravik.widget;

import android.app.ActivityGroup;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorravik.activity.R;

import java.util.ArrayList;

/**
 * A tab host whose bar of tabs (icon and title each) scrolls horizontally. Each tab's activity is
 * shown embedded under the bar.
 */
public class ScrollableTabActivity extends ActivityGroup {

	/**
	 * Kept parallel: index i of titles, icons and intents describes tab i, which is also the bar's
	 * i-th child.
	 */
	private final ArrayList<String> titles = new ArrayList<String>();
	private final ArrayList<Integer> icons = new ArrayList<Integer>();
	private final ArrayList<Intent> intents = new ArrayList<Intent>();
	private SliderBarActivityDelegate delegate;
	private LinearLayout tabBar;
	private FrameLayout tabContent;
	private int selectedShade;
	/**
	 * Both shades stay 0 until setDefaultShade is called, which paints every tab black with white
	 * text.
	 */
	private int otherShade;

	/**
	 * Told of each change of tab.
	 */
	public static abstract class SliderBarActivityDelegate {
		protected abstract void onTabChanged(int index);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.scrollable_tab);
		tabBar = (LinearLayout) findViewById(R.id.tabBar);
		tabContent = (FrameLayout) findViewById(R.id.tabContent);
	}

	public void setDelegate(SliderBarActivityDelegate delegate) {
		this.delegate = delegate;
	}

	/**
	 * Sets the greys of the selected tab and of the others, from 0 (dark) to 7 (light).
	 */
	public void setDefaultShade(int selected, int other) {
		selectedShade = selected;
		otherShade = other;
	}

	/**
	 * Only records the tab; nothing appears until commit.
	 */
	public void addTab(String title, int icon, Intent intent) {
		titles.add(title);
		icons.add(icon);
		intents.add(intent);
	}

	/**
	 * Builds the bar from the added tabs and opens the first one.
	 */
	public void commit() {
		for (int i = 0; i < titles.size(); i++) {
			// A final copy of the loop counter, since the click listener can only capture a final
			// variable.
			final int index = i;
			TextView tab = new TextView(this);
			tab.setText(titles.get(i));
			// Places the icon above the title.
			tab.setCompoundDrawablesWithIntrinsicBounds(0, icons.get(i), 0, 0);
			tab.setGravity(android.view.Gravity.CENTER);
			tab.setPadding(12, 6, 12, 6);
			tab.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					selectTab(index);
				}
			});
			tabBar.addView(tab);
		}
		// With no tabs added nothing is opened, which also keeps intents.get(0) from failing.
		if (!intents.isEmpty())
			selectTab(0);
	}

	private void selectTab(int index) {
		for (int i = 0; i < tabBar.getChildCount(); i++) {
			// Maps a shade from 0 to 7 onto 0 to 255 with integer division: shade 3 gives 765 / 7
			// = 109, shade 4 gives 1020 / 7 = 145, and shade 7 gives 255.
			int grey = (i == index ? selectedShade : otherShade) * 255 / 7;
			TextView tab = (TextView) tabBar.getChildAt(i);
			tab.setBackgroundColor(Color.rgb(grey, grey, grey));
			// Dark backgrounds below 128 get white text and lighter ones black, so shade 3 (109)
			// is white on grey and shade 4 (145) is black on grey.
			tab.setTextColor(grey < 128 ? Color.WHITE : Color.BLACK);
		}
		// The child activity is started in the group's LocalActivityManager under the id "tab"
		// plus its index, and its window's decor view is what gets shown.
		View view = getLocalActivityManager().startActivity("tab" + index, intents.get(index)).getDecorView();
		// The old tab's view is removed first, so the frame only ever holds one tab.
		tabContent.removeAllViews();
		tabContent.addView(view);
		// The delegate is told only after the new content is in place.
		if (delegate != null)
			delegate.onTabChanged(index);
	}
}
