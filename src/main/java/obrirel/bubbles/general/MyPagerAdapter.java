/*
 * Supplies two pager pages titled for the normal and timed game, each a score-list fragment
 * created for its position; the title array's length sets the page count.
 */
package obrirel.bubbles.general;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

public class MyPagerAdapter extends FragmentPagerAdapter
{
	private final String[] titles = { "Normal Game", "Timed Game" };

	public MyPagerAdapter(FragmentManager fm)
	{
		super(fm);
	}

	@Override
	public CharSequence getPageTitle(int position)
	{
		return titles[position];
	}

	@Override
	public Fragment getItem(int position)
	{
		return (SuperAwesomeCardFragment.newInstance(position));
	}

	@Override
	public int getCount()
	{
		return titles.length;
	}
}
