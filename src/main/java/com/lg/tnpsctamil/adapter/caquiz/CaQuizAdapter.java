/*
 * Binds a RecyclerView of numbered cells, one per current-affairs quiz entry, using the numberpart
 * layout through CaQuizViewHolder. Each cell's background shows whether the question is answered,
 * unvisited or visited, and takes a square shape when its position equals
 * CaQuizActivity.currentQuesIndex. Clicking a cell sets that static index, calls the activity's
 * onQuestionNumberClick and rebinds every cell so the highlight moves.
 */
package com.lg.tnpsctamil.adapter.caquiz;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.lg.tnpsctamil.R;
import com.lg.tnpsctamil.activity.CaQuizActivity;
import com.lg.tnpsctamil.enums.EGeneralStatus;
import com.lg.tnpsctamil.pojos.response.CaQuizResponse.CaQuiz;
import com.lg.tnpsctamil.pojos.response.TestQuestionResponse.Question;

import java.util.List;

public class CaQuizAdapter extends RecyclerView.Adapter<CaQuizViewHolder> {
    private static final String TAG = CaQuizAdapter.class.getName();
    private List<CaQuiz> caQuizList;

    private Activity activity;

    public CaQuizAdapter(Activity activity, List<CaQuiz> caQuizList) {
        this.activity=activity;
        this.caQuizList =caQuizList;
    }

    @Override
    public CaQuizViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent is passed for layout params, but attachToRoot is false because RecyclerView
        // attaches the view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.numberpart, parent, false);
        return new CaQuizViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final CaQuizViewHolder holder, final int position) {

        Question question = caQuizList.get(position).getQuestion();

        holder.questionNumberText.setText(String.valueOf(position+1));
        Log.d("ca  answer--",question.getAnswer());
        Log.d("ca  useranswer--",String.valueOf(question.getUser_answer()));
        Log.d("ca  q id--",String.valueOf(question.getId()));
        // Same order as the section grid: an answered question shows blue, then unvisited shows
        // white, then visited shows grey. A visited value matching neither code leaves the
        // inflated background.
        if(question.getUser_answer() != null && !question.getUser_answer().isEmpty()){
            if(CaQuizActivity.currentQuesIndex == position)
                holder.questionNumberLayout.setBackgroundResource(R.drawable.blue_square);
            else
                holder.questionNumberLayout.setBackgroundResource(R.drawable.blue_rounded_corner);
        }
        else if(question.getVisited() == EGeneralStatus.NO.getCode()) {
            if(CaQuizActivity.currentQuesIndex == position)
                holder.questionNumberLayout.setBackgroundResource(R.drawable.white_square);
            else
                holder.questionNumberLayout.setBackgroundResource(R.drawable.white_rounded_corner);
        }
        else if(question.getVisited() == EGeneralStatus.YES.getCode()) {
            if(CaQuizActivity.currentQuesIndex == position)
                holder.questionNumberLayout.setBackgroundResource(R.drawable.grey_square);
            else
                holder.questionNumberLayout.setBackgroundResource(R.drawable.grey_rounded_corner);
        }
        // The listener captures the position from bind time. notifyDataSetChanged rebinds all
        // cells, which refreshes every listener and moves the square to the new current index.
        holder.questionNumberLayout.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v) {
                Log.d("ATestQuizActivity","click---");
                if(activity instanceof CaQuizActivity) {
                    CaQuizActivity.currentQuesIndex = position;
                    ((CaQuizActivity) activity).onQuestionNumberClick();
                    notifyDataSetChanged();
                }
            }
        });
    }
    @Override
    public int getItemCount() {
        // A null or empty list yields 0, so no cells are bound.
        return caQuizList != null && !caQuizList.isEmpty() ? caQuizList.size() : 0;
    }

}
