/*
 * Feeds the pager four help pages, pairing each description with the image at the same index, so
 * the two arrays must stay the same length. getItem wraps the position with modulo, so position 5
 * maps to entry 1, while getCount reports the description count.
 */
package obrirel.bubbles.general;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import obrirel.bubbles.R;

public class TestFragmentAdapter extends FragmentPagerAdapter
{
	protected static final String[] descriptions =
	{
		"The goal of the game is to get the highest score by breaking groups of bubbles of the same color.",
		"If you clear an entire column of bubbles, a new one will be added on the left.",
		"Try to create big groups. You will earn more points when you destroy them.",
		"In case you made a mistake, you can undo your last play by pressing the arrow button."
	};

	protected static final int[] imageResIds =
	{
		R.drawable.test1, R.drawable.test2, R.drawable.test3, R.drawable.test4
	};
	
	public TestFragmentAdapter(FragmentManager fm)
	{
		super(fm);
	}

	@Override
	public Fragment getItem(int position)
	{
		int i = (position % descriptions.length);
		return (TestFragment.newInstance(descriptions[i], imageResIds[i]));
	}

	@Override
	public int getCount()
	{
		return (descriptions.length);
	}
}
