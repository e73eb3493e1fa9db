/*
 * Builds a high-score list page for one pager position: position 0 reads normal scores and 1 reads
 * timed scores. The position travels in the arguments Bundle set by newInstance and is read in
 * onCreate, which runs before onCreateView uses it. The view is a RelativeLayout holding a
 * ListView backed by HighscoresArrayAdapter.
 */
package obrirel.bubbles.general;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import obrirel.bubbles.R;
import obrirel.bubbles.dal.DatabaseContext;
import obrirel.bubbles.dal.ScoresRepository;
import obrirel.bubbles.models.Score;

import java.util.ArrayList;
import java.util.List;

public class SuperAwesomeCardFragment extends Fragment
{
	private int position;
	
	public static SuperAwesomeCardFragment newInstance(int position)
	{
		SuperAwesomeCardFragment f = new SuperAwesomeCardFragment();
		Bundle b = new Bundle();
		b.putInt("position", position);
		
		f.setArguments(b);
		return f;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		FragmentActivity c = getActivity();

		RelativeLayout ll = new RelativeLayout(c);
		RelativeLayout.LayoutParams relParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		relParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		ll.setLayoutParams(relParams);
		
		List<Score> scores = new ArrayList<Score>();
		DatabaseContext dbContext = new DatabaseContext(c);
		ScoresRepository repo = null;
		
		// Any other position leaves repo null and the list empty, with no padding rows.
		if(position == 0)
			repo = dbContext.scores;
		else if(position == 1)
			repo = dbContext.timedScores;

		if(repo != null)
		{
			scores = repo.getAllScores();
			int count = scores.size();
		
			// pad the list to ten rows
			for(int i = count; i < 10; i++)
				scores.add(new Score("", 0));
		}

        ListView scoresListView = new ListView(c);
        HighscoresArrayAdapter adapter = new HighscoresArrayAdapter(c, scores);
        scoresListView.setAdapter(adapter);
        
        // The 8 dp margins apply only from Honeycomb on, and the same params object is shared by
        // the outer layout and the list.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
		{
			// Converts 8 dp to pixels for the screen density, truncated by the int cast, giving 16
			// at density 2.
			float pxf = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
			int px = (int) pxf;
			relParams.setMargins(px, px, px, px);
		}

        scoresListView.setLayoutParams(relParams);
        scoresListView.setBackgroundResource(R.drawable.apptheme_textfield_activated_holo_light);		        
        ll.addView(scoresListView);
        
		return ll;
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		position = getArguments().getInt("position");
	}
}
