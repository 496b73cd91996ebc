/*
 * Feeds an ExpandableListView with one group per blueprint section, and each group has a single
 * child row holding a grid of numbered question cells. The constructor attaches an expand listener
 * so only one group stays open at a time. groupStatus is shared by that listener, onGroupCollapsed
 * and getGroupView: it holds 1 for the open group and 0 for the others, and getGroupView uses it
 * to pick the arrow image and title colour. Each cell's background shows whether its question is
 * answered, unvisited or visited, and takes a square shape when it matches the static section and
 * question indices held by NewTestQuizActivity. Clicking a cell writes those indices, calls the
 * activity back and redraws that grid.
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
import com.lg.tnpsctamil.activity.NewTestQuizActivity;
import com.lg.tnpsctamil.enums.EGeneralStatus;
import com.lg.tnpsctamil.pojos.response.TestQuestionResponse.BlueprintSection;
import com.lg.tnpsctamil.pojos.response.TestQuestionResponse.Question;
import com.lg.tnpsctamil.utils.LogFlag;

import java.util.List;

public class NewExpandableTestQuestionNumbersListAdapter implements ExpandableListAdapter {

    private static final String TAG = NewExpandableTestQuestionNumbersListAdapter.class.getName();
    private Context mContext;
    private ExpandableListView mExpandableListView;
    /**
     * -1 means no group has been expanded yet, so the first expansion collapses nothing.
     */
    private int lastExpandedPosition = -1;
    /**
     * Sized once in the constructor from the section count and indexed by group position; 1 marks
     * the open group and 0 a closed one.
     */
    private int[] groupStatus;

    private List<BlueprintSection> blueprintSections;


    public NewExpandableTestQuestionNumbersListAdapter(Context context, ExpandableListView lv, List<BlueprintSection> blueprintSections) {
        mContext = context;
        mExpandableListView = lv;
        this.blueprintSections=blueprintSections;
        groupStatus = new int[blueprintSections.size()];
        setListEvent();
    }
    public void expandGroup(int groupPosition) {
        this.mExpandableListView.expandGroup(groupPosition);
    }
    /**
     * Keeps one group open at a time: expanding a different group marks the previous one 0 and
     * collapses it, then records the new one as open. For example, with group 0 open and group 2
     * expanded, groupStatus[0] becomes 0, group 0 collapses, lastExpandedPosition becomes 2 and
     * groupStatus[2] becomes 1. Re-expanding the group already recorded skips the collapse.
     */
    private void setListEvent() {
        mExpandableListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            public void onGroupExpand(int groupPosition) {

                if (lastExpandedPosition != -1
                        && groupPosition != lastExpandedPosition) {
                    groupStatus[lastExpandedPosition] = 0;
                    mExpandableListView.collapseGroup(lastExpandedPosition);
                }
                lastExpandedPosition = groupPosition;
                groupStatus[groupPosition] = 1;
            }
        });
    }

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
        // Every section has exactly one child row, the grid that shows all of its questions.
        return 1;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return blueprintSections.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Because each group has one child, childPosition is 0 here, so this returns the section's
        // first question.
        return blueprintSections.get(groupPosition).getQuestions().get(childPosition);

    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions, which matches hasStableIds returning false.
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
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // A recycled group row is reused as-is; only a missing one is inflated from list_group.
        if (convertView == null) {
            LayoutInflater infalInflater = (LayoutInflater) mContext
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = infalInflater.inflate(R.layout.list_group, null);
        }
        try {
            if (blueprintSections == null) {
                return null;
            }
            BlueprintSection groupEntity = (BlueprintSection) getGroup(groupPosition);
            ImageView img = convertView.findViewById(R.id.tag_img);
            TextView sectionName = convertView.findViewById(R.id.group_title);
            sectionName.setText(groupEntity.getTitle().trim());

            // A closed group (0) shows the right arrow and any other value shows the up arrow, so
            // groupStatus must be kept current for the arrow to match the list.
            if (groupStatus[groupPosition] == 0) {
                img.setImageResource(R.drawable.right_arrow);
            } else {
                img.setImageResource(R.drawable.up_arrow);
            }
            if (groupStatus[groupPosition] == 1) {
                sectionName.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
            } else {
                sectionName.setTextColor(mContext.getResources().getColor(R.color.quiz_page_text_color));
            }
        } catch (Exception ex) {
            if (LogFlag.bLogOn) Log.e(TAG, "getGroupView===" + ex.toString());
        }
        return convertView;
    }

    /**
     * Reuses the recycled child row when it is a ViewGroup; otherwise it inflates
     * section_list_item without attaching it to the new parent.
     */
    private ViewGroup getViewGroupChild(View oldParent, ViewGroup newParent) {
        // If provided a viewgroup, use that
        if (oldParent instanceof ViewGroup) {
            return (ViewGroup) oldParent;
        }

        // Create a new container
        Context context = newParent.getContext();
        LayoutInflater mInflater =
                LayoutInflater.from(context);
        return (ViewGroup) mInflater.inflate(R.layout.section_list_item, null);
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        BlueprintSection groupEntity = (BlueprintSection) getGroup(groupPosition);

        Log.d("groupEntity",groupEntity.toString());
        // A new grid adapter is built over the section's question list on every bind of the child
        // row.
        final ViewGroup item = getViewGroupChild(convertView, parent);
        SectionQuestionGridAdapter sectionQuestionGridAdapter =
                new SectionQuestionGridAdapter(mContext, R.layout.numberpart, groupEntity.getQuestions(), groupPosition);

        GridView questionGridView = item.findViewById(R.id.gridView);
        questionGridView.setAdapter(sectionQuestionGridAdapter);

        // Calculate the expected size of the grid.
        final float COL_WIDTH = 50 * mContext.getResources().getDisplayMetrics().density;
        final float ROW_HEIGHT = 30 * mContext.getResources().getDisplayMetrics().density;
        final float SPACING = 10 * mContext.getResources().getDisplayMetrics().density;

        // Columns that fit once two spacings of padding are removed from the parent width, with
        // each column taking its width plus one spacing. At density 2, COL_WIDTH is 100, SPACING
        // is 20 and ROW_HEIGHT is 60; with a parent 1000 px wide, (1000 - 40) / 120 gives 8
        // columns.
        final int colCount = (int) Math.floor((parent.getWidth() - (2 * SPACING)) / (COL_WIDTH + SPACING));
        // Rows are the question count divided by the column count, rounded up, and each row takes
        // its height plus one spacing. With 20 questions and 8 columns, that is 3 rows of 80 px at
        // density 2, so 240 px.
        final int GRID_HEIGHT = Math.round((int) Math.ceil((groupEntity.getQuestions().size() + 0.0) / colCount) * (ROW_HEIGHT + SPACING));
        // The computed height is written straight into the grid's layout params so the child row
        // is tall enough for every question.
        questionGridView.getLayoutParams().height = GRID_HEIGHT;


        return item;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children are not selectable as a whole; clicks are handled by each grid cell's own
        // listener.
        return false;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    @Override
    public boolean isEmpty() {
        return false;
    }

    @Override
    public void onGroupExpanded(int groupPosition) {

    }

    @Override
    public void onGroupCollapsed(int groupPosition) {
        // Clearing the status here makes the next group-view bind draw the right arrow and the
        // normal title colour.
        groupStatus[groupPosition] = 0;
    }

    @Override
    public long getCombinedChildId(long groupId, long childId) {
        return 0;
    }

    @Override
    public long getCombinedGroupId(long groupId) {
        return 0;
    }


    /**
     * One cell per question of a section; groupPosition is kept so each cell can read its
     * question's state from blueprintSections and compare itself with the current section.
     */
    public class SectionQuestionGridAdapter extends ArrayAdapter<Question> {
        List<Question> questions;
        int groupPosition;
        public SectionQuestionGridAdapter(Context context, int resourceId, List<Question> questions, int groupPosition) {
            super(context, resourceId, questions);
            this.questions = questions;
            this.groupPosition = groupPosition;
        }

        @Override
        public int getCount() {
            return questions.size();
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent)
        {
            Log.d("SectionQdAdapter",questions.get(position).toString());
            final int questionIndex = position;
            LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // A fresh cell is inflated on every call; convertView is not reused.
            View v = inflater.inflate(R.layout.numberpart, null);

            LinearLayout questionNumberLayout = v.findViewById(R.id.questionNumberLayout);
            TextView questionNumberText = v.findViewById(R.id.questionNumberText);

            // Numbers start at 1 and restart in every section.
            questionNumberText.setText(String.valueOf(position+1));

            // A non-empty user answer wins first (blue), then visited NO (white), then visited YES
            // (grey). A visited value matching neither code leaves the layout's own background.
            if(blueprintSections.get(groupPosition).getQuestions()
                    .get(position).getUser_answer() != null && !blueprintSections.get(groupPosition).getQuestions().get(position).getUser_answer().isEmpty()){
                // Square marks the current question (NewTestQuizActivity.currentSecIndex and
                // currentQuesIndex); other cells are rounded.
                if(NewTestQuizActivity.currentQuesIndex == questionIndex && NewTestQuizActivity.currentSecIndex == groupPosition)
                    questionNumberLayout.setBackgroundResource(R.drawable.blue_square);
                else
                    questionNumberLayout.setBackgroundResource(R.drawable.blue_rounded_corner);
            }
            else if(blueprintSections.get(groupPosition).getQuestions()
                    .get(position).getVisited() == EGeneralStatus.NO.getCode()) {
                if(NewTestQuizActivity.currentQuesIndex == questionIndex && NewTestQuizActivity.currentSecIndex == groupPosition)
                    questionNumberLayout.setBackgroundResource(R.drawable.white_square);
                else
                    questionNumberLayout.setBackgroundResource(R.drawable.white_rounded_corner);
            }
            else if(blueprintSections.get(groupPosition).getQuestions().get(position).getVisited() == EGeneralStatus.YES.getCode()) {
                if(NewTestQuizActivity.currentQuesIndex == questionIndex && NewTestQuizActivity.currentSecIndex == groupPosition)
                    questionNumberLayout.setBackgroundResource(R.drawable.grey_square);
                else
                    questionNumberLayout.setBackgroundResource(R.drawable.grey_rounded_corner);
            }
            // The indices are set before onQuestionNumberClick, so they already name the clicked
            // cell when the activity is called. notifyDataSetChanged then redraws only this
            // section's grid so the square follows the click. Nothing happens if the context is
            // not a NewTestQuizActivity.
            questionNumberLayout.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v) {
                    Log.d("ATestQuizActivity","click---");
                    if(mContext instanceof NewTestQuizActivity) {
                        NewTestQuizActivity.currentQuesIndex = questionIndex;
                        NewTestQuizActivity.currentSecIndex=groupPosition;

                        ((NewTestQuizActivity) mContext).onQuestionNumberClick("numberClick");
                        notifyDataSetChanged();
                    }
                }
            });
            return v;
        }
    }
}
