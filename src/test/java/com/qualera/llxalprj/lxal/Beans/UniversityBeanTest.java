/*
 * Checks that a fastjson-parsed UniversityBean joins country, province and city with " | " in
 * getAdress, and that ranks give a present rank as text and "-" for a rank missing from the JSON.
 */
package com.qualera.llxalprj.lxal.Beans;

import static org.junit.Assert.assertEquals;

import com.alibaba.fastjson.JSON;

import org.junit.Test;

public class UniversityBeanTest {

    @Test
    public void addressJoinsPlacesAndZeroRankIsDash() {
        UniversityBean bean = JSON.parseObject(
                "{\"country\":\"UK\",\"province\":\"England\",\"city\":\"London\",\"ranks\":{\"QS\":12}}", UniversityBean.class);
        assertEquals("UK | England | London", bean.getAdress());
        assertEquals("12", bean.getRanks().getQS());
        assertEquals("-", bean.getRanks().getTIMES());
    }
}
