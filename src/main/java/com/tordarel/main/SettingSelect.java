/*
 * Settings popup with a sound toggle and a help button, drawn and hit-tested only while isDisplay
 * is true. The sound-on and sound-off buttons share one position; which one is painted and
 * receives touches depends on the application's sound flag, and each press flips that flag and
 * logs an analytics event. While the popup is open, any touch that no button claims closes it and
 * is still reported as handled.
 */
package com.tordarel.main;

import android.graphics.Bitmap;
import android.graphics.Paint;

import com.tordarel.util.GameImageButton;
import com.tordarel.util.GameImageButton.CallBack;
import com.tordarel.util.PDBitmap;
import com.tordarel.util.PDCanvas;
import com.tordarel.util.UmengStat;

public class SettingSelect {

	MainActivity context;

	GameImageButton soundOffButton;
	GameImageButton soundOnButton;
	GameImageButton helpButton;
	GameImageButton kefuButton;
	Bitmap backbmg;
	boolean isDisplay;
	public SettingSelect(final MainActivity context) {
		this.context = context;
		backbmg = PDBitmap.getInstance().GetSiteBmp("image/bg_setting_popup.png");
		// Shown while the sound flag is false; pressing it sets the flag to true.
		soundOffButton=new GameImageButton("image/btn_sound_closed.png", "image/btn_sound_closed_press.png", null,570, 355,
				new CallBack() {
					@Override
					public void onClick() {
						GameApplication.getInstance().setSoundOffOn(true);
						UmengStat.onEvent(context, "settingmusic", "open");
					}
				});
		// Shown while the sound flag is true; pressing it sets the flag to false.
		soundOnButton=new GameImageButton("image/btn_sound.png", "image/btn_sound_press.png", null,570, 355,
				new CallBack() {
					@Override
					public void onClick() {
						GameApplication.getInstance().setSoundOffOn(false);
						UmengStat.onEvent(context, "settingmusic", "close");
					}
				});
		helpButton=new GameImageButton("image/btn_helpnew.png", "image/btn_helpnew_press.png", null,645, 355,
				new CallBack() {
					@Override
					public void onClick() {
						context.toHelpActivity();
						UmengStat.onEvent(context, "settinghelp");
					}
				});
	}

	/**
	 * A second call while already shown changes nothing.
	 */
	public void disPlay() {
		if(!isDisplay){
			isDisplay = true;
		}
	}

	public void close() {
		isDisplay = false;
	}


	/**
	 * Returns false only when the popup is hidden, which lets the caller pass the touch to other
	 * controls.
	 */
	public boolean event(int x, int y, boolean isDown) {
		if (isDisplay) {
			if (helpButton.event(x, y, isDown)) {
				return true;
			}
			if (GameApplication.getInstance().getSondOffOn()) {
				if (soundOnButton.event(x, y, isDown)) {
					return true;
				}
			}else {
				if (soundOffButton.event(x, y, isDown)) {
					return true;
				}
			}

			// Any event not claimed by a button, including a down outside the popup, closes it at
			// once.
			close();
			return true;
		}
		return false;
	}

	public void paint(PDCanvas gc, Paint p) {
		if (isDisplay) {
			// The background at 550, 350 sits just behind the buttons, which are placed at y 355.
			gc.drawBitmap(backbmg, 550, 350, p);
			if (GameApplication.getInstance().getSondOffOn()) {
				soundOnButton.paint(gc, p);
			}else {
				soundOffButton.paint(gc, p);
			}
			helpButton.paint(gc, p);

		}
	}

}
