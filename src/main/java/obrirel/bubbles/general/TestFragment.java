/*
 * Shows one help page: optional centred text with an optional image below it, stacked vertically.
 * newInstance fills the content and image fields, and the state Bundle carries them across
 * recreation. Empty content hides the text view, and a zero resource id hides the image.
 */
package obrirel.bubbles.general;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import obrirel.bubbles.util.Typefaces;
import obrirel.bubbles.util.TypefacesCache;

public final class TestFragment extends Fragment
{
	/**
	 * Defaults to empty, so a fragment made without newInstance shows no text.
	 */
	private String content = "";
	/**
	 * Zero means no image.
	 */
	private int imageResId;

	public static TestFragment newInstance(String content, int imageResId)
	{
		TestFragment fragment = new TestFragment();

		// These fields are set directly, not through a Bundle. onSaveInstanceState keeps both, under
		// "TestFragment:Content" and "TestFragment:Image".
		fragment.content = content;
		fragment.imageResId = imageResId;
		
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		// The saved content and image replace the fields only when the key is present; otherwise
		// the current values are kept.
		if((savedInstanceState != null) && savedInstanceState.containsKey("TestFragment:Content"))
		{
			content = savedInstanceState.getString("TestFragment:Content");
			imageResId = savedInstanceState.getInt("TestFragment:Image");
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState)
	{
		super.onSaveInstanceState(outState);
		outState.putString("TestFragment:Content", content);
		outState.putInt("TestFragment:Image", imageResId);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		FragmentActivity c = getActivity();

		LinearLayout ll = new LinearLayout(c);
		ll.setOrientation(LinearLayout.VERTICAL);
		ll.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
		ll.setGravity(Gravity.CENTER);

		// Comparing from the literal side avoids a NullPointerException if the restored content is
		// null.
		if(!"".equals(content))
		{
			TextView text = new TextView(c);
			text.setTypeface(TypefacesCache.get(c, Typefaces.TEXT_FONT));
			text.setGravity(Gravity.CENTER);
			text.setText(content);
			// setTextSize with a bare number uses scaled pixels, so 18 follows the user's font
			// size; the padding is 20 raw pixels on each side.
			text.setTextSize(18);
			text.setTextColor(Color.parseColor("#222222"));
			text.setPadding(20, 20, 20, 20);
			ll.addView(text);
		}

		if(imageResId != 0)
		{
			ImageView img = new ImageView(c);
			img.setImageResource(imageResId);
			LinearLayout.LayoutParams imgParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			// A 100-pixel top margin separates the image from the text above it.
			imgParams.setMargins(0, 100, 0, 0);
			img.setLayoutParams(imgParams);
			
			ll.addView(img);
		}

		return ll;
	}
}
