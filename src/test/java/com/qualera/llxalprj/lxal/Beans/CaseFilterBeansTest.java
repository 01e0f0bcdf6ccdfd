/*
 * Checks the home case filter model and the case admission response bean: the four filter groups
 * and their order, which group becomes current for a type, the query parameters built from the
 * groups and the page, and how caseGroups splits docs into rows of three with a running index that
 * starts at 1.
 */
package com.qualera.llxalprj.lxal.Beans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSON;
import com.qualera.llxalprj.lxal.Beans.HomeCaseFilterModel.FilterGroupType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class CaseFilterBeansTest {

    @Test
    public void filterModelGroupsAndCurrentType() {
        HomeCaseFilterModel model = new HomeCaseFilterModel(RuntimeEnvironment.getApplication());
        // Each group is written as type:key plus a space, so the expected string also ends in a
        // space.
        StringBuilder groups = new StringBuilder();
        for (HomeCaseFilterModel.FilterGroup g : model.getmGroups()) {
            groups.append(g.getmType()).append(':').append(g.getmKey()).append(' ');
        }
        assertEquals("SCHOOL:graduatedSchoolType BYXK:graduatedSubject SQXK:applyingSubject OTHER:other ", groups.toString());
        // The OTHER group at index 3 holds child groups rather than one value; gpa, languageScore
        // and workExperience are its keys in order.
        HomeCaseFilterModel.FilterGroup other = model.getmGroups().get(3);
        assertEquals("gpa", other.getmChildGroups().get(0).getmKey());
        assertEquals("languageScore", other.getmChildGroups().get(1).getmKey());
        assertEquals("workExperience", other.getmChildGroups().get(2).getmKey());

        model.setmCurrentType(FilterGroupType.SQXK);
        assertSame(model.getmGroups().get(2), model.getmCurrentGroup());
        assertEquals(2, model.getmCurrentPosition());
        // XSCJ is not one of the four top-level types, yet it also selects group 2, the same as
        // SQXK.
        model.setmCurrentType(FilterGroupType.XSCJ);
        assertSame(model.getmGroups().get(2), model.getmCurrentGroup());
        assertEquals(2, model.getmCurrentPosition());
    }

    @Test
    public void filterModelParameters() {
        HomeCaseFilterModel model = new HomeCaseFilterModel(RuntimeEnvironment.getApplication());
        // params is read again after later updateParameter calls without being reassigned, so the
        // map is updated in place.
        Map<String, Object> params = model.updateParameter();
        for (String key : new String[]{"graduatedSchoolType", "graduatedSubject", "applyingSubject", "gpa",
                "languageScore", "workExperience"}) {
            // Passing key as the message names the parameter that was not an empty string.
            assertEquals(key, "", params.get(key));
        }
        // Top-level groups and child groups both take their choice through setmValueSelected.
        model.getmGroups().get(0).setmValueSelected("985");
        model.getmGroups().get(3).getmChildGroups().get(2).setmValueSelected("无");
        model.updateParameter();
        assertEquals("985", params.get("graduatedSchoolType"));
        assertEquals("无", params.get("workExperience"));

        assertEquals(1, params.get("pageNo"));
        model.setmPage(3);
        assertEquals(3, model.updateParameter().get("pageNo"));
        // Writing mPage directly leaves pageNo at the 3 set through setmPage.
        model.mPage = 4;
        assertEquals(3, model.updateParameter().get("pageNo"));
        // pageSize is 5 in the map from the first call on.
        assertEquals(5, params.get("pageSize"));
    }

    @Test
    public void caseGroupsAreRowsOfThreeIndexedFromOne() {
        // Seven empty docs give rows of 3, 3 and 1; the index runs 1 to 7 across rows, so the
        // first doc of each row has index 1, 4 and 7.
        CaseAdmissionResponseBean bean = JSON.parseObject("{\"result\":{\"docs\":[{},{},{},{},{},{},{}]}}",
                CaseAdmissionResponseBean.class);
        List<List<CaseAdmissionResponseBean.CaseDocBean>> rows = bean.caseGroups();
        assertEquals(3, rows.size());
        assertEquals(3, rows.get(1).size());
        assertEquals(1, rows.get(2).size());
        assertEquals(1, rows.get(0).get(0).getIndex());
        assertEquals(4, rows.get(1).get(0).getIndex());
        assertEquals(7, rows.get(2).get(0).getIndex());
        // A bean without a result yields an empty list rather than failing.
        assertTrue(new CaseAdmissionResponseBean().caseGroups().isEmpty());
    }
}
