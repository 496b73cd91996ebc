/*
 * Drives an ExpandableListView of test-result sections. Each BlueprintSection is a group with
 * exactly one child, a GridView of numbered cells coloured by how each question was answered. Only
 * one group stays open: the expand listener set in the constructor collapses the previously open
 * group. groupStatus keeps one open(1)/closed(0) flag per group, which picks the arrow icon and
 * title colour. Tapping a cell writes its section and question index into
 * NewTestSolutionActivity's static fields, then calls onQuestionNumberClick and redraws the grid
 * so the square highlight moves.
 */
package com.lg.tnpsctamil.adapter;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lg.tnpsctamil.R;
import com.lg.tnpsctamil.activity.NewTestSolutionActivity;
import com.lg.tnpsctamil.enums.EGeneralStatus;
import com.lg.tnpsctamil.pojos.response.TestQuestionResponse.BlueprintSection;
import com.lg.tnpsctamil.pojos.response.TestQuestionResponse.Question;
import com.lg.tnpsctamil.utils.LogFlag;

import java.util.List;

public class ExpandableTestResultQuestionNumbersListAdapter implements ExpandableListAdapter {

    private ExpandableListView mExpandableListView;
    private List<BlueprintSection> blueprintSections;
    private Context mContext;
    /**
     * Sized once in the constructor, so the section list must not change length afterwards or
     * indexing by group position goes out of range.
     */
    private int[] groupStatus;
    /**
     * -1 means no group has been expanded yet, so the first expansion collapses nothing.
     */
    private int lastExpandedPosition = -1;


    private static final String TAG = ExpandableTestResultQuestionNumbersListAdapter.class.getName();



    /**
     * Installing the listener here replaces any expand listener already set on the list view.
     */
    public ExpandableTestResultQuestionNumbersListAdapter(Context context, ExpandableListView expandableListView, List<BlueprintSection> blueprintSections) {
        this.mContext = context;
        this.mExpandableListView = expandableListView;
        this.blueprintSections = blueprintSections;
        this.groupStatus = new int[blueprintSections.size()];
        setListEvent();
    }

    /**
     * Goes through the list view, so the expand listener below still updates groupStatus and
     * collapses the previous group.
     */
    public void expandGroup(int position) {
        mExpandableListView.expandGroup(position);
    }

    private void setListEvent() {

        mExpandableListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPosition) {
                // Example: group 0 open, then group 2 expands: groupStatus[0] becomes 0, group 0
                // collapses, lastExpandedPosition becomes 2 and groupStatus[2] becomes 1.
                // Expanding the group already open collapses nothing.
                if (lastExpandedPosition != -1 && groupPosition != lastExpandedPosition) {
                    groupStatus[lastExpandedPosition] = 0;
                    mExpandableListView.collapseGroup(lastExpandedPosition);

                }
                lastExpandedPosition = groupPosition;
                groupStatus[groupPosition] = 1;
            }
        });
    }

    /**
     * Observers are neither stored nor notified, so changes to the sections are not pushed to the
     * list view through this adapter.
     */
    @Override
    public void registerDataSetObserver(DataSetObserver dataSetObserver) {

    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver dataSetObserver) {

    }

    @Override
    public int getGroupCount() {
        return blueprintSections.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // One child per section: a single grid holds all of that section's questions.
        return 1;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return blueprintSections.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return blueprintSections.get(groupPosition).getQuestions().get(childPosition);

    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions, and hasStableIds returns false to match.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }




    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup viewGroup) {

        // A recycled group row is reused; list_group is inflated only when there is none.
        if (convertView == null) {
            LayoutInflater infalInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = infalInflater.inflate(R.layout.list_group, null);
        }
        try {
            if (this.blueprintSections == null) {
                return null;
            }

            BlueprintSection groupEntity = (BlueprintSection) getGroup(groupPosition);
            ImageView img = convertView.findViewById(R.id.tag_img);
            TextView sectionName = convertView.findViewById(R.id.group_title);
            sectionName.setText(groupEntity.getTitle().trim());
            // Closed groups show the right arrow and the plain text colour; the open group shows
            // the up arrow and a primary-coloured title.
            if (groupStatus[groupPosition] == 0) {
                img.setImageResource(R.drawable.right_arrow);
            } else {
                img.setImageResource(R.drawable.up_arrow);
            }
            if (groupStatus[groupPosition] == 1) {
                sectionName.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
            } else {
                sectionName.setTextColor( mContext.getResources().getColor(R.color.quiz_page_text_color));
            }

        }
        catch (Exception e) {
            // A failure while binding is logged only when LogFlag.bLogOn is set, and the row is
            // still returned as it stands.
            if (LogFlag.bLogOn) {
                Log.e(TAG, "getGroupView===" + e.toString());
            }
        }
        return convertView;
    }

    /**
     * Reuses the recycled child when it is a ViewGroup, otherwise inflates a fresh
     * section_list_item.
     */
    private ViewGroup getViewGroupChild(View convertView, ViewGroup parent) {

        if (convertView instanceof ViewGroup) {
            return (ViewGroup) convertView;
        }
        Context context = parent.getContext();
        return (ViewGroup) LayoutInflater.from(context).inflate(R.layout.section_list_item, null);
    }
    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

        BlueprintSection groupEntity = (BlueprintSection) getGroup(groupPosition);
        Log.d("groupEntity",groupEntity.toString());
        ViewGroup item = getViewGroupChild(convertView, parent);
        // A new grid adapter is built each time the child is bound, so the cell colours reflect
        // the questions' current state.
        SectionQuestionGridAdapter sectionQuestionGridAdapter = new SectionQuestionGridAdapter(mContext, R.layout.numberpart, groupEntity.getQuestions(), groupPosition);
        GridView questionGridView = item.findViewById(R.id.gridView);
        questionGridView.setAdapter(sectionQuestionGridAdapter);
        // Size the grid so all question numbers fit without inner scrolling
        final float COL_WIDTH = 50 * mContext.getResources().getDisplayMetrics().density;
        final float ROW_HEIGHT = 30 * mContext.getResources().getDisplayMetrics().density;
        final float SPACING = 10 * mContext.getResources().getDisplayMetrics().density;
        // Example at density 2 with a 720px parent: COL_WIDTH 100, ROW_HEIGHT 60, SPACING 20, so
        // colCount = floor((720 - 40) / 120) = 5. For 23 questions, ceil(23 / 5) = 5 rows, giving
        // a height of 5 * 80 = 400px. This needs the parent to have been measured so that its
        // width gives at least one column.
        int colCount = (int) Math.floor((parent.getWidth() - 2 * SPACING) / (COL_WIDTH + SPACING));
        int GRID_HEIGHT = Math.round((int) Math.ceil((groupEntity.getQuestions().size() + 0.0) / colCount) * (ROW_HEIGHT + SPACING));
        ViewGroup.LayoutParams params = questionGridView.getLayoutParams();
        // The height is written into the grid's existing layout params object.
        params.height = GRID_HEIGHT;
        return item;
    }


    @Override
    public void onGroupExpanded(int groupPosition) {

    }

    @Override
    public void onGroupCollapsed(int groupPosition) {
        // Keeps groupStatus in step when a group closes, whether the user closed it or the expand
        // listener did.
        groupStatus[groupPosition] = 0;
    }

    @Override
    public long getCombinedChildId(long groupId, long childId) {
        // Every combined id is 0, so these ids do not tell rows apart.
        return 0;
    }

    @Override
    public long getCombinedGroupId(long groupId) {
        return 0;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children are not selectable; taps are handled by each grid cell's own click listener.
        return false;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    @Override
    public boolean isEmpty() {
        // Reports non-empty even when there are no sections.
        return false;
    }
    /**
     * An inner class, so its cells read the outer blueprintSections and mContext directly.
     */
    public class SectionQuestionGridAdapter extends ArrayAdapter<Question> {
        int groupPosition;
        List<Question> questions;
        public SectionQuestionGridAdapter(Context context, int textViewResourceId,
                                          List<Question> questions, int groupPosition) {
            // The resource id goes to ArrayAdapter, but getView inflates numberpart itself.
            super(context, textViewResourceId, questions);
            // we need this to count the questions
            this.questions = questions;
            this.groupPosition = groupPosition;
        }

        @Override
        public int getCount() {
            return questions.size();
        }

        @Override
        public View getView(final int position, View convertView,
                            ViewGroup parent) {
            Log.d("SectionQdAdapter",questions.get(position).toString());
            LayoutInflater vi = (LayoutInflater) getContext().getSystemService(
                    Context.LAYOUT_INFLATER_SERVICE);
            // A new cell view is inflated on every call; convertView is not reused.
            View v = vi.inflate(R.layout.numberpart, null);
            final LinearLayout questionNumberLayout = v.findViewById(R.id.questionNumberLayout);
            TextView questionNumberText = v.findViewById(R.id.questionNumberText);
            final int questionIndex = position;
            // Numbering starts at 1 inside each section, so every section's grid begins again at
            // 1.
            questionNumberText.setText(String.valueOf(position + 1));
            // Checked in this order. An answer equal to the correct one is green, any other
            // non-empty answer is red, an unanswered and unvisited question is white, and a
            // visited but unanswered one is grey. The cell of NewTestSolutionActivity's current
            // section and question gets the square shape, the others get rounded corners.
            Question question = blueprintSections.get(groupPosition).getQuestions().get(position);
            if(question.getUser_answer() != null && !question.getUser_answer().isEmpty() && question.getUser_answer().equals(question.getAnswer())) {
                if(NewTestSolutionActivity.currentQuesIndex == questionIndex && NewTestSolutionActivity.currentSecIndex == groupPosition)  {
                    questionNumberLayout.setBackgroundResource(R.drawable.green_square);
                } else {
                    questionNumberLayout.setBackgroundResource(R.drawable.green_rounded_corner);
                }
            } else if(question.getUser_answer() != null && !question.getUser_answer().isEmpty() && !question.getUser_answer().equals(question.getAnswer())) {
                if(NewTestSolutionActivity.currentQuesIndex == questionIndex && NewTestSolutionActivity.currentSecIndex == groupPosition)  {
                    questionNumberLayout.setBackgroundResource(R.drawable.red_square);
                } else {
                    questionNumberLayout.setBackgroundResource(R.drawable.red_rounded_corner);
                }
            } else if(question.getVisited() == EGeneralStatus.NO.getCode()) {
                if(NewTestSolutionActivity.currentQuesIndex == questionIndex && NewTestSolutionActivity.currentSecIndex == groupPosition)  {
                    questionNumberLayout.setBackgroundResource(R.drawable.white_square);
                } else {
                    questionNumberLayout.setBackgroundResource(R.drawable.white_rounded_corner);
                }
            } else if(question.getVisited() == EGeneralStatus.YES.getCode()) {
                if(NewTestSolutionActivity.currentQuesIndex == questionIndex && NewTestSolutionActivity.currentSecIndex == groupPosition)  {
                    questionNumberLayout.setBackgroundResource(R.drawable.grey_square);
                } else {
                    questionNumberLayout.setBackgroundResource(R.drawable.grey_rounded_corner);
                }
            }
            questionNumberLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Log.d("ATestQuizActivity","click---");
                    // Cells react only when the context is a NewTestSolutionActivity. The static
                    // indexes are written before onQuestionNumberClick so that it reads the new
                    // section and question.
                    if(mContext instanceof NewTestSolutionActivity) {
                        NewTestSolutionActivity.currentQuesIndex = questionIndex;
                        NewTestSolutionActivity.currentSecIndex = groupPosition;
                        ((NewTestSolutionActivity) mContext).onQuestionNumberClick();
                        // Only this section's grid redraws, which is enough because only one
                        // section is open at a time.
                        notifyDataSetChanged();
                    }
                }
            });
            return v;
        }

    }

}
