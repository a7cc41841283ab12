/*
 * An int preference edited with a seek bar stacked under the standard title row. The value field
 * caches the stored int: onSetInitialValue fills it, onBindView shows it, and onStopTrackingTouch
 * is the only place it changes. That happens only after the change listener accepts the new
 * progress; otherwise the bar snaps back.
 */
package com.obvario.flowerfields.free;

import android.content.Context;
import android.content.res.TypedArray;
import android.preference.Preference;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;

/**
 * An int preference from 0 to 10 set with a seek bar under its title. The change listener gets
 * the new value as an Integer, and the value is stored as an int.
 */
public class SeekBarPreference extends Preference implements SeekBar.OnSeekBarChangeListener
{
	private static final int	MAX	= 10;
	private int					value;

	public SeekBarPreference(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	@Override
	protected Object onGetDefaultValue(TypedArray a, int index)
	{
		return a.getInt(index, 0);
	}

	@Override
	protected void onSetInitialValue(boolean restorePersistedValue, Object defaultValue)
	{
		// When restoring, the field's current value is the fallback, and that is 0 on a fresh
		// object.
		value = restorePersistedValue ? getPersistedInt(value) : (Integer) defaultValue;
	}

	@Override
	protected View onCreateView(ViewGroup parent)
	{
		LinearLayout layout = new LinearLayout(getContext());
		layout.setOrientation(LinearLayout.VERTICAL);
		// The title row is added first, so the bar is child 1, the index that onBindView looks up.
		layout.addView(super.onCreateView(parent));
		SeekBar seekBar = new SeekBar(getContext());
		seekBar.setMax(MAX);
		seekBar.setOnSeekBarChangeListener(this);
		layout.addView(seekBar);
		return layout;
	}

	@Override
	protected void onBindView(View view)
	{
		super.onBindView(view);
		((SeekBar) ((ViewGroup) view).getChildAt(1)).setProgress(value);
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar)
	{
		int progress = seekBar.getProgress();
		// An unchanged value never reaches the listener; for example, a drag from 3 back to 3 just
		// resets the bar.
		if (progress != value && callChangeListener(progress))
		{
			value = progress;
			persistInt(value);
		}
		else
		{
			seekBar.setProgress(value);
		}
	}

	/**
	 * Progress is read only when the touch ends, so values passed during a drag are neither
	 * offered nor stored.
	 */
	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
	{
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar)
	{
	}
}
