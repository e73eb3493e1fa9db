/*
 * Shows Score objects as list rows, alternating two row layouts by position. Each row prints a
 * 1-based rank with the name, plus the value only when it is positive. A new row view is inflated
 * on each call; convertView is not used.
 */
package obrirel.bubbles.general;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import obrirel.bubbles.R;
import obrirel.bubbles.models.Score;

import java.util.List;

public class HighscoresArrayAdapter extends ArrayAdapter<Score>
{
    private final Context context;
    private final List<Score> scores;

    public HighscoresArrayAdapter(Context context, List<Score> scores)
    {
        super(context, R.layout.highscore_item_odd, scores);
        this.context = context;
        this.scores = scores;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View rowView;
        
        // Positions 0, 2, 4 use the odd layout because the displayed rank is position plus one,
        // making them ranks 1, 3, 5.
        if(position % 2 == 0)
        	rowView = inflater.inflate(R.layout.highscore_item_odd, parent, false);
        else
        	rowView = inflater.inflate(R.layout.highscore_item_even, parent, false);
        
        TextView txtNames = (TextView) rowView.findViewById(R.id.txtNames);
        TextView txtValues = (TextView) rowView.findViewById(R.id.txtValues);
        
        Score s = scores.get(position);
        
        int pos = position + 1;
        // Only rank 10 drops the two leading spaces, so "  9. Name" and "10. Name" line up; ranks
        // above 10 get the spaces again.
        txtNames.setText((pos == 10 ? "" : "  ") + pos + ". " + s.getName());
        
        // Zero or negative values leave the value text as inflated, so the padding rows with value
        // 0 show only their rank.
        if(s.getValue() > 0)
        	txtValues.setText(s.getValue() + "");

        return rowView;
    }
}
