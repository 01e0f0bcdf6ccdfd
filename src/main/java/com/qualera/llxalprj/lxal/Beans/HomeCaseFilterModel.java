/*
 * Holds the filter state for the case list and the request parameter map built from it. The
 * constructor loads option lists from string-array resources and builds six filter groups, each
 * with a request key and a default label. Three groups sit directly in mGroups, and a fourth
 * "other" group wraps the gpa, language and work groups as children, while mBigGroups lists all
 * six leaf groups flat. updateParameter copies each leaf's selection into mParameter under its
 * key, and setmPage keeps pageNo in the same map. The current type, group and position track which
 * top-level group is selected.
 */
package com.qualera.llxalprj.lxal.Beans;

import android.content.Context;

import com.sbditi.lxal.R;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeCaseFilterModel {

    /**
     * Starts null; only setmCurrentGroup or a matching setmCurrentType assigns it, and the
     * constructor sets only the type and position.
     */
    public FilterGroup mCurrentGroup;
    public FilterGroupType mCurrentType;
    public int mCurrentPosition;
    public List<FilterGroup> mGroups;
    public List<FilterGroup> mBigGroups;
    public int mPage = 1;
    /**
     * Written into the map once, in the constructor; it has no setter, so changing the field later
     * does not reach mParameter.
     */
    public int mPageSize = 5;

    public Context mContext;

    /**
     * updateParameter returns this same map instance, so callers hold a live reference that later
     * calls keep modifying.
     */
    public Map<String, Object> mParameter;

    public enum FilterGroupType{
        SCHOOL,
        BYXK,
        SQXK,
        OTHER,
        XSCJ,
        LANGUAGE
    }

    /**
     * A non-static inner class, so each group can only be created through a model instance and
     * keeps a reference to it.
     */
    public class FilterGroup{
        public String mTitle;
        public FilterGroupType mType;
        public List<FilterGroup> mChildGroups;
        public String mValueSelected;
        public String mKey;
        public List<String> mItems;

        public FilterGroup(String title,FilterGroupType type,String key,List<String> items,List<FilterGroup> childGroups){
            mTitle = title;
            mKey = key;
            mType = type;
            mItems = items;
            mChildGroups = childGroups;
        }

        public List<FilterGroup> getmChildGroups() {
            return mChildGroups;
        }

        public List<String> getmItems() {
            return mItems;
        }

        public String getmKey() {
            return mKey;
        }

        public String getmTitle() {
            return mTitle;
        }

        public FilterGroupType getmType() {
            return mType;
        }

        public String getmValueSelected() {
            // Null becomes "", so callers never get null from this getter.
            return mValueSelected == null ? "" : mValueSelected;
        }

        public void setmChildGroups(List<FilterGroup> mChildGroups) {
            this.mChildGroups = mChildGroups;
        }

        public void setmItems(List<String> mItems) {
            this.mItems = mItems;
        }

        public void setmKey(String mKey) {
            this.mKey = mKey;
        }

        public void setmTitle(String mTitle) {
            this.mTitle = mTitle;
        }

        public void setmType(FilterGroupType mType) {
            this.mType = mType;
        }

        public void setmValueSelected(String mValueSelected) {
            this.mValueSelected = mValueSelected;
        }
    }

    public HomeCaseFilterModel(Context context){
        mContext = context;
        mParameter = new HashMap<>();
        mPage = 1;
        mParameter.put("pageSize",mPageSize);
        // Only the paging keys exist at first; the filter keys appear after the first
        // updateParameter call.
        mParameter.put("pageNo",mPage);

        // Arrays.asList gives fixed-size lists backed by the resource arrays: replacing an item
        // works, but add or remove throws UnsupportedOperationException.
        List<String> schoolArray = Arrays.asList(context.getResources().getStringArray(R.array.FILTER_SCHOOL_TYPE));
        List<String> byxkArray = Arrays.asList(context.getResources().getStringArray(R.array.FILTER_BYXK_TYPE));
        List<String> sqxkArray = Arrays.asList(context.getResources().getStringArray(R.array.FILTER_SQXK_TYPE));
        List<String> language = Arrays.asList(context.getResources().getStringArray(R.array.FILTER_LANGUAGE_SCORE_TYPE));
        List<String> score = Arrays.asList(context.getResources().getStringArray(R.array.FILTER_SCORE_TYPE));
        List<String> work = Arrays.asList(context.getResources().getStringArray(R.array.FILTER_WORK_TYPE));
        FilterGroup schoolGroup = new FilterGroup("全部学历",FilterGroupType.SCHOOL,"graduatedSchoolType",schoolArray,null);
        // Unlike the other groups, the default here is the first resource entry rather than a
        // fixed label, so updateParameter blanks it only if that entry equals one of the labels it
        // checks.
        schoolGroup.setmValueSelected(schoolArray.get(0));
        FilterGroup byxkGroup = new FilterGroup("毕业学科",FilterGroupType.BYXK,"graduatedSubject",byxkArray,null);
        byxkGroup.setmValueSelected("毕业学科");
        FilterGroup sqxkGroup = new FilterGroup("申请学科",FilterGroupType.SQXK,"applyingSubject",sqxkArray,null);
        sqxkGroup.setmValueSelected("申请学科");
        FilterGroup gpaGroup = new FilterGroup("学术成绩",FilterGroupType.XSCJ,"gpa",score,null);
        gpaGroup.setmValueSelected("全部");
        FilterGroup languageGroup = new FilterGroup("语言成绩",FilterGroupType.LANGUAGE,"languageScore",language,null);
        languageGroup.setmValueSelected("全部");
        FilterGroup workGroup = new FilterGroup("工作经验",FilterGroupType.SCHOOL,"workExperience",work,null);
        workGroup.setmValueSelected("全部");

        List<FilterGroup> childGroups = Arrays.asList(gpaGroup,languageGroup,workGroup);
        // The single item "a" only gives the container group a non-empty list. Its key "other" is
        // not in mBigGroups, so it is never written into the parameters.
        FilterGroup otherGroup = new FilterGroup("筛选",FilterGroupType.OTHER,"other",Arrays.asList("a"),childGroups);
        // The same group objects appear in both lists, so a selection made through mGroups or the
        // children is seen by updateParameter through mBigGroups.
        mGroups = Arrays.asList(schoolGroup,byxkGroup,sqxkGroup,otherGroup);
        mBigGroups = Arrays.asList(schoolGroup,byxkGroup,sqxkGroup,gpaGroup,languageGroup,workGroup);

        mCurrentType = FilterGroupType.SCHOOL;
        // Position 0 matches schoolGroup's index in mGroups, but mCurrentGroup is left null until
        // a setter runs.
        mCurrentPosition = 0;
    }

    public List<FilterGroup> getmGroups() {
        return mGroups;
    }

    public FilterGroup getmCurrentGroup() {
        return mCurrentGroup;
    }

    public int getmCurrentPosition() {
        return mCurrentPosition;
    }

    public FilterGroupType getmCurrentType() {
        return mCurrentType;
    }

    public int getmPage() {
        return mPage;
    }

    public int getmPageSize() {
        return mPageSize;
    }

    public void setmCurrentGroup(FilterGroup mCurrentGroup) {
        this.mCurrentGroup = mCurrentGroup;
    }

    public void setmCurrentPosition(int mCurrentPosition) {
        this.mCurrentPosition = mCurrentPosition;
    }

    /**
     * Takes the first match in mGroups, so only SCHOOL, BYXK, SQXK and OTHER can match, for
     * example OTHER gives position 3. XSCJ or LANGUAGE changes the type but leaves the group and
     * position as they were.
     */
    public void setmCurrentType(FilterGroupType type){
        mCurrentType = type;
        for(int i = 0;i<mGroups.size();i++){
            FilterGroup group = mGroups.get(i);
            if(group.getmType() == type){
                mCurrentGroup = group;
                mCurrentPosition = i;
                break;
            }
        }
    }

    public void setmPage(int mPage) {
        this.mPage = mPage;
        // Keeps pageNo in the map in step with the field, so the next request uses the new page
        // without calling updateParameter.
        mParameter.put("pageNo",mPage);
    }

    public Map<String,Object> updateParameter(){
        // Every leaf key is written on each call, so clearing a selection overwrites the old value
        // with "" instead of leaving it in the map. For example, a subject group still showing its
        // default label "毕业学科" sends graduatedSubject as "", while a real gpa choice is sent
        // unchanged.
        for(int i = 0;i<mBigGroups.size();i++){
            FilterGroup group = mBigGroups.get(i);
            String valueSelected = group.getmValueSelected();
            // The comparison ignores case and matches the default labels set in the constructor;
            // the getter turns null into "", so a null selection also ends up as an empty string.
            if(group.getmValueSelected() == null
                    || group.getmValueSelected().equalsIgnoreCase("全部学历")
                    || group.getmValueSelected().equalsIgnoreCase("毕业学科")
                    || group.getmValueSelected().equalsIgnoreCase("申请学科")
                    || group.getmValueSelected().equalsIgnoreCase("全部")){
                valueSelected = "";
            }
            mParameter.put(group.mKey,valueSelected);
        }
        return mParameter;
    }
}
